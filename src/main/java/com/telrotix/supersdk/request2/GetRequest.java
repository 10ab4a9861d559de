/*
 * Sends the common fields by GET to the address NetAddressStore holds under key "19" and returns
 * the response body. requestWith, which setData also reaches, adds the common fields, DES-signs
 * them via super.sendRequest, and appends them as a query string.
 */
package com.telrotix.supersdk.request2;

import android.content.Context;

import com.telrotix.supersdk.dialog.SdkException;
import com.telrotix.supersdk.net.HttpApi;
import com.telrotix.supersdk.support.NetAddressStore;

public final class GetRequest extends BaseRequest {

    public GetRequest(Context context) {
        super(context);
    }

    /**
     * noKeyData is passed on, but the base setData does not read it, so the query carries only the
     * common fields.
     */
    public final String requestWith(Object noKeyData) throws SdkException {
        super.setData(noKeyData);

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

        String url = pendingUrl(NetAddressStore.getInstance(mContext).loadKey("19"));

        HttpApi http = HttpApi.getInstance();
        return http.doGet(url);

    }
}
