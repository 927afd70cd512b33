package d.e.b.b.a;

import java.util.LinkedHashSet;
import java.util.Set;

import d.e.b.b.h.a.AdRequestParcel;

/**
 * Stand-in for Google Mobile Ads AdRequest (before v20). The request data lives in field a, as in
 * the SDK; it is built with the nested Builder a.
 */
public final class d_2 {
    /** The internal request data. */
    public final AdRequestParcel a;

    d_2(a builder) {
        this.a = new AdRequestParcel(builder.testDevices);
    }

    /** Stand-in for AdRequest.Builder. */
    public static final class a {
        final Set<String> testDevices = new LinkedHashSet<>();

        public a() {
        }

        /** addTestDevice: returns this builder so calls can be chained. */
        public a a(String deviceId) {
            testDevices.add(deviceId);
            return this;
        }

        /** build */
        public d_2 a() {
            return new d_2(this);
        }
    }
}
