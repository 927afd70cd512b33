/*
 * Maps a throwable, through a weak key, to a list of related throwables, creating the list on
 * demand. Each lookup first drains the reference queue and removes entries whose key was enqueued.
 * Only keys stored by the create path are registered with the queue; lookup keys are built without
 * it.
 */
package app.bridge.support;

import java.lang.ref.ReferenceQueue;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;

public final class ThrowableRegistry {
    public final ConcurrentHashMap<WeakThrowableKey, List<Throwable>> throwableMap;
    public final ReferenceQueue<Throwable> refQueue;

    public ThrowableRegistry() {
        throwableMap = new ConcurrentHashMap(16,0.75f,10);
        refQueue = new ReferenceQueue();
    }

    public final List<Throwable> getThrowables(Throwable throwable, boolean create) {
        // Purging on every call keeps the map from growing with entries whose throwable is gone.
        for (Object queuedKey = refQueue.poll(); queuedKey != null; queuedKey = refQueue.poll()) {
            throwableMap.remove(queuedKey);
        }

        WeakThrowableKey key = new WeakThrowableKey(throwable, null);
        List<Throwable> throwables = throwableMap.get(key);

        if (!create) {
            return throwables;
        } else if (throwables != null) {
            return throwables;
        } else {
            // make sure we don't lose a throwable
            List<Throwable> newList = new Vector<>(2);
            WeakThrowableKey oldKey = new WeakThrowableKey(throwable, refQueue);
            // If another thread stored a list first, that list is returned and the new one is
            // dropped, so callers share one list.
            List<Throwable> oldList = throwableMap.putIfAbsent(oldKey, newList);
            return oldList == null? newList : oldList;
        }
    }
}
