/*
 * Posts a payment order. requestWith turns PayParams into amount, orderid, gamename and rolename
 * pairs and adds the common fields. It then DES-signs everything and posts it to the address under
 * key "32", returning the response body.
 */
package com.telrotix.supersdk.request2;

import android.content.Context;

import com.telrotix.supersdk.dialog.SdkException;
import com.beltato.supersdk.model.params.PayParams;
import com.telrotix.supersdk.net.HttpApi;
import com.telrotix.supersdk.support.NetAddressStore;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public final class PayRequest extends BaseRequest {
    public PayRequest(Context context) {
        super(context);
    }

    public final String requestWith(Object noKeyData) throws SdkException {

        // noKeyData must be a PayParams. Any other type throws ClassCastException here.
        PayParams payParams = (PayParams) noKeyData;
        List<NameValuePair> payData = new ArrayList<NameValuePair>();

        // The amount is concatenated with "" so it is sent in its string form.
        payData.add(new BasicNameValuePair("amount", payParams.getAmount() + ""));
        payData.add(new BasicNameValuePair("orderid", payParams.getOrderid()));
        payData.add(new BasicNameValuePair("gamename", payParams.getGamename()));
        payData.add(new BasicNameValuePair("rolename", payParams.getRolename()));

        // Must run before super.setData, which copies the gameserver field into params. If set
        // afterwards, it would be sent as the empty default.
        setGameserver(payParams.getGameserver());


        super.setData(noKeyData);

        // The payment pairs join after the common ones. The sort inside super.sendRequest then
        // puts all of them in name order before signing.
        super.params.addAll(payData);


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

        String url = NetAddressStore.getInstance(mContext).loadKey("32");

        HttpApi http = HttpApi.getInstance();
        return http.doPost(url, super.params);

    }
}
