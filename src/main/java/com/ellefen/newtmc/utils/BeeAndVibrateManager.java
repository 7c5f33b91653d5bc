package com.ellefen.newtmc.utils;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.os.Vibrator;

/**
 * Plays the notification sound once and vibrates, e.g. when an order result arrives.
 */
public class BeeAndVibrateManager {

    public interface PlayerCompleteListener {
        void onCompletion(MediaPlayer mp);
    }

    /**
     * @param milliseconds 振动时长
     * @param listener     called when the sound has finished; the player is released after it
     */
    public static void playBeeAndVibrate(Context context, long milliseconds, final PlayerCompleteListener listener) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null && vibrator.hasVibrator()) {
            vibrator.vibrate(milliseconds);
        }
        MediaPlayer player = null;
        try {
            player = MediaPlayer.create(context, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (player == null) {
            return;
        }
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (listener != null) {
                    listener.onCompletion(mp);
                }
                mp.release();
            }
        });
        player.start();
    }
}
