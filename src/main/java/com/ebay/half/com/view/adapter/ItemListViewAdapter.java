/*
 * Turns a list of buy-option items into list rows, one per item, showing seller name, price,
 * feedback, shipping origin and an expedited-shipping icon. getView inflates a row only when no
 * recycled view is given, and stores a ViewHolder of the row's child views as its tag so that
 * recycled rows skip the lookups. The adapter keeps the caller's list object itself, so getCount,
 * getItem and getView read it directly and clearAdapter empties the caller's list too. Each holder
 * also keeps the item its row currently shows.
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
import com.ebay.half.com.model.ItemDetailsModel;

import java.util.ArrayList;

public class ItemListViewAdapter extends BaseAdapter{
	
        LayoutInflater mInflater;
        ArrayList<ItemDetailsModel> itemList;
        Context context;
		
	/**
	 * Holds a row's child views, found once when the row is inflated, plus the item most recently
	 * bound to that row.
	 */
	public  class ViewHolder {
		
		TextView sellerName;
		TextView feedbackScore;
		TextView feedbackPercentage;
		TextView shippingDescription; 
		TextView price;
	
		/*
		 * shippingExpedited shows an icon when the item has expedited shipping
		 * */
		ImageView shippingExpedited;
		
		/*
		 * data attached to this row, which can be retrieved when the list item is clicked
		 * */
		Object data;
		
		public  Object getData() {
			return data;
		}
		
	    public  void setData(Object data) {
			this.data = data;
		}
	}
	
		
		public ItemListViewAdapter(Context context, ArrayList<ItemDetailsModel> buyOptionsitemList) {
				
				this.context= context;
				itemList = buyOptionsitemList;
				mInflater = LayoutInflater.from(context);
		}
		
		public void clearAdapter(){
			itemList.clear();
		}
		
		
		public int getCount() {
			return itemList.size();
		}

		public Object getItem(int position) {			
			return itemList.get(position);
		}

		/**
		 * Ids are plain positions, so an item's id changes whenever items before it are added or
		 * removed.
		 */
		public long getItemId(int position) {
			
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
		
			ViewHolder holder;
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.buy_options_list_row, null);
				 holder = new ViewHolder();
			
				holder.sellerName = (TextView) convertView.findViewById(R.id.buy_options_list_item_title);
				holder.price = (TextView) convertView.findViewById(R.id.buy_options_list_item_price);
				holder.feedbackPercentage = (TextView) convertView.findViewById(R.id.buy_options_item_fb_percent);
				holder.feedbackScore = (TextView) convertView.findViewById(R.id.buy_options_item_fb_score);
				holder.shippingDescription = (TextView) convertView.findViewById(R.id.buy_options_list_item_description_1);
				holder.shippingExpedited = (ImageView)convertView.findViewById(R.id.buy_options_list_item_exp_image);
				
				convertView.setTag(holder);
			}else{
				
				holder = (ViewHolder) convertView.getTag();
			}
			
			holder.sellerName.setText(itemList.get(position).getSellerName());
			// Seller names of 32 or more characters get 60px of right padding, shorter ones none.
			if(itemList.get(position).getSellerName() != null && itemList.get(position).getSellerName().length()>=32)
            {
				holder.sellerName.setPadding(0, 0, 60, 0);
            }
			else
            {
				holder.sellerName.setPadding(0, 0, 0, 0);
            }
			// Tags the name view with its row position so the position can be read back from that
			// view alone.
			holder.sellerName.setTag(position);
			
			// Prices with one decimal digit get a trailing zero. For example, currency "$" and
			// price 4.5 give "$4.5", whose last two characters ".5" contain a dot, so "$4.50" is
			// shown; "$4.50" ends in "50" and is shown unchanged.
			String price =  itemList.get(position).getCurrencyType() + itemList.get(position).getItemMinPrice();
			if(price.substring(price.length()-2 , price.length()).contains(".")){
			    holder.price.setText(itemList.get(position).getCurrencyType() + itemList.get(position).getItemMinPrice() + "0");
			}else{
			    holder.price.setText(price);
			}
			
			holder.feedbackPercentage.setText(itemList.get(position).getFeedBackPercentage() + context.getString(R.string.percentage));
			holder.feedbackScore.setText(itemList.get(position).getFeedBackScore());
			
			// Origins longer than five characters show the ships_multiple text if they contain
			// "Multiple". Otherwise they show their first five characters plus the dots text, so
			// "California" becomes "Calif" followed by dots.
			if(itemList.get(position).getShippingLocation().length() > 5){
			    if(itemList.get(position).getShippingLocation().contains("Multiple")){
			        holder.shippingDescription.setText(R.string.ships_multiple);
			    }else
			        holder.shippingDescription.setText(context.getString(R.string.from_ships) + itemList.get(position).getShippingLocation().substring(0, 5) + context.getString(R.string.dots));
			}else {
			    holder.shippingDescription.setText(context.getString(R.string.from_ships) + itemList.get(position).getShippingLocation());
			}
	            // clear any icon left over from a recycled row
	            holder.shippingExpedited.setImageResource(0);
	            // Only the first detail that is both of type ShippingMethodExpress, in any letter
	            // case, and expedited shows the icon, and the scan stops there; with no such
	            // detail the icon stays cleared.
	            for(int shipItem = 0 ; shipItem < itemList.get(position).getShippingDetList().size() ; shipItem++){
	                    if(itemList.get(position).getShippingDetList().get(shipItem).getShippingType().equalsIgnoreCase("ShippingMethodExpress")
	                            && itemList.get(position).getShippingDetList().get(shipItem).getIsExpedited()){
	                            holder.shippingExpedited.setImageResource(R.drawable.ic_expeditedshipment);
	                            break;
	                    }else{
	                    	 holder.shippingExpedited.setImageResource(0);		
	                    }
	            }
	            // Rebinds the item on every call, so a recycled row's holder returns the item it
	            // shows now rather than an earlier one.
	            holder.setData(itemList.get(position));
			return convertView;
		}
}
