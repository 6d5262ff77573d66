package com.app.fadingactionbar.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.app.radiofm.india.R;

public class RootLayout extends FrameLayout {

    private View mHeaderContainer;
    private View mListViewBackground;
    private boolean mInitialized = false;

    public RootLayout(Context context) {
        super(context);
    }

    public RootLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RootLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Over-ridden so that the header and the listview background keep the
     * vertical positions they had before this layout pass, once the initial
     * layout has placed the background right below the header. All other
     * views are laid out without any modification.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Children exist only once layout runs, so the lookups happen here and are cached once
        // found.
        if (mHeaderContainer == null) {
            mHeaderContainer = findViewById(R.id.fab__header_container);
        }
        if (mListViewBackground == null) {
            mListViewBackground = findViewById(R.id.fab__listview_background);
        }

        if (mHeaderContainer == null) {
            // If header is null, just perform default positioning
            // and return immediately.
            super.onLayout(changed, l, t, r, b);
            return;
        }

        if (!mInitialized) {
            // Until initialized, perform default positioning only.
            super.onLayout(changed, l, t, r, b);

            // Initialization ends once the background's top equals the header's height, e.g.
            // header 300 px tall and background top 300.
            if (mListViewBackground == null) {
                // if listview's background is not set, we are done with
                // initialization
                mInitialized = true;
            } else if (mListViewBackground.getTop() == mHeaderContainer.getHeight()) {
                // The background sits right below the header, so
                // initialization is done.
                mInitialized = true;
            }

            return;
        }

        // Record the positions first, because super.onLayout re-lays children from their layout
        // params and discards any earlier offsetTopAndBottom shifts.
        int prevHeaderTop = mHeaderContainer.getTop();
        int prevListViewBackgroundTop = 0;
        if (mListViewBackground != null) {
            prevListViewBackgroundTop = mListViewBackground.getTop();
        }

        super.onLayout(changed, l, t, r, b);

        /* Move the header container back to where it was before the
         * layout pass. This MUST take place AFTER the call to super.onLayout().
         */
        int headerTopNow = mHeaderContainer.getTop();
        if (headerTopNow != prevHeaderTop) {
            // Example: the header was at -120 and super put it at 0, so it is offset by -120 back
            // to -120.
            mHeaderContainer.offsetTopAndBottom(prevHeaderTop - headerTopNow);
        }

        /* Likewise move the listview's background back to its previous
         * position. No height adjustment is required.
         */
        int listViewBackgroundTopNow = 0;
        if (mListViewBackground != null) {
            listViewBackgroundTopNow = mListViewBackground.getTop();
        }
        // Without a background both values stay 0, so no offset is applied.
        if (listViewBackgroundTopNow != prevListViewBackgroundTop) {
            mListViewBackground.offsetTopAndBottom(
                    prevListViewBackgroundTop - listViewBackgroundTopNow);
        }
    }
}
