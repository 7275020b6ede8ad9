/*
 * Reply of the positions call: the event's list of Position values.
 */
package com.obmebex.app.api.payloads;

import com.obmebex.app.values.Position;

import java.util.List;

public class PositionsPayload {
    public List<Position> positions;

    public List<Position> getPositions() {
        return positions;
    }
}
