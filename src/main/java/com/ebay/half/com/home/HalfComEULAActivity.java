/*
 * Shows the license text and records whether the user accepts it. onCreate reads the preference
 * key passed by the launching activity in the EULA_KEY extra, renders the HTML message with
 * tappable links, and wires two buttons. Agreeing stores true under that key in the default shared
 * preferences and opens HomeView. Cancelling closes the screen without storing anything, so the
 * launcher shows this screen again on the next start.
 */
package com.ebay.half.com.home;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ebay.half.com.R;

/**
 * The Class HalfComEULAActivity.
 */
public class HalfComEULAActivity extends Activity {

	/** The eula prefs. */
	private SharedPreferences eulaPrefs;
	
	/** The agree and cancel buttons. */
	private Button agreeBtn, cancelBtn;
	
	/** The eulatextmessage. */
	private TextView eulatextmessage;
	
	/** The eula key. */
	private String eulaKey;
	
	
	/* (non-Javadoc)
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override  
    public void onCreate(Bundle savedInstanceState) {  
        super.onCreate(savedInstanceState);  
        // set the main view  
        setContentView(R.layout.eula_page);
        eulaPrefs = PreferenceManager.getDefaultSharedPreferences(this);
        // LauncherView builds this key from the app's version code, so acceptance is remembered
        // separately for each version.
        eulaKey = getIntent().getStringExtra("EULA_KEY");
    	agreeBtn = (Button) findViewById(R.id.eula_PositiveBtn);
    	cancelBtn = (Button) findViewById(R.id.eula_NegativeBtn);
    	eulatextmessage = (TextView) findViewById(R.id.EulaMessage);
    	// Without the link movement method, links in the HTML text would display but would not
    	// respond to taps.
    	eulatextmessage.setMovementMethod(LinkMovementMethod.getInstance());
		eulatextmessage.setText(Html.fromHtml(getString(R.string.eula_message)));
		cancelBtn.setOnClickListener(new Button.OnClickListener() {
			@Override
            public void onClick(View v) {
				getApplication().onTerminate();
				finish();
            }
        });
		agreeBtn.setOnClickListener(new Button.OnClickListener() {
			@Override
            public void onClick(View v) {
				SharedPreferences.Editor editor = eulaPrefs.edit();
				editor.putBoolean(eulaKey, true);
		        // commit writes synchronously before HomeView starts, so the accepted flag is
		        // already saved when this screen finishes.
		        editor.commit();
		        Intent launchHomeView = new Intent(HalfComEULAActivity.this, HomeView.class);
		        startActivity(launchHomeView);
		        finish();
            }
        });
    } 
    
    /* (non-Javadoc)
	 * @see android.app.Activity#onBackPressed()
	 */
    @Override
    public void onBackPressed() {
    	super.onBackPressed();
    	finish();
    }
}
