/*
 * Holds the title TextView of a header row, found by R.id.status_date, so an adapter can bind text
 * into it.
 */
package com.teldevan.statusdp.whatsappstatussaver.saveit;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

public class HeaderViewHolder extends RecyclerView.ViewHolder {
    public TextView headerTitle;

    public HeaderViewHolder(View itemView) {
        super(itemView);
        headerTitle = itemView.findViewById(R.id.status_date);
    }
}
