package sdk.pendo.io.codec2;

import static org.junit.Assert.assertArrayEquals;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

import org.junit.Test;

/** A message's fields read from a stream that hands over its bytes a few at a time, as a socket does. */
public class StreamUtilsTest {

    @Test
    public void bytesReadAcrossPartialReads() throws Exception {
        InputStream stream = new ByteArrayInputStream(new byte[]{1, 2, 3, 4, 5, 0, 3, 6, 7, 8}) {
            @Override
            public synchronized int read(byte[] b, int off, int len) {
                return super.read(b, off, Math.min(len, 2));
            }
        };
        byte[] first = StreamUtilsKt.readBytes(stream, 5);
        byte[] second = StreamUtilsKt.readVarBytes(stream, 65535);
        assertArrayEquals(new byte[]{1, 2, 3, 4, 5}, first);
        assertArrayEquals(new byte[]{6, 7, 8}, second);
    }
}
