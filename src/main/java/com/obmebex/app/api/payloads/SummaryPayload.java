/*
 * Reply of the summary details call, wrapping one Summary.
 */
package com.obmebex.app.api.payloads;

import com.obmebex.app.values.Summary;

public class SummaryPayload {
    public Summary summary;

    public Summary getSummary() {
        return summary;
    }
}
