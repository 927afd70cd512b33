import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.renvovio.braingame.R;
import com.renvovio.braingame.SplashScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import app.util.AppUtils;
import gameserver.GameServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as a user would: the game server stand-in on this machine, then the launcher,
 * past the splash delay, a guest login, and each screen that opens, printed and drawn to
 * target/screens/. Run: mvn -B test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        GameServer server = new GameServer(0);
        AppUtils.serverUrl = server.baseUrl();
        Activity activity = Robolectric.buildActivity(SplashScreen.class).setup().get();
        show(activity);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
            activity = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(next.getComponent().getClassName()), next).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            show(activity);
            View guest = activity.findViewById(R.id.btn_guest_login);
            if (guest != null) {
                guest.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                next = shadowOf(activity).getNextStartedActivity();
                activity = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(next.getComponent().getClassName()), next).setup().get();
                // The ad configs come back from the stand-in over the network.
                for (int i = 0; i < 50; i++) {
                    Thread.sleep(50);
                    shadowOf(Looper.getMainLooper()).idle();
                }
                show(activity);
            }
        }
        server.stop();
    }

    static void show(Activity activity) throws Exception {
        System.out.println("screen: " + activity.getClass().getName());
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        new File("target/screens").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/screens/" + activity.getClass().getSimpleName() + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
