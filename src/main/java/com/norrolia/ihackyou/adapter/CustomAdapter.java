/*
 * Backs a list of tutorials with rows that show a title, a date and a network icon, and filters
 * them by a case-insensitive title match. It works on the caller's own list object: the
 * constructor copies its contents into allTutorials, and each filter run clears that same list and
 * refills it. Icons load through Volley's ImageLoader with a small in-memory cache, and only when
 * a request queue was given.
 */
package com.norrolia.ihackyou.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.norrolia.ihackyou.R;
import com.norrolia.ihackyou.model.Json_Model;

import java.util.ArrayList;

/**
 * Tutorial rows with title, date and icon. The filter writes its result into the list the caller
 * passed in, so the caller's positions always match the rows shown.
 */
public class CustomAdapter extends BaseAdapter implements Filterable {

    private Context context;
    private ArrayList<Json_Model> list;
    // Every tutorial, kept apart so filtering can start again from all of them.
    private ArrayList<Json_Model> allTutorials;
    private ImageLoader imageLoader;

    public CustomAdapter(Context context, ArrayList<Json_Model> list, RequestQueue queue) {
        this.context = context;
        this.list = list;
        // Copied now, so items the caller adds to its list later are not in allTutorials and
        // vanish at the next filter run.
        this.allTutorials = new ArrayList<>(list);
        if (queue != null) {
            imageLoader = new ImageLoader(queue, new ImageLoader.ImageCache() {
                // Holds up to 20 bitmaps. Each counts as one entry because sizeOf is not
                // overridden, and the least recently used entry is dropped first.
                private final LruCache<String, Bitmap> cache = new LruCache<>(20);

                @Override
                public Bitmap getBitmap(String url) {
                    return cache.get(url);
                }

                @Override
                public void putBitmap(String url, Bitmap bitmap) {
                    cache.put(url, bitmap);
                }
            });
        }
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change whenever filtering changes the rows.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row when the list offers one and inflates tutorial_row only otherwise.
        // Title, date and icon are set on every call, so no stale data stays.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.tutorial_row, parent, false);
        }
        Json_Model tutorial = list.get(position);
        ((TextView) convertView.findViewById(R.id.rowTitle)).setText(tutorial.getTitle());
        ((TextView) convertView.findViewById(R.id.rowDate)).setText(tutorial.getDate());
        // Without a queue the icon stays empty.
        if (imageLoader != null) {
            ((NetworkImageView) convertView.findViewById(R.id.rowIcon)).setImageUrl(tutorial.getTitle_icon(), imageLoader);
        }
        return convertView;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            // Runs on a worker thread and only reads allTutorials. It builds a new list, so the
            // shown list is untouched until publishResults.
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                ArrayList<Json_Model> filtered = new ArrayList<>();
                // A null or empty query restores every tutorial, as when the search box is
                // cleared.
                if (constraint == null || constraint.length() == 0) {
                    filtered.addAll(allTutorials);
                } else {
                    // Both sides are lowercased, so the query "SQL" matches the title "Intro to
                    // sql".
                    String text = constraint.toString().toLowerCase();
                    for (Json_Model tutorial : allTutorials) {
                        if (tutorial.getTitle().toLowerCase().contains(text)) {
                            filtered.add(tutorial);
                        }
                    }
                }
                FilterResults results = new FilterResults();
                results.values = filtered;
                results.count = filtered.size();
                return results;
            }

            // Runs on the main thread. The shown list is cleared and refilled here, then the view
            // is told to redraw.
            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, FilterResults results) {
                list.clear();
                list.addAll((ArrayList<Json_Model>) results.values);
                notifyDataSetChanged();
            }
        };
    }
}
