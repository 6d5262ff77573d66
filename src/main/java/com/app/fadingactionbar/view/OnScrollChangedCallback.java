/*
 * Receives a view's new scroll position as left and top offsets.
 */
package com.app.fadingactionbar.view;

public interface OnScrollChangedCallback {
	
    void onScroll(int l, int t);
}
