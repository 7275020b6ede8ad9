/*
 * Reply of the session details call; toSession unwraps the Session.
 */
package com.obmebex.app.api.payloads;

import com.obmebex.app.values.Session;

public class SessionPayload {
    public Session session;

    public Session toSession() {
        return session;
    }
}
