/*
 * Runnable that releases whatever resource the owner holds when it runs, and does nothing when
 * that field is null.
 */
package app.bridge.support;

public final class ReleaseTask implements Runnable {
    public final ResourceHolder owner;

    public ReleaseTask(ResourceHolder owner_) {
        this.owner = owner_;
    }

    @Override
    public final void run() {
        // Read once into a local so the null check and the release use the same object.
        Releasable resource = owner.resource;
        if (resource != null) {
            resource.release();
        }
    }
}
