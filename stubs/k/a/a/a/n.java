package k.a.a.a;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Checkout library Checkout: once started it connects to the billing and, when
 * ready, gives each waiting listener the billing requests, on the main thread.
 */
public class n {
    /** billing */
    public final f_2 b;

    private final Object tag;
    private final List<c_2> readyListeners = new ArrayList<c_2>();
    private f_2.j_2 requests;
    private boolean started;
    private boolean ready;

    public n(Object tag, f_2 billing) {
        this.tag = tag;
        this.b = billing;
    }

    /** start(listener): listener may be null. */
    public void a(c_2 listener) {
        synchronized (this) {
            if (listener != null) {
                readyListeners.add(listener);
            }
            if (started) {
                return;
            }
            started = true;
            requests = new f_2.j_2(b, tag, true);
        }
        // Connecting to the store is asynchronous.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                List<c_2> waiting;
                synchronized (n.this) {
                    ready = true;
                    waiting = new ArrayList<c_2>(readyListeners);
                    readyListeners.clear();
                }
                for (c_2 listener : waiting) {
                    listener.a(requests);
                }
            }
        });
    }

    /** whenReady */
    public void b(c_2 listener) {
        synchronized (this) {
            if (!ready) {
                readyListeners.add(listener);
                return;
            }
        }
        listener.a(requests);
    }

    /** makeInventory */
    public x a() {
        return new d_2(this);
    }

    /** Checkout.EmptyListener */
    public static class c_2 {
        public c_2() {
        }

        /** onReady */
        public void a(i_2 requests) {
        }
    }
}
