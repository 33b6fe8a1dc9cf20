/*
 * Watches one folder, passed to the constructor, and posts a notification that opens HomeActivity
 * whenever a file is created in it or moved into it. Events arrive only after startWatching is
 * called on the instance, and they arrive on the observer's own thread rather than the UI thread.
 */
package com.teldevan.statusdp.whatsappstatussaver.saveit;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.FileObserver;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

public class DirectoryFileObserver extends FileObserver {

    private NotificationCompat.Builder notificationBuilder;
    private String absolutePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/WhatsApp/Media/.Statuses";
    Context context;

    public DirectoryFileObserver(String path, HomeActivity mainActivity) {
        super(path, FileObserver.ALL_EVENTS);
        absolutePath = path;
        context = mainActivity;
    }

    @Override
    public void onEvent(int event, String path) {

        // The path is null for events on the watched folder itself, which cannot be new files.
        if (path == null) {
            return;
        }

        // The whole event value is compared, so an event carrying extra flag bits does not match.
        if (event == FileObserver.CREATE || event == FileObserver.MOVED_TO){

            setDataForSimpleNotification();

            Log.e("FileObserver: ", "File Created");
        }

    }

    private void setDataForSimpleNotification() {

        Intent notificationIntent = new Intent(context, HomeActivity.class);
        PendingIntent intent = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context);

        notificationBuilder.setAutoCancel(true)
                .setDefaults(Notification.DEFAULT_ALL)
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.mipmap.ic_launcher)
                .setTicker("Hearty365")
                .setContentTitle("WhatsApp Status")
                .setContentText("New status arrive")
                .setContentIntent(intent)
                .setContentInfo("Info");

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Fixed id 7 replaces the previous notification instead of adding one per file.
        manager.notify(7, notificationBuilder.build());

    }

}
