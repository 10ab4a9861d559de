/*
 * Posts only the common fields, DES-signed, to the address under key "79", with params as the
 * body. The data argument never enters the request, because the base setData does not read it.
 */
package com.telrotix.supersdk.request2;

import android.content.Context;
import android.text.TextUtils;

import com.telrotix.supersdk.dialog.SdkException;
import com.telrotix.supersdk.net.HttpApi;
import com.telrotix.supersdk.support.NetAddressStore;

public final class TimeoutPostRequest extends BaseRequest {
    public TimeoutPostRequest(Context context) {
        super(context);
    }

    public final String requestWith(Object data) throws SdkException {
        super.setData(data);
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

        String url = NetAddressStore.getInstance(mContext).loadKey("79");

        HttpApi http = HttpApi.getInstance();
        String requestResult = http.doPost(url, super.params);

        // The exact reply "timeout" becomes an SdkException asking the user to retry. Any other
        // reply, even an empty one, is returned as it is.
        if (!TextUtils.isEmpty(requestResult) && requestResult.equals("timeout")) {
            throw new SdkException("网络请求超时,请重试");
        }

        return requestResult;

    }
}
