/*
 * Builds a screen where scrolling content lies over a header and drives both from the content's
 * scroll offset. The builder methods only record resource ids. initActionBar makes the action
 * bar's background transparent and keeps that drawable. createView inflates the header and the
 * content and registers this helper as the content's scroll callback. Each onScroll then sets the
 * background's alpha from how much of the header has scrolled away, and moves the header up by the
 * same offset. Both initActionBar and createView must run before the first scroll, because
 * onScroll reads the drawable and the header container they set.
 */
package com.app.fadingactionbar;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app.fadingactionbar.view.ObservableScrollable;
import com.app.fadingactionbar.view.OnScrollChangedCallback;
import com.app.radiofm.india.R;

/**
 * Puts a header above scrolling content: the content scrolls over the header, which moves up with
 * it, while the action bar's background fades in until the header has scrolled away.
 */
public class FadingActionBarHelper implements OnScrollChangedCallback {

	private int mActionBarBackgroundResId;
	private int mHeaderLayoutResId;
	private int mContentLayoutResId;
	private Drawable mActionBarBackgroundDrawable;
	private View mHeaderContainer;

	public FadingActionBarHelper actionBarBackground(int drawableResId) {
		mActionBarBackgroundResId = drawableResId;
		return this;
	}

	public FadingActionBarHelper headerLayout(int layoutResId) {
		mHeaderLayoutResId = layoutResId;
		return this;
	}

	public FadingActionBarHelper contentLayout(int layoutResId) {
		mContentLayoutResId = layoutResId;
		return this;
	}

	public void initActionBar(Activity activity) {
		mActionBarBackgroundDrawable = activity.getResources()
				.getDrawable(mActionBarBackgroundResId);
		// Starts fully transparent, which matches offset 0 in onScroll, so the bar appears only as
		// the content scrolls.
		mActionBarBackgroundDrawable.setAlpha(0);
		activity.getActionBar().setBackgroundDrawable(mActionBarBackgroundDrawable);
	}

	public View createView(LayoutInflater inflater) {
		View root = inflater.inflate(R.layout.fab__recyclerview_container, null);
		mHeaderContainer = root.findViewById(R.id.fab__header_container);
		inflater.inflate(mHeaderLayoutResId, (ViewGroup) mHeaderContainer, true);
		ViewGroup contentContainer = (ViewGroup) root.findViewById(R.id.fab__container);
		// The container is passed only so the content gets its layout params; attachToRoot false
		// returns the content itself, which is then added and cast, so the content layout's root
		// must implement ObservableScrollable.
		final View content = inflater.inflate(mContentLayoutResId, contentContainer, false);
		contentContainer.addView(content);
		((ObservableScrollable) content).setOnScrollChangedCallback(this);
		// The content starts below the header and scrolls over it.
		mHeaderContainer.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
			@Override
			public void onLayoutChange(View v, int left, int top, int right, int bottom,
					int oldLeft, int oldTop, int oldRight, int oldBottom) {
				// Runs again on every header layout, so the top padding always follows the
				// header's current height.
				content.setPadding(0, bottom - top, 0, 0);
			}
		});
		return root;
	}

	@Override
	public void onScroll(int l, int t) {
		int headerHeight = mHeaderContainer.getHeight();
		// Clamps the offset into 0..height before dividing. With a 400 px header, t = 100 gives
		// 0.25 and alpha (int) 63.75 = 63, while t = 600 gives 1 and alpha 255. A height of 0
		// makes 0f/0 = NaN, which casts to 0.
		float ratio = (float) Math.min(Math.max(t, 0), headerHeight) / headerHeight;
		mActionBarBackgroundDrawable.setAlpha((int) (ratio * 255));
		// offsetTopAndBottom moves by a delta, so subtracting the current top puts the header's
		// top at -t: from top 0, t = 100 shifts by -100, and a later t = 50 shifts by +50 to reach
		// -50.
		mHeaderContainer.offsetTopAndBottom(-t - mHeaderContainer.getTop());
	}
}
