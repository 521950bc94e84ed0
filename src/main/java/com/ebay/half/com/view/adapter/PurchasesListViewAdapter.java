/*
 * Shows purchase orders in an expandable list, where each order is one group with exactly one
 * child, and getGroup and getChild both return the order itself. A group row shows sale date,
 * transaction id, title and total. Collapsed rows show their footer and fade to 30% opacity;
 * expanded ones hide it. The child row shows prices, shipping cost and attribute rows parsed from
 * the order's item details. Both kinds of view are inflated anew on every call, so a row never
 * keeps attribute rows added for another order.
 */
package com.ebay.half.com.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.BaseExpandableListAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ebay.half.com.R;
import com.ebay.half.com.model.PurchaseOrderModel;
import com.ebay.half.com.utils.CommonUtils;

import java.util.ArrayList;

public class PurchasesListViewAdapter extends BaseExpandableListAdapter {
	
	LayoutInflater mInflater;
	ArrayList<PurchaseOrderModel> adapterData;
	
	Context ctx;

	public PurchasesListViewAdapter(Context pContext, ArrayList<PurchaseOrderModel> pData)
	{
		ctx = pContext;
		
		mInflater = LayoutInflater.from(pContext);
		
		adapterData = pData;
		
	}
	
	/**
	 * A null pData empties the current list. A non-empty current list with bToAppend set gets
	 * pData appended. Otherwise the current list is emptied and pData becomes the adapter's list.
	 * Emptying acts on the list object passed in earlier, so its owner sees it empty too.
	 */
	public void setAdapterData(ArrayList<PurchaseOrderModel> pData, boolean bToAppend){
		if(pData==null) {
			if(adapterData != null && adapterData.size() > 0) 
				adapterData.clear();
				
				
		} else {
			if(adapterData != null && adapterData.size() > 0 && bToAppend ) 
				adapterData.addAll(pData);
			else {
				adapterData.clear();
				adapterData = pData;
			}
		}
	}


