/*
 * Caches the views of one status row for a RecyclerView: the image and video areas plus the
 * download, share and repost buttons, looked up once in the constructor.
 */
package com.teldevan.statusdp.whatsappstatussaver.saveit;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

public class PlayItemViewHolder extends RecyclerView.ViewHolder
{
    ImageView downloadS, shareS, playImg, rePostS;
    ImageView imgView;
    VideoView vView;
    public PlayItemViewHolder(View itemView)
    {
        super(itemView);
        this.imgView = itemView.findViewById(R.id.status_img);
        this.vView = itemView.findViewById(R.id.status_video);
        this.downloadS = itemView.findViewById(R.id.download_s);
        this.shareS = itemView.findViewById(R.id.share_s);
        this.rePostS = itemView.findViewById(R.id.re_post_s);

        imgView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // setPadding takes pixels, so this is a 2 px left inset whatever the screen density.
        imgView.setPadding(2, 0, 0, 0);
    }
}
