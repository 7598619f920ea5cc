/*
 * Multipart form entity that reports how many bytes it has written. writeTo wraps the target
 * stream in ProgressOutputStream, which counts every byte passing through and gives the running
 * total to the listener after each write. The listener is used on each write, so it must be
 * non-null for writeTo to succeed.
 */
package com.mivazo.networks;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;

import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;

/**
 * 能显示进度的Multipart表单
 *
 */
public class ProgressMultipartEntity extends MultipartEntity {
	
    public interface ProgressListener {
        void onProgress(long progress);
    }

    private final ProgressListener listener;

    public ProgressMultipartEntity(ProgressListener listener) {
            super();
            this.listener = listener;
    }

    public ProgressMultipartEntity(HttpMultipartMode mode, ProgressListener listener) {
            super(mode);
            this.listener = listener;
    }

    public ProgressMultipartEntity(HttpMultipartMode mode, String boundary, Charset charset, ProgressListener listener) {
            super(mode, boundary, charset);
            this.listener = listener;
    }


    /**
     * Counts bytes sent to the wrapped stream. A new instance is made for each writeTo call, so
     * the total starts again at 0 every time the entity is written.
     */
    public static class ProgressOutputStream extends FilterOutputStream {
        private final ProgressListener listener;
        private long transferred;

        public ProgressOutputStream(OutputStream out, ProgressListener listener) {
            super(out);
            this.listener = listener;
            transferred = 0;
        }

        //write实际上调用了该方法
        @Override
        public void write(byte[] b, int off, int len) throws IOException {
            // The whole chunk is sent in one call to the wrapped stream, not byte by byte. The
            // listener gets the running total. For example, writes of 4096 and then 100 bytes
            // report 4096 and then 4196.
            out.write(b, off, len);
            transferred += len;
            listener.onProgress(transferred);
        }

        @Override
        public void write(int b) throws IOException {
            out.write(b);
            transferred++;
            listener.onProgress(transferred);
        }
    }

    @Override
    public void writeTo(OutputStream outstream) throws IOException {
    	//MultipartEntity中的writeTo实际http协议中body部分的构造
    	//我们重写了MultipartEntity的writeTo，传入自定义的ProgressOutputStream来实现进度的监控
        super.writeTo(new ProgressOutputStream(outstream, listener));
    }

}
