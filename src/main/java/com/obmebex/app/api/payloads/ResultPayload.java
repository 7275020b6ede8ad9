/*
 * Yes/no reply shared by several calls, read from key result.
 */
package com.obmebex.app.api.payloads;

public class ResultPayload {
    public boolean result;

    public boolean isResult() {
        return result;
    }
}
