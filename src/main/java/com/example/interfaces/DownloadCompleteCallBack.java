/*
 * Notifies a bound client after the service stores fresh active-language data.
 */
package com.example.interfaces;

public interface DownloadCompleteCallBack {
	public void upDateActivity();
}
