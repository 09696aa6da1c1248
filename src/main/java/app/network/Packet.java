/*
 * Base message carrying a payload, a target UUID, an integer type and a session UUID. Subclasses
 * fix the UUIDs and type through the four-argument constructor.
 */
package app.network;

import app.constants.UuidConstants;

import java.util.UUID;

public class Packet {
    public byte[] payload;
    public UUID deviceId;

    public final int type;

    public boolean flag = false;

    public UUID sessionId = UuidConstants.SESSION_UUID;

    public Packet(byte[] bArr, UUID uuid, int i, UUID session) {
        this.payload = bArr;
        this.deviceId = uuid;
        this.type = i;
        // A null session keeps the default one
        if (session != null) {
            this.sessionId = session;
        }
    }

    public Packet() {
        throw null;
    }
}
