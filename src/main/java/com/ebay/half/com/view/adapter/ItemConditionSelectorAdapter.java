/*
 * Feeds a Gallery of item-condition buttons from the item_condition_text string array. It reports
 * Integer.MAX_VALUE items and maps each position into the array with position modulo LENGTH. The
 * button whose text matches the current filter, ignoring case, is drawn selected and shows
 * noOfItems; the others are grey with the count hidden. Each button's width comes from
 * ItemListUtils.computeItemConditionWidth.
 */
package com.ebay.half.com.view.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ebay.half.com.R;
import com.ebay.half.com.product.items.ItemListUtils;

public class ItemConditionSelectorAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * The field is static and each constructor resets it, so every instance divides by the array
     * length of the most recently built adapter. An empty array would make position % LENGTH throw
     * ArithmeticException.
     */
    public static int LENGTH = 0;
    public String[] mButtonText;
    String noOfItems;
    String currentItemFilter;
    int mGalleryItemBackground;

    public ItemConditionSelectorAdapter(Context context, String noOfItems, String currentFilter) {
        mContext = context;
        this.noOfItems = noOfItems;
        mButtonText = mContext.getResources().getStringArray(R.array.item_condition_text);
        LENGTH = mButtonText.length;
        this.currentItemFilter = currentFilter;

        // See res/values/attrs.xml for the <declare-styleable> that defines
        // Gallery1.
        TypedArray a = context.obtainStyledAttributes(R.styleable.Gallery1);
        // Falls back to 0 when the theme does not set galleryItemBackground.
        mGalleryItemBackground = a.getResourceId(R.styleable.Gallery1_android_galleryItemBackground, 0);
        a.recycle();

    }

    // Practically endless, so the gallery wraps around the conditions.
    public int getCount() {
        return Integer.MAX_VALUE;
    }

    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {

        TextView btn_name, count;
        RelativeLayout conditionSelector_btn;
        // If the array held 3 entries, positions 1, 4 and 7 would all show entry 1.
        int pos = position % LENGTH;
        // A new button is inflated for every position and convertView is ignored, so the count's
        // hidden state never carries over.
        conditionSelector_btn = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.condition_selector_btn, null);
        btn_name = (TextView) conditionSelector_btn.findViewById(R.id.filterName);
        count = (TextView) conditionSelector_btn.findViewById(R.id.filterCount);
        btn_name.setText(mButtonText[pos]);

        if (mButtonText[pos].equalsIgnoreCase(currentItemFilter)) {
            btn_name.setTextColor(Color.BLACK);
            count.setText(noOfItems);
            conditionSelector_btn.setBackgroundResource(R.drawable.bg_itemcondition_selected);
        }

        else {
            btn_name.setTextColor(Color.parseColor("#666666"));
            count.setVisibility(View.GONE);
            conditionSelector_btn.setBackgroundResource(R.drawable.bg_itemcondition_normal);
        }

        // The width comes from the helper, and the height wraps the content.
        Gallery.LayoutParams conditionParams = new Gallery.LayoutParams(ItemListUtils.computeItemConditionWidth(mContext), ViewGroup.LayoutParams.WRAP_CONTENT);
        conditionSelector_btn.setLayoutParams(conditionParams);
        return conditionSelector_btn;
    }

}
