package app.bridge.support;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

/**
 * A map key that holds its throwable weakly and compares it by identity.
 */
public final class WeakThrowableKey extends WeakReference<Throwable> {
    /**
     * Kept so the hash stays the same after the throwable is collected.
     */
    public final int hash;

    public WeakThrowableKey(Throwable referent, ReferenceQueue<Throwable> queue) {
        super(referent, queue);
        // Taken from the referent while it is still reachable.
        this.hash = System.identityHashCode(referent);
    }

    @Override
    public final int hashCode() {
        return hash;
    }

    @Override
    public final boolean equals(Object obj) {
        // The class check comes first, so a subclass or another key type never matches.
        if (obj == null || obj.getClass() != getClass()) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        WeakThrowableKey other = (WeakThrowableKey) obj;
        // Referents are compared by identity. Once a key is cleared, get() returns null, and the
        // this == obj check still matches the key to itself.
        return this.hash == other.hash && this.get() == other.get();
    }
}
