/*
 * Groups unrelated Android helpers. They URL-encode text as UTF-8, print whole Doubles without a
 * fraction, check for an x86 emulator, find a running process by name, compare API levels, and set
 * a ListView's height to fit all its items.
 */
package com.zalrezo.sguo.sdk.util;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

public class Utils {
	
	public static String getUTF8XMLString(String xml) {  
	    // A StringBuffer Object  
	    StringBuffer sb = new StringBuffer();  
	    sb.append(xml);  
	    String xmString = "";  
	    String xmlUTF8="";  
	    try {  
	      // If any exception is thrown here, the method returns the empty string set above.
	      xmString = new String(sb.toString().getBytes("UTF-8"));  
	      // URLEncoder writes spaces as +, so they are replaced with %20; "a b" becomes "a%20b".
	      xmlUTF8 = URLEncoder.encode(xmString, "UTF-8").replaceAll("\\+", "%20");  
	    } catch (UnsupportedEncodingException e) {  
	    } catch (Exception e) {  
	    }  
	    return xmlUTF8;  
    }  

	public static String double2int(Double d) {
		// 3.0 gives "3" and 3.5 gives "3.5". Values beyond int range clamp on the cast, fail the
		// equality and keep Double's text, so 1e10 gives "1.0E10".
		return (int) d.doubleValue() == d.doubleValue() ? "" + (int) d.doubleValue() : "" + d;
	}
	/**
	 * 判断当前系统是否是模拟器
	 */
	public static boolean isEmulator(Context cx){
		// Only the primary ABI and the product name are checked; isEmulatorByAbi below applies
		// just the ABI test.
		if(android.os.Build.CPU_ABI.equalsIgnoreCase("x86") || android.os.Build.PRODUCT.equals("android_x86")){
			return true;
		}else{
			return false;
		}
	}
	public static boolean isEmulatorByAbi(Context cx){
		if(android.os.Build.CPU_ABI.equalsIgnoreCase("x86")){
			return true;
		}else{
			return false;
		}
	}
	
	public static boolean isRunning(Context context, String processName) {
        ActivityManager am = (ActivityManager) context
            .getSystemService(Context.ACTIVITY_SERVICE);
    
        List<RunningAppProcessInfo> runningProcess = am
            .getRunningAppProcesses();
        boolean isRun = false;
        for (RunningAppProcessInfo process : runningProcess) {
            // The loop stops at the first process whose name equals processName exactly.
            if (process.processName.equals(processName)) {
                isRun = true;
                break;
            }
        }
    
        return isRun;
    }
	public static boolean hasFroyo() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO;
	  }
	  
	  public static boolean hasHoneycomb() {
		  return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
	  }
	  
	  public static boolean hasJellyBean() {
	  	return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
	  }
	/**
	 * 按所有子项的高度、分隔线高度和额外高度 length 设置 ListView 的高度
	 * @param listView
	 * @param length 额外增加的高度
	 */
	public static void setListViewHeightBasedOnChildren(ListView listView, int length) {
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }
 
        int totalHeight = 0;
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) { // listAdapter.getCount()返回数据项的数目
            View listItem = listAdapter.getView(i, null, listView);
            // UNSPECIFIED specs let each item report its natural height with no limit.
            listItem.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
        }
 
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // n items have n-1 dividers between them: three 50px items with 2px dividers and length 10
        // give 150 + 4 + 10 = 164.
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1)) + length;
        listView.setLayoutParams(params);
    }
}
