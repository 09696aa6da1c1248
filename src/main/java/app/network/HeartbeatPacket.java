/*
 * Payload-less type-2 packet addressed to the heartbeat UUID on the session UUID.
 */
package app.network;

import app.constants.UuidConstants;

public final class HeartbeatPacket extends Packet {
    public HeartbeatPacket() {
        super(null, UuidConstants.HEARTBEAT_UUID, 2, UuidConstants.SESSION_UUID);
    }
}
