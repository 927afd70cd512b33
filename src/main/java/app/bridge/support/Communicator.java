package app.bridge.support;

import java.util.Map;

/**
 * Passes events on to its target.
 */
public abstract class Communicator {
    /**
     * Public and not final; it is null until assigned.
     */
    public EventTarget target;

    public interface EventTarget {
        void sendEvent(String name, Map params);
    }
}
