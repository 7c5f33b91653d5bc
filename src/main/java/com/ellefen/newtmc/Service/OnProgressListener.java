package com.ellefen.newtmc.Service;

/**
 * 参数回调接口
 */
public interface OnProgressListener {

    /**
     * 数据传输接口
     * @param progress
     */
    void onProgress(int progress);
        
}
