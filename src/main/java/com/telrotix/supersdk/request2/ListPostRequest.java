/*
 * Posts the common fields plus a caller-supplied list of pairs to the address under key "22" and
 * returns the response body. Unlike the GET variants, the signed pairs travel as the POST body
 * through HttpApi.doPost rather than in the URL.
 */
package com.telrotix.supersdk.request2;

import android.content.Context;

import com.telrotix.supersdk.dialog.SdkException;
import com.telrotix.supersdk.net.HttpApi;
import com.telrotix.supersdk.support.NetAddressStore;

import java.util.List;

import org.apache.http.NameValuePair;

public final class ListPostRequest extends BaseRequest {
    public ListPostRequest(Context context) {
        super(context);
    }

    public final String requestWith(Object data) throws SdkException {
        super.setData(data);

        // data must be a List of NameValuePair. Its pairs are sorted in among the common fields
        // before signing.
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

        // No pendingUrl here: the stored address is used as it is, and params go in the body.
        String url = NetAddressStore.getInstance(mContext).loadKey("22");

        HttpApi http = HttpApi.getInstance();
        return http.doPost(url, super.params);

    }
}
