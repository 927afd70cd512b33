/*
 * Completion handler for an instance ID request. On success, the token is passed with the stored
 * Login screen to Login.verifyLogin.
 */
package app.game.ui;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.InstanceIdResult;

import com.renvovio.braingame.Login;

public class LoginInstanceIdListener implements OnCompleteListener<InstanceIdResult> {
    public final Login login;

    public LoginInstanceIdListener(Login login) {
        this.login = login;
    }

    @Override
    public void onComplete(Task<InstanceIdResult> task) {
        // A failed task builds a message string and returns, so verifyLogin is never called.
        if (!task.isSuccessful()) {
            new StringBuilder("getInstanceId failed").append(task.getException()).toString();
            return;
        }

        // Get new Instance ID token
        String token = task.getResult().getToken();

        Login.verifyLogin(login, token);
    }
}
