/*
 * Counts down a sign-in session and tracks the elapsed time on each tick; when time runs out, it
 * invalidates the app token before notifying an optional listener.
 */
package com.ebay.half.com.utils;

import android.os.CountDownTimer;

import com.ebay.half.com.EbayHalfComApp;

public class SignInTimeoutTimer extends CountDownTimer {

	private long startTime;
	private long timeElapsed;
	private timeoutListener listener;
	
	public SignInTimeoutTimer(long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.startTime = millisInFuture;
	}

	@Override
	public void onFinish() {
		EbayHalfComApp.invalidateToken();
		if (listener != null) {
			listener.onSignInTimeOut();
		}
	}

	@Override
	public void onTick(long millisUntilFinished) {
		// e.g. 60000 total with 45000 left gives 15000; the value stays 0 until the first tick.
		timeElapsed = startTime - millisUntilFinished;
	}
	
	public void setListener(timeoutListener listener){
		this.listener = listener;
	}

	public long getTimeElapsed() {
		return timeElapsed;
	}

	public interface timeoutListener {
		public void onSignInTimeOut();
	}

}
