/*
 * Supplies the rows for the settings lists, inflating a new row view for each position and filling
 * in its label and icon. A row whose text contains "Connect" is treated as a share-account row. At
 * position 0 it shows Facebook state from the app-wide token, and at any other position it shows
 * Twitter state from a TwitterSession. When a token exists, the label becomes the connected text,
 * the user name and the logout text. Every other row shows a grey arrow, except position 3, which
 * shows an HTML version line and hides its icon.
 */
package com.ebay.half.com.settings;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ebay.half.com.EbayHalfComApp;
import com.ebay.half.com.R;
import com.ebay.half.com.facebook.FaceBookActivity;
import com.ebay.half.com.utils.PropertiesUtil;
import com.facebook.android.Facebook;
import com.twitter.android.TwitterSession;

public class SettingsListAdapter extends BaseAdapter { 
	String[] itemTextList;
	LayoutInflater mInflater;
	TwitterSession checkSession;
	Context ctx;
	Facebook mFacebook = null;

	/**
	 * The adapter keeps the caller's array itself, so later writes to that array show up the next
	 * time rows are drawn.
	 */
	public SettingsListAdapter(String[] textList, Context context) {
		itemTextList = textList;
		ctx = context;
		mInflater = LayoutInflater.from(context);
		checkSession = new TwitterSession(context);
		mFacebook = new Facebook(FaceBookActivity.APP_ID); 
	}


	public int getCount() {
		return itemTextList.length;
	}

	public Object getItem(int position) {
		return itemTextList[position];
	}

	public long getItemId(int position) {
		return position;
	}


	public View getView(int position, View convertView, ViewGroup parent){
		// A row is inflated on every call, so nothing from a previous position carries over.
		View listViewItem = mInflater.inflate(R.layout.settings_page_listview_item, null);
		TextView itemText = (TextView)listViewItem.findViewById(R.id.settings_list_item_text);
		ImageView itemImage = (ImageView)listViewItem.findViewById(R.id.settings_list_item_image);
		// The row kind is chosen by its text, and the service by its position. For example,
		// "Connect to Twitter" at position 1 takes the Twitter branch, and "Legal" takes the arrow
		// branch.
		if (itemTextList[position].contains("Connect")) {
			if(position ==0){
				if(EbayHalfComApp.getFacebookAuthToken() == null){
					itemText.setText(itemTextList[position]);
				}
				else{
				itemText.setText(ctx.getString(R.string.connected) + EbayHalfComApp.getFacebookUserName() + ctx.getString(R.string.logout));
				}
				itemImage.setBackgroundResource(R.drawable.ic_share_product_facebook_small);
			}else{
				if(checkSession.getAccessToken() == null) {
					itemText.setText(itemTextList[position]);
				}
				else{
					itemText.setText(ctx.getString(R.string.connected) + checkSession.getUsername() + ctx.getString(R.string.logout));
				}
			itemImage.setBackgroundResource(R.drawable.ic_share_product_twitter_small);
			}
		}
		else{
			itemText.setText(itemTextList[position]);
			itemImage.setBackgroundResource(R.drawable.ic_arrow_grey);
		// Only a row without "Connect" at position 3 reaches this branch, which is "Version" in
		// the about list.
		if(position == 3) {
			// The version property is read with "1.0" passed as the default and formatted into the
			// HTML string resource.
			String message = String.format(ctx.getString(R.string.version_html), PropertiesUtil.getProperty("VERSION", "1.0"));
			itemText.setText(Html.fromHtml(message));
			itemImage.setVisibility(View.GONE);
		}
		}

		return listViewItem;
	}


}
