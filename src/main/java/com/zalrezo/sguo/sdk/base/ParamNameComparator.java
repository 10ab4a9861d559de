package com.zalrezo.sguo.sdk.base;

import java.util.Comparator;

import org.apache.http.NameValuePair;

/**
 * Orders parameters by name with String.compareTo, so case matters: "Z" sorts before "a".
 * Collections.sort keeps equal names in insertion order.
 */
final class ParamNameComparator implements Comparator {
	ParamNameComparator(SdkRequest paramSdkRequest) { }

	@Override
	public final int compare(Object hello, Object world) {
		NameValuePair h = ((NameValuePair) hello);
		NameValuePair w = ((NameValuePair) world);
		String sh = h.getName();
		String sw = w.getName();
		int a = sh.compareTo(sw);
		return a;
	}
}
