/*
 * Holds one handshake flag, set in the constructor over its default of true, and prints it in a
 * debug string.
 */
package app.ble2;

import java.util.Arrays;

public final class BleHandshakeBean {

    public boolean mHandshake = true;

    public BleHandshakeBean(boolean handshake) {
        this.mHandshake = handshake;
    }

    @Override
    public final String toString() {
        // The key entries print from null casts, so they always read null.
        return "BleHandshakeBean{"
                +
                "mHandshake="
                + mHandshake
                +
                ", mKeyInt="
                + Arrays.toString((int[])null)
                +
                ", mKeyBytes="
                + Arrays.toString((byte[])null)
                +
                "}";
    }
}
