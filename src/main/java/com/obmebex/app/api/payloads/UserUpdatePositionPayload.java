/*
 * JSON body of the position update, pairing a user id with a position id.
 */
package com.obmebex.app.api.payloads;

public class UserUpdatePositionPayload {
    public int userId;
    public int positionId;

    public UserUpdatePositionPayload(int userId, int positionId) {
        this.userId = userId;
        this.positionId = positionId;
    }
}
