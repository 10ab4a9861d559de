package com.telrotix.supersdk.request2;

import java.util.Comparator;

import org.apache.http.NameValuePair;

final class ParamNameComparator implements Comparator {
    ParamNameComparator(BaseRequest baseRequest) {

    }

    @Override
    public final int compare(Object param1, Object param2) {
        NameValuePair e1Value = (NameValuePair) param1;
        NameValuePair e2Value = (NameValuePair) param2;
        return e1Value.getName().compareTo(e2Value.getName());


    }
}
