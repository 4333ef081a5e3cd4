// Stands in for Okio's okio.SegmentedByteString under the name the SDK calls (sdk.pendo.io.timeout.IntBitSet,
// see ../shared/sdk-shortnames.md): its segments and directory, which Okio keeps internal, so they are held here.
package sdk.pendo.io.timeout;

public final class IntBitSet {

    private final byte[][] segments;
    private final int[] directory;

    public IntBitSet(byte[][] segments, int[] directory) {
        this.segments = segments;
        this.directory = directory;
    }

    /** segments */
    public byte[][] segments() {
        return segments;
    }

    /** directory: each segment's end offset, then its start in its array */
    public int[] offsets() {
        return directory;
    }
}
