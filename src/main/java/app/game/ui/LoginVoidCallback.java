package app.game.ui;

import com.renvovio.braingame.Login;

import d.e.b.b.m.c_2;
import d.e.b.b.m.h_2;

/**
 * Task callback that ignores the result; d() is called and its value discarded.
 */
public class LoginVoidCallback implements c_2<Void> {
    public final Login login;

    public LoginVoidCallback(Login login) {
        this.login = login;
    }

    @Override
    public void a(h_2<Void> task) {
        task.d();
    }
}
