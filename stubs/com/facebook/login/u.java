package com.facebook.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import d.d.h_2;

/**
 * Stand-in for the Facebook SDK LoginManager. The app inlines registerCallback and
 * logInWithReadPermissions; this class keeps the login settings and finishes a login from the
 * result com.facebook.FacebookActivity hands back: on success it makes the new token current and
 * gives the app callback the LoginResult. A cancelled login is dropped, because the app's callback
 * has no cancel or error method; login logging sends nothing.
 */
public class u {
    private static final String RESULT_KEY = "com.facebook.LoginFragment:Result";
    private static final String PUBLISH_PERMISSION_PREFIX = "publish";
    private static final String MANAGE_PERMISSION_PREFIX = "manage";
    private static final Set<String> OTHER_PUBLISH_PERMISSIONS = Collections.unmodifiableSet(
            new HashSet<String>(Arrays.asList("ads_management", "create_event", "rsvp_event")));

    private static volatile u instance;

    /** loginBehavior */
    public n a_4 = n.NATIVE_WITH_FALLBACK;
    /** defaultAudience */
    public b_2 b = b_2.FRIENDS;
    /** authType */
    public String d_4 = "rerequest";

    /** getInstance */
    public static u a() {
        if (instance == null) {
            synchronized (u.class) {
                if (instance == null) {
                    instance = new u();
                }
            }
        }
        return instance;
    }

    /** isPublishPermission */
    public static boolean a(String permission) {
        return permission != null
                && (permission.startsWith(PUBLISH_PERMISSION_PREFIX)
                || permission.startsWith(MANAGE_PERMISSION_PREFIX)
                || OTHER_PUBLISH_PERMISSIONS.contains(permission));
    }

    /** logCompleteLogin */
    public void a(Context context, o.e_2.b_2 result, Map<String, String> resultExtras, Exception exception,
                  boolean wasLoginActivityTried, o.d_2 request) {
    }

    /**
     * onActivityResult: finishes the login from the sign-in screen's result. The sign-in screen
     * answers RESULT_OK only with a successful result.
     */
    public boolean a(int resultCode, Intent data, h_2<w> callback) {
        if (resultCode != Activity.RESULT_OK) {
            return true;
        }
        data.setExtrasClassLoader(o.e_2.class.getClassLoader());
        o.e_2 result = data.getParcelableExtra(RESULT_KEY);
        d.d.a.setCurrentAccessToken(result.token);
        if (callback != null) {
            callback.a(new w(result.token));
        }
        return true;
    }

    /** Static helpers merged into one class. */
    public static final class a {
        private static q loginLogger;

        private a() {
        }

        /** LoginLoggerHolder.getLogger */
        public static synchronized q a(Context context) {
            Context loggerContext = context != null ? context : d.d.n.a();
            if (loggerContext == null) {
                return null;
            }
            if (loginLogger == null) {
                loginLogger = new q(loggerContext);
            }
            return loginLogger;
        }

        /** MobileAds.getRewardedVideoAdInstance: the process-wide rewarded video ad. */
        public static d.e.b.b.a.x.b_2 b(Context context) {
            return d.e.b.b.h.a.sf.getInstance(context);
        }

        /** Poly1305 load26: 26 bits of the little-endian 32-bit word at idx, from bit shift. */
        public static long a(byte[] in, int idx, int shift) {
            return (a(in, idx) >> shift) & 0x3ffffff;
        }

        /** Poly1305 load32: the unsigned little-endian 32-bit word at idx. */
        public static long a(byte[] in, int idx) {
            return ((in[idx] & 0xff)
                    | ((in[idx + 1] & 0xff) << 8)
                    | ((in[idx + 2] & 0xff) << 16)
                    | ((long) (in[idx + 3] & 0xff) << 24)) & 0xffffffffL;
        }

        /** Poly1305 toByteArray: stores the low 32 bits of num little-endian at idx. */
        public static void a(byte[] output, long num, int idx) {
            for (int i = 0; i < 4; i++, num >>= 8) {
                output[idx + i] = (byte) (num & 0xff);
            }
        }

        /** Preconditions.checkNotNull */
        public static <T> T a(T reference, String errorMessage) {
            if (reference == null) {
                throw new NullPointerException(errorMessage);
            }
            return reference;
        }
    }
}
