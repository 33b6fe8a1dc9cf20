/*
 * Runs as a service that watches the status media folder under external storage and posts a
 * notification when a file is created there or moved in. On Android O and later, onCreate first
 * promotes the service to the foreground with an ongoing notification, then starts the watcher
 * held in the static observer. onStartCommand asks the system to recreate the service after it is
 * killed. onDestroy stops the watcher and restarts the service while the notification setting in
 * DataHolder is on.
 */
package com.teldevan.statusdp.whatsappstatussaver.saveit;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Environment;
import android.os.FileObserver;
import android.os.IBinder;
import android.service.notification.StatusBarNotification;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.NotificationCompat;

public class FileObserverService extends Service{

    public static final String CHANNEL_ID = "status__saver";
    /**
     * Reassigned by every onCreate; onDestroy stops whichever observer it holds at that time.
     */
    public static FileObserver observer;


    @Override
    public void onCreate() {
        super.onCreate();

        // A service started with startForegroundService must call startForeground soon or the
        // system stops it, so this runs before watching begins.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startMyOwnForeground();
        }

        startWatching();

    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void startMyOwnForeground() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            String NOTIFICATION_CHANNEL_ID = getPackageName();
            NotificationChannel notificationChannel = new NotificationChannel(
                    NOTIFICATION_CHANNEL_ID,
                    "Status Background Service",
                    NotificationManager.IMPORTANCE_NONE);

            notificationChannel.setLightColor(Color.BLUE);
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

            notificationManager.createNotificationChannel(notificationChannel);

            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                notificationBuilder.setSmallIcon(R.drawable.whiteicon);
                notificationBuilder.setColor(getResources().getColor(R.color.custom_color));
            } else {
                notificationBuilder.setSmallIcon(R.mipmap.ic_launcher);
            }

            Notification notification = notificationBuilder.setOngoing(true)
                    .setAutoCancel(true)
                    .setContentTitle("Notified when new status arrive")
                    .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                    .setCategory(NotificationCompat.CATEGORY_SERVICE)
                    .build();

            // Id 22282 differs from the id 7 used for new-status notices, so those never replace
            // the foreground notification.
            startForeground(22282, notification);

        }

    }

    private void startWatching() {

        String absolutePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/WhatsApp/Media/.Statuses";

        observer = new FileObserver(absolutePath,FileObserver.ALL_EVENTS) {
            @Override
            public void onEvent(int event, @Nullable String path) {
                if (path == null) {
                    return;
                }

                // Only exact CREATE or MOVED_TO values post a notice; other events, such as modify
                // or delete, are ignored.
                if (event == FileObserver.CREATE || event == FileObserver.MOVED_TO){

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    {

                        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                        StatusBarNotification[] notifications = manager.getActiveNotifications();

                        if (notifications.length == 0)
                            setDataForSimpleNotification();
                        else {
                            setDataForSimpleNotification();
                        }
                    } else
                        setDataForSimpleNotification();


                }
            }
        };
        // No events are delivered before this call.
        observer.startWatching();

    }

    /**
     * Builds the new-status notification. Tapping it opens SplashActivity through a PendingIntent
     * with request code 0, which FLAG_UPDATE_CURRENT reuses for every notice.
     */
    private void setDataForSimpleNotification() {

        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(FileObserverService.this);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            notificationBuilder.setSmallIcon(R.drawable.whiteicon);
            notificationBuilder.setColor(getResources().getColor(R.color.custom_color));
        }
        else
        {
            notificationBuilder.setSmallIcon(R.mipmap.ic_launcher);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {

            // Creating a channel whose id already exists does not reset its importance or sound,
            // so repeating this call on every event leaves the first settings in place.
            NotificationChannel mChannel = new NotificationChannel("StausChannel", "Status Saver", NotificationManager.IMPORTANCE_HIGH);
            mChannel.setSound(null,null);

            Intent notificationIntent = new Intent(FileObserverService.this, SplashActivity.class);
            PendingIntent intent = PendingIntent.getActivity(FileObserverService.this, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

            manager.createNotificationChannel(mChannel);

            notificationBuilder.setAutoCancel(true)
                    .setWhen(System.currentTimeMillis())
                    .setTicker("Hearty365")
                    .setContentTitle("WhatsApp Status")
                    .setContentText("New status arrive")
                    .setSound(null)
                    .setContentIntent(intent)
                    .setContentInfo("Info")
                    .setChannelId("StausChannel");

        }
        else
        {
            Intent notificationIntent = new Intent(FileObserverService.this, SplashActivity.class);
            PendingIntent intent = PendingIntent.getActivity(FileObserverService.this, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

            // The later setDefaults(0) overrides DEFAULT_ALL, so on older versions the notice has
            // no default sound, vibration or lights.
            notificationBuilder.setAutoCancel(true)
                    .setDefaults(Notification.DEFAULT_ALL)
                    .setWhen(System.currentTimeMillis())
                    .setTicker("Hearty365")
                    .setContentTitle("WhatsApp Status")
                    .setContentText("New status arrive")
                    .setDefaults(0)
                    .setContentIntent(intent)
                    .setContentInfo("Info");

        }


        // The same fixed id 7 is used each time, so a newer notice replaces the earlier one.
        manager.notify(7, notificationBuilder.build());

    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; the service is only started.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after it kills it for memory.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A restart watches with a new observer, so this one stops in either case.
        observer.stopWatching();

        // The setting defaults to true, so the service restarts unless notificationDisabled has
        // been called.
        if (DataHolder.getAccess().notificationIsEnable(FileObserverService.this))
        {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                startForegroundService(new Intent(FileObserverService.this, FileObserverService.class));
            else
                startService(new Intent(FileObserverService.this, FileObserverService.class));

            DataHolder.getAccess().notificationEnabled(FileObserverService.this);
        }

    }
}
