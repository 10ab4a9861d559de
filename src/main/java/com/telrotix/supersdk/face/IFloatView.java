/*
 * Declares showing and closing a floating view, each given a Context.
 */
package com.telrotix.supersdk.face;

import android.content.Context;

public interface IFloatView {

    public void showFloatView(Context context);

    public void closeFloatView(Context context);

}
