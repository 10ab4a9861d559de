/*
 * Orders NameValuePair items by name with case-sensitive String.compareTo and ignores values.
 * Collections.sort is stable, so pairs with equal names keep their insertion order.
 */
package com.telrotix.supersdk.request2;

import java.util.Comparator;

import org.apache.http.NameValuePair;

final class ParamNameComparator implements Comparator {
    ParamNameComparator(BaseRequest baseRequest) {

    }

    @Override
    public final int compare(Object lhs, Object rhs) {
        NameValuePair e1Value = (NameValuePair) lhs;
        NameValuePair e2Value = (NameValuePair) rhs;
        return e1Value.getName().compareTo(e2Value.getName());


    }
}
