/*
 * Settings screen that shows the current save directory, clears the app's cache, opens a mail app
 * for feedback, launches OpenDirectory to change the directory and toggles FileObserverService.
 * The static settings field lets OpenDirectory update storagePathSet directly, and onStart and
 * onRestart re-read the directory from DataHolder so the label is current on return. The checkbox
 * starts from the state stored in DataHolder, and each click both starts or stops the service and
 * records the new state there.
 */
package com.teldevan.statusdp.whatsappstatussaver.saveit;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;

public class Settings extends AppCompatActivity {

    ImageView goBack;
    LinearLayout clearCache;
    LinearLayout storagePath, feedBack;
    TextView storagePathSet;
    CheckBox checkBox;
    public static Settings settings;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigned before setContentView, so settings already refers to this instance while its
        // view fields are still null.
        settings = this;
        setContentView(R.layout.activity_settings);
        goBack = findViewById(R.id.go_back);
        clearCache = findViewById(R.id.clear_cache);
        storagePath = findViewById(R.id.storage_path);
        storagePathSet = findViewById(R.id.storage_path_set);
        feedBack = findViewById(R.id.feed_back);
        checkBox = findViewById(R.id.checkBox);

        goBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        feedBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendFeedBack();
            }
        });

        storagePathSet.setText(DataHolder.getAccess().saveDirectory(this));

        clearCache.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteCache(Settings.this);

            }
        });

        storagePath.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openFolder();
            }
        });

        if(DataHolder.getAccess().notificationIsEnable(this)){
            checkBox.setChecked(true);
        }

        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(checkBox.isChecked()){
                    // From API 26 a started service must be begun with startForegroundService,
                    // which requires the service to call startForeground soon after.
                    if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.O) {
                        startForegroundService(new Intent(Settings.this, FileObserverService.class));
                    } else {
                        startService(new Intent(Settings.this, FileObserverService.class));
                    }
                    DataHolder.getAccess().notificationEnabled(Settings.this);
                } else {
                    // Both branches make the same stopService call; stopping does not depend on
                    // how the service was started.
                    if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.O) {
                        stopService(new Intent(Settings.this, FileObserverService.class));
                    } else {
                        stopService(new Intent(Settings.this, FileObserverService.class));

                    }
                    DataHolder.getAccess().notificationDisabled(Settings.this);
                }
            }
        });
    }

    private void sendFeedBack() {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("mailto:"+getResources().getString(R.string.app_email)));
            // Subject and body are set empty; the recipient comes only from the mailto URI.
            intent.putExtra(Intent.EXTRA_SUBJECT, "");
            intent.putExtra(Intent.EXTRA_TEXT, "");
            startActivity(intent);

        } catch (ActivityNotFoundException e) {
            System.out.println("error "+e);
            Toast.makeText(this, "No mail app found", Toast.LENGTH_SHORT).show();
        }
    }

    public void openFolder() {
        Intent intent = new Intent(this,OpenDirectory.class);
        startActivity(intent);
    }

    // delete cache
    public void deleteCache(Context context) {
        // The toast shows before deletion runs and whether or not any file is removed.
        Toast.makeText(this, "Cache deleted", Toast.LENGTH_SHORT).show();
        try {
            File dir = context.getCacheDir();
            deleteDir(dir);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes depth-first, children before their directory, and returns false at the first
     * failure, leaving the remaining entries. For cache/a/b.txt it deletes b.txt, then a, then
     * cache itself. A null or missing path gives false.
     */
    public  boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            // list can return null on an I/O error; when called from deleteCache, the resulting
            // NullPointerException reaches its catch block.
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
            return dir.delete();
        } else if (dir != null && dir.isFile()) {
            return dir.delete();
        } else {
            return false;
        }
    }

    @Override
    protected void onRestart() {
        // Returning from OpenDirectory runs onRestart and then onStart, so the label is refreshed
        // twice.
        storagePathSet.setText(DataHolder.getAccess().saveDirectory(this));
        super.onRestart();
    }

    @Override
    protected void onStart() {
        storagePathSet.setText(DataHolder.getAccess().saveDirectory(this));
        super.onStart();
    }
}
