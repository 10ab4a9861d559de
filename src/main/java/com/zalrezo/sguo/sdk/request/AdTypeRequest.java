/*
 * Fetches a list from the advert-list address with a GET whose only added parameter is adtype, and
 * parses the JSON body into a ResultWrapper. submit builds the pair, passes the original data to
 * the base setData, appends the pair to the inherited params, and then calls fetchResult. The
 * setData and sendRequest overrides both lead into these.
 */
package com.zalrezo.sguo.sdk.request;

import android.content.Context;

import com.telrotix.supersdk.dialog.SdkException;
import com.zalrezo.sguo.sdk.base.SdkRequest;
import com.zalrezo.sguo.sdk.http.HttpToolkit;
import com.telrotix.supersdk.model.response.ResultWrapper;
import com.zalrezo.sguo.sdk.util.NetAddressUriSetting;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.codehaus.jackson.map.ObjectMapper;

public final class AdTypeRequest extends SdkRequest {
    
    public AdTypeRequest(Context context) {
        super(context);
    }
    
    private ResultWrapper fetchResult() throws SdkException {
        // This calls the base sendRequest, not the override below, so fetchResult does not call
        // itself again.
        super.sendRequest();
        
        String url = NetAddressUriSetting.getInstance(mContext).loadKey(NetAddressUriSetting.GET_ADVERT_LIST_KEY);
        url = pendingUrl(url);
        
        String data = HttpToolkit.getInstance().doGet(url);
        
        ObjectMapper om = new ObjectMapper();
        ResultWrapper result = null;
        // getBytes uses the platform charset, which is UTF-8 on Android. A Jackson parse failure
        // becomes a SdkException.
        try {
            result = om.readValue(data.getBytes(), ResultWrapper.class);
        } catch (IOException e) {
            throw new SdkException("数据解析错误");
        }
        return result;
    }

    public final ResultWrapper submit(Object data) throws SdkException {
        List<NameValuePair> param = new ArrayList<NameValuePair>();
        // The cast throws ClassCastException for any data that is not a String, before the base
        // setData runs; null passes the cast and gives adtype a null value.
        param.add(new BasicNameValuePair("adtype", (String) data));
        
        super.setData(data);
        this.params.addAll(param);
        
        return fetchResult();
    }

    @Override
    public final Object sendRequest() throws SdkException {
        return fetchResult();
    }

    @Override
    public final Object setData(Object data) throws SdkException {
        // submit calls super.setData, the base version, so routing through it here does not loop.
        return submit(data);
    }
    
}
