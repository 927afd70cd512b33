/*
 * A callback interface with two notifications: one for being shown, one for being hidden.
 */
package app.bridge.support;

public interface HostListener {
    void onShown();

    void onHidden();
}
