package com.ellefen.newtmc.acivity.system;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellefen.common.Util;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.acivity.BaseActivity;
import com.ellefen.newtmc.utils.CacheDataManager;
import com.ellefen.newtmc.utils.Common.Common;

import java.lang.ref.WeakReference;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 帮助页
 */
@Deprecated
@ContentView(R.layout.activity_help)
public class HelpActivity extends BaseActivity {
    @ViewInject(R.id.txtTitle)
    private TextView title;
    @ViewInject(R.id.tv_clear)
    private TextView tv_clear;

    /**
     * Built with no explicit Looper during field initialisation, so its messages are handled on
     * the thread that constructs the activity, the main thread.
     */
    public HelpActivity.MyHandler mHandler=new HelpActivity.MyHandler(this);
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        setTopInfo();
        init();
    }

    private void setTopInfo() {
        title.setText("帮助");
        LinearLayout layout = (LinearLayout)findViewById(R.id.ll_top_boot);
        ViewGroup.LayoutParams params=layout.getLayoutParams();
        params.height= Util.dip2px(this,44)+Util.getTopHeight(this);
    }

    private void init(){
        try {
            // If reading the size throws, the stack trace is printed and the label keeps the text
            // it had from the layout.
            tv_clear.setText(CacheDataManager.getTotalCacheSize(this));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 返回
     * @param view
     */
    @Event(value = R.id.back)
    private void backOnClick(View view){
        // Closes the page with RESULT_OK through Common.PageCloseResult.
        Common.PageCloseResult(this,RESULT_OK);
    }

    /**
     * 意见反馈
     * @param view
     */
    @Event(value = R.id.ll_fkjy)
    private void fkjyOnClick(View view){
        // Subpages are opened with request codes 9, 8 or 7. Three rows share 8, so the request
        // code alone cannot tell those pages apart in a result.
        Common.ToPageResult(this, AddSuggerstionActivity.class,9);
    }


    /**
     * 跳到关于页面
     * @param view
     */
    @Event(value = R.id.ll_gy)
    private void gyOnClick(View view){
        Common.ToPageResult(this, SystemActivity.class,8);
    }

    /**
     * 联系我们
     * @param view
     */
    @Event(value = R.id.ll_lxwm)
    private void lxwmOnClick(View view){
        Common.ToPageResult(this, ContactActivity.class,8);
    }

    /**
     * 联系提示
     * @param view
     */
    @Event(value = R.id.ll_lxts)
    private void lxtsOnClick(View view){
        Common.ToPageResult(this, TipsActivity.class,7);
    }

    @Event(value = R.id.ll_kfzx)
    private void kfzxOnClick(View view){
        Common.ToPageResult(this, ServiceActivity.class,8);
    }

    @Event(value = R.id.ll_clear)
    private void clearOnClick(View view){
        dialog=Common.LoadingDialogShow(this, "");
        Thread ClearThread =new Thread(new HelpActivity.clearCache());
        ClearThread.start();
    }
    /**
     * Runs on the UI thread via MyHandler; what == 0 (cache cleared) and what == 1 (some cache
     * left) close the dialog and show the size, only 0 with the success toast.
     */
    public void todo(Message msg){
        if (msg.what == 0 || msg.what == 1) { // 主线程
            if (msg.what == 0) Common.Toast(this,"清理成功");
            try {
                Common.LoadingDialogClose(dialog);
                tv_clear.setText(CacheDataManager.getTotalCacheSize(this));
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    class clearCache implements Runnable {

        @Override
        public void run() {
            try {
                CacheDataManager.clearAllCache(HelpActivity.this);
                // The pause keeps the dialog up for at least three seconds after clearing, before
                // the size is read again.
                Thread.sleep(3000);
                // Message 0 is posted when the reported size starts with "0", otherwise message 1;
                // on any exception nothing is posted and the dialog stays open.
                if (CacheDataManager.getTotalCacheSize(HelpActivity.this).startsWith("0")) {
                    mHandler.sendEmptyMessage(0);
                } else {
                    mHandler.sendEmptyMessage(1);
                }
            } catch (Exception e) {
            }
        }
    }

    private static class MyHandler extends Handler {
        /**
         * Held weakly so that a queued message does not keep a finished activity in memory; once
         * the reference is cleared, handleMessage returns without doing anything.
         */
        private final WeakReference<HelpActivity> mActivity;

        private MyHandler(HelpActivity activity) {
            mActivity =new WeakReference<HelpActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            if (mActivity.get() == null) return;
            mActivity.get().todo(msg);
        }
    }

}
