package d.a.a.a;

import android.app.Dialog;
import android.view.WindowManager;

import d.e.b.b.a.d_2;

/**
 * Small helpers that callers in the app share: a started StringBuilder, a dialog content setup and
 * a plain ad request.
 */
public class a {

    public static StringBuilder a(String s) {
        return new StringBuilder().append(s);
    }

    public static WindowManager.LayoutParams a(Dialog dialog, int layout, boolean cancelable) {
        dialog.setContentView(layout);
        dialog.setCancelable(cancelable);
        return dialog.getWindow().getAttributes();
    }

    public static d_2 a() {
        return new d_2.a().a();
    }
}
