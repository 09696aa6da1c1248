/*
 * Immutable composite key of two EventKey values and a KeyType, compared on all three, with null
 * allowed in any slot.
 */
package app.keys;

import ue.EventKey;
import ue.KeyType;

import java.util.Objects;

public final class TripleKey {
    public final EventKey first;
    public final EventKey second;
    public final KeyType keyType;

    public TripleKey(EventKey eventKey, EventKey eventKey2, KeyType keyType) {
        this.first = eventKey;
        this.second = eventKey2;
        this.keyType = keyType;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof TripleKey)) {
            return false;
        }
        TripleKey tripleKey = (TripleKey) obj;
        return Objects.equals(this.first, tripleKey.first) && Objects.equals(this.second, tripleKey.second) && Objects.equals(this.keyType, tripleKey.keyType);
    }

    @Override
    public final int hashCode() {
        // XOR makes the hash symmetric in first and second, so (a, b, t) and (b, a, t) collide
        // while staying unequal. An equal first and second cancel out, leaving only the keyType's
        // hash.
        return Objects.hashCode(this.first) ^ Objects.hashCode(this.second) ^ Objects.hashCode(this.keyType);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("[ ");
        sb.append(this.first);
        sb.append(" , ");
        sb.append(this.second);
        sb.append(" : ");
        // Prints the keyType's numeric value field rather than its toString, so a KeyType whose
        // value is 3 shows as ": 3 ]".
        sb.append(this.keyType == null ? "null" : (Object) Integer.valueOf(this.keyType.value));
        sb.append(" ]");
        return sb.toString();
    }
}
