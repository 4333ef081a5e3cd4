package sdk.pendo.io.bytes2;

/**
 * One row of a Code attribute's exception table: the covered range, the handler and the caught class
 * (constant-pool index, 0 for any throwable).
 */
public final class ExceptionEntry {
    public int start;
    public int end;
    public int handler;
    public short catchType;

    public ExceptionEntry(int start, int end, int handler, short catchType) {
        this.start = start;
        this.end = end;
        this.handler = handler;
        this.catchType = catchType;
    }
}
