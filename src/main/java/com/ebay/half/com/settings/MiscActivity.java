/*
 * Shows either the terms of use or the legal text. The choice comes from the int extra "MISCTYPE",
 * which defaults to TERMS_OF_USE when absent. The body is parsed as HTML with tappable links, and
 * a close button finishes the activity.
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

public class MiscActivity extends Activity {
	
	public static int TERMS_OF_USE = 1;
	public static int LEGAL = 2;
	

	@Override
	 public void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);	        
	        requestWindowFeature(Window.FEATURE_NO_TITLE);
	        setContentView(R.layout.misc_act_layout);
	        
	        
	        // A missing extra defaults to TERMS_OF_USE. The key "MISCTYPE" is case-sensitive.
	        int code = getIntent().getIntExtra("MISCTYPE", TERMS_OF_USE);
	        
	        Button toucloseBtn = (Button) findViewById(R.id.tou_close_btn);
	   	 	TextView termsofuseText = (TextView) findViewById(R.id.terms_of_use_text);
	   	 	termsofuseText.setMovementMethod(LinkMovementMethod.getInstance());
	    	TextView tou_title = (TextView) findViewById(R.id.tou_title);
	    	
	    	// Terms of use hides the close button, so the user leaves only by the back key. Legal
	    	// keeps the button. Any other code leaves the layout's default texts with the button
	    	// visible.
	    	if( code  == TERMS_OF_USE ){
	    	tou_title.setText(R.string.terms_of_use_text);	   
	    	termsofuseText.setText(Html.fromHtml(getString(R.string.eula_message)));
	    	toucloseBtn.setVisibility(View.GONE);
	    	}
	    	else if(code == LEGAL)
	    	{
	    	 tou_title.setText(R.string.legal);	    	 
	    	 termsofuseText.setText(Html.fromHtml(getString(R.string.legal_text)));
	    	}
	    	
	    	 // The listener is attached even when the button is hidden, so it works again if the
	    	 // visibility is ever restored.
	    	 toucloseBtn.setOnClickListener(new View.OnClickListener() {
		    		
		    		@Override
		    		public void onClick(View v) 
		    		{	    			
		    			finish();
		    		}
		    	});
	}
	
}
