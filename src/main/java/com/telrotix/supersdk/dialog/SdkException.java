/*
 * Checked exception carrying a message and an int code, which starts at 0.
 */
package com.telrotix.supersdk.dialog;

import org.json.JSONException;

public final class SdkException extends Exception {

	public SdkException(String s) {
		super(s);
		code = 0;
	}

	public SdkException(Exception exception) {
		// A JSONException cause is replaced by a fixed message, other causes keep their own, and a
		// wrapped SdkException also passes on its code.
		super(
				exception instanceof JSONException ? "\u6570\u636E\u89E3\u6790\u9519\u8BEF"
						: exception.getMessage());
		code = 0;
		if (exception instanceof SdkException)
			code = ((SdkException) exception).code;
	}

	private int code;
}
