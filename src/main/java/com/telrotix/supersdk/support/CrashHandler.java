/*
 * Replaces the default uncaught-exception handler with a singleton that, on a crash, collects the
 * app version and static Build fields, writes them with the stack traces to a timestamped log on
 * external storage, and then kills the process. init must run first: it supplies the Context read
 * by collectDeviceInfo and saves the previous handler, which is used only for a null throwable.
 */
package com.telrotix.supersdk.support;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.Process;
import android.util.Log;

import com.telrotix.supersdk.api.SGSuperConstants;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public final class CrashHandler implements Thread.UncaughtExceptionHandler {
	private static CrashHandler instance = null;
	private Context mContext = null;
	private Thread.UncaughtExceptionHandler defaultHandler;
	/**
	 * Filled by collectDeviceInfo and read by writeCrashLog; being a HashMap, its lines appear in
	 * no fixed order in the log.
	 */
	private Map<String, String> deviceInfo = new HashMap<String, String>();
	private SimpleDateFormat dateFormat = new SimpleDateFormat(
			"yyyy-MM-dd_HH-mm-ss");

	private CrashHandler() {
	}

	public static CrashHandler getInstance() {
		if (instance == null) {
			instance = new CrashHandler();
		}
		return instance;
	}

	public final void init(Context context) {
		mContext = context;
		defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	@Override
	public final void uncaughtException(Thread thread, Throwable tr) {
		boolean handled = false;
		if (tr == null)
			handled = false;
		else {
			new LooperThread(this).start();
			collectDeviceInfo(mContext);
			writeCrashLog(tr);
			handled = true;
		}

		// A non-null throwable always sets handled, so the process is killed; the saved handler is
		// called only for a null throwable, and only when one was saved.
		if ((handled) || (defaultHandler == null)) {
			Process.killProcess(Process.myPid());
			System.exit(1);
		} else
			defaultHandler.uncaughtException(thread, tr);
	}

	/**
	 * Returns the log file name, or null if any step throws. The text is the "key = value" device
	 * lines, then the trace of each cause from tr.getCause() down the chain, then the full trace
	 * of tr.
	 */
	private String writeCrashLog(Throwable tr) {
		String logFileName = null;
		try {
			StringBuffer sb = new StringBuffer();
			for (Map.Entry<String, String> entry : deviceInfo.entrySet()) {
				sb.append(entry.getKey().toString() + " = "
						+ entry.getValue().toString() + "\n");
			}

			Writer causeWriter = new StringWriter();
			PrintWriter causePrintWriter = new PrintWriter(causeWriter);
			Throwable throwable = tr.getCause();
			while (throwable != null) {
				throwable.printStackTrace(causePrintWriter);
				throwable = throwable.getCause();
			}
			causePrintWriter.close();
			String causeString = causeWriter.toString();
			Writer writer = new StringWriter();
			PrintWriter printWriter = new PrintWriter(writer);
			tr.printStackTrace(printWriter);

			sb.append(causeString + "\n" + writer.toString());
			writer.close();
			printWriter.close();
			logFileName = "crash_" + this.dateFormat.format(new Date()) + ".log";

			// Nothing is written unless the storage state is "mounted", but the file name is still
			// returned.
			if (Environment.getExternalStorageState().equals("mounted")) {
				String logFolderPath = Environment.getExternalStorageDirectory()
						.getAbsolutePath()
						+ File.separator
						+ SGSuperConstants.KP_CRASH_PATH;

				File file = new File(logFolderPath);
				if (!file.exists())
					file.mkdirs();
				FileOutputStream fos = new FileOutputStream(logFolderPath
						+ logFileName);

				try {
					fos.write(sb.toString().getBytes());
				} finally {
					fos.close();
				}
			}
		} catch (Exception e) {
			Log.e("KpCrashHandler",
					"an error occured while writing log file...", e);
			logFileName = null;
		}
		return logFileName;
	}

	/**
	 * Reads every declared Build field by reflection with a null receiver and stores its toString
	 * under the field name; a field whose read or toString throws is skipped. If the package
	 * lookup fails first, no Build fields are read.
	 */
	private void collectDeviceInfo(Context ctx) {
		PackageManager pm = ctx.getPackageManager();
		try {
			PackageInfo pi = pm.getPackageInfo(ctx.getPackageName(), PackageManager.GET_ACTIVITIES);
			if (pi != null) {
				// A missing versionName is stored as the text "null"; both version keys end in a
				// fullwidth colon.
				String versionName = pi.versionName == null ? "null"
						: pi.versionName;
				String versionCode = pi.versionCode + "";
				this.deviceInfo.put("versionName\uff1a", versionName);
				this.deviceInfo.put("versionCode\uff1a", versionCode);
			}

			Field[] fields = Build.class.getDeclaredFields();
			for (Field field : fields) {
				field.setAccessible(true);
				String fieldName = field.getName();
				try {
					String fieldValue = field.get(null).toString();
					this.deviceInfo.put(fieldName, fieldValue);
				} catch (Exception ignored) {
				}
			}
		} catch (PackageManager.NameNotFoundException e) {
			Log.e("KpCrashHandler", "an error occured when collect package info", e);
		}
	}
}
