/*
 * Reads and writes a first-run flag in a named SharedPreferences file or the app's default one,
 * reporting false until it is set. The preferences and editor are static, so creating any instance
 * redirects every instance to the newest file.
 */
package com.ellefen.newtmc.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class SPUtil {
    private static String FIRST_RUN = "firstRun";
    private static SharedPreferences.Editor editor;
    private static SharedPreferences sp;
    public SPUtil(Context context,String fileName){
        sp = context.getSharedPreferences(fileName,Context.MODE_PRIVATE);
        editor = sp.edit();
    }
    public SPUtil(Context context){
        sp = PreferenceManager.getDefaultSharedPreferences(context);
        editor = sp.edit();
    }

    public boolean isFirstRun(){
        return sp.getBoolean(FIRST_RUN,false);
    }
    public void setFirstRun(boolean flag){
        editor.putBoolean(FIRST_RUN,flag);
        editor.commit();
    }
}
