package app.detector;

import com.google.zxing.NotFoundException;

import com.google.zxing.ResultPoint;

import com.google.zxing.common.BitMatrix;

import com.google.zxing.common.detector.WhiteRectangleDetector;

public final class QrCodeReader {
    public final BitMatrix bitMatrix;
    public final WhiteRectangleDetector patternFinder;

    public QrCodeReader(BitMatrix bitMatrix) throws NotFoundException {
        this.bitMatrix = bitMatrix;
        this.patternFinder = new WhiteRectangleDetector(bitMatrix);
    }

    /**
     * Pushes the point one pixel away from the reference (f, f2) on each axis. For example, (5,5)
     * against (10,2) becomes (4,6).
     */
    public static ResultPoint extendPoint(ResultPoint resultPoint, float f, float f2) {
        float f3 = resultPoint.getX();
        float f4 = resultPoint.getY();
        return new ResultPoint(f3 < f ? f3 - 1.0f : f3 + 1.0f, f4 < f2 ? f4 - 1.0f : f4 + 1.0f);
    }

    /**
     * Returns the point 1/(i+1) of the way from the first point to the second. With i = 3, (0,0)
     * to (8,4) gives (2,1). If i is -1 the divisor is zero and the result is infinite.
     */
    public static ResultPoint interpolate(ResultPoint resultPoint, ResultPoint resultPoint2, int i) {
        float f = i + 1;
        return new ResultPoint(((resultPoint2.getX() - resultPoint.getX()) / f) + resultPoint.getX(), ((resultPoint2.getY() - resultPoint.getY()) / f) + resultPoint.getY());
    }

    /**
     * Left and top bounds differ: x may equal 0, but y must be strictly above 0. Both must stay
     * below the matrix dimensions.
     */
    public final boolean isInside(ResultPoint resultPoint) {
        float f = resultPoint.getX();
        if (f >= 0.0f && f < this.bitMatrix.getWidth()) {
            float f2 = resultPoint.getY();
            return f2 > 0.0f && f2 < this.bitMatrix.getHeight();
        }
        return false;
    }

    // Walks the line between both points (Bresenham) and counts color changes.
    public final int countTransitions(ResultPoint resultPoint, ResultPoint resultPoint2) {
        // Coordinates are truncated toward zero, so fractional points snap to the pixel at or
        // before them.
        int i = (int) resultPoint.getX();
        int i2 = (int) resultPoint.getY();
        int i3 = (int) resultPoint2.getX();
        int i4 = (int) resultPoint2.getY();
        // For steep lines the axes are swapped so the loop always steps along the longer axis,
        // which keeps one sample per column.
        boolean z = Math.abs(i4 - i2) > Math.abs(i3 - i);
        if (z) {
            int i5 = i3;
            i3 = i4;
            i4 = i5;
            int i6 = i;
            i = i2;
            i2 = i6;
        }
        int abs = Math.abs(i3 - i);
        int abs2 = Math.abs(i4 - i2);
        // Starting the error at minus half the major span centres the minor-axis steps along the
        // line.
        int i7 = (-abs) / 2;
        int i8 = i2 < i4 ? 1 : -1;
        int i9 = i < i3 ? 1 : -1;
        int i10 = i2;
        // When the axes are swapped the coordinates are swapped back before sampling, so the
        // matrix is always read as (x, y).
        boolean z2 = bitMatrix.get(z ? i2 : i, z ? i : i2);
        int i11 = 0;
        int i12 = i;
        // The end pixel itself is never sampled; only pixels before it can add a transition.
        while (i12 != i3) {
            boolean b = bitMatrix.get(z ? i10 : i12, z ? i12 : i10);
            if (b != z2) {
                i11++;
                z2 = b;
            }
            i7 += abs2;
            if (i7 > 0) {
                // Stops early if the minor axis has already reached its end, so the walk never
                // overshoots the target row.
                if (i10 == i4) {
                    break;
                }
                i10 += i8;
                i7 -= abs;
            }
            i12 += i9;
        }
        return i11;
    }
}
