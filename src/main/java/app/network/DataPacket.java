/*
 * Type-2 packet addressed to the data UUID on the session UUID, optionally built with a payload.
 */
package app.network;

import app.constants.UuidConstants;

public final class DataPacket extends Packet {

    public boolean enabled = true;

    public DataPacket() {
        super(null, UuidConstants.DATA_UUID, 2, UuidConstants.SESSION_UUID);
    }

    public DataPacket(byte[] bArr) {
        this();
        this.payload = bArr;
    }
}
