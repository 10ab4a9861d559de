/*
 * Issues a GET to the address under a configurable key, LOGIN_URL_KEY unless setKey replaces it,
 * with the caller's pairs appended to the inherited params. The response body is returned as a
 * string. setData and sendRequest route into submit and fetchData.
 */
package com.zalrezo.sguo.sdk.request;

import android.content.Context;
import android.text.TextUtils;

import com.telrotix.supersdk.dialog.SdkException;
import com.zalrezo.sguo.sdk.base.SdkRequest;
import com.zalrezo.sguo.sdk.http.HttpToolkit;
import com.zalrezo.sguo.sdk.util.NetAddressUriSetting;

import java.util.List;

import org.apache.http.NameValuePair;

public final class KeyedListRequest extends SdkRequest {
    /**
     * setKey overwrites this for every later fetch on the same object; setKey(null) would pass
     * null to loadKey.
     */
    private String endpointKey = NetAddressUriSetting.LOGIN_URL_KEY;

    public KeyedListRequest(Context  context) {
        super(context);
    }
    
    /**
     * Only a body equal to "timeout" becomes a SdkException. Any other body, empty included, is
     * returned as is.
     */
    private String fetchData() throws SdkException {
        // This calls the base sendRequest, not the override, so fetchData does not loop.
        super.sendRequest();
        
        String url = NetAddressUriSetting.getInstance(mContext).loadKey(this.endpointKey);
        url = pendingUrl(url);
        
        String data = HttpToolkit.getInstance().doGet(url);
        if (!TextUtils.isEmpty(data) && data.equals("timeout")) {
            throw new SdkException("网络请求超时,请重试");
        }
        
        return data;
    }

    public final String submit(Object parameters) throws SdkException {
        super.setData(parameters);
        // Input that is not a List throws ClassCastException here, after the base setData has run.
        List<NameValuePair> request = (List<NameValuePair>) parameters;
        this.params.addAll(request);
        
        return fetchData();
    }
    
    public final void setKey(String key) {
        this.endpointKey = key;
    }

    @Override
    public final Object sendRequest() throws SdkException {
        return fetchData();
    }

    @Override
    public final Object setData(Object parameters) throws SdkException {
        return submit(parameters);
    }
}
