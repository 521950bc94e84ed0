/*
 * Feeds an expandable list from a list of wish-list models, where each model is one group with
 * exactly one child row. Group rows show the title, thumbnail, expiry date and a delete icon, and
 * the child row shows price, limits and buy controls. Views are inflated fresh on every call and
 * tagged with their model, so the three optional listener interfaces can tell from the clicked
 * view which item was touched. setAdapterData swaps or extends the backing list but does not
 * refresh the list itself.
 */
package com.ebay.half.com.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ebay.half.com.R;
import com.ebay.half.com.common.ImageCache;
import com.ebay.half.com.model.WishListDataModel;
import com.ebay.half.com.utils.URLManipulator;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class WishListViewAdapter extends BaseExpandableListAdapter{
	
	/**
	 * Backing list, held by reference, so the caller and this adapter share the same object.
	 */
	ArrayList<WishListDataModel> adapterData;
	LayoutInflater mInflater;
	Context ctx;
	/**
	 * All three callback fields may stay null, in which case the matching taps and long presses
	 * are ignored.
	 */
	private onBuyButtonClickListener listener;
	private OncloseButtonClickListener closeClickListener;
	private OnlongChildClickListener longclicklistener;
	/**
	 * The activity is what ImageCache is built with, while parentContext and ctx serve string
	 * lookups.
	 */
	private Context parentContext;
	private Activity parent;
	
	public WishListViewAdapter(Activity parent, Context context,ArrayList<WishListDataModel> data){
		ctx=context;
		mInflater=LayoutInflater.from(context);
		adapterData = data;
		this.parentContext = context;
		this.parent = parent;
		
	}
	
	/**
	 * Null data clears the current list. Appending happens only when the current list is non-empty
	 * and bToAppend is set; e.g. 3 items plus 2 appended gives 5. Otherwise the current list is
	 * cleared first and then the passed list is adopted by reference.
	 */
	public void setAdapterData(ArrayList<WishListDataModel> data, boolean bToAppend){
		if(data == null){
			if(adapterData != null && adapterData.size() > 0){
				adapterData.clear();
			}
		}else{
			if(adapterData != null && adapterData.size() > 0 && bToAppend){
				adapterData.addAll(data);
			}else{
				adapterData.clear();
				adapterData = data;
			}
			
		}
	}

	/**
	 * With one child per group, the child is the group's own model, and childPosition plays no
	 * part.
	 */
	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return adapterData.get(groupPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public View getChildView(final int groupPosition,int childPosition,boolean isLastChild,View convertView,ViewGroup parent) 
	{
		// convertView is never reused, so every bind inflates and wires a new row.
		View view=mInflater.inflate(R.layout.wishlist_item_child,null);
		WishListDataModel data = adapterData.get(groupPosition);
		// Records the group index on the model, so a handler that reads the model from a view tag
		// can find its group.
		data.setGroupPosition(groupPosition);
		view.setTag(adapterData.get(groupPosition));
		setChildData(groupPosition,childPosition, view);
		TextView buyButton = (TextView) view.findViewById(R.id.buyarrow);
		if(buyButton != null){
			buyButton.setTag(data);
			buyButton.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if(listener != null)
						listener.onBuyButtonClicked(v);
				}
			});
		}
		
		// The buy text's container is a second tap target forwarding to the same buy listener.
		View buyButtonView = (View) buyButton.getParent();
		buyButtonView.setTag(adapterData.get(groupPosition));
		buyButtonView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(listener != null)
					listener.onBuyButtonClicked(v);
			}
		});
		// The arrow image is a third buy target, tagged with the same model.
		ImageView arrowImage = (ImageView) view.findViewById(R.id.arrowmark);
		if(arrowImage != null){
			arrowImage.setTag(data);
			arrowImage.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if(listener != null)
						listener.onBuyButtonClicked(v);
				}
			});
	  }
		view.setOnLongClickListener(new OnLongClickListener(){

			@Override
			public boolean onLongClick(View v) {
				if(longclicklistener != null)
				  longclicklistener.onlongChildClick(v);
				// Returning false leaves the long press unconsumed, so the list's own long-click
				// handling still runs.
				return false;
			}});
		return view;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Every group has exactly one child, the detail row built in getChildView.
		return 1;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return adapterData.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return adapterData.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,View convertView, ViewGroup parent) {
		View view=mInflater.inflate(R.layout.wishlist_item_parent,null);
		view.setTag(adapterData.get(groupPosition));
		LinearLayout wishlistParentHeader = (LinearLayout) view.findViewById(R.id.wishlist_parent_header);
		LinearLayout wishlistParentFooter = (LinearLayout) view.findViewById(R.id.wishlist_parent_footer);
		View emptyView = view.findViewById(R.id.parent_empty_view);
		ImageView deleteImage = (ImageView)view.findViewById(R.id.deleteimg);
		deleteImage.setTag(adapterData.get(groupPosition));
		// Expanded groups hide the footer and spacer so the child row carries the details.
		// Collapsed groups show them and fade the row.
		if (isExpanded) {
			if (wishlistParentFooter != null) {
				wishlistParentFooter.setVisibility(View.GONE);
			}
			if (emptyView != null) {
				emptyView.setVisibility(View.GONE);
			}
		} else {
			if (wishlistParentFooter != null) {
				wishlistParentFooter.setVisibility(View.VISIBLE);
			}
			if (emptyView != null) {
				emptyView.setVisibility(View.VISIBLE);
			}
			
			// Fades from full opacity to 30%, and fill-after keeps the row at 30% once the
			// animation ends.
			AlphaAnimation animation = new AlphaAnimation(1.0f, 0.3f);
			animation.setFillAfter(true);
			view.setAnimation(animation);
		}
		setGroupData(groupPosition,wishlistParentHeader, wishlistParentFooter);
		return view;
	}

	@Override
	public boolean hasStableIds() {
		// Ids equal positions, so they stay stable only while the list order does not change.
		return true;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
	
	/**
	 * The header holds the expiry date and delete icon, and the footer holds the title and
	 * thumbnail.
	 */
	private void setGroupData(int groupPosition,View header, View footer) {
		  
		    WishListDataModel data = adapterData.get(groupPosition);
			TextView expireDate = (TextView)header.findViewById(R.id.expiredatetextview);
			TextView productTitle = (TextView)footer.findViewById(R.id.wishlist_product_title);
			ImageView thumbnailimg = (ImageView)footer.findViewById(R.id.thumbnail_img);
			ImageView deleteimg = (ImageView)header.findViewById(R.id.deleteimg);
			
			productTitle.setText(data.getTitle());
			// When parseDate returns null, the leading space plus string concatenation makes the
			// text " null".
			expireDate.setText(" "+parseDate(data.getExpiryDate()));
			
			if (data.getStockPhotoURL() != null) {
				String imageURL;
				// Asks for the 96x96 image variant, and a new ImageCache per bind scales it to 60
				// by 100 while a loading placeholder shows.
				imageURL = URLManipulator.convertUrl(data.getStockPhotoURL(), URLManipulator.stockPhotoImageType_96x96);
				ImageCache cache = new ImageCache(parent);
				cache.setScaledDimensions(60, 100);
				cache.setImage(thumbnailimg, imageURL, R.drawable.ic_loadingthumbnail, false);
			}
			// The delete icon passes its own view, tagged with the model in getGroupView, to the
			// close listener.
			deleteimg.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if(closeClickListener != null){
						closeClickListener.onCloseButtonClick(v);
					}
				}
			});
		}

	
	// Turns a "yyyy-MM-ddT..." value into "MM/d/yyyy"; returns null when there is no time part.
	public static String parseDate(String date){
		// Splitting on "T" must give exactly two parts. A string with no "T" or with several gives
		// null.
		String date_parse = null;
		
		String[] date_time = date.split("T");
		
		if(date_time.length == 2){
			String[] date_split = date_time[0].split("-");
			// Only the date fields are set, so the current time of day is kept. That does not
			// affect the day, month or year read below.
			Calendar cal = Calendar.getInstance();
			// Calendar months are zero-based, hence the minus one.
			cal.set(Integer.parseInt(date_split[0]),Integer.parseInt(date_split[1]) -1,Integer.parseInt(date_split[2]));
			Date expiryDate = new Date(cal.getTimeInMillis());
			Calendar tCalendar = new GregorianCalendar();
			tCalendar.setTime(expiryDate);
			
			SimpleDateFormat month_format = new SimpleDateFormat("MM");
			String month = month_format.format(expiryDate);
			// The month comes from "MM" and is zero-padded, while day and year come straight from
			// the calendar unpadded, so day 5 prints as "5".
			date_parse = month+"/"+tCalendar.get(Calendar.DAY_OF_MONTH)+"/"+tCalendar.get(Calendar.YEAR);
		}
		return date_parse;
	}
	
	private void setChildData(int groupPosition,int childPosition,View inflatedView)
	{
		WishListDataModel data = adapterData.get(groupPosition);
		inflatedView.setTag(data);
		TextView productTitle = (TextView)inflatedView.findViewById(R.id.wishlist_product_title_child);
		TextView productPrice = (TextView)inflatedView.findViewById(R.id.price);
		TextView productMaxPrice = (TextView)inflatedView.findViewById(R.id.wishlist_product_description_four);
		TextView productMinCondition = (TextView)inflatedView.findViewById(R.id.wishlist_product_description_five);
		TextView productSellerFeedback = (TextView)inflatedView.findViewById(R.id.wishlist_product_description_six);
		ImageView thumbnailimg = (ImageView)inflatedView.findViewById(R.id.ImageView01);
		TextView dollar = (TextView)inflatedView.findViewById(R.id.dollar);
		TextView buytext = (TextView)inflatedView.findViewById(R.id.buyarrow);
		ImageView arrowmark = (ImageView)inflatedView.findViewById(R.id.arrowmark);
		// Same thumbnail handling as the group row, shown in the child's own image view.
		if (data.getStockPhotoURL() != null) {
			String imageURL;
			imageURL = URLManipulator.convertUrl(data.getStockPhotoURL(), URLManipulator.stockPhotoImageType_96x96);
			ImageCache cache = new ImageCache(parent);
			cache.setScaledDimensions(60, 100);
			cache.setImage(thumbnailimg, imageURL, R.drawable.ic_loadingthumbnail, false);
		}
		
		productTitle.setText(data.getTitle());
		// Only the exact string "0.0", in any case, counts as no price. A null price takes the
		// same path: it shows the out-of-stock text at size 16, blanks the dollar sign and hides
		// both buy controls. Any other value, such as "0.00", is shown as the price.
		if (data.getBestPrice() != null) {
			if (!data.getBestPrice().equalsIgnoreCase("0.0")) {
				productPrice.setText(data.getBestPrice());
			} else {
				productPrice.setText(parentContext.getString(R.string.not_in_stock));
				productPrice.setTextSize(16);
				dollar.setText(" ");
				buytext.setVisibility(View.GONE);
				arrowmark.setVisibility(View.GONE);

			}
		} else {
			productPrice.setText(parentContext.getString(R.string.not_in_stock));
			productPrice.setTextSize(16);
			dollar.setText(" ");
			buytext.setVisibility(View.GONE);
			arrowmark.setVisibility(View.GONE);
		}
			// The max-price line first shows the code type. If that type is null, it is replaced
			// by the dollar string plus the wish-list price.
			productMaxPrice.setText(" "+data.getMaxPriceCodeType());
		if (data.getMaxPriceCodeType() == null) {
			productMaxPrice.setText(ctx.getString(R.string.dollar) + data.getWishListPrice());
		}
		// A null condition or feedback score shows as " null", because of the concatenation.
		productMinCondition.setText(" "+data.getMinItemCondition());
		productSellerFeedback.setText(" "+data.getMinFeedbackScore());
		
	}
	
	
	/**
	 * Each callback receives the tapped view, whose tag is the item's model.
	 */
	public interface onBuyButtonClickListener{
		public void onBuyButtonClicked(View v);
	}
	
	public interface OncloseButtonClickListener{
		public void onCloseButtonClick(View v);
	}
	
	public interface OnlongChildClickListener {
		void onlongChildClick(View v);
	}
	
	/**
	 * Handlers read the listener fields at click time, so setting or replacing a listener after
	 * rows exist still takes effect.
	 */
	public void setListener(onBuyButtonClickListener listener){
		this.listener = listener;
	}

	public void setCloseClickListener(OncloseButtonClickListener closeClickListener) {
		this.closeClickListener = closeClickListener;
	}
	
	public void setLongClickListener(OnlongChildClickListener longclicklistener) {
		this.longclicklistener = longclicklistener;
	}

}
