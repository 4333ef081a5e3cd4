package sdk.pendo.io.util;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

/**
 * Moves the bytes of a {@link ByteBuffer} to a file.
 */
public final class ByteBufferUtil {

    private ByteBufferUtil() {
    }

    /** Writes the whole buffer, from its start, to the file and syncs it. */
    public static void toFile(ByteBuffer buffer, File file) throws IOException {
        buffer.position(0);
        try (RandomAccessFile raf = new RandomAccessFile(file, "rw"); FileChannel channel = raf.getChannel()) {
            channel.write(buffer);
            channel.truncate(channel.position());
            channel.force(false);
        } finally {
            buffer.position(0);
        }
    }
}
