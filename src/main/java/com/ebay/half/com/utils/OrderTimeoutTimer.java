package com.ebay.half.com.utils;

import android.os.CountDownTimer;

/**
 * Countdown timer that notifies a listener when the order times out.
 */
public class OrderTimeoutTimer extends CountDownTimer {

	private orderTimeoutListener listener;

	/**
	 * Both times are in milliseconds. Ticks are ignored, and only onFinish acts.
	 */
	public OrderTimeoutTimer(long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
	}

	@Override
	public void onFinish() {
		// The listener is read at finish, so it may be set after start. With none set, the timeout
		// passes silently.
		if (listener != null) {
			listener.onOrderTimeOut();
		}
	}

	@Override
	public void onTick(long millisUntilFinished) {
		// No Code here
	}

	public void setListener(orderTimeoutListener listener) {
		this.listener = listener;
	}

	/**
	 * A listener notified when the order timer finishes.
	 */
	public interface orderTimeoutListener {
		public void onOrderTimeOut();
	}
}
