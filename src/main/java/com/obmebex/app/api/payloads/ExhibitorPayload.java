/*
 * Reply of the exhibitor details call, wrapping one Exhibitor.
 */
package com.obmebex.app.api.payloads;

import com.obmebex.app.values.Exhibitor;

public class ExhibitorPayload {
    public Exhibitor exhibitor;

    public Exhibitor getExhibitor() {
        return exhibitor;
    }
}
