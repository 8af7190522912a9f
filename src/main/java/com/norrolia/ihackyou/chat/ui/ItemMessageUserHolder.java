/*
 * Holds the looked-up views of one chat row for a message the current user sent. It mirrors the
 * friend holder but reads its text from a separate content view id.
 */
package com.norrolia.ihackyou.chat.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norrolia.ihackyou.R;

class ItemMessageUserHolder extends RecyclerView.ViewHolder {
    public TextView txtContent;
    public TextView txtUsername;
    public TextView txtTimeAgo;
    ImageView iv;


    public ItemMessageUserHolder(View itemView) {
        super(itemView);
        txtContent = itemView.findViewById(R.id.textContentUser);
        txtUsername = itemView.findViewById(R.id.tv_username);
        txtTimeAgo = itemView.findViewById(R.id.tv_timeago);

        iv = itemView.findViewById(R.id.uploadedImageView);

    }
}
