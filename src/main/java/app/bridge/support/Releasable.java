/*
 * One-method interface; ResourceHolder stores one, and its resource field may be null.
 */
package app.bridge.support;

public interface Releasable {
    void release();
}
