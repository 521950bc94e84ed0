/*
 * Shows a help menu of eight tappable rows, each pairing a text label with an arrow image.
 * onCreate must run first: it binds every view by id and gives each row its own click listener.
 * Each listener opens HelpSubActivity with an int extra "MiscType" naming one topic (1 to 8). It
 * then marks its own row as selected by turning the label orange and swapping in the pressed
 * arrow, and resets the other seven rows to grey. The listeners share the view fields, so the most
 * recently tapped row stays highlighted when the user comes back from the topic screen.
 */
package com.ebay.half.com.settings;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ebay.half.com.R;

public class HelpActivity extends Activity{

	/**
	 * Row containers that receive the clicks; onCreate binds eight of them and gives each one the
	 * matching listener below.
	 */
	private RelativeLayout relativespeedy, relativesearch, relativebuy, relativeaccnt, relativewishlist, relativewishlistadd;
	private RelativeLayout relativesharing, relativegift, relativeadd; 
	/**
	 * Arrow images, one per row. After any click, exactly one of the eight bound arrows shows the
	 * pressed drawable and the rest show the grey arrow.
	 */
	private ImageView arrowspeedy, arrowsearch, arrowbuy, arrowaccnt, arrowwishlist, arrowwishlistadd, arrowsharing;
	private ImageView arrowgift, arrowadd ;
	/**
	 * Row labels. After any click, the tapped row's label is #D97707 and the other seven bound
	 * labels are #7F9199.
	 */
	private TextView  helpspeedy, helpsearch, helpbuy, helpmyaccnt, helpwishlist, helpwishlistadd, helpsharing;
	private TextView  helpgift, helpadd;
		

	 /**
	  * Binds the views from the help_page layout and wires the listeners; no row responds until
	  * this has run.
	  */
	 @Override
	    public void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        // Must come before setContentView, because Android throws an AndroidRuntimeException
	        // if a window feature is requested after content has been added.
	        requestWindowFeature(Window.FEATURE_NO_TITLE);
	        setContentView(R.layout.help_page);
	        
 	        // The id suffixes one to eight map in order to speedy, search, buy, account, wishlist,
 	        // wishlist-add, sharing and gift. Every listener relies on this pairing when it picks
 	        // which arrow to highlight.
 	        arrowspeedy = (ImageView) findViewById(R.id.help_parent_arrowone);
 	        arrowsearch = (ImageView) findViewById(R.id.help_parent_arrowtwo);
 	        arrowbuy = (ImageView) findViewById(R.id.help_parent_arrowthree);
 	        arrowaccnt = (ImageView) findViewById(R.id.help_parent_arrowfour);
 	        arrowwishlist = (ImageView) findViewById(R.id.help_parent_arrowfive);
 	        arrowwishlistadd = (ImageView) findViewById(R.id.help_parent_arrowsix);
 	        arrowsharing = (ImageView) findViewById(R.id.help_parent_arrowseven);
 	        arrowgift = (ImageView) findViewById(R.id.help_parent_arroweight);
 	        
 	        
 	     // Labels use the same one-to-eight order as the arrows above. A wrong id here would
 	     // highlight the wrong label without any error.
 	     helpspeedy = (TextView)findViewById(R.id.help_text_one);
 	     helpsearch = (TextView)findViewById(R.id.help_text_two);
 	     helpbuy = (TextView)findViewById(R.id.help_text_three);
 	     helpmyaccnt = (TextView)findViewById(R.id.help_text_four);
 	     helpwishlist = (TextView)findViewById(R.id.help_text_five);
 	     helpwishlistadd =  (TextView)findViewById(R.id.help_text_six);
 	    helpsharing = (TextView)findViewById(R.id.help_text_seven);
 	    helpgift = (TextView)findViewById(R.id.help_text_eight);
 	     
 	  
 	    // Row containers, again in the same order; the listener set on each row below decides
 	    // which topic code it sends.
 	    relativespeedy = (RelativeLayout) findViewById(R.id.relativeone);
 	    relativesearch = (RelativeLayout) findViewById(R.id.relativetwo);
 	    relativebuy = (RelativeLayout) findViewById(R.id.relativethree);
 	    relativeaccnt = (RelativeLayout) findViewById(R.id.relativefour);
 	    relativewishlist = (RelativeLayout) findViewById(R.id.relativefive);
 	    relativewishlistadd = (RelativeLayout) findViewById(R.id.relativesix);
 	    relativesharing = (RelativeLayout) findViewById(R.id.relativeseven);
 	    relativegift = (RelativeLayout) findViewById(R.id.relativeeight);
 	    
