/*
 * Shows a centered long toast whose view is inflated from a library layout, with the given text
 * placed in the `TextView` found by a fixed id.
 */
package com.welrovan.pay.utils;

import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

public class PayToast {
	static {
		// Runs once when the class loads; `new Handler()` throws on a thread with no prepared
		// `Looper`.
		new Handler();
	}

	public void showToast(final Context ctx, final String s) {
		View v = View.inflate(ctx, com.zenvoza.usdk.R.layout.cgx_dialog_debug_register, null);
		TextView textView = (TextView) v.findViewById(2131165294);
		textView.setText(s);
		final Toast toast = new Toast(ctx);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.setDuration(Toast.LENGTH_LONG);
		toast.setView(v);
		toast.show();
	}
}
