/*
 * A coupon code tied to a business; create fills both fields in one call.
 */
package com.obmebex.app.values;

public class Coupom {

    public String code;
    public String business;

    public static Coupom create(String code, String business) {
        Coupom coupom = new Coupom();
        coupom.code = code;
        coupom.business = business;
        return coupom;
    }

}
