package app.game.ui;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import com.renvovio.braingame.Login;

/**
 * Task callback that ignores the result; isSuccessful() is called and its value discarded.
 */
public class LoginVoidCallback implements OnCompleteListener<Void> {
    public final Login login;

    public LoginVoidCallback(Login login) {
        this.login = login;
    }

    @Override
    public void onComplete(Task<Void> task) {
        task.isSuccessful();
    }
}
