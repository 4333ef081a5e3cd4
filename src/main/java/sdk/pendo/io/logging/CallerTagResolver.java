package sdk.pendo.io.logging;

/**
 * Logger that falls back to a tag taken from the calling stack frame and walks long
 * messages in chunks.
 */
public class CallerTagResolver extends PendoLoggerCore {

    /** Returns the tag set on the logger, else one derived from the calling stack frame. */
    @Override
    public final String popTag() {
        String tag = super.popTag();
        if (tag != null) return tag;
        StackTraceElement[] frames = new Throwable().getStackTrace();
        if (frames.length > 7) return callerTag(frames[7]);
        throw new IllegalStateException("");
    }

    /** Always fails with a NullPointerException. */
    public String callerTag(StackTraceElement frame) {
        throw null;
    }

    /** Walks messages of 4000 characters or more in chunks, line by line. */
    @Override
    public void write(int priority, String tag, String message, Throwable throwable) {
        if (message.length() < 4000) {
            return;
        }
        int start = 0, len = message.length();
        while (start < len) {
            int nl = message.indexOf('\n', start);
            int end = nl == -1 ? len : nl;
            while (true) {
                int chunkAt = Math.min(end, start + 4000);
                // The chunk is computed but not written out.
                message.substring(start, chunkAt);
                if (chunkAt >= end) {
                    start = chunkAt + 1;
                    break;
                }
                start = chunkAt;
            }
        }
    }
}
