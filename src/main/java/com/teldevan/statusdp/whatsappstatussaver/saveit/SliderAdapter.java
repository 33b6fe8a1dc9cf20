/*
 * Shows a mixed list of date headers, status media items and native ads as rows of a RecyclerView.
 * getItemViewType picks a code for each element (a ListItem's own type, 10 for a NativeAd, else
 * 0), onCreateViewHolder inflates the matching layout, and onBindViewHolder casts the element and
 * fills that holder. A media item shows its file through Glide, or in a VideoView when the
 * extension is mp4, and its share, download and repost buttons hand the file to StatusView.sObj.
 * The attach and detach hooks start and pause that video as rows scroll in and out of the window.
 */
package com.teldevan.statusdp.whatsappstatussaver.saveit;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;

import java.util.ArrayList;
import java.util.List;

class SliderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    /**
     * This initial list is replaced in the constructor by the caller's own list, not a copy, so it
     * may end up null; getItemCount checks for that.
     */
    List<Object> consolidatedList = new ArrayList<>();




    private LayoutInflater mInflater;
    private Context mContext;
    private int lastPosition = -1;

    SliderAdapter(Context context,List<Object> data){
        this.mInflater = LayoutInflater.from(context);
        this.consolidatedList = data;
        this.mContext=context;
    }

    /**
     * The view type codes must match getItemViewType: 0 for a header, 1 for a status item, 10 for
     * an ad. Only these three codes get a holder; any other code returns null.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case 0: {
                view = mInflater.inflate(R.layout.status_single_h1, parent, false);
                viewHolder = new HeaderViewHolder(view);
                break;
            }
            case 1: {
                view = mInflater.inflate(R.layout.status_single1, parent, false);
                viewHolder = new PlayItemViewHolder(view);
                break;
            }
            case 10: {
                // The cast requires the root of native_ad_unit to be a NativeAdLayout, which
                // AdHolder keeps for the ad SDK calls in onBindViewHolder.
                NativeAdLayout adView = (NativeAdLayout) LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.native_ad_unit, parent, false);
                viewHolder = new AdHolder(adView);
                break;
            }
        }
        return viewHolder;

    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        int type = holder.getItemViewType();
        switch (type) {
            case 1:
                // Type 1 is assumed to come only from EventItems, so this cast depends on what
                // each ListItem reports from getType.
                final EventItem generalItem = (EventItem) consolidatedList.get(position);
                final PlayItemViewHolder generalViewHolder = (PlayItemViewHolder) holder;
                // The item name is used as the file location, both for the Glide thumbnail here
                // and for the video URI below.
                Glide.with(mContext).load(generalItem.getPojoOfJsonArray().getName()).into(generalViewHolder.imgView);


                // The extension is worked out once per bind and captured by the three click
                // listeners, so they act on this item even if the holder is bound again later.
                final String ext = VideosLayout.getExt(generalItem.getPojoOfJsonArray().getName());

                // equals is case-sensitive, so only an extension that getExt returns as exactly
                // mp4 takes the video path.
                if (ext.equals("mp4")) {
                    generalViewHolder.imgView.setVisibility(View.GONE);
                    generalViewHolder.vView.setVisibility(View.VISIBLE);
                    MediaController mediaController = new MediaController(mContext);
                    generalViewHolder.vView.setVideoURI(null);
                    generalViewHolder.vView.setVideoURI(Uri.parse(generalItem.getPojoOfJsonArray().getName()));
                    generalViewHolder.vView.requestFocus();
                    // A VideoView keeps start as its target state and begins playback once the
                    // player is prepared, so calling it before onPrepared is allowed.
                    generalViewHolder.vView.start();

                    generalViewHolder.vView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

                        // Called when the MediaPlayer is ready.
                        @Override
                        public void onPrepared(final MediaPlayer mediaPlayer) {

                            // The controller is attached only once the player reports a video
                            // size, so it is anchored to a VideoView that already has its
                            // dimensions.
                            mediaPlayer.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {

                                // Called when the video size (width or height) changes.
                                @Override
                                public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {

                                    MediaController mc = new MediaController(mContext);
                                    // Attach the controller to our VideoView.
                                    generalViewHolder.vView.setMediaController(mc);
                                    // Anchor the controller to the VideoView.
                                    mc.setAnchorView(generalViewHolder.vView);
                                }

                            });
                        }
                    });
                }

                else {
                    // Holders are reused, so both visibilities are set here to undo what an
                    // earlier mp4 bind did to this holder.
                    generalViewHolder.imgView.setVisibility(View.VISIBLE);
                    generalViewHolder.vView.setVisibility(View.GONE);
                }

                // The listener is replaced on every bind, so a recycled holder never keeps the
                // action of the item it showed before.
                generalViewHolder.shareS.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        System.out.println("share");
                        StatusView.sObj.shareImage(ext,generalItem.getPojoOfJsonArray().getName());
                    }
                });

                // The download button is made visible only for files whose path contains the
                // WhatsApp statuses folder.
                if(generalItem.getPojoOfJsonArray().getName().contains("WhatsApp/Media/.Statuses")) {
                    generalViewHolder.downloadS.setVisibility(View.VISIBLE);
                }

                generalViewHolder.downloadS.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        System.out.println("downlaod");
                        StatusView.sObj.downloadStatus(ext,generalItem.getPojoOfJsonArray().getName());

                    }
                });

                generalViewHolder.rePostS.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        System.out.println("reposet");
                        StatusView.sObj.shareToWhatsApp(ext,generalItem.getPojoOfJsonArray().getName());
                    }
                });




                break;
            case 0:
                // Type 0 covers both ListItems that report 0 and every element that is neither a
                // ListItem nor a NativeAd, so all of them must be HeaderItems for this cast to
                // hold.
                HeaderItem headerItem = (HeaderItem) consolidatedList.get(position);
                HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
                headerViewHolder.headerTitle.setText(headerItem.getDate());
                break;
            case 10:
                NativeAd nativeAd = (NativeAd) consolidatedList.get(position);
                final AdHolder adHolder = (AdHolder) holder;

                // The container is cleared before the null check, so a recycled holder loses the
                // previous ad's options view even when this slot holds no ad.
                adHolder.adChoicesContainer.removeAllViews();
                if (nativeAd != null) {
                    adHolder.tvAdTitle.setText(nativeAd.getAdvertiserName());
                    adHolder.tvAdBody.setText(nativeAd.getAdBodyText());
                    adHolder.tvAdSocialContext.setText(nativeAd.getAdSocialContext());
                    // INVISIBLE rather than GONE keeps the button's space, so the ad layout keeps
                    // its shape without a call to action.
                    adHolder.btnAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                    adHolder.btnAdCallToAction.setText(nativeAd.getAdCallToAction());

                    // Add the AdOptionsView
                    AdOptionsView adOptionsView = new AdOptionsView(mContext, nativeAd, adHolder.nativeAdLayout);
                    adHolder.adChoicesContainer.addView(adOptionsView, 0);

                    // The icon, the media view and the button are the views that respond to taps;
                    // registerViewForInteraction binds them and the whole layout to this ad.
                    List<View> clickableViews = new ArrayList<>();
                    clickableViews.add(adHolder.ivAdIcon);
                    clickableViews.add(adHolder.mvAdMedia);
                    clickableViews.add(adHolder.btnAdCallToAction);

                    nativeAd.registerViewForInteraction(adHolder.nativeAdLayout, adHolder.mvAdMedia, adHolder.ivAdIcon, clickableViews);
                }

                break;
        }
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        // When a status view comes back into the window, its thumbnail is reloaded and its video,
        // if any, is started again. As on detach, a position not known while the data changes is
        // left alone.
        int pos = holder.getAdapterPosition();
        System.out.println("onViewAttached to window");
        if (holder.getItemViewType() == 1 && pos != RecyclerView.NO_POSITION && consolidatedList.size() > pos) {
            EventItem generalItem = (EventItem) consolidatedList.get(pos);
            final PlayItemViewHolder generalViewHolder = (PlayItemViewHolder) holder;
            // The thumbnail is loaded again for the current element at this position before any
            // video is resumed.
            Glide.with(mContext).load(generalItem.getPojoOfJsonArray().getName()).into(generalViewHolder.imgView);
            final String ext = VideosLayout.getExt(generalItem.getPojoOfJsonArray().getName());
            if (ext.equals("mp4"))
            {
                generalViewHolder.vView.start();
            }

        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        // Pausing here stops a video row from playing on after it leaves the window; the same
        // position and size checks as on attach apply.
        int pos = holder.getAdapterPosition();
        System.out.println("on View detached form window");
        if (holder.getItemViewType() == 1 && pos != RecyclerView.NO_POSITION && consolidatedList.size() > pos) {
            EventItem generalItem = (EventItem) consolidatedList.get(pos);
            final PlayItemViewHolder generalViewHolder = (PlayItemViewHolder) holder;
            Glide.with(mContext).load(generalItem.getPojoOfJsonArray().getName()).into(generalViewHolder.imgView);
            final String ext = VideosLayout.getExt(generalItem.getPojoOfJsonArray().getName());

            if (ext.equals("mp4"))
            {
                generalViewHolder.vView.pause();
            }
        }
    }


    @Override
    public int getItemViewType(int position) {
        // Example: an element whose getType returns 1 becomes a status row, a NativeAd becomes 10,
        // and a plain HeaderItem that is not a ListItem falls through to 0.
        if (consolidatedList.get(position) instanceof ListItem) {
            return ((ListItem) consolidatedList.get(position)).getType();
        }else if (consolidatedList.get(position) instanceof NativeAd) {
            return 10;
        }
        else
            return 0;
    }

    @Override
    public int getItemCount() {
        return (consolidatedList != null) ? consolidatedList.size() : 0;
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        System.out.println(holder);
    }

    /**
     * Looks up each child view of the ad layout once by id, so binding does not search the view
     * tree again.
     */
    private static class AdHolder extends RecyclerView.ViewHolder {
        NativeAdLayout nativeAdLayout;

        MediaView mvAdMedia;
        TextView tvAdTitle;
        TextView tvAdBody;
        TextView tvAdSocialContext;
        TextView tvAdSponsoredLabel;
        Button btnAdCallToAction;
        MediaView ivAdIcon;
        LinearLayout adChoicesContainer;


        AdHolder(NativeAdLayout itemView) {
            super(itemView);
            nativeAdLayout=itemView;

            mvAdMedia = itemView.findViewById(R.id.native_ad_media);
            tvAdTitle = itemView.findViewById(R.id.native_ad_title);
            tvAdBody = itemView.findViewById(R.id.native_ad_body);
            tvAdSocialContext = itemView.findViewById(R.id.native_ad_social_context);
            tvAdSponsoredLabel = itemView.findViewById(R.id.native_ad_sponsored_label);
            btnAdCallToAction = itemView.findViewById(R.id.native_ad_call_to_action);
            ivAdIcon = itemView.findViewById(R.id.native_ad_icon);
            adChoicesContainer = itemView.findViewById(R.id.ad_choices_container);
        }
    }
}
