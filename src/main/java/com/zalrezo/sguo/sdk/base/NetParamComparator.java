package com.zalrezo.sguo.sdk.base;

import java.util.Comparator;

import org.apache.http.NameValuePair;

/**
 * Orders by name with String.compareTo, so case matters. This order decides the sign input in
 * postSigned.
 */
final class NetParamComparator implements Comparator {
	NetParamComparator(NetRequest netRequest) { }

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
