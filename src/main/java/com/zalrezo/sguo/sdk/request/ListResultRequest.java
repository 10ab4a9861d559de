/*
 * Sends a GET to the address under USER_CLICK_ADVERT_KEY with the caller's pairs added to the
 * inherited params, and parses the JSON body into a ResultWrapper. submit casts, runs the base
 * setData, appends and fetches. The setData and sendRequest overrides route into submit and
 * fetchResult.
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
import org.codehaus.jackson.map.ObjectMapper;

public final class ListResultRequest extends SdkRequest {
    
    public ListResultRequest(Context context) {
        super(context);
    }
    
    /**
     * There is no timeout check. A Jackson parse failure, such as on an error page, becomes a
     * SdkException, as in AdTypeRequest.
     */
    private ResultWrapper fetchResult() throws SdkException {
        // This is the base sendRequest, not the override, so fetchResult does not recurse.
        super.sendRequest();
        
        String url = NetAddressUriSetting.getInstance(mContext).loadKey(NetAddressUriSetting.USER_CLICK_ADVERT_KEY);
        url = pendingUrl(url);
        
        String data = HttpToolkit.getInstance().doGet(url);
        
        ObjectMapper om = new ObjectMapper();
        // result stays null only if readValue returns null, as Jackson does for a JSON null body.
        ResultWrapper result = null;
        try {
            result = om.readValue(data.getBytes(), ResultWrapper.class);
        } catch (IOException e) {
            throw new SdkException("数据解析错误");
        }
        return result;
    }

    public final ResultWrapper submit(Object data) throws SdkException {
        // The cast is to ArrayList and runs before the base setData, so any other List type or a
        // non-list throws ClassCastException before the base is called.
        List<NameValuePair> param = (ArrayList<NameValuePair>) data;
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
        return submit(data);
    }
    
}
