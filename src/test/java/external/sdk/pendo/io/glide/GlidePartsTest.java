package external.sdk.pendo.io.glide;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import external.sdk.pendo.io.glide.load.Options;
import external.sdk.pendo.io.glide.load.engine.bitmap_recycle.ArrayAdapterInterface;
import external.sdk.pendo.io.glide.load.engine.bitmap_recycle.ByteArrayAdapter;
import external.sdk.pendo.io.glide.load.engine.bitmap_recycle.IntegerArrayAdapter;
import external.sdk.pendo.io.glide.load.model.ByteBufferEncoder;
import external.sdk.pendo.io.glide.manager.ConnectivityMonitor;
import external.sdk.pendo.io.glide.manager.DefaultConnectivityMonitorFactory;
import sdk.pendo.io.glide.Encoder;

/**
 * The image library's pieces: array adapters size the arrays a pool holds, the buffer encoder writes a file,
 * and the connectivity factory checks the (hidden, "" undecoded) network permission.
 */
@RunWith(RobolectricTestRunner.class)
public class GlidePartsTest {

    private static <T> int bytesOf(ArrayAdapterInterface<T> adapter, int length) {
        return adapter.getArrayLength(adapter.newArray(length)) * adapter.getElementSizeInBytes();
    }

    @Test
    public void adaptersSizeTheArraysTheyMake() {
        int bytes = bytesOf(new ByteArrayAdapter(), 10);
        int ints = bytesOf(new IntegerArrayAdapter(), 10);
        System.out.println("10 bytes: " + bytes + " B, 10 ints: " + ints + " B");
        assertEquals(10, bytes);
        assertEquals(40, ints);
    }

    @Test
    public void bufferEncoderWritesTheBufferToTheFile() throws Exception {
        File file = File.createTempFile("buffer", ".bin");
        Encoder encoder = new ByteBufferEncoder();
        boolean written = encoder.encode(ByteBuffer.wrap(new byte[]{1, 2, 3}), file, new Options());
        System.out.println("written: " + written + ", file holds " + file.length() + " bytes");
        assertTrue(written);
        assertArrayEquals(new byte[]{1, 2, 3}, Files.readAllBytes(file.toPath()));
        // a shorter buffer over the same file leaves none of the old bytes behind
        encoder.encode(ByteBuffer.wrap(new byte[]{4, 5}), file, new Options());
        assertArrayEquals(new byte[]{4, 5}, Files.readAllBytes(file.toPath()));
    }

    @Test
    public void connectivityFactoryWithoutTheHiddenPermissionMakesTheNullMonitor() {
        ConnectivityMonitor monitor = new DefaultConnectivityMonitorFactory()
                .build(RuntimeEnvironment.getApplication(), new ConnectivityMonitor.ConnectivityListener() { });
        System.out.println("monitor: " + monitor.getClass().getSimpleName());
        assertEquals("NullConnectivityMonitor", monitor.getClass().getSimpleName());
    }
}
