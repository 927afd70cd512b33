package app.game.ui;

import com.renvovio.braingame.Login;

import d.e.b.b.m.c_2;
import d.e.b.b.m.h_2;
import d.e.c.l.a;

/**
 * Receives the instance ID task result and forwards the token to login verification.
 */
public class LoginInstanceIdListener implements c_2<a> {
    public final Login login;

    public LoginInstanceIdListener(Login login) {
        this.login = login;
    }

    @Override
    public void a(h_2<a> task) {
        // On failure the message is built but not logged or shown, and verification is skipped.
        if (!task.d()) {
            new StringBuilder("getInstanceId failed").append(task.a()).toString();
            return;
        }

        // Get new Instance ID token
        String token = task.b().a();

        Login.verifyLogin(login, token);
    }
}
