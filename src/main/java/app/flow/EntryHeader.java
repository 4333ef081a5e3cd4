package app.flow;

// The fixed-size entry header that ZipEntryHeaderReader reads after the name block: its bytes, in the
// reader's wide or compact form.
public final class EntryHeader {
    public final byte[] bytes;
    public final boolean extended;

    public EntryHeader(byte[] bytes, boolean extended, boolean strict) {
        this.bytes = bytes;
        this.extended = extended;
    }
}
