/*
 * Creates an order by POSTing form pairs to the address under VOUCHERS_CREATE_ORDER_KEY2 and
 * returns the response body. submit accepts either a PayOrder or a HashMap of strings and copies
 * amount, orderid, gamename, rolename and a pay type into pairs. It sets the game server on the
 * base, then passes data to the base setData and appends the pairs to the inherited params.
 */
package com.zalrezo.sguo.sdk.request;

import android.content.Context;

import com.telrotix.supersdk.dialog.SdkException;
import com.zalrezo.sguo.sdk.base.SdkRequest;
import com.zalrezo.sguo.sdk.http.HttpToolkit;
import com.zalrezo.sguo.sdk.model.PayOrder;
import com.zalrezo.sguo.sdk.util.NetAddressUriSetting;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public final class PayOrderRequest extends SdkRequest {
    
    public PayOrderRequest(Context context) {
        super(context);
    }
    
    private String fetchData() throws SdkException {
        super.sendRequest();
        
        String url = NetAddressUriSetting.getInstance(mContext).loadKey(NetAddressUriSetting.VOUCHERS_CREATE_ORDER_KEY2);
        // There is no pendingUrl and no timeout check: the stored address is posted to as is, and
        // a timeout body reaches the caller as plain text.
        return HttpToolkit.getInstance().doPost(url, this.params);
    }

    public final String submit(Object data) throws SdkException {
        List<NameValuePair> param = new ArrayList<NameValuePair>();
        
        if (data instanceof PayOrder) {
            PayOrder order = (PayOrder) data;
            // Concatenating with an empty string turns the amount into text, so an amount of 100
            // is sent as "100".
            param.add(new BasicNameValuePair("amount", "" + order.getAmount()));
            param.add(new BasicNameValuePair("orderid", order.getOrderid()));
            param.add(new BasicNameValuePair("gamename", order.getGamename()));
            param.add(new BasicNameValuePair("rolename", order.getRolename()));
            param.add(new BasicNameValuePair("paytype", order.getPaytype()));
            super.setGameserver(order.getGameserver());
        } else {
            // Data that is neither a PayOrder nor a HashMap throws ClassCastException here; null
            // also lands in this branch and fails at the first get. A missing key sends a null
            // value.
            HashMap<String, String> map = (HashMap<String, String>) data;
            param.add(new BasicNameValuePair("amount", map.get("amount")));
            param.add(new BasicNameValuePair("orderid", map.get("orderid")));
            param.add(new BasicNameValuePair("gamename", map.get("gamename")));
            param.add(new BasicNameValuePair("rolename", map.get("rolename")));
            // This branch sends the pay type under the name pay, where the PayOrder branch uses
            // paytype.
            param.add(new BasicNameValuePair("pay", map.get("pay")));
            super.setGameserver(map.get("gameserver"));
        }
        
        super.setData(data);
        this.params.addAll(param);
        
        return fetchData();
    }
    
    @Override
    public final Object sendRequest() throws SdkException {
        return fetchData();
    }

    @Override
    public final Object setData(Object data) throws SdkException {
        return submit(data);
    }
}
