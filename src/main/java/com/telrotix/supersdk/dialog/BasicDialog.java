/*
 * A dialog whose content is one TextView with a fixed prompt title. The inherited BaseDialog
 * supplies the activity field and the display, close and dismiss calls that DialogManager uses.
 */
package com.telrotix.supersdk.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * A plain prompt dialog.
 */
public class BasicDialog extends BaseDialog {

	public BasicDialog(Context context) {
		super(context);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Built on the inherited activity field rather than the inflater or container, so no
		// layout is inflated.
		TextView text = new TextView(activity);
		text.setText("提示");
		return text;
	}
}
