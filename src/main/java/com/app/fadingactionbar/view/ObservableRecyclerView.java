/*
 * Reports the absolute scroll offsets, not the per-call deltas, to a single registered callback
 * each time the list scrolls.
 */
package com.app.fadingactionbar.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * A RecyclerView that tells its callback how far its content has scrolled.
 */
public class ObservableRecyclerView extends RecyclerView implements ObservableScrollable {

    private OnScrollChangedCallback mOnScrollChangedCallback;

    /**
     * This two-argument constructor is the one that layout inflation calls.
     */
    public ObservableRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setOnScrollChangedCallback(OnScrollChangedCallback callback) {
        mOnScrollChangedCallback = callback;
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        if (mOnScrollChangedCallback != null) {
            // The offsets are the layout manager's estimates, read after the scroll has happened;
            // with no callback set, the scroll only reaches super.
            mOnScrollChangedCallback.onScroll(computeHorizontalScrollOffset(),
                    computeVerticalScrollOffset());
        }
    }
}
