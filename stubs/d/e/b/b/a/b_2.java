package d.e.b.b.a;

/**
 * Stand-in for Google Mobile Ads AdListener (before v20). Every method is a no-op; listeners
 * override the ones they need.
 */
public abstract class b_2 {
    /** onAdClosed */
    public void a() {
    }

    /** onAdFailedToLoad, with the error code */
    public void a(int errorCode) {
    }

    /** onAdLeftApplication */
    public void c() {
    }

    /** onAdLoaded */
    public void d() {
    }

    /** onAdOpened */
    public void e() {
    }
}
