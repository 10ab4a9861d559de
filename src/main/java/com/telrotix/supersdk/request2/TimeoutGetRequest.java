/*
 * Sends the common fields plus a caller-supplied list of pairs by GET to the address under key
 * "23", and turns a "timeout" reply into an error. Setup follows the same order as the other list
 * requests: common fields, then caller pairs, then a DES sign via super.sendRequest before the
 * query string is built.
 */
package com.telrotix.supersdk.request2;

import android.content.Context;
import android.text.TextUtils;

import com.telrotix.supersdk.dialog.SdkException;
import com.telrotix.supersdk.net.HttpApi;
import com.telrotix.supersdk.support.NetAddressStore;

import java.util.List;

import org.apache.http.NameValuePair;

public final class TimeoutGetRequest extends BaseRequest {
    public TimeoutGetRequest(Context context) {
        super(context);
    }

    public final String requestWith(Object data) throws SdkException {
        super.setData(data);

        // data must be a List of NameValuePair. A value that is not a List throws
        // ClassCastException here.
        List<NameValuePair> valuePairs = (List<NameValuePair>) data;

        super.params.addAll(valuePairs);

        return doRequest();

    }

    @Override
    public final Object sendRequest() throws SdkException {
        return doRequest();
    }

    @Override
    public final Object setData(Object noKeyData) throws SdkException {
        return requestWith(noKeyData);
    }

    private String doRequest() throws SdkException {
        // sign params
        super.sendRequest();

        String url = pendingUrl(NetAddressStore.getInstance(mContext).loadKey("23"));

        HttpApi http = HttpApi.getInstance();
        String requestResult = http.doGet(url);

        // Only a body exactly equal to "timeout" raises SdkException with a retry message. An
        // empty or null body is returned unchanged to the caller.
        if (!TextUtils.isEmpty(requestResult) && requestResult.equals("timeout")) {
            throw new SdkException("网络请求超时,请重试");
        }

        return requestResult;

    }
}
