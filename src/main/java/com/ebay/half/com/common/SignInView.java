/*
 * Activity that collects a user name and password, sends a sign-in request and returns the outcome
 * to the activity that started it. Enter on the password field or the sign-in button validates the
 * trimmed fields, saves the user name in private preferences and starts the request through
 * RequestFactory. The returned task is kept in connector so that cancelling the progress dialog
 * can stop it. The network callbacks show and dismiss that dialog and pass the response to an XML
 * parser. On success the auth token is stored, RESULT_OK is set with the caller's parcel,
 * SIGN_IN_OUT_SUCCESS_ACTION is broadcast and the activity finishes; a parse error shows its
 * message and clears the password.
 */
package com.ebay.half.com.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ebay.half.com.EbayHalfComApp;
import com.ebay.half.com.R;
import com.ebay.half.com.custom.CustomProgressDialog;
import com.ebay.half.com.factory.RequestFactory;
import com.ebay.half.com.model.ErrorDataModel;
import com.ebay.half.com.model.SignInDataModel;
import com.ebay.half.com.network.NetworkServiceResponseInterface;
import com.ebay.half.com.network.NetworkTaskManager;
import com.ebay.half.com.parser.observer.XMLParserObserver;
import com.ebay.half.com.tracking.Tracker;
import com.ebay.half.com.tracking.TrackingData;
import com.ebay.half.com.utils.CommonUtils;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;

/**
 * Sign in view implementation for eBay Half.com.
 * 
 */

