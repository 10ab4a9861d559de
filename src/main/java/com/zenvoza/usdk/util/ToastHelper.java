/*
 * Lets any thread show a toast. The show methods put the text and duration into a message for a
 * handler bound to the main looper, and the handler builds the toast there with the application
 * context from AppContextHolder.
 */
package com.zenvoza.usdk.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.zenvoza.usdk.core.AppContextHolder;

/**
 * 通过主线程Handler显示Toast
 * 
 *
 */
public class ToastHelper {
    private static Handler mainHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            Context context = AppContextHolder.getAppContext();
            switch (msg.what) {
                case 1: {
                    // A null or non-string payload is dropped silently. arg1 carries the Toast
                    // duration.
                    if (msg.obj != null && msg.obj instanceof String) {
                        Toast.makeText(context, (String) msg.obj, msg.arg1).show();
                    }
                }
                break;

                default:
                    break;
            }
        }
    };

    public static void showShortToast(String msg) {
        Message message = mainHandler.obtainMessage();
        message.what = 1;
        message.arg1 = Toast.LENGTH_SHORT;
        message.obj = msg;
        message.sendToTarget();
    }

    public static void showLongToast(String msg) {
        Message message = mainHandler.obtainMessage();
        message.what = 1;
        message.arg1 = Toast.LENGTH_LONG;
        message.obj = msg;
        message.sendToTarget();
    }
}
