/*
 * JSON body of the invitation deny call, naming the friend by id.
 */
package com.obmebex.app.api.payloads;

public class InvitationActionPayload {
    public int friendId;

    public InvitationActionPayload(int friendId) {
        this.friendId = friendId;
    }
}