public class SignInView extends Activity implements
		NetworkServiceResponseInterface,
		CustomProgressDialog.CancelEventListener {

	/**
	 * Key under which the last user name is kept in the SIGN_IN_PREF file.
	 */
	private static final String SIGN_IN_NAME = "user_name";
	private static final String SIGN_IN_PREF = "SIGN_IN_PREF";
	private SharedPreferences signInPref;
	private SharedPreferences.Editor signInPrefEditor;
	private NetworkTaskManager connector = null;
	private CustomProgressDialog pbar = null;
	/**
	 * Parcelable the caller passed under PARCELDATA, handed back unchanged in the success result;
	 * null when none was sent.
	 */
	private Object extras = null;
	public static final String PARCELDATA = "PARCEL_DATA";
	public static final String SIGN_IN_OUT_SUCCESS_ACTION = "SIGN_IN_OUT_SUCCESS_ACTION";
	
	/**
	 * The codes run from 1 to 5, each computed from SIGN_IN_REQUEST_CODE when the class loads; the
	 * fields are not final, and reassigning SIGN_IN_REQUEST_CODE later does not change the others.
	 */
	public static int SIGN_IN_REQUEST_CODE = 1;
	public static int PURCHASES_SIGN_IN_REQUEST_CODE = SIGN_IN_REQUEST_CODE+1;
	public static int GET_WISHLIST_SIGN_IN_REQUEST_CODE = SIGN_IN_REQUEST_CODE+2;
	public static int ORDER_SIGN_IN_REQUEST_CODE = SIGN_IN_REQUEST_CODE+3;
	public static int ADD_WISHLIST_SIGN_IN_REQUEST_CODE = SIGN_IN_REQUEST_CODE+4;
	
	@Override
	public void onCreate(Bundle savedInstance) {
		super.onCreate(savedInstance);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.signin);
		signInPref = getSharedPreferences(SIGN_IN_PREF, MODE_PRIVATE);
		signInPrefEditor = signInPref.edit();
		setClickListeners();
		fetchBundledData(getIntent().getExtras());
		
		Tracker tracker = Tracker.getInstance();
		tracker.callTrackingOperation(TrackingData.EBAYHALF_SIGNIN_VIEW);
		
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// Forces the keyboard open for the form; onPause hides it again.
		imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);

		// A stored name fills the field and moves focus to the password; the empty default means
		// none was stored.
		String stored_credential = retrieveSignInCredentials();
		if(stored_credential != null && (stored_credential.length() > 0))
		{
			((EditText) findViewById(R.id.uname)).setText(stored_credential);
			((EditText) findViewById(R.id.pwd)).requestFocus();
		}
		else
		{
			((EditText) findViewById(R.id.uname)).requestFocus();
		}
		
	}
	
	/**
	 * Stores the user name; the password is not stored.
	 */
	private void storeSignInCredentials(String uname, String pwd)
	{
			signInPrefEditor.putString(SIGN_IN_NAME, uname);
			
			EbayHalfComApp.setSignedInUsername(uname);
			
			// commit writes synchronously and returns only after the value is saved.
			signInPrefEditor.commit();
	}
	
	private String retrieveSignInCredentials()
	{
			// Returns the empty string when no name is stored, including after
			// resetSignInCredentials.
			return signInPref.getString(SIGN_IN_NAME, "");
	}
	
	/**
	 * Clears the stored user name.
	 */
	private void resetSignInCredentials()
	{
			// Putting null for a key removes it, so the next read falls back to the default.
			signInPrefEditor.putString(SIGN_IN_NAME, null);
			signInPrefEditor.commit();
	}

	@Override
	public void onPause() {
		super.onPause();
		EditText password = (EditText) findViewById(R.id.pwd);
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(password.getWindowToken(), 0);
	}

	@Override
	public void onBackPressed() {
		// Back returns RESULT_CANCELED with no data, so the caller gets no parcel back.
		setResult(RESULT_CANCELED, null);
		finish();
	}

	private void fetchBundledData(Bundle bundleData) {
		if (bundleData != null) {
			// Only the PARCELDATA entry is kept; other extras are ignored.
			extras = bundleData.getParcelable(PARCELDATA);
		}
	}

	private void setClickListeners() {
		EditText password = (EditText) findViewById(R.id.pwd);
		password.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Handles Enter once, on key down, and consumes it; other keys return false so
				// typing proceeds normally.
				if ((keyCode == KeyEvent.KEYCODE_ENTER)
						&& (event.getAction() == KeyEvent.ACTION_DOWN)) {

					InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);

					if (!validate()) {
						setErrorMessage(R.string.error_invalid_credentials, null);
						resetPassword();
					} else {
						setErrorViewVisibility(false);
						
						// The name is replaced before the request is sent, so it stays stored even
						// if the sign-in fails.
						resetSignInCredentials();
						
						//Store the last used username
						storeSignInCredentials(getUsername(), getPassword());
						
						processSignInRequest();
					}
					return true;
				}
				return false;
			}
		});

		Button signInButton = (Button) findViewById(R.id.signinbtn);
		signInButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				EditText password = (EditText) findViewById(R.id.pwd);
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(password.getWindowToken(), 0);

				// Both fields must be non-empty after trimming; a blank field shows the
				// invalid-credentials dialog and clears only the password.
				if (!validate()) {
					setErrorMessage(R.string.error_invalid_credentials, null);
					resetPassword();
				} else {
					setErrorViewVisibility(false);
					
					resetSignInCredentials();
					
					//Store the last used username
					storeSignInCredentials(getUsername(), getPassword());
					
					processSignInRequest();
				}
			}
		});

		TextView register_link = (TextView) findViewById(R.id.register_text_link);
		register_link.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				EditText password = (EditText) findViewById(R.id.pwd);
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(password.getWindowToken(), 0);
				// The cancelable dialog closes with its OK button or with back.
				final Dialog dialog = new Dialog(SignInView.this,R.style.FullHeightDialog);
				dialog.setContentView(R.layout.registration_dialog);
				dialog.setCancelable(true);
				Button button = (Button) dialog.findViewById(R.id.ok_btn);
				button.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						dialog.dismiss();
					}
				});
				dialog.show();
			}
		});
	}
	
	/**
	 * Shows the invalid credentials error dialog.
	 */
	private void setErrorMessage(int errorMsgID, String error) {
		CommonUtils.showErrorDialog(this, this, getString(R.string.error_invalid_credentials), false);
	}

	private void setErrorViewVisibility(boolean isVisible) {
		TextView error_msg = (TextView) findViewById(R.id.sign_in_error_msg);
		// Nothing happens if the layout has no such view.
		if (error_msg != null) {
			if (isVisible) {
				error_msg.setVisibility(View.VISIBLE);
			} else {
				error_msg.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Works on trimmed values, so a name of only spaces fails: "  " becomes "" and is rejected.
	 */
	private boolean validate() {
		String uname = getUsername();
		String pwd = getPassword();
		return uname != null && uname.length() != 0 && pwd != null
				&& pwd.length() != 0;
	}

	private String getUsername() {
		boolean isvalid = false;
		EditText uname = (EditText) findViewById(R.id.uname);
		isvalid = uname != null;
		// Returns trimmed text, e.g. " bob " becomes "bob"; getPassword trims the same way, so
		// spaces at either end of a password never reach the request.
		return isvalid ? (uname.getText() != null ? uname.getText().toString()
				.trim() : null) : null;
	}

	private String getPassword() {
		boolean isvalid = false;
		EditText pwd = (EditText) findViewById(R.id.pwd);
		isvalid = pwd != null;
		return isvalid ? (pwd.getText() != null ? pwd.getText().toString()
				.trim() : null) : null;
	}

	private void resetPassword() {
		((EditText) findViewById(R.id.pwd)).setText("");
	}

	private void resetUserId() {
		((EditText) findViewById(R.id.uname)).setText("");
	}

	private void processSignInRequest() {
		// Reads the fields again, so the request carries the same trimmed values that just passed
		// validation.
		connector = RequestFactory.processSignInRequest(this, this,
				getUsername(), getPassword());
	}

	@Override
	public void onErrorResponse() {
		// A network error only dismisses the progress dialog; no message is shown here.
		onCancelled();
	}

	@Override
	public void onNetworkServiceResponse(Object response, Object request) {
		// The response is cast to String and handed to the XML parser.
		parseResponse((String) response);
	}

	@Override
	public void onPostExecute() {
		// dismiss can throw IllegalArgumentException when the dialog's window is no longer
		// attached, e.g. after the activity is gone; it is printed and ignored.
		try {
			if (pbar != null) {
				pbar.dismiss();
			}
		} catch (IllegalArgumentException iae) {
			iae.printStackTrace();
		}
	}

	@Override
	public void onPreExecute() {
		// Only the first request of this activity creates the dialog, since pbar is not reset
		// afterwards; every request shows it.
		if (pbar == null) {
			pbar = CustomProgressDialog.getInstance(this);
			// Cancelling the dialog cancels the task with interruption and dismisses the dialog
			// through onCancelled.
			pbar.setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialogInterface) {
					if (connector != null) {
						connector.cancel(true);
						onCancelled();
					}
				}
			});
		}
		pbar.show();
	}

	@Override
	public void onCancelled() {
		// Runs dismiss on the UI thread whichever thread calls this.
		runOnUiThread(new Runnable() {
			public void run() {
				pbar.dismiss();
			}
		});
	}

	@Override
	public void onCancelButtonClicked() {
		connector.cancel(true);
	}

	@SuppressWarnings("unchecked")
	private void parseResponse(String response) {
		try {
			// Both parser callbacks post their work with runOnUiThread, so dialogs, toasts and
			// finish run on the main thread whatever thread the parser reports on.
			XMLParserObserver.startSignInResponseParsing(response,
					new XMLParserObserver.XMLParserResultInterface<SignInDataModel, ErrorDataModel>() {
						@Override
						public void onParseError(final ErrorDataModel data) {
							runOnUiThread(new Runnable() {
								public void run() {
									CommonUtils.showErrorDialog(SignInView.this,
											SignInView.this,
											data.getLongMessage(), false);
									resetPassword();
								}
							});
						}

						@Override
						public void onParseSuccessful(final SignInDataModel data) {
							runOnUiThread(new Runnable() {
								public void run() {
									// The token is set before the result and broadcast, so it is
									// already stored when either reaches its receiver.
									EbayHalfComApp.setAuthToken(data.getAuthToken());
									CommonUtils.showToast(SignInView.this,
											SignInView.this, null,
											R.string.sign_in_successful);
									Intent returnIntent = new Intent();
									returnIntent.putExtra("Status", "Success");
									if(extras != null){
										// Uses the same key as PARCELDATA, so the caller reads the
										// parcel back with that constant.
										returnIntent.putExtra("PARCEL_DATA", (Parcelable) extras);
									}
									setResult(RESULT_OK, returnIntent);
									
									sendSignInSuccessBroadCast();
									finish();
								}
								
								private void sendSignInSuccessBroadCast() {
									Intent broadcastIntent = new Intent();
				    				broadcastIntent.setAction(SIGN_IN_OUT_SUCCESS_ACTION);
				    		      	// The broadcast reaches registered receivers beyond the
				    		      	// activity that started this one.
				    		      	sendBroadcast(broadcastIntent);
								}
							});
						}
					});
		} catch (XmlPullParserException e) {
			// Parse and read failures are only printed; no dialog or result follows, so the
			// activity stays open.
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
