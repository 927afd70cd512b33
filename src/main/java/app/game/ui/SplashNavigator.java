/*
 * When run, calls SplashScreen.openLogin with the splash screen held by this object.
 */
package app.game.ui;

import com.renvovio.braingame.SplashScreen;

public class SplashNavigator implements Runnable {

    public final SplashScreen screen;

    public SplashNavigator(SplashScreen splash){
        screen= splash;
    }

    @Override
    public void run() {
        SplashScreen.openLogin(screen);
    }
}
