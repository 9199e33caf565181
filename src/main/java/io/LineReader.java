package io;

import java.io.Closeable;
import java.io.EOFException;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;

/**
 * Reads '\n'-terminated lines through an 8192-byte buffer; buf[pos..end) holds bytes already read
 * but not yet returned.
 */
public final class LineReader implements Closeable {
    public final InputStream in;
    public final Charset charset;

    public byte[] buf;
    public int pos;
    public int end;

    /**
     * 创建新的行读取器。
     *
     * @param in 输入流
     * @param cs 编码
     * @throws NullPointerException     如果编码为 {@code null}
     * @throws IllegalArgumentException 如果编码不是 {@link Encodings#CHARSET}
     */
    public LineReader(FileInputStream in, Charset cs) {
        if (cs == null) throw new NullPointerException();
        if (!cs.equals(Encodings.CHARSET)) {
            throw new IllegalArgumentException("Unsupported encoding");
        }
        this.in = in;
        charset = cs;
        buf = new byte[8192];
    }

    /**
     * 关闭此读取器和基础 {@link InputStream}。
     * <p>可以多次调用此方法而不会导致任何额外的影响。
     */
    @Override
    public void close() throws IOException {
        // Takes the same lock as readLine, so closing cannot clear buf mid-read. buf == null marks
        // the reader closed, so the stream is closed only once.
        synchronized (in) {
            if (buf != null) {
                buf = null;
                in.close();
            }
        }
    }

    /**
     * 从流中读取一行文本。
     * 行以 {@code '\n'} 结尾，其前可有一个 {@code '\r'}。
     * 返回不含换行符的字符串。
     *
     * @return 行
     * @throws EOFException 如果流已结束
     * @throws IOException  如果读取器已关闭或发生 I/O 错误
     */
    public String readLine() throws IOException {
        synchronized (in) {
            byte[] buf = this.buf;
            if (buf == null) throw new IOException("LineReader is closed");

            // 缓冲区已用完时先读取新数据
            if (pos >= end) {
                int read = in.read(buf, 0, buf.length);
                if (read == -1) throw new EOFException();
                pos = 0;
                end = read;
            }

            // 在缓冲区中搜索换行符，从当前位置开始
            int i = pos;
            while (i != end) {
                if (buf[i] == '\n') {
                    // Drops one '\r' before the '\n': "ab\r\n" with pos 0 and '\n' at 3 gives
                    // length 3-0-1 = 2, "ab". The i != pos test keeps buf[i-1] off the previous
                    // line's bytes.
                    String res = new String(buf, pos, i - pos - ((i != pos && buf[i - 1] == '\r') ? 1 : 0), charset.name());
                    // Skip the '\n' found at buf[i]
                    pos = i + 1;
                    return res;
                }
                i++;
            }

            // Preallocate the LineBuffer
            LineBuffer out = new LineBuffer(this, (end - pos) + 80);
            //noinspection InfiniteLoopStatement
            for (; ; ) {
                out.write(buf, pos, end - pos);
                // Mark unwritten buffers from previous iteration as consumed.
                end = -1;

                int read = in.read(buf, 0, buf.length);
                // If the stream ends before a '\n', the bytes gathered so far are dropped and
                // EOFException is thrown.
                if (read == -1) throw new EOFException();
                pos = 0;
                end = read;
                i = 0;
                while (i != end) {
                    if (buf[i] == '\n') {
                        if (i != pos) out.write(buf, pos, i - pos);
                        pos = i + 1;
                        return out.toString();
                    }
                    i++;
                }
            }
        }
    }
}
