/*
 * Chains onto the uncaught-exception handler that is the default when an instance is built,
 * logging each crash first.
 */
package com.app.utils;

import android.util.Log;

/**
 * Logs an uncaught exception, then hands it on to the handler that was the default before.
 */
public class CustomExceptionHandler implements Thread.UncaughtExceptionHandler {

	/**
	 * Read at construction, so the chain is whatever was the default then; setting another default
	 * later does not change it.
	 */
	private final Thread.UncaughtExceptionHandler defaultHandler = Thread
			.getDefaultUncaughtExceptionHandler();

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		Log.e("CustomExceptionHandler", "Uncaught exception in " + thread.getName(), ex);
		if (defaultHandler != null) {
			defaultHandler.uncaughtException(thread, ex);
		}
	}
}
