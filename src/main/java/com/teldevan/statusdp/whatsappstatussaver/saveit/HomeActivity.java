/*
 * Lists the files of the status folder under external storage as pages of a ViewPager and sends
 * the three buttons to the viewer, settings and help screens. onCreate hands one list to
 * DataHolder and to the pager adapter, then fills it through showStatuses, either at once or after
 * onRequestPermissionsResult reports the storage permission granted. showStatuses also starts a
 * DirectoryFileObserver on the folder, and onDestroy stops it. openStatus passes the pager's
 * current index to StatusView, which reads the same list back from DataHolder; it may also show an
 * interstitial, and it counts openings to decide when to start the rating screen.
 */
package com.teldevan.statusdp.whatsappstatussaver.saveit;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Main screen: pages through the statuses WhatsApp keeps, newest first and grouped by day, and
 * opens the viewer, the settings and the help.
 */
public class HomeActivity extends AppCompatActivity {

    /**
     * Both storage permissions are requested together, but only STORAGE[0], the read permission,
     * is checked before listing; the tests grant and deny this same array.
     */
    static final String[] STORAGE = {android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE};

    ViewPager viewPager;
    String statusPath;
    /**
     * Rows in display order, filled in place after being handed to DataHolder and the adapter; the
     * tests read the filled rows back from DataHolder, so replacing this instance would break that
     * link.
     */
    List<ListItem> consolidatedList = new ArrayList<>();
    DirectoryFileObserver directoryFileObserver;
    /**
     * Statuses opened since this screen was created; every ratingFrequency-th asks for a rating.
     */
    int statusOpenings;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        viewPager = findViewById(R.id.view_pager);

        statusPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/WhatsApp/Media/.Statuses";
        DataHolder.getAccess().saveList(consolidatedList);
        viewPager.setAdapter(new MyCustomPagerAdapter(this, consolidatedList));

        findViewById(R.id.open_status).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openStatus();
            }
        });
        findViewById(R.id.open_settings).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(HomeActivity.this, Settings.class));
            }
        });
        findViewById(R.id.open_help).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(HomeActivity.this, FeedBack.class));
            }
        });

        // showHelp is checked first and setHelp then records the visit, so help opens on the first
        // run only, as the tests show.
        if (DataHolder.showHelp(this)) {
            DataHolder.getAccess().setHelp(this);
            startActivity(new Intent(this, FeedBack.class));
        }

        if (DataHolder.getAccess().notificationIsEnable(this)) {
            // From Android 8 on, a service started from here has to be started as a foreground
            // service; older releases take a plain startService.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForegroundService(new Intent(this, FileObserverService.class));
            } else {
                startService(new Intent(this, FileObserverService.class));
            }
        }

        // Built even when permission is still missing, because onDestroy stops it in every case;
        // it starts watching only in showStatuses.
        directoryFileObserver = new DirectoryFileObserver(statusPath, this);
        // Reading WhatsApp's folder needs the storage permission from Android 6 on.
        if (ContextCompat.checkSelfPermission(this, STORAGE[0]) == PackageManager.PERMISSION_GRANTED) {
            showStatuses();
        } else {
            ActivityCompat.requestPermissions(this, STORAGE, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The request code is not checked, and only the read result decides; an empty result
        // array, as from a cancelled request, shows nothing and leaves the list empty.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            showStatuses();
        }
    }

    private void showStatuses() {
        loadStatuses(new File(statusPath));
        // The adapter was set on the list while it was empty, so it must be told about the new
        // rows before the pager shows them.
        viewPager.getAdapter().notifyDataSetChanged();
        // A missing folder has nothing to watch (and the host's watcher refuses one).
        if (new File(statusPath).isDirectory()) {
            directoryFileObserver.startWatching();
        }
    }

    /**
     * Files newest first; a HeaderItem starts each day and, with native ads on, a NativeItem
     * closes it. Hidden files such as .nomedia are no statuses.
     */
    private void loadStatuses(File folder) {
        File[] files = folder.listFiles();
        // listFiles gives null when the folder is missing or unreadable; the list then stays empty
        // and the pager has zero pages.
        if (files == null) {
            return;
        }
        // Newest first; Long.compare avoids casting a difference of two long times to int.
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
        // Only the exact string "true" turns ad rows on; null or any other value leaves them off.
        boolean nativeAds = "true".equals(StatusHandler.getInstance().getEnableNativeAds());
        // The day text follows the device locale, and grouping compares these strings, so two
        // files share a group exactly when their local days format alike.
        SimpleDateFormat dayFormat = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());
        String day = null;
        for (File file : files) {
            if (!file.isFile() || file.getName().startsWith(".")) {
                continue;
            }
            PojoOfJsonArray status = new PojoOfJsonArray(file.getAbsolutePath(), dayFormat.format(new Date(file.lastModified())));
            // Example: files at 12:00 and 11:00 on one day and 12:00 the day before give Header,
            // Event, Event, Header, Event, types 0, 1, 1, 0, 1.
            if (!status.getDate().equals(day)) {
                // day is null only before the first status, so no ad row comes before the first
                // header; with ads on, the example above gives 0, 1, 1, 10, 0, 1, 10.
                if (nativeAds && day != null) {
                    consolidatedList.add(new NativeItem());
                }
                day = status.getDate();
                consolidatedList.add(new HeaderItem(day));
            }
            consolidatedList.add(new EventItem(status));
        }
        // Closes the last day's group; skipped when no status was found, so a folder without
        // statuses gives an empty list.
        if (nativeAds && day != null) {
            consolidatedList.add(new NativeItem());
        }
    }

    private void openStatus() {
        Intent intent = new Intent(this, StatusView.class);
        // The index counts every row, headers and ad slots included; StatusView maps it onto its
        // own filtered list.
        intent.putExtra(StatusView.POSITION, viewPager.getCurrentItem());
        startActivity(intent);

        SplashActivity splash = SplashActivity.spObj;
        // Shown only when the flag is "true", the splash instance still exists and its ad has
        // finished loading; otherwise the viewer opens alone.
        if ("true".equals(StatusHandler.getInstance().getEnableInterstitials()) && splash != null
                && splash.mInterstitialAd.isLoaded()) {
            splash.mInterstitialAd.show();
        }

        // Incremented before the check, so with a frequency of 2 the first opening gives 1 % 2 = 1
        // and asks nothing, while the second gives 0 and also starts Rating.
        statusOpenings++;
        String frequency = StatusHandler.getInstance().getRatingFrequency();
        // A null frequency never asks; the count lives in this instance, so it starts again at
        // zero in a new Home, and once the rating is recorded as done no more are started.
        if (frequency != null && statusOpenings % Integer.parseInt(frequency) == 0 && !DataHolder.ratingIsDone(this)) {
            startActivity(new Intent(this, Rating.class));
        }
    }

    @Override
    protected void onDestroy() {
        directoryFileObserver.stopWatching();
        super.onDestroy();
    }
}
