/*
 * Fetches the user auth URL by GET. requestAuth adds the device fields, signs them with the MD5
 * signer from BaseRequest, and sends them as a query string to a fixed gateway address, returning
 * the response body.
 */
package com.telrotix.supersdk.request2;

import android.content.Context;

import com.telrotix.supersdk.dialog.SdkException;
import com.telrotix.supersdk.net.HttpApi;

public final class AuthUrlRequest extends BaseRequest {


    public AuthUrlRequest(Context context) {
        super(context);

    }

    /**
     * setData also leads here and ignores its argument. sendRequest skips addDeviceParams and
     * signs whatever params already holds.
     */
    public final String requestAuth() throws SdkException {
        super.addDeviceParams();
        return doRequest();

    }

    @Override
    public final Object sendRequest() throws SdkException {
        return doRequest();
    }

    @Override
    public final Object setData(Object noKeyData) throws SdkException {
        return requestAuth();
    }

    private String doRequest() throws SdkException {
        // sign params
        super.signParams();

        String url = pendingUrl("http://gateway.example/api/UserAuthUrl");

        HttpApi http = HttpApi.getInstance();
        return http.doGet(url);

    }
}
