package k.a.a.a;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the Checkout library ProductTypes.
 */
public final class e0 {
    public static final String IN_APP = "inapp";
    public static final String SUBSCRIPTION = "subs";

    /** ALL */
    public static final List<String> a = Collections.unmodifiableList(Arrays.asList(IN_APP, SUBSCRIPTION));

    private e0() {
    }
}
