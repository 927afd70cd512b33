package app.bridge.overlay;

/**
 * Told when an overlay is shown or hidden and when its host pauses or resumes.
 */
public interface OverlayListener {
    /**
     * Two pairs of callbacks: overlay visibility, and the host's own pause and resume.
     */
    void onOverlayShown();

    void onOverlayHidden();

    void onPause();

    void onResume();
}
