/*
 * Makes one card per image from activity_cardview, hides its title, and loads a 300x300 bitmap
 * with Glide. Each card's click listener captures the position it was bound at, so the broadcast
 * index is an index into the images array given to the constructor. A screen that passes its own
 * image array therefore gets list positions equal to its card indexes.
 */
package com.welsator.arabicforkids.adaptors;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.welsator.arabicforkids.R;

/**
 * Thumbnail strip under a topic screen's card. A tap broadcasts "custom-event-name" with the
 * tapped position as the int extra "message", which the screen takes as its card index.
 */
public class HorizontalAdaptor extends RecyclerView.Adapter<ViewHolder> {
    private int[] images;
    private Activity mContext;

    public HorizontalAdaptor(int[] images, Activity context) {
        this.images = images;
        this.mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_cardview, parent, false);
        ViewHolder vh = new ViewHolder(view);
        // Done once per created holder; recycled holders keep the title hidden.
        vh.tvTitle.setVisibility(View.GONE);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Decodes at 300x300 pixels whatever the view's size, keeping thumbnails small.
        RequestOptions requestOptions = new RequestOptions().override(300, 300);
        Glide.with(mContext).asBitmap().apply(requestOptions).load(images[position]).into(holder.ivThumbnail);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent("custom-event-name");
                // The position captured at bind time; this matches the item because the image
                // array never changes.
                intent.putExtra("message", position);
                // A local broadcast reaches only receivers registered in this process for this
                // action, such as a topic screen while it is alive.
                LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return images.length;
    }
}
