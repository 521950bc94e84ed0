/*
 * Loads remote images into ImageViews in the background, showing a placeholder at once. setImage
 * tags the view with the URL and serves a hit from a URL-keyed map of soft-referenced bitmaps; on
 * a miss it hands an ImageFetcher to a lazily built three-thread pool. The fetcher downloads
 * through ImageFetchHandler.getImage and posts the bitmap back as a message, and the handler sets
 * it only if the view still carries the same URL tag. The map and the scale size live in static
 * fields, so every instance shares them. clearImageFetching stops the pool and drops pending
 * results; the next setImage builds a new pool.
 */
package com.ebay.half.com.common;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.ImageView;

import com.ebay.half.com.utils.PropertiesUtil;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.MalformedURLException;
import java.net.Proxy;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ImageCache {
	/**
	 * Created on the first fetch and discarded by clearImageFetching; only touched inside
	 * synchronized(this).
	 */
	private ExecutorService imageFetchThreadPool = null;
	private final ImageFetchHandler imageFetchHandler;
	private Context context = null;

	public ImageCache(Activity activity) {
		// Turns off HTTP connection reuse for the whole process, not just for this class.
		System.setProperty("http.keepAlive", "false");
		imageFetchHandler = new ImageFetchHandler(activity);
		context = activity;
	}

	/**
	 * With isScaleImage and a scale size set, the placeholder is scaled to that size, e.g. after
	 * setScaledDimensions(100, 150) a 48x48 placeholder is shown at 100x150; otherwise the
	 * resource is set as is.
	 */
	public final void setImage(ImageView view, String imageUrl, int placeholderID,
			boolean isScaleImage) {
		Bitmap bmp = BitmapFactory.decodeResource(context.getResources(),
				placeholderID);

		if (isScaleImage) {
			if (imageFetchHandler.getScaledDimensionsWidth() != -1
					&& imageFetchHandler.getScaledDimensionsHeight() != -1
					&& bmp != null) {
				Bitmap scaleImageBMP = Bitmap.createScaledBitmap(bmp,
						imageFetchHandler.getScaledDimensionsWidth(),
						imageFetchHandler.getScaledDimensionsHeight(), true);
				if (scaleImageBMP != null && !scaleImageBMP.isRecycled()) {
					view.setImageBitmap(scaleImageBMP);
					// Scaling to the placeholder's own size returns the same bitmap, now on the view.
					if (scaleImageBMP != bmp)
						bmp.recycle();
				} else
					view.setImageResource(placeholderID);
			} else
				view.setImageResource(placeholderID);
		} else {
			view.setImageResource(placeholderID);
		}

		// The tag records which URL the view currently wants; the fetcher and handler compare
		// against it so a view reused for another URL never shows a stale image. A null or empty
		// URL leaves only the placeholder.
		view.setTag(imageUrl);
		if (!TextUtils.isEmpty(imageUrl)) {
			final Bitmap cachedImage = imageFetchHandler
					.getCachedBitmap(imageUrl);
			if (cachedImage != null && !cachedImage.isRecycled()) {
				view.setImageBitmap(cachedImage);
			} else {
				final ImageData data = new ImageData(view, imageUrl);
				final ImageFetcher fetcher = new ImageFetcher(
						imageFetchHandler, data);

				// Creating and using the pool under one lock keeps it from being shut down by
				// clearImageFetching in between.
				synchronized (this) {
					if (this.imageFetchThreadPool == null) {
						this.imageFetchThreadPool = Executors
								.newFixedThreadPool(3);
					}
					this.imageFetchThreadPool.execute(fetcher);
				}
			}
		}
	}

	/**
	 * Runs on the calling thread and blocks on the network when the URL is not cached.
	 */
	public final Bitmap getImage(String imageUrl) {
		return imageFetchHandler.getImage(imageUrl);
	}

	/**
	 * shutdown lets already submitted fetches run but accepts no new ones; removing
	 * FETCH_IMAGE_MSG drops results still waiting in the queue so they are never applied.
	 */
	public final void clearImageFetching() {
		synchronized (this) {
			if (this.imageFetchThreadPool != null) {
				this.imageFetchThreadPool.shutdown();
				this.imageFetchThreadPool = null;
			}
		}
		imageFetchHandler.removeMessages(ImageFetchHandler.FETCH_IMAGE_MSG);
	}

	/**
	 * Empties the shared map, so every ImageCache loses its entries; bitmaps already on views
	 * stay.
	 */
	public void resetCache() {
		imageFetchHandler.destroyCache();
	}

	/**
	 * The size is static, so it applies to every instance and only to later downloads; bitmaps
	 * cached earlier keep their old size.
	 */
	public void setScaledDimensions(int width, int height) {
		imageFetchHandler.setScaledDimensions(width, height);
	}

	/**
	 * Carries the view and URL to the worker and the downloaded bitmap back to the handler inside
	 * a Message.
	 */
	private final static class ImageData {
		public final ImageView view;
		public final String url;
		Bitmap bitmap;

		public ImageData(ImageView view, String url) {
			this.view = view;
			this.url = url;
		}

		@Override
		public String toString() {
			return "ImageData{ " + "url=" + this.url + " }";
		}
	}

	private final static class ImageFetcher implements Runnable {
		private final ImageFetchHandler handler;
		private final ImageData data;

		public ImageFetcher(ImageFetchHandler handler, ImageData data) {
			this.handler = handler;
			this.data = data;
		}

		@Override
		public void run() {
			String url = data.url;

			// Skips the download if the view was retagged before the task ran, and posts only a
			// non-null bitmap, which the handler relies on; Thread.interrupted also clears the
			// interrupt flag.
			if (!Thread.interrupted()) {
				if (url.equals(data.view.getTag())) {
					data.bitmap = handler.getImage(url);
					if ((data.bitmap != null) && !Thread.interrupted())
						handler.obtainMessage(ImageFetchHandler.FETCH_IMAGE_MSG,
								data).sendToTarget();
				}
			}
		}
	}

	private final static class ImageFetchHandler extends Handler {
		public static final int FETCH_IMAGE_MSG = 1;
		private static WeakReference<HashMap<String, SoftReference<Bitmap>>> sBitmapCache = null;
		public final WeakReference<Activity> activity;
		public final HashMap<String, SoftReference<Bitmap>> bitmapCache;

		/**
		 * The weak reference lets the map be collected once no handler holds it, after which a new
		 * empty one is made; while any handler lives, all handlers get the same map.
		 */
		private static synchronized HashMap<String, SoftReference<Bitmap>> createCache() {
			HashMap<String, SoftReference<Bitmap>> cache = null;
			if (sBitmapCache != null) {
				cache = sBitmapCache.get();
			}
			if (cache == null) {
				cache = new HashMap<String, SoftReference<Bitmap>>();
				sBitmapCache = new WeakReference<HashMap<String, SoftReference<Bitmap>>>(
						cache);
			}
			return cache;
		}

		/**
		 * Removes entries through the iterator while holding the map's lock, which avoids a
		 * ConcurrentModificationException during the walk.
		 */
		public synchronized void destroyCache() {
			synchronized (bitmapCache) {
				Iterator<Map.Entry<String, SoftReference<Bitmap>>> it = bitmapCache
						.entrySet().iterator();
				while (it.hasNext()) {
					Map.Entry<String, SoftReference<Bitmap>> pairs = it.next();
					SoftReference<Bitmap> cachedValue = pairs.getValue();
					if (cachedValue != null) {
						Bitmap bmp = cachedValue.get();
						if (bmp != null && !bmp.isRecycled()) {
							// bitmaps are not recycled here, only dropped from the cache
						}
						it.remove();
					}
				}
			}
		}

		public ImageFetchHandler(Activity activity) {
			this.bitmapCache = createCache();
			this.activity = new WeakReference<Activity>(activity);
			// The size fields are static, so creating any ImageCache clears the scale size for all
			// instances until setScaledDimensions is called again.
			scaledWidth = -1;
			scaledHeight = -1;
		}

		@Override
		public void handleMessage(Message msg) {
			// Drops results once the activity is gone or finishing; the weak reference keeps this
			// handler from holding the activity alive.
			final Activity activity = this.activity.get();
			if ((activity == null) || activity.isFinishing())
				return;

			switch (msg.what) {
			case FETCH_IMAGE_MSG:
				setImage((ImageData) msg.obj);
				break;
			}
		}

		private final void setImage(ImageData data) {
			// Rechecks the tag on the handler's thread because the view may have been given
			// another URL while the download ran.
			if (data.url.equals(data.view.getTag())) {
				if (!data.bitmap.isRecycled()) {
					data.view.setImageBitmap(data.bitmap);
				}
			}
		}

		/**
		 * A hit whose bitmap was reclaimed is removed and reported as a miss (null).
		 */
		public final Bitmap getCachedBitmap(String url) {
			synchronized (bitmapCache) {
				Bitmap bitmap = null;
				SoftReference<Bitmap> cachedValue = this.bitmapCache.get(url);
				if (cachedValue != null) {
					bitmap = cachedValue.get();
					if (bitmap == null)
						this.bitmapCache.remove(url);
				}
				return bitmap;
			}
		}

		public final void putCachedBitmap(String url, Bitmap bitmap) {
			synchronized (bitmapCache) {
				this.bitmapCache.put(url,
						new SoftReference<Bitmap>(bitmap));
			}
		}

		/**
		 * Cache first, then network; only non-null downloads are cached, and a malformed URL
		 * returns null after printing the trace.
		 */
		public final Bitmap getImage(String imageUrl) {
			Bitmap bitmap = getCachedBitmap(imageUrl);
			if (bitmap == null) {
				try {
					URL url = new URL(imageUrl);
					bitmap = getBitmapFromURL(url);
					if (bitmap != null) {
						putCachedBitmap(imageUrl, bitmap);
					}
				} catch (MalformedURLException e) {
					e.printStackTrace();
				} catch (OutOfMemoryError oom) {
					// image could not be decoded; no bitmap is returned
				}
			}

			return bitmap;

		}

		
		public static Bitmap getBitmapFromURL(URL url) {
			try {
				HttpURLConnection connection;
				int cogProxy;
				// COG_PROXY defaults to "1"; only the value 0 routes through the fixed HTTP proxy,
				// and any other number connects directly.
				cogProxy = Integer.parseInt(PropertiesUtil.getProperty("COG_PROXY","1"));
				if(cogProxy == 0)
				{
					Proxy proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress("proxy.corp.example", 6050));
					connection = (HttpURLConnection) url.openConnection(proxy);  
				}
				else
				{
					connection = (HttpURLConnection) url.openConnection();
				}
				connection.setDoInput(true);
				connection.connect();
				InputStream input = connection.getInputStream();
				// decodeStream returns null for data it cannot decode, so such a URL yields null
				// without an exception.
				Bitmap myBitmap = BitmapFactory.decodeStream(input);
				input.close();
				connection.disconnect();
				// The download is scaled to the configured size and the original recycled, so only
				// the scaled copy is cached and returned. A download of that size already comes
				// back as itself and is kept.
				if (scaledWidth != -1 && scaledHeight != -1 && myBitmap != null) {
					Bitmap scaledBitmap = Bitmap.createScaledBitmap(myBitmap,
							scaledWidth, scaledHeight, true);
					if (scaledBitmap != myBitmap)
						myBitmap.recycle();
					myBitmap = scaledBitmap;
				}

				return myBitmap;
			} catch (IOException e) {
				e.printStackTrace();
			}
			// Reached only after an IOException was printed.
			return null;
		}

		/**
		 * -1 in either field means no scaling is applied.
		 */
		private static int scaledWidth = -1;
		private static int scaledHeight = -1;

		public void setScaledDimensions(int scaledWidthVal, int scaledHeightVal) {
			scaledWidth = scaledWidthVal;
			scaledHeight = scaledHeightVal;
		}

		public int getScaledDimensionsWidth() {
			return scaledWidth;
		}

		public int getScaledDimensionsHeight() {
			return scaledHeight;
		}
	}
}
