/*
 * Declares two overloads for passing a game role's data: as UpLoadData with an int type, or as a
 * string map.
 */
package com.telrotix.supersdk.face;

import android.content.Context;

import com.beltato.supersdk.model.UpLoadData;

import java.util.HashMap;

public interface IGetInfo {

    public void setUserGameRole(Context context, UpLoadData upLoadData, int type);

    public void setUserGameRole(Context context, HashMap<String, String> info);

}
