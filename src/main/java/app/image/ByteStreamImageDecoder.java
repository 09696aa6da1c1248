/*
 * Decodes an image from an InputStream by reading the whole stream into memory and copying the
 * bytes into a direct ByteBuffer. It then passes an ImageDecoder.Source over that buffer to
 * SourceBitmapDecoder, along with the requested width, height and options. While reading, it
 * borrows a 16 KB scratch array from BufferCache.bufferRef and puts it back afterwards.
 */
package app.image;

import android.graphics.ImageDecoder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

import app.app.others.security.BufferCache;
import decoder.Options;
import decoder.ResourceDecoder;
import resource.Resource;

public final class ByteStreamImageDecoder implements ResourceDecoder {//输入流图像解码器

    public final SourceBitmapDecoder downsampler = new SourceBitmapDecoder();//Source 解码器

    @Override
    public final Resource decode(Object o, int width, int height, Options options) throws IOException {
        // The cast assumes the caller passes an InputStream; any other object throws
        // ClassCastException here.
        InputStream is = (InputStream) o;
        
        //读取整个输入流
        ByteArrayOutputStream baos = new ByteArrayOutputStream(16384);
        
        //尝试从缓冲池获取字节数组（复用）
        byte[] buf = (byte[]) BufferCache.bufferRef.getAndSet(null);
        // getAndSet(null) takes the shared array out of the cache, so a concurrent caller finds
        // null and allocates its own 16 KB array rather than sharing this one.
        if (buf == null) {
            buf = new byte[16384];//分配16KB缓冲区
        }
        
        //循环读取直到流结束
        int count;
        // read returns -1 only at end of stream, so the loop copies every chunk, including short
        // final ones, until then.
        while ((count = is.read(buf)) >= 0) {
            baos.write(buf, 0, count);
        }
        
        // 将缓冲区返回缓冲池
        BufferCache.bufferRef.set(buf);
        
        // 创建ImageDecoder源
        byte[] data = baos.toByteArray();
        //直接缓冲区
        ByteBuffer buffer = ByteBuffer.allocateDirect(data.length)
                .put(data);
        //position确保从起点开始读取
        buffer.position(0);
        
        // 使用ImageDecoder进行解码
        ImageDecoder.Source source = ImageDecoder.createSource(buffer);
        // Calling position(0) after put sets the read position back to the first byte. Without it,
        // put would leave the position at the end and the source would see no data.
        return downsampler.decode(source, width, height, options);
    }

    /**
     * The decoder accepts any input, including objects that decode will then fail to cast.
     */
    @Override
    public final boolean handles(Object o, Options options) throws IOException {
        //不检查输入，总是接受
        return true;
    }
}
