// Stand-in for the user-stats wrapper over the outside Reyun analytics service
// (com.zalrezo.pay.util.ReYunUtil; no registry serves it). It sends nothing: events are dropped.
package com.zalrezo.pay.util;

public class ReYunUtil {
	public static void setEvent(String event) {
	}
}
