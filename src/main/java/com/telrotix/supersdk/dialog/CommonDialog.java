package com.telrotix.supersdk.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * The update prompt: the address of the new version's file and its MD5.
 */
public class CommonDialog extends BaseDialog {

	private final String url;

	private final String md5;

	public CommonDialog(Context context, String url, String md5) {
		super(context);
		this.url = url;
		this.md5 = md5;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		TextView text = new TextView(activity);
		text.setText(url);
		return text;
	}
}
