/*
 * Shows a single help topic. onCreate reads the int extra "MiscType" sent by HelpActivity, picks a
 * matching pair of title and HTML body string resources, and puts them into two text views. A
 * close button finishes the activity and returns to the help menu.
 */
package com.ebay.half.com.settings;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.ebay.half.com.R;

public class HelpSubActivity extends Activity {
	
	private TextView helptitletext;
    private TextView helpcontenttext;
    private Button closebtn;
    /**
     * Topic codes 1 to 8. HelpActivity sends these same fields as the "MiscType" value, so the two
     * screens stay in step as long as both refer to these fields rather than to literal numbers.
     */
    public static int SPEEDY_CHECKOUT = 1;
    public static int SEARCH_ITEM = 2;
    public static int BUY_ITEM = 3;
    public static int MY_ACCOUNT = 4;
    public static int WISH_LIST = 5;
    public static int WISH_LIST_ADD = 6;
    public static int SHARING = 7;
    public static int HELP_GIFT = 8;
    
	 @Override
	    public void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        requestWindowFeature(Window.FEATURE_NO_TITLE);
	        setContentView(R.layout.help_sub_activity);
	        
	       helptitletext = (TextView)findViewById(R.id.help_title_text);
	       helpcontenttext = (TextView)findViewById(R.id.help_content_text);
	       // Makes the links in the HTML body tappable; without this, the URL spans from
	       // Html.fromHtml would show but ignore taps.
	       helpcontenttext.setMovementMethod(LinkMovementMethod.getInstance());

	       closebtn = (Button)findViewById(R.id.help_close_btn);
	       // getExtras() returns null when the intent carries no extras, which would throw here. A
	       // missing key gives 0, which matches no branch below, so the layout's default texts
	       // stay in place.
	       int code = getIntent().getExtras().getInt("MiscType");
	       closebtn.setOnClickListener(helpcloseClickListener);

  	       // The chain is checked in order and stops at the first match; a code outside 1 to 8
  	       // leaves both text views unchanged.
  	       if( code == SPEEDY_CHECKOUT) {
   	        helptitletext.setText(R.string.help_speedy);	        	  
   	       	// Html.fromHtml parses the markup held in the string resource into styled text, so the
   	       	// resource content must be valid HTML.
   	       	helpcontenttext.setText(Html.fromHtml(getString(R.string.help_speedy_content)));
   	       }
   	       else if (code == SEARCH_ITEM){
   	    	   helptitletext.setText(R.string.help_searchitem);	        	  
		       helpcontenttext.setText(Html.fromHtml(getString(R.string.help_searchitem_content)));
   	   
   	       }
   	       else if (code == BUY_ITEM){
   	    	   helptitletext.setText(R.string.help_buyitem);	        	  
		       helpcontenttext.setText(Html.fromHtml(getString(R.string.help_buyitem_content)));
   	   
   	       }
   	       else if (code == MY_ACCOUNT){
   	    	   helptitletext.setText(R.string.help_myaccnt);	        	  
		       helpcontenttext.setText(Html.fromHtml(getString(R.string.help_myaccnt_content)));
  	   
   	       }
   	       else if (code == WISH_LIST){
   	    	   helptitletext.setText(R.string.help_wishlist);	        	  
		       helpcontenttext.setText(Html.fromHtml(getString(R.string.help_wishlistitem_content)));
  	   
   	       }
   	 
   	       else if (code == WISH_LIST_ADD){
	    	   helptitletext.setText(R.string.help_additem);	        	  
	       helpcontenttext.setText(Html.fromHtml(getString(R.string.help_addwishlistitem_content)));
	   
   	       }
   	       else if (code == SHARING){
   	    	   helptitletext.setText(R.string.help_sharing);	        	  
		       helpcontenttext.setText(Html.fromHtml(getString(R.string.help_sharing_content)));
  	   
   	       }   	       
   	       else if (code == HELP_GIFT){
  	    	   helptitletext.setText(R.string.help_gift);	        	  
		       helpcontenttext.setText(Html.fromHtml(getString(R.string.help_gift_content)));
 	   
  	       }
	 }
	 
    /**
     * Closing only finishes this screen, which returns the user to the help menu with its
     * highlight still showing.
     */
    View.OnClickListener helpcloseClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			finish();
		}
	};
}
