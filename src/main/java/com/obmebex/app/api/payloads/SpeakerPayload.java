/*
 * Reply of the speaker details call; toSpeaker unwraps the Speaker.
 */
package com.obmebex.app.api.payloads;

import com.obmebex.app.values.Speaker;

public class SpeakerPayload {
    public Speaker speaker;

    public Speaker toSpeaker() {
        return speaker;
    }
}
