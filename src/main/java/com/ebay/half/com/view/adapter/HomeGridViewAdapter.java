/*
 * Feeds a fixed four-cell home grid, pairing each icon in iconIds with the label at the same index
 * in iconText. getView uses a view holder: a newly inflated cell caches its icon and text views in
 * a GridViewHolder stored as its tag. A recycled cell reuses that holder and only rebinds the icon
 * and label for the new position.
 */
package com.ebay.half.com.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ebay.half.com.R;

public class HomeGridViewAdapter extends BaseAdapter {
    private Context context;
    /**
     * Entry i must match the label at index i of iconText.
     */
    Integer[] iconIds = { R.drawable.books,
            R.drawable.music, R.drawable.movies,
            R.drawable.games };
    Integer[] iconText = { R.string.books,
            R.string.music, R.string.movies,
            R.string.games };

    public HomeGridViewAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // The count follows iconText, so iconIds must be at least as long.
        return iconText.length;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GridViewHolder viewHolder;
        if (convertView == null) {
            // Passing parent with attachToRoot false applies the grid's layout params without
            // adding the view; the grid adds it later.
            convertView = LayoutInflater.from(context).inflate(R.layout.home_grid, parent, false);
            viewHolder = new GridViewHolder();
            viewHolder.gridIconView = (ImageView) convertView.findViewById(R.id.home_grid_icon_view);
            viewHolder.gridTextView = (TextView) convertView.findViewById(R.id.home_grid_text_view);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (GridViewHolder) convertView.getTag();
        }
        viewHolder.gridIconView.setImageResource(iconIds[position]);
        viewHolder.gridTextView.setText(context.getString(iconText[position]));
        return convertView;
    }

    class GridViewHolder {
        ImageView gridIconView;
        TextView gridTextView;
    }
}
