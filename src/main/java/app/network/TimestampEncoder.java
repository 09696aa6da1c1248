/*
 * Encodes the current local date and time as a short byte array, taking every field from a single
 * Calendar read of the system clock. The date fields are gathered into a list with the weekday
 * appended, narrowed to bytes, and then prefixed with a marker byte. A lazily created shared
 * instance is also exposed, though encoding itself is static.
 */
package app.network;

import app.time.TimeRoundingStrategy;

import java.util.ArrayList;
import java.util.Calendar;

public final class TimestampEncoder {

    public static TimestampEncoder instance;

    /**
     * Creates the shared instance on first use. The second null check inside the lock stops two
     * threads that both saw null from each building one.
     */
    public static TimestampEncoder getInstance() {
        if (instance == null) {
            synchronized (TimestampEncoder.class) {
                if (instance == null) {
                    instance = new TimestampEncoder();
                }
            }
        }
        return instance;
    }

    // Marker byte 55, then year - 2000, month, day, hour, minute, second and day of week (Monday = 1 ... Sunday = 7)
    public static byte[] encodeCurrentTime() {
        // Same lazy creation for the TimeRoundingStrategy singleton before its instance is
        // dereferenced.
        if (TimeRoundingStrategy.instance == null) {
            synchronized (TimeRoundingStrategy.class) {
                if (TimeRoundingStrategy.instance == null) {
                    TimeRoundingStrategy.instance = new TimeRoundingStrategy();
                }
            }
        }
        TimeRoundingStrategy.instance.getClass();
        long currentTimeMillis = System.currentTimeMillis();
        Calendar instance2 = Calendar.getInstance();
        instance2.setTimeInMillis(currentTimeMillis);
        // Calendar field constants: 1 YEAR, 2 MONTH (zero-based, hence the +1), 5 DAY_OF_MONTH, 11
        // HOUR_OF_DAY (0 to 23), 12 MINUTE, 13 SECOND, all in the default time zone.
        int i = instance2.get(1);
        int i2 = instance2.get(2) + 1;
        int i3 = instance2.get(5);
        int i4 = instance2.get(11);
        int i5 = instance2.get(12);
        int i6 = instance2.get(13);
        ArrayList fields = new ArrayList<>();
        fields.add(Integer.valueOf(i));
        fields.add(Integer.valueOf(i2));
        fields.add(Integer.valueOf(i3));
        fields.add(Integer.valueOf(i4));
        fields.add(Integer.valueOf(i5));
        fields.add(Integer.valueOf(i6));
        ArrayList arrayList = new ArrayList<>(fields);
        // The weekday comes from the same Calendar read, so it always agrees with the
        // date fields above.
        int i7 = instance2.get(7);
        // Calendar numbers Sunday as 1 through Saturday as 7. Subtracting 1 gives Monday 1 through
        // Saturday 6, and Sunday, which would become 0, is moved to 7.
        int i8 = i7 - 1;
        if (i7 == 1) {
            i8 = 7;
        }
        arrayList.add(Integer.valueOf(i8));
        TimeRoundingStrategy.getInstance().getClass();
        byte[] bArr = new byte[arrayList.size()];
        int i9 = 0;
        while (i9 < arrayList.size()) {
            // Only the year is too large for a byte, so it is offset by 2000 before the narrowing
            // cast. The other fields are at most 59 and fit unchanged.
            if (i9 == 0) {
                bArr[0] = (byte) (((Integer) arrayList.get(0)).intValue() - 2000);
            } else {
                bArr[i9] = ((Integer) arrayList.get(i9)).byteValue();
            }
            i9++;
        }
        // One extra slot for the marker, so the result is always 8 bytes: the marker followed by
        // the seven fields in list order.
        byte[] bArr2 = new byte[bArr.length + 1];
        bArr2[0] = 55;
        System.arraycopy(bArr, 0, bArr2, 1, bArr.length);
        return bArr2;
    }
}
