/*
 * Feeds a ViewPager with one page per entry of a list of ListItem objects. instantiateItem
 * inflates R.layout.item for each position and picks what to show from the entry's getType code:
 * an image or video for code 1, a date header for code 0. It returns the inflated view itself as
 * the page key, and destroyItem later removes that same view. The list is held by reference, so
 * its size at each getCount call sets the page count.
 */
package com.teldevan.statusdp.whatsappstatussaver.saveit;

import android.content.Context;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class MyCustomPagerAdapter extends PagerAdapter {

    Context context;
    LayoutInflater layoutInflater;
    List<ListItem> sList = new ArrayList<>();

    /**
     * Takes the list as a raw List without checking it. Each entry must be a ListItem whose
     * getType code matches its class, 1 for EventItem and 0 for HeaderItem, or the casts in
     * instantiateItem throw ClassCastException.
     */
    public MyCustomPagerAdapter(Context context, List sList) {
        this.context = context;
        this.sList = sList;
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return sList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the inflated view itself, so identity is the match.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {

        View itemView = layoutInflater.inflate(R.layout.item, container, false);
        final ImageView imageView = itemView.findViewById(R.id.imageView_s);
        final VideoView videoView = itemView.findViewById(R.id.video_s);
        TextView textDate = itemView.findViewById(R.id.textdate);


        // type 1: event item (image or video)
        if (sList.get(position).getType() == 1) {
            EventItem eventItem = (EventItem) sList.get(position);
            String extension = VideosLayout.getExt(eventItem.getPojoOfJsonArray().getName());
            // The extension comparison is case sensitive, so a name ending in "JPG" matches
            // neither branch and no visibility is changed.
            if (extension.equals("jpeg") || extension.equals("jpg") || extension.equals("png")) {
                imageView.setVisibility(View.VISIBLE);
                videoView.setVisibility(View.GONE);
                textDate.setVisibility(View.GONE);
                Glide.with(context).load(eventItem.getPojoOfJsonArray().getName()).into(imageView);
            } else if (extension.equals("mp4")) {
                imageView.setVisibility(View.GONE);
                videoView.setVisibility(View.VISIBLE);
                textDate.setVisibility(View.GONE);
                // A fresh MediaController is built for each video page and attached before the URI
                // is set; the video's location is the item name parsed as a Uri.
                MediaController mediaController = new MediaController(context);
                videoView.setVideoURI(null);
                videoView.setMediaController(mediaController);
                videoView.setVideoURI(Uri.parse(eventItem.getPojoOfJsonArray().getName()));
                videoView.requestFocus();
            }
            container.addView(itemView);
        }
        // type 0: date header
        if (sList.get(position).getType() == 0) {
            HeaderItem headerItem = (HeaderItem) sList.get(position);
            imageView.setVisibility(View.GONE);
            videoView.setVisibility(View.GONE);
            textDate.setText(headerItem.getDate());
            container.addView(itemView);
        }
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Positions are zero-based, so the first page reports "image 1".
                Toast.makeText(context, "you clicked image " + (position + 1), Toast.LENGTH_LONG).show();
            }
        });
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The cast requires the root of R.layout.item to be a LinearLayout; the object is the view
        // returned by instantiateItem.
        container.removeView((LinearLayout) object);
    }
}
