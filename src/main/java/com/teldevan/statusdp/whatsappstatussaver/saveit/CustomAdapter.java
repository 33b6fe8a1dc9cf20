/*
 * Lists folder names in a RecyclerView and lets the user walk the external storage tree by tapping
 * them. Each bound row's click passes its name to navigate. navigate updates pathSegments,
 * rebuilds the shared static OpenDirectory.relativePath and writes the new path into
 * OpenDirectory.openDirectory.path_of_dire. It then replaces directoryList with "...." plus the
 * subfolders it finds, and redraws. OpenDirectory.openDirectory must be set before the first tap,
 * since navigate dereferences it.
 */
package com.teldevan.statusdp.whatsappstatussaver.saveit;

import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CustomAdapter extends RecyclerView.Adapter<CustomAdapter.MyViewHolder> {

    CustomAdapter customAdapter;
    /**
     * Names shown, one row per entry. Each navigate call that changes the path replaces the whole
     * array, and after that the first entry is "....".
     */
    private String[] directoryList;
    /**
     * Path segments from the external storage root down to the current folder. Every navigation
     * rejoins them into OpenDirectory.relativePath, each segment followed by "/".
     */
    ArrayList<String> pathSegments = new ArrayList<>();

    /**
     * Holds the given array as is; it fixes the rows shown until the first navigation replaces it.
     */
    public CustomAdapter(String[] directoryList) {
        this.directoryList = directoryList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.directory_view, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // The name is captured at bind time, so a tap acts on the text the row shows rather than
        // on a position that may point elsewhere after the list is swapped.
        final String name = directoryList[position];
        holder.title.setText(name);
        holder.title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigate(name);
            }
        });
    }

    /**
     * Both branches end the same way: list the folder at root + "/" + relativePath, keep only
     * subdirectories, and show them after the "...." entry.
     */
    public void navigate(String name) {
        List<String> folderNames = new ArrayList<>();
        // "...." is the up entry. When pathSegments is already empty, tapping it changes nothing:
        // no path, text or list update.
        if (name.equals("....")) {
            if (pathSegments.size() != 0) {
                // Drops the deepest segment. For example, [DCIM, Camera] becomes [DCIM], and
                // relativePath becomes "DCIM/".
                pathSegments.remove(pathSegments.size() - 1);
                OpenDirectory.relativePath = new StringBuilder();
                for (int i = 0; i < pathSegments.size(); i++) {
                    OpenDirectory.relativePath.append(pathSegments.get(i)).append("/");
                }
                // An empty relativePath means the user is back at the root, so the label shows the
                // absolute root path instead.
                if (OpenDirectory.relativePath.length() != 0)
                    OpenDirectory.openDirectory.path_of_dire.setText(OpenDirectory.relativePath);
                else
                    OpenDirectory.openDirectory.path_of_dire.setText(Environment.getExternalStorageDirectory().getAbsolutePath());
                String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + OpenDirectory.relativePath;
                File myDirectory = new File(path);
                // Seeding with "...." keeps the up row first at every level, including the root,
                // where tapping it then does nothing.
                String[] entries = {"...."};
                File[] files = myDirectory.listFiles();
                // null for a folder that can't be read: then only "...." is listed.
                for (File file : files != null ? files : new File[0]) {
                    if (file.isDirectory()) {
                        folderNames.add(file.getName());
                    }
                }
                // Folder order is whatever listFiles returns; it is not sorted.
                entries = concat(entries, folderNames.toArray(new String[0]));
                directoryList = entries;
                notifyDataSetChanged();
            }
        } else {
            // Any other name is treated as a child of the current folder. For example, [DCIM] plus
            // "Camera" gives relativePath "DCIM/Camera/" and path root + "/DCIM/Camera/".
            pathSegments.add(name);
            OpenDirectory.relativePath = new StringBuilder();
            for (int i = 0; i < pathSegments.size(); i++) {
                OpenDirectory.relativePath.append(pathSegments.get(i)).append("/");
            }
            // No empty check here: after the add, relativePath holds at least one segment and its
            // slash.
            OpenDirectory.openDirectory.path_of_dire.setText(OpenDirectory.relativePath);
            String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + OpenDirectory.relativePath;
            File myDirectory = new File(path);
            String[] entries = {"...."};
            File[] files = myDirectory.listFiles();
            for (File file : files != null ? files : new File[0]) {
                if (file.isDirectory()) {
                    folderNames.add(file.getName());
                }
            }
            entries = concat(entries, folderNames.toArray(new String[0]));
            directoryList = entries;
            notifyDataSetChanged();
        }
    }


    @Override
    public int getItemCount() {
        return directoryList.length;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView title;

        public MyViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.directory_name);
        }
    }

    /**
     * Returns a when b is null, else a new array with a's items then b's; for example {"...."} and
     * {"A", "B"} give {"....", "A", "B"}.
     */
    private String[] concat(String[] a, String[] b) {
        int aLen = a.length;
        if (b != null) {
            int bLen = b.length;
            String[] c = new String[aLen + bLen];
            System.arraycopy(a, 0, c, 0, aLen);
            System.arraycopy(b, 0, c, aLen, bLen);
            return c;
        } else {
            return a;
        }
    }

}
