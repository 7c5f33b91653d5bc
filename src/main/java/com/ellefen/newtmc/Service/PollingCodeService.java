/*
 * Simulates a download with a started service. Each start launches a thread that adds 20 to a
 * shared progress counter about once a second and broadcasts the new value as the "progress"
 * extra. It stops once the counter reaches MAX_PROGRESS.
 */
package com.ellefen.newtmc.Service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class PollingCodeService extends Service {

    public static final int MAX_PROGRESS = 100;
    /**
     * Shared by every thread and never reset. After it reaches 100, the loop test fails at once,
     * so a later start sends nothing.
     */
    private int progress=0;
    /**
     * One Intent is reused for every broadcast; each step overwrites its progress extra.
     */
    private Intent intent = new Intent("com.ellefen.newtmc.Service.PollingCodeService");
    /**
     * 模拟下载任务，每秒钟更新一次进度，并发出相应的广播
     */
    public void startDownLoad(){
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (progress<MAX_PROGRESS){
                    synchronized (PollingCodeService.this) {
                        // Re-checked under the lock because another start's thread may have
                        // reached 100 after this thread passed the loop test.
                        if (progress>=MAX_PROGRESS) {
                            break;
                        }
                       // A single run steps 20, 40, 60, 80, 100, giving five broadcasts over about
                       // five seconds.
                       progress+=20;
                        //传递参数
                        intent.putExtra("progress",progress);
                        //发送广播
                        sendBroadcast(intent);
                    }
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        startDownLoad();
        // The superclass result is returned, so restart behaviour is the framework default.
        return super.onStartCommand(intent, flags, startId);
    }
}
