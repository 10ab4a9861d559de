/*
 * Fetches the network address data with a GET to SGSuperConstants.GET_NET_ADDRESS_URL, a constant
 * rather than a NetAddressStore entry. It sends the common fields with a short sign of its own
 * instead of the sorted-values sign from BaseRequest.
 */
package com.telrotix.supersdk.request2;

import android.content.Context;

import com.telrotix.supersdk.api.SGSuperConstants;
import com.telrotix.supersdk.dialog.SdkException;
import com.telrotix.supersdk.net.HttpApi;
import com.telrotix.supersdk.utils.DesUtil;

import org.apache.http.message.BasicNameValuePair;

public final class NetAddressRequest extends BaseRequest {
    public NetAddressRequest(Context context) {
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
        // the sign covers only tag and imei here
        String sign = SGSuperConstants.TAG + SGSuperConstants.IMEI;

        // getR() is the same r that setData already placed in params, so the sent r matches the
        // one used here. addDeviceParams is never called, so r keeps its initial value in 0..7.
        sign = DesUtil.getSdkSign(sign, getR());

        setSign(sign);

        // Added without sorting or value conversion, unlike the base signers, so the sign sits
        // after the common fields in the query.
        params.add(new BasicNameValuePair("sign", getSign()));

        String url = super.pendingUrl(SGSuperConstants.GET_NET_ADDRESS_URL);

        HttpApi http = HttpApi.getInstance();
        return http.doGet(url);

    }
}
