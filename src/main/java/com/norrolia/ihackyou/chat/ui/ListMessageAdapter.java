/*
 * Feeds a conversation's message list into a RecyclerView, choosing a row layout for each message
 * by comparing its sender id with the current user's id. getItemViewType returns 0 for the user's
 * own messages and 1 for others. onCreateViewHolder inflates the matching layout and holder, and
 * onBindViewHolder fills that holder from the message at the same position. Both holder kinds show
 * an optional image, loaded with Picasso, that opens its file path in a viewer when tapped.
 */
package com.norrolia.ihackyou.chat.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norrolia.ihackyou.R;
import com.norrolia.ihackyou.chat.data.StaticConfig;
import com.norrolia.ihackyou.chat.model.Consersation;
import com.norrolia.ihackyou.chat.util.NameGenerator;
import com.norrolia.ihackyou.chat.util.Utils;
import com.squareup.picasso.Picasso;

import java.util.HashMap;

class ListMessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Each callback reads the message list through this object at call time, so the list's size
     * and contents at that moment decide what each row shows.
     */
    private Consersation consersation;

    public ListMessageAdapter(Context context, Consersation consersation, HashMap<String, Bitmap> bitmapAvatar, Bitmap bitmapAvatarUser) {
        this.context = context;
        this.consersation = consersation;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;

        // These type codes must match getItemViewType: 1 selects the friend layout and holder, and
        // 0 selects the user's own.
        if (viewType == 1) {
            View view = LayoutInflater.from(context).inflate(R.layout.chat_rc_item_message_friend, parent, false);
            holder = new ItemMessageFriendHolder(view);
        } else if (viewType == 0) {
            View view = LayoutInflater.from(context).inflate(R.layout.chat_rc_item_message_user, parent, false);
            holder = new ItemMessageUserHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Declared final so the click listeners created below can capture it; an empty path means
        // the message carries no image.
        final String filePath = consersation.getListMessageData().get(position).filePath;
        if (holder instanceof ItemMessageFriendHolder) {
            String username;
            // A blank sender name is shown as a fixed placeholder label instead of an empty line.
            if (consersation.getListMessageData().get(position).userName.isEmpty()) {

                username = "Anonymous User";
            } else {

                username = consersation.getListMessageData().get(position).userName;

            }
            // Holders are recycled, so visibility is set in both branches; otherwise a row reused
            // from an image message would keep showing the old picture.
            if (filePath.isEmpty()) {
                ((ItemMessageFriendHolder) holder).iv.setVisibility(View.GONE);
            } else {
                // Picasso shows the placeholder drawable until loading finishes, and fit() scales
                // the result to the view's measured size.
                Picasso.with(context).load(filePath).placeholder(R.drawable.ic_photo_library_black).fit()
                        .into(((ItemMessageFriendHolder) holder).iv);
                ((ItemMessageFriendHolder) holder).iv.setVisibility(View.VISIBLE);


                ((ItemMessageFriendHolder) holder).iv.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {

                        // Tapping the image hands its path to any app that handles ACTION_VIEW for
                        // that URI.
                        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(filePath));
                        context.startActivity(browserIntent);
                    }
                });
            }

            ((ItemMessageFriendHolder) holder).txtContent.setText(consersation.getListMessageData().get(position).text);
            ((ItemMessageFriendHolder) holder).txtTimeAgo.setText(Utils.getTimeAgo(String.valueOf(consersation.getListMessageData().get(position).timestamp)));
            ((ItemMessageFriendHolder) holder).txtUsername.setText(username);
        } else if (holder instanceof ItemMessageUserHolder) {
            if (filePath.isEmpty()) {
                ((ItemMessageUserHolder) holder).iv.setVisibility(View.GONE);
            } else {
                Picasso.with(context).load(filePath).placeholder(R.drawable.ic_photo_library_black).fit()
                        .into(((ItemMessageUserHolder) holder).iv);
                ((ItemMessageUserHolder) holder).iv.setVisibility(View.VISIBLE);


                ((ItemMessageUserHolder) holder).iv.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {

                        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(filePath));
                        context.startActivity(browserIntent);
                    }
                });
            }
            String username;

            // For the user's own rows, the displayed name comes from NameGenerator rather than
            // from the message's stored user name.
            username = NameGenerator.getName(context);
            ((ItemMessageUserHolder) holder).txtContent.setText(consersation.getListMessageData().get(position).text);
            ((ItemMessageUserHolder) holder).txtTimeAgo.setText(Utils.getTimeAgo(String.valueOf(consersation.getListMessageData().get(position).timestamp)));
            ((ItemMessageUserHolder) holder).txtUsername.setText(username);


        }
    }

    @Override
    public int getItemViewType(int position) {
        // For example, a message whose idSender equals StaticConfig.UID gets type 0 and the user
        // layout, while any other sender gets type 1.
        return consersation.getListMessageData().get(position).idSender.equals(StaticConfig.UID) ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        // The row count follows the conversation's list size at each call.
        return consersation.getListMessageData().size();
    }

}