 	   // If the layout lacks one of these ids, findViewById returns null and this call throws a
 	   // NullPointerException, so the layout and these ids must change together.
 	   relativespeedy.setOnClickListener(ClickListenerSpeedy);
 	   relativesearch.setOnClickListener(ClickListenerSearch);
 	   relativebuy.setOnClickListener(ClickListenerBuy);
 	   relativeaccnt.setOnClickListener(ClickListenerMyAccnt);
 	   relativewishlist.setOnClickListener(ClickListenerMyWishlist);
 	   relativewishlistadd.setOnClickListener(ClickListenerMyWishlistAdd);
 	   relativesharing.setOnClickListener(ClickListenerSharing);
 	   relativegift.setOnClickListener(ClickListenerHelpGift);
	 }
	 
	 /**
	  * The listener fields are built while the activity object is constructed, before onCreate
	  * runs. That is safe only because the view fields they touch are read at click time, after
	  * onCreate has bound them.
	  */
	 View.OnClickListener ClickListenerSpeedy = new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent helpIntent = new Intent(HelpActivity.this, HelpSubActivity.class);
				// The key "MiscType" must match exactly the key HelpSubActivity reads with getInt.
				// The value here is SPEEDY_CHECKOUT, which is 1.
				helpIntent.putExtra("MiscType", HelpSubActivity.SPEEDY_CHECKOUT);
				// Both drawables are loaded again on every click: the pressed arrow for the tapped
				// row, and a single grey instance shared by the other seven image views.
				Drawable viewItemLightPressed = getResources().getDrawable(R.drawable.ic_itemdetails_viewmore);
	            Drawable viewItemNormal = getResources().getDrawable(R.drawable.ic_arrow_grey);

				// startActivity returns at once, so the restyling below still runs, and the
				// highlight is already in place when the user closes the topic screen and returns.
				startActivity(helpIntent);
				// Color.parseColor turns the #RRGGBB string into an int and throws
				// IllegalArgumentException for a malformed string. The tapped row gets #D97707 and
				// every other row gets #7F9199.
				helpspeedy.setTextColor(Color.parseColor("#D97707"));
				helpsearch.setTextColor(Color.parseColor("#7F9199"));
				helpbuy.setTextColor(Color.parseColor("#7F9199"));
				helpmyaccnt.setTextColor(Color.parseColor("#7F9199"));
				helpwishlist.setTextColor(Color.parseColor("#7F9199"));
				helpwishlistadd.setTextColor(Color.parseColor("#7F9199"));
				helpsharing.setTextColor(Color.parseColor("#7F9199"));
				helpgift.setTextColor(Color.parseColor("#7F9199"));
				
				// Only the tapped row's arrow gets the pressed image; the lines below reset the
				// remaining seven so that a highlight from an earlier tap is cleared.
				arrowspeedy.setImageDrawable(viewItemLightPressed);
				arrowsearch.setImageDrawable(viewItemNormal);
				arrowbuy.setImageDrawable(viewItemNormal);
				arrowaccnt.setImageDrawable(viewItemNormal);
				arrowwishlist.setImageDrawable(viewItemNormal);
				arrowwishlistadd.setImageDrawable(viewItemNormal);
				arrowsharing.setImageDrawable(viewItemNormal);
				arrowgift.setImageDrawable(viewItemNormal);
				
			}
		};
		
		 /**
		  * Follows the same steps as the speedy listener but sends SEARCH_ITEM, which is 2, and
		  * highlights only the second row.
		  */
		 View.OnClickListener ClickListenerSearch = new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent helpIntent = new Intent(HelpActivity.this, HelpSubActivity.class);
					helpIntent.putExtra("MiscType", HelpSubActivity.SEARCH_ITEM);

					Drawable viewItemLightPressed = getResources().getDrawable(R.drawable.ic_itemdetails_viewmore);
		            Drawable viewItemNormal = getResources().getDrawable(R.drawable.ic_arrow_grey);

					startActivity(helpIntent);
					helpspeedy.setTextColor(Color.parseColor("#7F9199"));
					// The orange label and the pressed arrow (set a few lines below) must both
					// point at the search row, or the highlight will be split across two rows.
					helpsearch.setTextColor(Color.parseColor("#D97707"));
					helpbuy.setTextColor(Color.parseColor("#7F9199"));
					helpmyaccnt.setTextColor(Color.parseColor("#7F9199"));
					helpwishlist.setTextColor(Color.parseColor("#7F9199"));
					helpwishlistadd.setTextColor(Color.parseColor("#7F9199"));
					helpsharing.setTextColor(Color.parseColor("#7F9199"));
					helpgift.setTextColor(Color.parseColor("#7F9199"));
					arrowspeedy.setImageDrawable(viewItemNormal);
					arrowsearch.setImageDrawable(viewItemLightPressed);
					arrowbuy.setImageDrawable(viewItemNormal);
					arrowaccnt.setImageDrawable(viewItemNormal);
					arrowwishlist.setImageDrawable(viewItemNormal);
					arrowwishlistadd.setImageDrawable(viewItemNormal);
					arrowsharing.setImageDrawable(viewItemNormal);
					arrowgift.setImageDrawable(viewItemNormal);
					
				}
			};
			
			 /**
			  * Follows the same steps but sends BUY_ITEM (3) and highlights the third row's label
			  * and arrow.
			  */
			 View.OnClickListener ClickListenerBuy = new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Intent helpIntent = new Intent(HelpActivity.this, HelpSubActivity.class);
						helpIntent.putExtra("MiscType", HelpSubActivity.BUY_ITEM);
						Drawable viewItemLightPressed = getResources().getDrawable(R.drawable.ic_itemdetails_viewmore);
			            Drawable viewItemNormal = getResources().getDrawable(R.drawable.ic_arrow_grey);

						startActivity(helpIntent);
						helpspeedy.setTextColor(Color.parseColor("#7F9199"));
						helpsearch.setTextColor(Color.parseColor("#7F9199"));
						// The only orange label in this listener; all seven other labels are reset
						// to grey so that only one row ever looks selected.
						helpbuy.setTextColor(Color.parseColor("#D97707"));
						helpmyaccnt.setTextColor(Color.parseColor("#7F9199"));
						helpwishlist.setTextColor(Color.parseColor("#7F9199"));
						helpwishlistadd.setTextColor(Color.parseColor("#7F9199"));
						helpsharing.setTextColor(Color.parseColor("#7F9199"));
						helpgift.setTextColor(Color.parseColor("#7F9199"));
						arrowspeedy.setImageDrawable(viewItemNormal);
						arrowsearch.setImageDrawable(viewItemNormal);
						arrowbuy.setImageDrawable(viewItemLightPressed);
						arrowaccnt.setImageDrawable(viewItemNormal);
						arrowwishlist.setImageDrawable(viewItemNormal);
						arrowwishlistadd.setImageDrawable(viewItemNormal);
						arrowsharing.setImageDrawable(viewItemNormal);
						arrowgift.setImageDrawable(viewItemNormal);
						
					}
				};
				
				/**
				 * Follows the same steps but sends MY_ACCOUNT (4) and highlights the fourth row.
				 * Note that its label field is named helpmyaccnt, while its arrow and row fields
				 * use accnt.
				 */
				View.OnClickListener ClickListenerMyAccnt = new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Intent helpIntent = new Intent(HelpActivity.this, HelpSubActivity.class);
						helpIntent.putExtra("MiscType", HelpSubActivity.MY_ACCOUNT);
						Drawable viewItemLightPressed = getResources().getDrawable(R.drawable.ic_itemdetails_viewmore);
			            Drawable viewItemNormal = getResources().getDrawable(R.drawable.ic_arrow_grey);

						startActivity(helpIntent);
						helpspeedy.setTextColor(Color.parseColor("#7F9199"));
						helpsearch.setTextColor(Color.parseColor("#7F9199"));
						helpbuy.setTextColor(Color.parseColor("#7F9199"));
						helpmyaccnt.setTextColor(Color.parseColor("#D97707"));
						helpwishlist.setTextColor(Color.parseColor("#7F9199"));
						helpwishlistadd.setTextColor(Color.parseColor("#7F9199"));
						helpsharing.setTextColor(Color.parseColor("#7F9199"));
						helpgift.setTextColor(Color.parseColor("#7F9199"));
						arrowspeedy.setImageDrawable(viewItemNormal);
						arrowsearch.setImageDrawable(viewItemNormal);
						arrowbuy.setImageDrawable(viewItemNormal);
						// The pressed arrow goes on arrowaccnt, which pairs with the label turned
						// orange above.
						arrowaccnt.setImageDrawable(viewItemLightPressed);
						arrowwishlist.setImageDrawable(viewItemNormal);
						arrowwishlistadd.setImageDrawable(viewItemNormal);
						arrowsharing.setImageDrawable(viewItemNormal);
						arrowgift.setImageDrawable(viewItemNormal);
						
					}
				};
				/**
				 * Follows the same steps but sends WISH_LIST (5) and highlights the fifth row.
				 */
				View.OnClickListener  ClickListenerMyWishlist= new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Intent helpIntent = new Intent(HelpActivity.this, HelpSubActivity.class);
						helpIntent.putExtra("MiscType", HelpSubActivity.WISH_LIST);
						Drawable viewItemLightPressed = getResources().getDrawable(R.drawable.ic_itemdetails_viewmore);
			            Drawable viewItemNormal = getResources().getDrawable(R.drawable.ic_arrow_grey);

						startActivity(helpIntent);
						helpspeedy.setTextColor(Color.parseColor("#7F9199"));
						helpsearch.setTextColor(Color.parseColor("#7F9199"));
						helpbuy.setTextColor(Color.parseColor("#7F9199"));
						helpmyaccnt.setTextColor(Color.parseColor("#7F9199"));
						helpwishlist.setTextColor(Color.parseColor("#D97707"));
						helpwishlistadd.setTextColor(Color.parseColor("#7F9199"));
						helpsharing.setTextColor(Color.parseColor("#7F9199"));
						helpgift.setTextColor(Color.parseColor("#7F9199"));
						arrowspeedy.setImageDrawable(viewItemNormal);
						arrowsearch.setImageDrawable(viewItemNormal);
						arrowbuy.setImageDrawable(viewItemNormal);
						arrowaccnt.setImageDrawable(viewItemNormal);
						arrowwishlist.setImageDrawable(viewItemLightPressed);
						arrowwishlistadd.setImageDrawable(viewItemNormal);
						arrowsharing.setImageDrawable(viewItemNormal);
						arrowgift.setImageDrawable(viewItemNormal);
						
					}
				};
				/**
				 * Follows the same steps but sends WISH_LIST_ADD (6) and highlights the sixth row,
				 * whose fields carry the wishlistadd suffix.
				 */
				View.OnClickListener ClickListenerMyWishlistAdd = new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Intent helpIntent = new Intent(HelpActivity.this, HelpSubActivity.class);
						helpIntent.putExtra("MiscType", HelpSubActivity.WISH_LIST_ADD);
						Drawable viewItemLightPressed = getResources().getDrawable(R.drawable.ic_itemdetails_viewmore);
			            Drawable viewItemNormal = getResources().getDrawable(R.drawable.ic_arrow_grey);

						startActivity(helpIntent);
						
						helpspeedy.setTextColor(Color.parseColor("#7F9199"));
						helpsearch.setTextColor(Color.parseColor("#7F9199"));
						helpbuy.setTextColor(Color.parseColor("#7F9199"));
						helpmyaccnt.setTextColor(Color.parseColor("#7F9199"));
						helpwishlist.setTextColor(Color.parseColor("#7F9199"));
						// The sixth label is the orange one here; the wishlist label just above it
						// stays grey even though the two names are similar.
						helpwishlistadd.setTextColor(Color.parseColor("#D97707"));
						helpsharing.setTextColor(Color.parseColor("#7F9199"));
						helpgift.setTextColor(Color.parseColor("#7F9199"));
						arrowspeedy.setImageDrawable(viewItemNormal);
						arrowsearch.setImageDrawable(viewItemNormal);
						arrowbuy.setImageDrawable(viewItemNormal);
						arrowaccnt.setImageDrawable(viewItemNormal);
						arrowwishlist.setImageDrawable(viewItemNormal);
						arrowwishlistadd.setImageDrawable(viewItemLightPressed);
						arrowsharing.setImageDrawable(viewItemNormal);
						arrowgift.setImageDrawable(viewItemNormal);
						
					}
				};
				/**
				 * Follows the same steps but sends SHARING (7) and highlights the seventh row.
				 */
				View.OnClickListener ClickListenerSharing = new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Intent helpIntent = new Intent(HelpActivity.this, HelpSubActivity.class);
						helpIntent.putExtra("MiscType", HelpSubActivity.SHARING);
						Drawable viewItemLightPressed = getResources().getDrawable(R.drawable.ic_itemdetails_viewmore);
			            Drawable viewItemNormal = getResources().getDrawable(R.drawable.ic_arrow_grey);

						startActivity(helpIntent);
						helpspeedy.setTextColor(Color.parseColor("#7F9199"));
						helpsearch.setTextColor(Color.parseColor("#7F9199"));
						helpbuy.setTextColor(Color.parseColor("#7F9199"));
						helpmyaccnt.setTextColor(Color.parseColor("#7F9199"));
						helpwishlist.setTextColor(Color.parseColor("#7F9199"));
						helpwishlistadd.setTextColor(Color.parseColor("#7F9199"));
						helpsharing.setTextColor(Color.parseColor("#D97707"));
						helpgift.setTextColor(Color.parseColor("#7F9199"));
						
						arrowspeedy.setImageDrawable(viewItemNormal);
						arrowsearch.setImageDrawable(viewItemNormal);
						arrowbuy.setImageDrawable(viewItemNormal);
						arrowaccnt.setImageDrawable(viewItemNormal);
						arrowwishlist.setImageDrawable(viewItemNormal);
						arrowwishlistadd.setImageDrawable(viewItemNormal);
						arrowsharing.setImageDrawable(viewItemLightPressed);
						arrowgift.setImageDrawable(viewItemNormal);

						
					}
				};
				/**
				 * Follows the same steps but sends HELP_GIFT (8) and highlights the eighth and
				 * last row.
				 */
				View.OnClickListener ClickListenerHelpGift = new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Intent helpIntent = new Intent(HelpActivity.this, HelpSubActivity.class);
						helpIntent.putExtra("MiscType", HelpSubActivity.HELP_GIFT);
						Drawable viewItemLightPressed = getResources().getDrawable(R.drawable.ic_itemdetails_viewmore);
			            Drawable viewItemNormal = getResources().getDrawable(R.drawable.ic_arrow_grey);

						startActivity(helpIntent);
						helpspeedy.setTextColor(Color.parseColor("#7F9199"));
						helpsearch.setTextColor(Color.parseColor("#7F9199"));
						helpbuy.setTextColor(Color.parseColor("#7F9199"));
						helpmyaccnt.setTextColor(Color.parseColor("#7F9199"));
						helpwishlist.setTextColor(Color.parseColor("#7F9199"));
						helpwishlistadd.setTextColor(Color.parseColor("#7F9199"));
						helpsharing.setTextColor(Color.parseColor("#7F9199"));
						helpgift.setTextColor(Color.parseColor("#D97707"));
						
						arrowspeedy.setImageDrawable(viewItemNormal);
						arrowsearch.setImageDrawable(viewItemNormal);
						arrowbuy.setImageDrawable(viewItemNormal);
						arrowaccnt.setImageDrawable(viewItemNormal);
						arrowwishlist.setImageDrawable(viewItemNormal);
						arrowwishlistadd.setImageDrawable(viewItemNormal);
						arrowsharing.setImageDrawable(viewItemNormal);
						// Last of the eight arrow updates; adding a row would mean adding a
						// matching line to every listener, plus a new listener of its own.
						arrowgift.setImageDrawable(viewItemLightPressed);

					}
				};
			
		
	
}