	public Object getChild(int groupPosition, int childPosition) {
		return adapterData.get(groupPosition);
	}


	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	
	/**
	 * Get View for expanded Parent item
	 */
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent)  {
		View newView = mInflater.inflate(R.layout.purchases_item_child, null);
		
		setChildData ( groupPosition, childPosition, newView );
		
		return newView;
	}

	public int getChildrenCount(int groupPosition) {
		return 1;
	}


	public Object getGroup(int groupPosition) {
		return adapterData.get(groupPosition);
	}


	public int getGroupCount() {
		return adapterData.size();
	}


	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent)  {
		View newView = mInflater.inflate(R.layout.purchases_item_parent, null);
		
		
		LinearLayout purchasesParentFooter = (LinearLayout) newView.findViewById(R.id.purchases_parent_footer );
		LinearLayout footerPrefix = (LinearLayout) newView.findViewById(R.id.footer_prefix);
		View emptyView = newView.findViewById(R.id.parent_empty_view);
		if ( isExpanded ) {
			
			if (purchasesParentFooter != null) 
				purchasesParentFooter.setVisibility(View.GONE);
			
			if ( emptyView != null )
				emptyView.setVisibility(View.GONE);
				
		} else {
			if (purchasesParentFooter != null) 
				purchasesParentFooter.setVisibility(View.VISIBLE);
					
			if ( emptyView != null )
				emptyView.setVisibility(View.VISIBLE);
			
			// Fades the row from full to 30% opacity; setFillAfter keeps that end opacity after
			// the animation finishes.
			AlphaAnimation animation = new AlphaAnimation(1.0f , 0.3f );
			
			animation.setFillAfter(true);
			newView.setAnimation(animation);
				
		}
		
		setGroupData ( groupPosition, purchasesParentFooter, footerPrefix );
		
		return newView;
	}

	public boolean hasStableIds() {
		// Ids are positions, as returned by getGroupId and getChildId.
		return true;
	}

	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
	
	private void setGroupData ( int pPosition, View pParentFooter, View pPrefixFooter ) {
		PurchaseOrderModel dataMdl = adapterData.get(pPosition);
		
		
		// Date and id come from the footer prefix view, and title and total from the parent
		// footer, so both views must exist in the group layout.
		TextView purchaseDate = (TextView) pPrefixFooter.findViewById(R.id.purchase_date);
		TextView purchaseID = (TextView) pPrefixFooter.findViewById(R.id.purchase_id);
		
		TextView productTitle = (TextView) pParentFooter.findViewById(R.id.product_title);
		TextView productTotalPrice = (TextView) pParentFooter.findViewById(R.id.product_total_price);
		
		purchaseDate.setText( CommonUtils.parseDate(dataMdl.getSaleDate()));
		purchaseID.setText(ctx.getString(R.string.hash) +  dataMdl.getTransactionId());
		
		productTitle.setText(dataMdl.getTitle());
		productTotalPrice.setText(dataMdl.getTotalCost());
		
		
	}
	
	private void setChildData ( int pGroupPosition, int pChildPosition, View pData ) {
		PurchaseOrderModel dataMdl = adapterData.get(pGroupPosition);
		
		pData.setTag(dataMdl);
		
		TextView productTitle = (TextView) pData.findViewById(R.id.product_title);
		TextView productOrderPrice = (TextView) pData.findViewById(R.id.product_order_price);
		TextView productTotalPrice = (TextView) pData.findViewById(R.id.product_total_price);
		TextView productShippingName = (TextView) pData.findViewById(R.id.product_shipping_name);
		TextView productShippingCost = (TextView) pData.findViewById(R.id.product_shipping_cost);
		// idType carries over between loop passes, so a ProductIDValue entry is labelled with the
		// ProductIDType seen before it; a value listed before any type gets an empty label.
		String idType = "";
		
		// Attributes container
		if ( dataMdl.getItemDetails().size() > 0 ) {
			
			
			LinearLayout attributeContainer = (LinearLayout) pData.findViewById(R.id.item_attribute_container);
			
			for ( String attr: dataMdl.getItemDetails() ) {
				
				// Commas become colons before splitting. So "Format,Paperback" and
				// "Format:Paperback" both split into two parts and both show as
				// "Format:Paperback"; entries that split into any other number of parts are shown
				// whole.
				attr = attr.replace(",", ":");
				
				String[] attrData = attr.split(":");
				
				
				
				if ( attrData.length == 2 ) {
					// ProductIDType only sets idType and adds no row. Other names, apart from the
					// two ProductIDValue keys, have their colon-joined text shown as is.
					if ( attrData[0].equalsIgnoreCase("ProductIDType")) {
						
						idType = attrData[1];
						
					} else if ( !attrData[0].equalsIgnoreCase("ProductIDValue") && !attrData[0].equalsIgnoreCase("ProductIDValue2") ) {
						TextView iAttr = (TextView) mInflater.inflate(R.layout.item_attribute_child, null);
						
						iAttr.setText(attr);
						
						attributeContainer.addView(iAttr);
					} else {
						
						String value  = attrData[1];
						
						TextView iAttr = (TextView) mInflater.inflate(R.layout.item_attribute_child, null);
						
						
						
						// For ISBNs, a ten-character value gets the ISBNdash10 label and a
						// thirteen-character one gets ISBNdash13. Other lengths still add a row,
						// but with no text set.
						if ( idType.equalsIgnoreCase("ISBN") ) {
							
							if ( value.length() == 10 )
								iAttr.setText(ctx.getString(R.string.ISBNdash10) +  ctx.getString(R.string.colon) +" "+ value);
							else if ( value.length() == 13 ) 
								iAttr.setText(ctx.getString(R.string.ISBNdash13) + ctx.getString(R.string.colon) +" "+ value);
						} else {
							// Non-ISBN ids show as the type, the colon_space text, a space and the
							// value.
							iAttr.setText( idType + ctx.getString(R.string.colon_space) +" "+ value);
						}
						
						attributeContainer.addView(iAttr);
					}
						
				} else {
					TextView iAttr = (TextView) mInflater.inflate(R.layout.item_attribute_child, null);
					
					
					iAttr.setText(attr);
					
					attributeContainer.addView(iAttr);
					
				}
				
			}
		}
		
		productTitle.setText(dataMdl.getTitle());
		// Item and shipping costs get the dollar prefix, while the total is shown exactly as the
		// model gives it.
		productOrderPrice.setText(ctx.getString(R.string.dollar) + dataMdl.getItemCost());
		productTotalPrice.setText( dataMdl.getTotalCost() );
		
		productShippingName.setText("SHIPPING");
		productShippingCost.setText(ctx.getString(R.string.dollar) + dataMdl.getShippingServiceCost());
		
		
	}
	
}
