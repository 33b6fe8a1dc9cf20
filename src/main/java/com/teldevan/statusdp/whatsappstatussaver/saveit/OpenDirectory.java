/*
 * Lets the user pick a save directory under the external storage root and stores it through
 * DataHolder. onCreate lists the root's subdirectory names behind a fixed "...." entry in a
 * RecyclerView driven by CustomAdapter. The buttons cancel, create a folder or save the choice.
 * The public static relativePath holds the part below the root. Saving joins root, "/" and
 * relativePath, writes the result to DataHolder, updates the Settings screen's path label and then
 * empties relativePath.
 */
package com.teldevan.statusdp.whatsappstatussaver.saveit;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class OpenDirectory extends AppCompatActivity {

    CustomAdapter customAdapter;
    RecyclerView lview;
    TextView path_of_dire, cancel_dire, set_dire;
    public static OpenDirectory openDirectory;
    List<String> list = new ArrayList<>();
    ImageView create_directory;
    /**
     * Starts null; the save and create handlers treat null the same as empty.
     */
    public static StringBuilder relativePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_directory);
        openDirectory = this;


        lview = findViewById(R.id.lview1);
        cancel_dire = findViewById(R.id.cancel_dire);
        set_dire = findViewById(R.id.set_dire);
        create_directory = findViewById(R.id.create_directory);
        path_of_dire = findViewById(R.id.path_of_dire);
        path_of_dire.setText(Environment.getExternalStorageDirectory().getAbsolutePath());

        cancel_dire.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        set_dire.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // With relativePath null and root /storage/emulated/0, the saved directory is
                // "/storage/emulated/0/".
                DataHolder.getAccess().setDirectory(getApplicationContext(), Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + (relativePath != null ? relativePath : ""));
                // Relies on Settings.settings having been set by Settings.onCreate, since
                // Settings.openFolder is what starts this activity. The label is read back from
                // DataHolder rather than taken from the string just saved.
                Settings.settings.storagePathSet.setText(DataHolder.getAccess().saveDirectory(OpenDirectory.this));
                // Emptying the static builder makes the next visit start from the root again
                // instead of the old subpath.
                relativePath = new StringBuilder();
                finish();
            }
        });

        create_directory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openPop();
            }
        });

        String mPath = Environment.getExternalStorageDirectory().getAbsolutePath();

        File f = new File(mPath);
        // This entry sits at index 0 of the adapter's array, ahead of every directory name.
        String d[] = {"...."};
        // listFiles returns null when the root can't be read, for example without storage
        // permission; then only "...." is listed.
        File[] files = f.listFiles();
        for (File file : files != null ? files : new File[0]) {
            // Only directories are kept, by bare name, and plain files are skipped. The order is
            // whatever listFiles returns, which File does not sort.
            if (file.isDirectory())
                list.add(file.getName());
        }
        String[] datas = list.toArray(new String[0]);
        String[] result = this.concat(d, datas);

        customAdapter = new CustomAdapter(result);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        lview.setLayoutManager(layoutManager);
        lview.setItemAnimator(new DefaultItemAnimator());
        lview.setAdapter(customAdapter);


    }

    private void openPop() {

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle("Directory");
        alertDialog.setMessage("Enter Name");


        final EditText input = new EditText(this);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        input.setLayoutParams(lp);
        alertDialog.setView(input);

        alertDialog.setPositiveButton("YES",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String name = input.getText().toString();
                        // An empty name does nothing; names made only of spaces are not trimmed
                        // and go on to mkdirs.
                        if (!name.equals("")) {
                            File f;
                            // With relativePath null and name "Music", f is root + "/Music".
                            // Otherwise the text of relativePath goes between the slash and the
                            // name, with no separator added.
                            if (relativePath != null) {
                                f = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + relativePath + name);
                            } else {
                                f = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + name);
                            }


                            boolean result;
                            // mkdirs also creates missing parent directories; an existing entry
                            // counts as success without further checks.
                            if (!f.exists()) {
                                result = f.mkdirs();
                            } else {
                                result = true;
                            }

                            if (result) {
                                // CustomAdapter.navigate runs only when the directory exists or
                                // was just created, and it receives the bare name, not the full
                                // path.
                                customAdapter.navigate(name);
                                dialog.cancel();
                            }
                        }

                    }
                });

        alertDialog.setNegativeButton("NO",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });

        alertDialog.show();
    }

    /**
     * Copies first, then second, into a new array of the combined length: {"...."} and {"A","B"}
     * give {"....","A","B"}.
     */
    private String[] concat(String[] first, String second[]) {
        int firstLen = first.length;
        int secondLen = second.length;
        String[] result = new String[firstLen + secondLen];
        System.arraycopy(first, 0, result, 0, firstLen);
        System.arraycopy(second, 0, result, firstLen, secondLen);
        return result;

    }
}
