package com.app.fadingactionbar.view;

/**
 * Any scrollable view that tracks its scrolling position and notifies the observer
 * every time the position is updated must implement this interface.
 * Hence the name "Observable scrollable".
 */
public interface ObservableScrollable {

    /**
     * Registers the callback that receives this view's scroll position updates.
     */
    void setOnScrollChangedCallback(OnScrollChangedCallback callback);
}
