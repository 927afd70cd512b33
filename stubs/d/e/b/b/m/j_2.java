package d.e.b.b.m;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * Stand-in for Google Play services TaskExecutors.
 */
public final class j_2 {
    /** MAIN_THREAD: posts each runnable to the main looper. */
    public static final Executor a = new Executor() {
        @Override
        public void execute(Runnable command) {
            new Handler(Looper.getMainLooper()).post(command);
        }
    };

    private j_2() {
    }
}
