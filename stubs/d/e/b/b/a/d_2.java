package d.e.b.b.a;

import d.e.b.b.h.a.AdRequestParcel;

/**
 * Stand-in for Google Mobile Ads AdRequest (before v20). The request data lives in field a, as in
 * the SDK; it is built with the nested Builder a.
 */
public final class d_2 {
    /** The internal request data. */
    public final AdRequestParcel a = new AdRequestParcel();

    d_2() {
    }

    /** Stand-in for AdRequest.Builder. */
    public static final class a {
        public a() {
        }

        /** addTestDevice: returns this builder so calls can be chained. */
        public a a(String deviceId) {
            return this;
        }

        /** build */
        public d_2 a() {
            return new d_2();
        }
    }
}
