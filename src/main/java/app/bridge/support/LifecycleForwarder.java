/*
 * Overlay listener that passes show and hide events first to a wrapped delegate and then to a host
 * listener; pause and resume do nothing.
 */
package app.bridge.support;

import app.bridge.overlay.OverlayListener;

public final class LifecycleForwarder implements OverlayListener {
    public HostListener hostListener;
    public OverlayListener delegate;

    public LifecycleForwarder(HostListener hostListener, OverlayListener delegate) {
        this.hostListener = hostListener;
        this.delegate = delegate;
    }

    @Override
    public final void onOverlayShown() {
        // The host is told only after the delegate returns, so an exception from the delegate
        // skips it.
        delegate.onOverlayShown();
        hostListener.onShown();
    }

    @Override
    public final void onOverlayHidden() {
        delegate.onOverlayHidden();
        hostListener.onHidden();
    }

    @Override
    public final void onPause() {
    }

    @Override
    public final void onResume() {}
}
