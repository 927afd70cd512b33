package app.bridge.support;

/**
 * Holds a resource that may be released; resource is null when there is none.
 */
public abstract class ResourceHolder {
    /**
     * Check for null before calling release; null means there is nothing to free.
     */
    public Releasable resource;
}
