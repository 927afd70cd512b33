/*
 * Handles a failed Volley request in the login flow by closing the wait dialog and showing the
 * error's message as a toast.
 */
package app.game.ui;

import android.app.ProgressDialog;
import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.util.AppUtils;

public class ErrorResponseListener implements Response.ErrorListener
{
	public final ProgressDialog dialog;
	public final Context context;

	public ErrorResponseListener(LoginFragment screen, ProgressDialog dialog, Context context)
	{
		this.dialog = dialog;
		this.context = context;
	}

	@Override
	public void onErrorResponse(VolleyError error)
	{
		// The dialog closes before the toast so the wait indicator does not outlive the failed
		// request.
		this.dialog.dismiss();
		AppUtils.showToast(this.context, error.getMessage());
	}
}
