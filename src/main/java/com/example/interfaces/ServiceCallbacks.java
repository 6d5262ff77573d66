/*
 * A single-method callback with the same shape as DownloadCompleteCallBack.
 */
package com.example.interfaces;

public interface ServiceCallbacks {
	void upDateActivity();
}
