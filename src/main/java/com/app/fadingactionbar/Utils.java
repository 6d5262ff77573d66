/*
 * Reads the default display's height in pixels through the window manager system service.
 */
package com.app.fadingactionbar;

import android.content.Context;
import android.view.WindowManager;

public class Utils {

    public static int getDisplayHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        return wm.getDefaultDisplay().getHeight();
    }
}
