/*
 * Builds a horizontally swiped list from the rows HomeActivity left in DataHolder, replacing each
 * ad slot with a loaded native ad or dropping it, and opens at the row the user chose. The list's
 * buttons reach this screen through the static sObj to save a status into the folder set in
 * Settings or to send it through a share intent. Sharing passes a FileProvider content URI with a
 * read grant rather than the raw path.
 */
package com.teldevan.statusdp.whatsappstatussaver.saveit;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import com.facebook.ads.NativeAdsManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Swipes one status at a time through the list Home saved in DataHolder, and saves, shares or
 * reposts the one shown.
 */
public class StatusView extends AppCompatActivity {

    /** Intent extra: the position in DataHolder's list to open at. */
    public static final String POSITION = "position";

    /**
     * The viewer on screen; SliderAdapter's buttons call it.
     */
    public static StatusView sObj;

    RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_status_view);
        // Set before the adapter exists, so the list's buttons find this screen from its first
        // press.
        sObj = this;
        recyclerView = findViewById(R.id.status_list);

        // Each NativeItem becomes a loaded ad, or is left out; start follows the chosen item.
        int position = getIntent().getIntExtra(POSITION, 0);
        NativeAdsManager adsManager = SplashActivity.spObj != null ? SplashActivity.spObj.mNativeAdsManager : null;
        List<ListItem> items = DataHolder.getAccess().getStatusList();
        List<Object> statuses = new ArrayList<>();
        int start = 0;
        // start is the count of kept entries before the chosen row. Example: rows H, E, N, H, E
        // with no ad loaded and position 3 give H, E, H, E and start 2; position 2, the dropped
        // slot, also gives 2, the next day's header.
        for (int i = 0; i < items.size(); i++) {
            if (i == position) {
                start = statuses.size();
            }
            if (!(items.get(i) instanceof NativeItem)) {
                statuses.add(items.get(i));
            } else if (adsManager != null && adsManager.isLoaded()) {
                // Each slot takes the manager's next ad; with no manager or no loaded ads the slot
                // is left out.
                statuses.add(adsManager.nextNativeAd());
            }
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        new SnapHelperOneByOne().attachToRecyclerView(recyclerView);
        recyclerView.setAdapter(new SliderAdapter(this, statuses));
        recyclerView.scrollToPosition(start);
    }

    /**
     * Copies the status, same name, into the save folder chosen in Settings.
     */
    public void downloadStatus(String ext, String path) {
        File source = new File(path);
        File folder = new File(DataHolder.getAccess().saveDirectory(this));
        // The result of mkdirs is ignored; if the folder can't be made, opening the output throws
        // an IOException and the failure toast shows its message.
        folder.mkdirs();
        // A file of the same name in the save folder is overwritten; both streams are closed even
        // when the copy fails.
        try (InputStream in = new FileInputStream(source);
             OutputStream out = new FileOutputStream(new File(folder, source.getName()))) {
            byte[] buffer = new byte[8192];
            int read;
            // read returns -1 at the end of the file, which ends the loop.
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
            Toast.makeText(this, "Status saved in " + folder, Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            Toast.makeText(this, "Status not saved: " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    public void shareImage(String ext, String path) {
        startActivity(Intent.createChooser(shareIntent(ext, path), "Share status"));
    }

    public void shareToWhatsApp(String ext, String path) {
        try {
            // setPackage limits the send to the com.whatsapp package; when no such app is
            // installed startActivity throws and the toast says so.
            startActivity(shareIntent(ext, path).setPackage("com.whatsapp"));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "WhatsApp is not installed", Toast.LENGTH_SHORT).show();
        }
    }

    private Intent shareIntent(String ext, String path) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(ext.equals("mp4") ? "video/*" : "image/*");
        // getUriForFile throws IllegalArgumentException unless a provider declared under this
        // authority covers the file's location.
        intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, getPackageName() + ".provider", new File(path)));
        // Lets the receiving app read the content URI without a storage permission of its own.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }
}
