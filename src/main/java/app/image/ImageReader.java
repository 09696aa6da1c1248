/*
 * Reads image header data and pixels from a source that can be rewound, so that each query starts
 * at the beginning of the image. FileDescriptorImageReader opens a fresh stream on the rewound
 * descriptor for each parser. It tries the parsers in list order and keeps the first definite
 * answer. StreamImageReader keeps one buffered stream inside an InputStreamRewinder, resets it
 * before every read, and hands it to ImageHeaderParserUtils or BitmapFactory. Only the stream
 * version has a buffer for trimBuffer to act on.
 */
package app.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.ParcelFileDescriptor;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ImageHeaderParserUtils;
import com.bumptech.glide.load.data.InputStreamRewinder;
import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import pool.BytePool;
import util.CardContainer;

public interface ImageReader {
    int getOrientation() throws IOException;
    Bitmap decodeBitmap(BitmapFactory.Options options) throws IOException;
    void trimBuffer();
    ImageHeaderParser.ImageType getImageType() throws IOException;
    /**
     * Each header query opens a new FileInputStream on the rewound descriptor, so no parser
     * inherits another parser's read position.
     */
    final class FileDescriptorImageReader implements ImageReader {
        public final BytePool arrayPool;
        public final ParcelFileDescriptorRewinder rewinder;
        public final List<ImageHeaderParser> parsers;
        public FileDescriptorImageReader(ParcelFileDescriptor pfd, List<ImageHeaderParser> parsers, BytePool arrayPool) {
            // A null pool or parser list fails here in the constructor rather than during a later
            // read.
            CardContainer.checkNotNull(arrayPool);
            this.arrayPool = arrayPool;
            CardContainer.checkNotNull(parsers);
            this.parsers = parsers;
            this.rewinder = new ParcelFileDescriptorRewinder(pfd);
        }
        public final int getOrientation() throws IOException {
            ParcelFileDescriptorRewinder rewinder = this.rewinder;
            BytePool byteArrayPool = this.arrayPool;
            List<ImageHeaderParser> parsers = this.parsers;
            // -1 means no answer. It is returned unchanged when the parser list is empty or every
            // parser reports -1.
            int n = -1;
            int r = parsers.size();
            int t = 0;
            for (; t < r; ++t) {
                ImageHeaderParser parser = parsers.get(t);
                FinishWorkoutCoroutine stream = null;
                try {
                    // Rewinding before opening the stream makes each parser read from the start of
                    // the file, however much the previous parser consumed.
                    FinishWorkoutCoroutine is = new FinishWorkoutCoroutine(new FileInputStream(rewinder.rewindAndGet().getFileDescriptor()), byteArrayPool);
                    stream = is;
                    int orientation = parser.getOrientation(is, byteArrayPool);
                    n = orientation;
                } finally {
                    // An IOException from close is swallowed, but an exception thrown by the
                    // parser itself still propagates once this finally block has run.
                    if (stream != null) {
                        try {
                            stream.close();
                        } catch (IOException e) {
                        }
                    }
                    // The descriptor is rewound again after every attempt, even one that throws,
                    // so the next parser or decodeBitmap starts at offset zero.
                    rewinder.rewindAndGet();
                }
                // The first parser that returns something other than -1 wins, and the remaining
                // parsers are not tried.
                if (n != -1) {
                    break;
                }
            }
            return n;
        }

        public final Bitmap decodeBitmap(BitmapFactory.Options options) throws IOException {
            // Decodes straight from the rewound descriptor without going through the pooled stream
            // wrapper.
            return BitmapFactory.decodeFileDescriptor(this.rewinder.rewindAndGet().getFileDescriptor(), null, options);
        }

        /**
         * No bytes are held in memory for a descriptor, so there is nothing to trim.
         */
        public final void trimBuffer() {
        }

        public final ImageHeaderParser.ImageType getImageType() throws IOException {
            ParcelFileDescriptorRewinder rewinder = this.rewinder;
            BytePool byteArrayPool = this.arrayPool;
            List<ImageHeaderParser> parsers = this.parsers;
            int size = parsers.size();
            int t = 0;
            // UNKNOWN is returned when there are no parsers or none of them recognises the header.
            // The loop stops at the first other type.
            ImageHeaderParser.ImageType n = ImageHeaderParser.ImageType.UNKNOWN;
            while (t < size){
                ImageHeaderParser parser = parsers.get(t);
                FinishWorkoutCoroutine stream = null;
                try {
                    FinishWorkoutCoroutine is = new FinishWorkoutCoroutine(new FileInputStream(rewinder.rewindAndGet().getFileDescriptor()), byteArrayPool);
                    stream = is;
                    ImageHeaderParser.ImageType type = parser.getType(is);
                    n = type;
                } finally {
                    if (stream != null) {
                        try {
                            stream.close();
                        } catch (IOException e) {
                        }
                    }
                    rewinder.rewindAndGet();
                }

                if (n != ImageHeaderParser.ImageType.UNKNOWN) {
                    break;
                }

                ++t;
            }
            return n;
        }
    }

    /**
     * Every call goes through the same buffered stream inside the InputStreamRewinder, which is
     * built with the pool.
     */
    public static final class StreamImageReader implements ImageReader {
        public final BytePool arrayPool;
        public final InputStreamRewinder rewinder;
        public final List<ImageHeaderParser> parsers;

        public StreamImageReader(BytePool arrayPool, InputStream inputStream, List parsers) {
            CardContainer.checkNotNull(arrayPool);
            this.arrayPool = arrayPool;
            CardContainer.checkNotNull(parsers);
            this.parsers = parsers;
            this.rewinder = new InputStreamRewinder(inputStream, arrayPool);
        }

        public final int getOrientation() throws IOException {
            FinishWorkoutCoroutine is = this.rewinder.a;
            // Resetting first returns the shared stream to its mark, so an earlier decode or type
            // check does not shift where the parsers begin.
            is.reset();
            return ImageHeaderParserUtils.a(this.arrayPool, is, this.parsers);
        }

        public final Bitmap decodeBitmap(BitmapFactory.Options options) throws IOException {
            FinishWorkoutCoroutine is = this.rewinder.a;
            // Decoding also starts from the reset position, so it works after getOrientation or
            // getImageType has already read from the stream.
            is.reset();
            return BitmapFactory.decodeStream(is, null, options);
        }

        public final void trimBuffer() {
            FinishWorkoutCoroutine is = this.rewinder.a;
            // Sets markLimit to the current buffer length while holding the stream's lock, so the
            // write cannot interleave with other code that synchronizes on the stream.
            synchronized (is) {
                is.markLimit = is.buf.length;
            }
        }

        public final ImageHeaderParser.ImageType getImageType() throws IOException {
            FinishWorkoutCoroutine is = this.rewinder.a;
            is.reset();
            return ImageHeaderParserUtils.b(this.arrayPool, is, this.parsers);
        }
    }
}
