/*
 * Keeps one static list of activities so finishAll can call finish on each registered one
 * together; addActivity skips null, and every caller shares the same list.
 */
package com.zalrezo.sguo.sdk.dialog2;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public final class ActivityStack {
	private static List<Activity> activities = new ArrayList<Activity>();
	private static ActivityStack instance = null;

	public static void addActivity(Activity activity) {
		if (activity != null) {
			activities.add(activity);
		}
	}

	public static synchronized ActivityStack getInstance() {
		if (instance == null) {
			instance = new ActivityStack();
		}
		return instance;
	}

	public static void finishAll() {
		if (activities != null && !activities.isEmpty()) {
			for (Activity activity : activities) {
				if (activity != null) {
					activity.finish();
				}
			}
		}

		// Clearing after the loop drops the references, so a repeat call does not finish the same
		// activities twice.
		activities.clear();
	}

}
