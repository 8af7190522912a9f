/*
 * Caches the views of one chat row for a message from someone other than the current user. The
 * adapter then binds text, sender name, relative time and an optional image without repeated
 * lookups.
 */
package com.norrolia.ihackyou.chat.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norrolia.ihackyou.R;

class ItemMessageFriendHolder extends RecyclerView.ViewHolder {
    public TextView txtContent;
    public TextView txtTimeAgo;
    public TextView txtUsername;
    /**
     * Image view for an attached file, which the adapter hides when the message has no file path.
     */
    ImageView iv;

    public ItemMessageFriendHolder(View itemView) {
        super(itemView);
        txtContent = itemView.findViewById(R.id.textContentFriend);
        txtUsername = itemView.findViewById(R.id.tv_username);
        txtTimeAgo = itemView.findViewById(R.id.tv_timeago);
        iv = itemView.findViewById(R.id.uploadedImageView);
    }
}
