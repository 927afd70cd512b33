package d.e.b.b.h.a;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Stand-in for the internal request data that Google Mobile Ads keeps inside an AdRequest
 * (d.e.b.b.a.d_2, field a). It holds what the request builder was given.
 */
public final class AdRequestParcel {
    /** Test device ids added through the builder, in the order they were added. */
    public final Set<String> testDevices;

    public AdRequestParcel(Set<String> testDevices) {
        this.testDevices = Collections.unmodifiableSet(new LinkedHashSet<>(testDevices));
    }
}
