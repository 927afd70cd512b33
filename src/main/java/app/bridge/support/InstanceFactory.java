package app.bridge.support;

/**
 * Builds the instance it provides on each call.
 */
public interface InstanceFactory {
    /**
     * Each call builds a new object; callers must not expect the same instance twice.
     */
    Object get();
}
