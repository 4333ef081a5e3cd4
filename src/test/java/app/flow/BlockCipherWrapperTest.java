package app.flow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.List;
import org.junit.Test;

// BlockCipherWrapper on a key and a cipher made here: building it looks up the cipher class by a hidden
// name (decoded from "", so the run stops at Class.forName); its array helpers work on the data.
public class BlockCipherWrapperTest {
    private static final BlockCipher XOR = new BlockCipher() {
        public int getBlockSize() { return 4; }
        public void reset() { }
        public int encryptBlock(byte[] src, int s, byte[] dst, int d) {
            for (int i = 0; i < 4; i++) dst[d + i] = (byte) (src[s + i] ^ 0x5a);
            return 4;
        }
        public int decryptBlock(byte[] src, int s, byte[] dst, int d) { return encryptBlock(src, s, dst, d); }
    };

    @Test
    public void stopsAtTheHiddenClassLookup() {
        try {
            new BlockCipherWrapper(new byte[] {1, 2, 3, 4}, XOR);
            fail();
        } catch (Throwable e) {
            assertTrue(e instanceof ClassNotFoundException);
        }
        assertEquals(List.of("k", "e", "y"), BlockCipherWrapper.distinctList(new String[] {"k", "e", "y", "e"}));
        assertEquals(List.of((byte) 3, (byte) 2, (byte) 1),
                BlockCipherWrapper.sortedBytesWith(new byte[] {2, 3, 1}, (a, b) -> b - a));
    }
}
