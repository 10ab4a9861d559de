/*
 * A dialog whose content is one TextView showing the text given at construction. The text cannot
 * change later, so a different message needs a new instance.
 */
package com.telrotix.supersdk.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * A dialog that shows one message.
 */
public class MessageDialog extends BaseDialog {

	private final String message;

	public MessageDialog(Context context, String message) {
		super(context);
		this.message = message;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Like BasicDialog, the view is built from the inherited activity field, and the inflater
		// and container are not used.
		TextView text = new TextView(activity);
		text.setText(message);
		return text;
	}
}
