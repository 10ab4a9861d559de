/*
 * Posts the inherited params, with the caller's pairs appended, to the address under
 * READ_MSG_URL_KEY and returns the response body as text; the stored address is used without
 * pendingUrl. submit runs the base setData, appends and fetches, and the setData and sendRequest
 * overrides route back into these.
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

public final class PostParamsRequest extends SdkRequest {
    
    public PostParamsRequest(Context context) {
        super(context);
    }
    
    /**
     * Only a body equal to "timeout" becomes a SdkException. Any other body is returned as is.
     */
    private String fetchData() throws SdkException {
        // This reaches the base sendRequest, so the override below is not re-entered.
        super.sendRequest();
        
        String url = NetAddressUriSetting.getInstance(mContext).loadKey(NetAddressUriSetting.READ_MSG_URL_KEY);
        
        String data = HttpToolkit.getInstance().doPost(url, this.params);
        if (!TextUtils.isEmpty(data) && data.equals("timeout")) {
            throw new SdkException("网络请求超时,请重试");
        }
        
        return data;
    }
    
    public final String submit(Object data) throws SdkException {
        super.setData(data);
        // Data that is not a List throws ClassCastException here, once the base setData has run.
        List<NameValuePair> request = (List<NameValuePair>) data;
        this.params.addAll(request);
        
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
