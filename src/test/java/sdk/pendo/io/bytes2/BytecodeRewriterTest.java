package sdk.pendo.io.bytes2;

import static org.junit.Assert.assertArrayEquals;

import java.io.InputStream;
import java.util.Arrays;

import org.junit.Test;

/**
 * The frame computer over a real class file: BytesCore reads the method typeDescriptor(String) of its own
 * compiled class (three tests that jump to offset 39), BytecodeRewriter works out the frames at its block
 * starts and writes them as a StackMapTable body: u4 length, u2 frame count, then one same_frame per block
 * after the first (offset deltas 8, 9, 8, 11 for blocks at 8, 18, 27, 39).
 */
public class BytecodeRewriterTest {

    @Test
    public void sameFramesWrittenAtEachBlockStart() throws Exception {
        byte[] classFile;
        try (InputStream in = BytesCore.class.getResourceAsStream("BytesCore.class")) {
            classFile = in.readAllBytes();
        }
        BytesCore core = new BytesCore(classFile, "typeDescriptor", "(Ljava/lang/String;)Ljava/lang/String;");
        BytecodeRewriter rewriter = new BytecodeRewriter(core);
        rewriter.analyze();
        byte[] out = new byte[rewriter.computeLength() + 4];
        int end = rewriter.writeTo(out, 0);
        byte[] table = Arrays.copyOf(out, end);
        System.out.println("blocks " + Arrays.toString(BytesCore.blockStarts(core)) + " table " + Arrays.toString(table));
        assertArrayEquals(new int[]{0, 8, 18, 27, 39}, BytesCore.blockStarts(core));
        assertArrayEquals(new byte[]{0, 0, 0, 6, 0, 4, 8, 9, 8, 11}, table);
    }

    /** Returns a double from its branch; the block after the return is reached only by the jump. */
    static double half(int n) {
        if (n > 0) {
            long whole = n;
            return whole / 2.0;
        }
        return 0;
    }

    @Test
    public void doubleReturnEndsItsBlock() throws Exception {
        byte[] table = frameTable("half", "(I)D");
        System.out.println("half's table " + Arrays.toString(table));
        // same_frames at the blocks at 4 (after the test) and 14 (the jump's target)
        assertArrayEquals(new byte[]{0, 0, 0, 4, 0, 2, 4, 9}, table);
    }

    /** Loads a class literal (a class constant) on its branch. */
    static Class<?> kindOf(int n) {
        if (n > 0) {
            return String.class;
        }
        return null;
    }

    @Test
    public void classLiteralPushesItsType() throws Exception {
        byte[] table = frameTable("kindOf", "(I)Ljava/lang/Class;");
        // same_frames at the blocks at 4 (the class literal) and 7 (the jump's target)
        assertArrayEquals(new byte[]{0, 0, 0, 4, 0, 2, 4, 2}, table);
    }

    /** A sparse switch (lookupswitch) whose first case creates a two-dimensional array (multianewarray). */
    static int[][] grid(int n) {
        switch (n) {
            case 1:
                return new int[n][n];
            case 1000:
                return null;
            default:
                return new int[0][];
        }
    }

    @Test
    public void sparseSwitchTargetsGetFrames() throws Exception {
        byte[] table = frameTable("grid", "(I)[[I");
        // same_frames at the three targets, 28, 35 and 37
        assertArrayEquals(new byte[]{0, 0, 0, 5, 0, 3, 28, 6, 1}, table);
    }

    /** The StackMapTable body that BytecodeRewriter writes for a method of this test's own class. */
    private static byte[] frameTable(String method, String descriptor) throws Exception {
        byte[] classFile;
        try (InputStream in = BytecodeRewriterTest.class.getResourceAsStream("BytecodeRewriterTest.class")) {
            classFile = in.readAllBytes();
        }
        BytecodeRewriter rewriter = new BytecodeRewriter(new BytesCore(classFile, method, descriptor));
        rewriter.analyze();
        byte[] out = new byte[rewriter.computeLength() + 4];
        return Arrays.copyOf(out, rewriter.writeTo(out, 0));
    }
}
