import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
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

import testutil.Flow;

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
        Flow.reset();
        Activity splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        show(splash);
        // Idles 1500 ms, past the splash delay, so the login screen has started.
        Flow.idleFor(1500);
        Activity login = Flow.next(splash);
        show(login);
        login.findViewById(R.id.btn_guest_login).performClick();
        Flow.idle();
        Activity home = Flow.next(login);
        // The ad configs come back from the stand-in over the network.
        Flow.until(() -> Flow.prefs().getValue("home", "").contains("1234567"));
        show(home);
    }

    static void show(Activity activity) throws Exception {
        System.out.println("screen: " + activity.getClass().getName());
        View root = activity.getWindow().getDecorView();
        // Measured and laid out at a fixed 480x800 so the view matches the bitmap it is drawn
        // into.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        new File("target/screens").mkdirs();
        // Named by the activity's simple name, so a later screen of the same class overwrites the
        // file.
        try (FileOutputStream out = new FileOutputStream("target/screens/" + activity.getClass().getSimpleName() + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
