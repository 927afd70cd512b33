/*
 * Shows the splash layout and, 1.5 seconds after each resume, runs a SplashNavigator bound to this
 * screen. Pausing cancels the pending run. openLogin starts Login and finishes the splash, so
 * pressing back does not return to it.
 */
package com.renvovio.braingame;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import app.game.ui.SplashNavigator;

public class SplashScreen extends AppCompatActivity
{
    public final Handler handler = new Handler();

    @Override
    public void onResume()
    {
        handler.postDelayed( new SplashNavigator(SplashScreen.this), 1500);

        super.onResume();
    }

    // The delay starts again on resume, so only one navigation is ever queued.
    @Override
    public void onPause()
    {
        handler.removeCallbacksAndMessages(null);
        super.onPause();
    }
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
    }

    public static void openLogin(SplashScreen screen)
    {
        Intent intentLogin = new Intent(screen, Login.class);
        screen.startActivity(intentLogin);
        screen.finish();
    }


}
