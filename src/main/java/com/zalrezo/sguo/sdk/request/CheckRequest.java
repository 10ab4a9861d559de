package com.zalrezo.sguo.sdk.request;

import android.content.Context;
import android.text.TextUtils;

import com.zalrezo.sguo.sdk.base.BaseException;
import com.zalrezo.sguo.sdk.base.SdkRequest;
import com.zalrezo.sguo.sdk.http.HttpToolkit;
import com.zalrezo.sguo.sdk.util.NetAddressUriSetting;

/**
 * GET request on a fixed endpoint key. submit adds no parameters of its own and only hands data to
 * the base setData.
 */
public final class CheckRequest extends SdkRequest {
    
    public CheckRequest(Context context) {
        super(context);
    }
    
    /**
     * Only a body equal to "timeout" becomes a BaseException. Any other body, empty included, is
     * returned as is.
     */
    private String fetchData() throws BaseException {
        super.sendRequest();
        
        String url = NetAddressUriSetting.getInstance(mContext).loadKey("54");
        url = pendingUrl(url);
        
        String data = HttpToolkit.getInstance().doGet(url);
        if (!TextUtils.isEmpty(data) && data.equals("timeout")) {
            throw new BaseException("网络请求超时,请重试");
        }
        
        return data;
    }
    
    public final String submit(Object data) throws BaseException {
        super.setData(data);
        
        return fetchData();
    }

    @Override
    public final Object sendRequest() throws BaseException {
        return fetchData();
    }

    @Override
    public final Object setData(Object data) throws BaseException {
        return submit(data);
    }
}
