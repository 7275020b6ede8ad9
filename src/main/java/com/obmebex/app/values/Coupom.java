/*
 * Holds a code and a title; create builds an instance with both set in one call.
 */
package com.obmebex.app.values;

public class Coupom {
    public String code;
    public String title;

    public static Coupom create(String code, String title) {
        Coupom coupom = new Coupom();
        coupom.code = code;
        coupom.title = title;
        return coupom;
    }
}
