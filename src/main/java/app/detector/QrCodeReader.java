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
     * Pushes the point one pixel away from the reference (fromX, fromY) on each axis. For example, (5,5)
     * against (10,2) becomes (4,6).
     */
    public static ResultPoint extendPoint(ResultPoint resultPoint, float fromX, float fromY) {
        float x = resultPoint.getX();
        float y = resultPoint.getY();
        return new ResultPoint(x < fromX ? x - 1.0f : x + 1.0f, y < fromY ? y - 1.0f : y + 1.0f);
    }

    /**
     * Returns the point 1/(div+1) of the way from the first point to the second. With div = 3, (0,0)
     * to (8,4) gives (2,1). If div is -1 the divisor is zero and the result is infinite.
     */
    public static ResultPoint interpolate(ResultPoint from, ResultPoint to, int div) {
        float divisor = div + 1;
        return new ResultPoint(((to.getX() - from.getX()) / divisor) + from.getX(), ((to.getY() - from.getY()) / divisor) + from.getY());
    }

    /**
     * Left and top bounds differ: x may equal 0, but y must be strictly above 0. Both must stay
     * below the matrix dimensions.
     */
    public final boolean isInside(ResultPoint resultPoint) {
        float x = resultPoint.getX();
        if (x >= 0.0f && x < this.bitMatrix.getWidth()) {
            float y = resultPoint.getY();
            return y > 0.0f && y < this.bitMatrix.getHeight();
        }
        return false;
    }

    // Walks the line between both points (Bresenham) and counts color changes.
    public final int countTransitions(ResultPoint from, ResultPoint to) {
        // Coordinates are truncated toward zero, so fractional points snap to the pixel at or
        // before them.
        int fromX = (int) from.getX();
        int fromY = (int) from.getY();
        int toX = (int) to.getX();
        int toY = (int) to.getY();
        // For steep lines the axes are swapped so the loop always steps along the longer axis,
        // which keeps one sample per column.
        boolean steep = Math.abs(toY - fromY) > Math.abs(toX - fromX);
        if (steep) {
            int oldToX = toX;
            toX = toY;
            toY = oldToX;
            int oldFromX = fromX;
            fromX = fromY;
            fromY = oldFromX;
        }
        int dx = Math.abs(toX - fromX);
        int dy = Math.abs(toY - fromY);
        // Starting the error at minus half the major span centres the minor-axis steps along the
        // line.
        int error = (-dx) / 2;
        int yStep = fromY < toY ? 1 : -1;
        int xStep = fromX < toX ? 1 : -1;
        int y = fromY;
        // When the axes are swapped the coordinates are swapped back before sampling, so the
        // matrix is always read as (x, y).
        boolean inBlack = bitMatrix.get(steep ? fromY : fromX, steep ? fromX : fromY);
        int transitions = 0;
        int x = fromX;
        // The end pixel itself is never sampled; only pixels before it can add a transition.
        while (x != toX) {
            boolean isBlack = bitMatrix.get(steep ? y : x, steep ? x : y);
            if (isBlack != inBlack) {
                transitions++;
                inBlack = isBlack;
            }
            error += dy;
            if (error > 0) {
                // Stops early if the minor axis has already reached its end, so the walk never
                // overshoots the target row.
                if (y == toY) {
                    break;
                }
                y += yStep;
                error -= dx;
            }
            x += xStep;
        }
        return transitions;
    }
}
