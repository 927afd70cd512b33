package d.d.i0.c;

import androidx.fragment.app.Fragment;

import com.facebook.internal.d0;

/**
 * Stand-in for the Facebook SDK ShareDialog. The app only creates it for its fragment.
 */
public class a {
    public a(Fragment fragment) {
        d0.a(fragment, "fragment");
    }
}
