/*
 * Creates the worker thread for WorkerThread2's executor. It wraps the runnable in a
 * WorkerThread2, stores it as the current worker, names it with a string assembled through
 * CharCodec, and copies the daemon flag of the calling thread. Creation runs only for an id whose
 * remainder modulo (0x3a11b7a XOR SeedState's seed) is 2210, and any other id returns null.
 */
package sdk.pendo.io.executor;

import java.util.concurrent.ThreadFactory;

import app.flow.CharCodec;
import app.flow.CharReader;
import app.flow.CollectionOps;
import app.flow.SeedSourceFive;
import app.flow.SeedState;

public class WorkerThreadFactory implements ThreadFactory {


    @Override
    public Thread newThread(Runnable r) {
        return (Thread) dispatch(6184, r);
    }

    private Object dispatch(int i, Object... objArr) {
        switch (i % (0x3a11b7a ^ SeedState.getSeed())) {
            case 2210:
                Runnable runnable = (Runnable) objArr[0];
                // Storing the thread before returning it is what lets isMainThread recognise code
                // running on it.
                WorkerThread2.setWorkerThread(new WorkerThread2(runnable, null));
                Thread workerThread = WorkerThread2.getWorkerThread();
                short nextValue = (short) (SeedSourceFive.nextValue() ^ 4415);
                int[] iArr = new int["".length()];
                CharReader charReader = new CharReader("");
                int i2 = 0;
                while (charReader.hasNext()) {
                    int nextChar = charReader.nextChar();
                    CharCodec forCode = CharCodec.forCode(nextChar);
                    int encodedLength = forCode.encodedLength(nextChar);
                    short[] sArr = CollectionOps.table;
                    // Each code point is mixed with an entry of CollectionOps.table, cycling by i2
                    // modulo the table length, XORed with twice the seed-derived short plus the
                    // index.
                    iArr[i2] = forCode.mapChar(encodedLength + (sArr[i2 % sArr.length] ^ (nextValue + nextValue + i2)));
                    i2++;
                }
                workerThread.setName(new String(iArr, 0, i2));
                // The new thread is a daemon exactly when the thread calling newThread is one.
                WorkerThread2.getWorkerThread().setDaemon(Thread.currentThread().isDaemon());
                return WorkerThread2.getWorkerThread();
            default:
                return null;
        }
    }

    public Object invoke(int i, Object... objArr) {
        return dispatch(i, objArr);
    }
}
