/*
 * Debug logging that appends exceptions and messages to one file per process run, built by
 * getErrorFile, and mirrors to logcat with a fixed tag. getLoggingProxy wraps an interface
 * implementation so every exception thrown through it is written by logApplicationError before
 * being rethrown. The single-letter methods are thin logcat wrappers, and logMemoryUsage reports
 * heap use and warns the user when it nears the limit.
 */
package com.ebay.half.com.utils;

import android.content.Context;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Debug-only logging to logcat and to a file on external storage. Every method does nothing unless
 * PropertiesUtil.isDebugEnabled() is true, except the memory warning of logMemoryUsage.
 */
public class LoggingUtil {
    /**
     * Set once, on the first getErrorFile call, so every later write in the same process goes to
     * the same file.
     */
    private static String errorFileName;
    public static final String TAG = "HALF.COM";

    public static void logApplicationError(Throwable e) {
        if (PropertiesUtil.isDebugEnabled()) {
            try {
                File f = getErrorFile();
                // The writer opens in append mode, so earlier entries in the file are kept.
                PrintWriter out = new PrintWriter(new FileWriter(f, true));
                e.printStackTrace(out);

                Log.e(TAG, "Exception occured!", e);
                out.close();
            } catch (Exception ex) {
                Log.e(TAG, "Unexpected error while logging exception " + e.getMessage(), ex);
            }
        }
    }

    /**
     * Utility method to log a given message.
     * 
     * @param message
     *            text to be logged.
     */
    public static void logApplicationMessage(String message) {
        if (PropertiesUtil.isDebugEnabled()) {
            try {
                File f = getErrorFile();
                PrintWriter out = new PrintWriter(new FileWriter(f, true));
                out.write(message);
                out.write("\n");
                out.close();
            } catch (Exception ex) {
                Log.e(TAG, "Unexpected error while logging message " + message, ex);
            }
        }
    }

    /**
     * Returns null when debug is off; both callers check the same flag first, so they never
     * receive null.
     */
    private static File getErrorFile() {
        File file = null;
        if (PropertiesUtil.isDebugEnabled()) {
            File dir = new File(Environment.getExternalStorageDirectory(), "Half.com/Logs");
            if (!dir.exists()) {
                boolean result = dir.mkdirs();
                // A failed mkdirs is only logged; the following FileWriter then fails and the
                // caller's catch reports it.
                if (!result) {
                    Log.e(TAG, "Half.com/Logs directory could not be created.");
                }
            }

            if (errorFileName == null) {
                // The name encodes month, day, hour and minute of first use, so two runs started
                // in the same minute share a file.
                errorFileName = "Error_" + new SimpleDateFormat("MM_dd_HH_mm").format(new Date())
                        + ".txt";
            }
            file = new File(dir, errorFileName);
        }
        return file;
    }

    @SuppressWarnings("unchecked")
    public static <I, C extends I> I getLoggingProxy(Class<I> klass, final C target) {
        if (PropertiesUtil.isDebugEnabled()) {
            final InvocationHandler invocationHandler = new InvocationHandler() {
                @Override
                public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                    Object retVal = null;
                    try {
                        retVal = method.invoke(target, args);
                    } catch (Throwable e) {

                        // Reflection wraps the target's exception; unwrapping it makes the log and
                        // the rethrow carry the target's own exception.
                        if (e instanceof InvocationTargetException) {
                            e = ((InvocationTargetException) e).getTargetException();
                        }

                        logApplicationError(e);
                        throw e;
                    }

                    return retVal;
                }
            };

            // The proxy implements only klass, which must be an interface for
            // Proxy.newProxyInstance to accept it.
            return (I) Proxy.newProxyInstance(klass.getClassLoader(), new Class[] { klass },
                    invocationHandler);
        } else {
            // With debug off, callers get the target itself and pay no reflection cost.
            return target;
        }
    }

    /**
     * Utility to log the current memory used by the system.
     */
    public static void logMemoryUsage(Context context) {
        long totalMem = Runtime.getRuntime().totalMemory();
        long maxMem = Runtime.getRuntime().maxMemory();
        d("Max memory: " + maxMem + ", heap Size:" + totalMem);
        // Compares the heap size already claimed with the most it can reach, e.g. 58 MB of 64 MB
        // gives about 0.91, enough to trigger the toast.
        float percent = (float) totalMem / maxMem;

        // The warning is shown even when debug is off; only the preceding log line is gated.
        if (percent >= 0.9f) {
            Toast.makeText(context, "Application is running out of memory. Please restart.",
                    Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Utility method to enable logging. Appends a custom tag before the actual user message.
     * 
     * @param message
     *            message to be logged.
     */
    public static void e(String message) {
        if (PropertiesUtil.isDebugEnabled()) {
            Log.e(TAG, message);
        }
    }

    public static void e(String message, Throwable throwable) {
        if (PropertiesUtil.isDebugEnabled()) {
            Log.e(TAG, message, throwable);
        }
    }

    /**
     * Utility method to enable logging. Appends a custom tag before the actual user message.
     * 
     * @param message
     *            message to be logged.
     */
    public static void i(String message) {
        if (PropertiesUtil.isDebugEnabled()) {
            Log.i(TAG, message);
        }
    }

    public static void w(String message) {
        if (PropertiesUtil.isDebugEnabled()) {
            Log.w(TAG, message);
        }
    }

    public static void v(String message) {
        if (PropertiesUtil.isDebugEnabled()) {
            Log.v(TAG, message);
        }
    }

    public static void d(String message) {
        if (PropertiesUtil.isDebugEnabled()) {
            Log.d(TAG, message);
        }
    }
}
