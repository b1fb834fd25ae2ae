/*
 * Stand-in for Tapjoy's placement (Tapjoy can't be reached here): content is ready once requested while connected, and
 * showing it shows and dismisses it.
 */
package com.tapjoy;

public class TJPlacement {
    private final TJPlacementListener listener;
    private boolean contentReady;

    TJPlacement(TJPlacementListener listener) {
        this.listener = listener;
    }

    public void requestContent() {
        if (!Tapjoy.isConnected()) {
            listener.onRequestFailure(this, new TJError());
            return;
        }
        contentReady = true;
        // Calls back synchronously, unlike Tapjoy, which calls back after requesting content over
        // the network.
        listener.onRequestSuccess(this);
        listener.onContentReady(this);
    }

    public boolean isContentReady() {
        return contentReady;
    }

    public void showContent() {
        contentReady = false;
        listener.onContentShow(this);
        listener.onContentDismiss(this);
    }
}
