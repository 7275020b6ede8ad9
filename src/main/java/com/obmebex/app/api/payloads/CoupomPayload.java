/*
 * Reply of the coupons call, wrapping one Coupom under key coupom.
 */
package com.obmebex.app.api.payloads;

import com.obmebex.app.values.Coupom;

public class CoupomPayload {
    public Coupom coupom;

    public Coupom getCoupom() {
        return coupom;
    }
}
