/*
 * Keeps small app settings in SharedPreferences, each flag in its own preference file under a
 * single key, plus an in-memory status list shared through one eager instance. The static methods
 * and the instance methods reached through getAccess read the same files, so either way of calling
 * sees the same values. Writes use apply, which updates the in-memory value at once and saves to
 * disk in the background.
 */
package com.teldevan.statusdp.whatsappstatussaver.saveit;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import java.util.ArrayList;
import java.util.List;

public class DataHolder {

    private static final DataHolder openInstance = new DataHolder();

    /**
     * Names of separate preference files; each is read and written with one key only.
     */
    private static final String RATING_PREFERENCES  = "statusrating";
    private static final String HELP_PREFERENCES    = "helppref";
    private static final String NO_CACHE            = "nocache";
    private static final String NOTIFICATION_PREF   = "statusnotification";
    private static final String DIR_PATH            = "dirpath";

    /**
     * Computed once when the class loads; setDirectory does not change it, while
     * saveDirectory(Context) returns the stored value.
     */
    public static String saveDirectory = Environment.getExternalStorageDirectory().getAbsolutePath() + "/w_status/";

    /**
     * Returns the path saved by setDirectory, or the same default as the static field when none
     * was saved.
     */
    String saveDirectory(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences(DIR_PATH,Context.MODE_PRIVATE);

        return sharedPreferences.getString("dir", Environment.getExternalStorageDirectory().getAbsolutePath() + "/w_status/");
    }
    void setDirectory(Context context, String path){
        SharedPreferences.Editor editor = context.getSharedPreferences(DIR_PATH,Context.MODE_PRIVATE).edit();
        editor.putString("dir", path);
        editor.apply();
    }

    public static DataHolder getAccess(){
        return openInstance;
    }

    /**
     * False until ratingDone is called; nothing here sets it back.
     */
    public static boolean ratingIsDone(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences(RATING_PREFERENCES,Context.MODE_PRIVATE);

        return sharedPreferences.getBoolean("rating",false);
    }

    public static void ratingDone(Context context){
        SharedPreferences.Editor editor = context.getSharedPreferences(RATING_PREFERENCES,Context.MODE_PRIVATE).edit();
        editor.putBoolean("rating", true);
        editor.apply();
    }

    /**
     * Defaults to true, so help shows until setHelp stores false.
     */
    public static boolean showHelp(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences(HELP_PREFERENCES,Context.MODE_PRIVATE);

        return sharedPreferences.getBoolean("help",true);
    }

    void setHelp(Context context){
        SharedPreferences.Editor editor = context.getSharedPreferences(HELP_PREFERENCES,Context.MODE_PRIVATE).edit();
        editor.putBoolean("help", false);
        editor.apply();
    }

    boolean appCacheClear(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences(NO_CACHE,Context.MODE_PRIVATE);

        return sharedPreferences.getBoolean("cache",false);
    }

    void cacheCleared(Context context){
        SharedPreferences.Editor editor = context.getSharedPreferences(NO_CACHE,Context.MODE_PRIVATE).edit();
        editor.putBoolean("cache", true);
        editor.apply();
    }

    /**
     * Defaults to true, so notifications count as on until notificationDisabled runs;
     * FileObserverService reads this to decide whether to restart itself.
     */
    boolean notificationIsEnable(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences(NOTIFICATION_PREF,Context.MODE_PRIVATE);

        return sharedPreferences.getBoolean("notification",true);
    }

    void notificationEnabled(Context context){
        SharedPreferences.Editor editor = context.getSharedPreferences(NOTIFICATION_PREF,Context.MODE_PRIVATE).edit();
        editor.putBoolean("notification", true);
        editor.apply();
    }

    void notificationDisabled(Context context){
        SharedPreferences.Editor editor = context.getSharedPreferences(NOTIFICATION_PREF,Context.MODE_PRIVATE).edit();
        editor.putBoolean("notification", false);
        editor.apply();
    }

    /**
     * saveList stores the caller's list object itself, so getStatusList hands back that same
     * object and changes made on either side are seen by both.
     */
    List<ListItem> statusList = new ArrayList<>();

    public void saveList(List<ListItem> list){
        statusList = list;
    }

    public List<ListItem> getStatusList(){
        return statusList;
    }

}
