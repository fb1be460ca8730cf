/*
 * Caches the thumbnail, title and card container views of one grid card, so binding does not
 * search the layout again. It registers itself as the card's click and long-click listener, but
 * its click handler does nothing, GridAdaptor replaces that click listener on every bind, and
 * onLongClick returns false, leaving long presses unconsumed.
 */
package com.welsator.arabicforkids.adaptors;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welsator.arabicforkids.R;

class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
    public ImageView imageViewCard;
    public ImageView profile_image;
    public TextView tvTitle;
    public ImageView ivThumbnail;
    public View v;
    public LinearLayout linearLayout;


    public ViewHolder(View itemView) {
        super(itemView);
        itemView.setTag(itemView);
        itemView.setOnClickListener(this);
        itemView.setOnLongClickListener(this);

        ivThumbnail = itemView.findViewById(R.id.action_image);
        tvTitle = itemView.findViewById(R.id.title);
        linearLayout=itemView.findViewById(R.id.ll_card);

    }


    @Override
    public void onClick(View v) {


    }

    @Override
    public boolean onLongClick(View v) {
        return false;
    }

}
