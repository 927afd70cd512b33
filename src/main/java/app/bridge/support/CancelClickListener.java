/*
 * Dialog button listener that cancels the JavaScript result it was built with, whichever button or
 * index is passed, so the page's dialog ends as cancelled.
 */
package app.bridge.support;

import android.content.DialogInterface;
import android.webkit.JsResult;

public final class CancelClickListener implements DialogInterface.OnClickListener {
    public final JsResult jsResult;

    public CancelClickListener(JsResult jsResult_) {
        this.jsResult = jsResult_;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.jsResult.cancel();
    }
}
