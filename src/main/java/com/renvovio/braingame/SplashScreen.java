package com.renvovio.braingame;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import app.game.ui.SplashNavigator;

public class SplashScreen extends AppCompatActivity
{

    @Override
    public void onResume()
    {
        Handler h = new Handler();
        h.postDelayed( new SplashNavigator(SplashScreen.this), 1500);

        super.onResume();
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
