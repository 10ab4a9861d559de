package com.zalrezo.sguo.sdk.base;

import java.util.Comparator;

import org.apache.http.NameValuePair;

/**
 * Orders parameters by name with String.compareTo, so case matters: "Z" sorts before "a".
 * Collections.sort keeps equal names in insertion order. This order decides the sign input in
 * SdkRequest.sendRequest and NetRequest.postSigned.
 */
final class ParamNameComparator implements Comparator {
	ParamNameComparator(SdkRequest sdkRequest) { }

	ParamNameComparator(NetRequest netRequest) { }

	@Override
	public final int compare(Object first, Object second) {
		NameValuePair firstPair = ((NameValuePair) first);
		NameValuePair secondPair = ((NameValuePair) second);
		String firstName = firstPair.getName();
		String secondName = secondPair.getName();
		return firstName.compareTo(secondName);
	}
}
