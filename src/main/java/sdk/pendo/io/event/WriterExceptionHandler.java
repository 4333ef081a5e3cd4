/*
 * Logs any exception that escapes a WriterThread, instead of letting it end the process through
 * the default handler. The message joins the thread name, a fixed text produced by the CharReader
 * and CharCodec loop, and the throwable's message. The handler neither rethrows nor restarts the
 * thread.
 */
package sdk.pendo.io.event;

import app.flow.MersenneTwister;
import app.flow.CharCodec;
import app.flow.CharReader;

import sdk.pendo.io.logging.PendoLogger;

public class WriterExceptionHandler
implements Thread.UncaughtExceptionHandler {
    public final WriterThread writerThread;

    public WriterExceptionHandler(WriterThread writerThread) {
        this.writerThread = writerThread;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        StringBuilder builder = new StringBuilder().append(thread.getName());
        short key = (short) (MersenneTwister.nextInt() ^ 0x6949);
        int[] codes = new int["".length()];
        CharReader reader = new CharReader("");
        int index = 0;
        while (reader.hasNext()) {
            int next = reader.next();
            CharCodec charClass = CharCodec.of(next);
            int code = charClass.toCode(next);
            codes[index] = charClass.fromCode(key + key + key + index + code);
            index++;
        }
        PendoLogger.e(throwable, builder.append(new String(codes, 0, index)).append(throwable.getMessage()).toString());
    }
}
