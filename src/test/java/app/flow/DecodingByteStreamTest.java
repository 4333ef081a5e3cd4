package app.flow;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.List;
import org.junit.Test;

// DecodingByteStream collects written bytes; dispatch code 1 (3975 % 3974) gives its internal buffer.
public class DecodingByteStreamTest {
    @Test
    public void buffersWrittenBytes() throws Exception {
        DecodingByteStream stream = new DecodingByteStream(4);
        stream.write(new byte[] {7, 8, 9});
        assertArrayEquals(new byte[] {7, 8, 9}, stream.toByteArray());
        byte[] buffer = (byte[]) stream.dispatch(3975);
        assertArrayEquals(new byte[] {7, 8, 9}, Arrays.copyOf(buffer, stream.size()));
        assertEquals(List.of(3.0, 2.0, 1.0), DecodingByteStream.run(3974 + 9, new double[] {2, 3, 1}));
    }
}
