/*
 * Retrieves the text served at the address under GET_CYJH_SDK_FAQ_RUL_KEY with a GET. Data given
 * to submit goes only to the base setData, with no pairs added in this class, before the fetch.
 * The overridden setData and sendRequest call into submit and fetchData.
 */
package com.zalrezo.sguo.sdk.request;

import android.content.Context;
import android.text.TextUtils;

import com.telrotix.supersdk.dialog.SdkException;
import com.zalrezo.sguo.sdk.base.SdkRequest;
import com.zalrezo.sguo.sdk.http.HttpToolkit;
import com.zalrezo.sguo.sdk.util.NetAddressUriSetting;

public final class HelpRequest extends SdkRequest {
    
    public HelpRequest(Context context) {
        super(context);
    }
    
    /**
     * Only a body equal to "timeout" becomes a SdkException. Any other body, empty included, is
     * returned as is.
     */
    private String fetchData() throws SdkException {
        // This is the base version; calling the override here instead would recurse without end.
        super.sendRequest();
        
        String url = NetAddressUriSetting.getInstance(mContext).loadKey(NetAddressUriSetting.GET_CYJH_SDK_FAQ_RUL_KEY);
        // The stored address is passed through the inherited pendingUrl before the GET.
        url = pendingUrl(url);
        
        String data = HttpToolkit.getInstance().doGet(url);
        if (!TextUtils.isEmpty(data) && data.equals("timeout")) {
            throw new SdkException("网络请求超时,请重试");
        }
        
        return data;
    }
    
    public final String submit(Object data) throws SdkException {
        super.setData(data);
        
        return fetchData();
    }

    @Override
    public final Object sendRequest() throws SdkException {
        return fetchData();
    }

    @Override
    public final Object setData(Object data) throws SdkException {
        return submit(data);
    }
}
