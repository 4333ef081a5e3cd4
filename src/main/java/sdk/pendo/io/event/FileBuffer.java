/*
 * Buffers text records in a file and hands them off in batches, doing file I/O mostly on a single
 * WriterThread. Records are appended through write, which posts appendRecord to the worker. A
 * delayed or threshold-triggered FlushTask then calls the Listener. A reader takes the content
 * through getContent, whose BufferProgress records the byte offset read and marks the buffer busy.
 * finishWrite runs ConsumeTask to cut that prefix from the file and subtract the acknowledged
 * records. The atomic counters are shared across threads, while scheduled, the config fields and
 * file changes are guarded by the instance lock.
 */
package sdk.pendo.io.event;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import app.flow.SeedSourceFive;
import app.flow.ShortArraySequence;
import app.flow.RandomSource;
import app.flow.ConstantSource;
import app.flow.CombineFlow;
import app.flow.ArrayIterable;
import app.flow.ArrayOps3;
import app.flow.RandomSource2;
import app.flow.TransformingCollector5;
import app.flow.CharCodec;
import app.flow.CharReader;
import app.flow.ArchiveReader;
import app.flow.MersenneTwister;
import app.flow.CollectionOps;

import org.jetbrains.annotations.NotNull;

import sdk.pendo.io.PendoCore;
import sdk.pendo.io.guide.FileHelper;
import sdk.pendo.io.killswitch.KillSwitchManager;
import sdk.pendo.io.logging.PendoLogger;

/**
 * While busy, new appends trim the file instead of flushing, so a batch already read is never
 * flushed twice.
 */
public class FileBuffer {
    /**
     * Doubles as the flush timer delay in seconds for every call to scheduleFlushDelayed made by
     * this class.
     */
    public int batchSize;
    /**
     * Pending record count at which scheduleFlush runs the flush at once instead of waiting for
     * the timer.
     */
    public int threshold;
    /**
     * Compared with file.length() in bytes, and -1 disables trimming.
     */
    public float limitRatio;
    /**
     * Multiplied by limitRatio to get how many trailing bytes trimToLimit keeps.
     */
    public float ratioScale;
    public File file;
    public WriterThread worker;
    /**
     * Records currently in the file, summed from the size arguments passed to write rather than
     * counted from the text.
     */
    public final AtomicInteger pendingCount = new AtomicInteger();
    /**
     * Snapshot of pendingCount taken when content is read, which ConsumeTask later subtracts.
     */
    public final AtomicInteger ackCount = new AtomicInteger();
    /**
     * Byte offset reached by the last getContent read, and the file prefix ConsumeTask removes.
     */
    public final AtomicLong pendingBytes = new AtomicLong();
    public final AtomicBoolean busy = new AtomicBoolean();
    public final Listener listener;
    public Runnable flushTask = new FlushTask(this);
    public final Runnable consumeTask = new ConsumeTask(this);
    /**
     * True once a delayed flush is posted, which keeps write from posting a second timer.
     */
    public boolean scheduled;
    /**
     * Only true during the synchronous flushTask.run inside scheduleFlush, so the listener sees
     * whether that flush was forced.
     */
    public boolean forceFlush;

    /**
     * FileBuffer constructor.
     *
     * @param fileName - File Name.
     * @param batchSize - Batch size.
     * @param threshold - Threshold.
     * @param limitRatio - Limit ratio.
     * @param ratioScale - Ratio scale.
     * @param listener - Listener.
     */
    public FileBuffer(@NotNull String fileName, int batchSize, int threshold, float limitRatio, float ratioScale, Listener listener) {
        this.batchSize = batchSize;
        this.threshold = threshold;
        this.listener = listener;
        this.limitRatio = limitRatio;
        this.ratioScale = ratioScale;

        try {
                file = FileHelper.createFile(PendoCore.getAppContext(), fileName);
                // An existing non-empty file carries records from an earlier run, so the count is
                // rebuilt from its contents.
                if (file.length() > 0) {
                    pendingCount.set(countRecords());
                }
                startWorker();
                // The first flush timer is armed, with batchSize as the delay in seconds.
                scheduleFlushDelayed(batchSize);
                return;
        } catch (IOException e) {
            PendoLogger.e(e, e.getMessage());
            // After an I/O failure file is null, so reset and close skip their file work.
            file = null;
        } catch (Exception e) {
            PendoLogger.e(e, e.getMessage());
        }
        // Only reached after a failure, and it stops a worker that startWorker may already have
        // started.
        if (worker != null) {
            worker.quit();
        }
    }

    private int countRecords() {
        // The count is the number of pieces readLines returns, less one.
        return readLines().length - 1;
    }


    /**
     * Set config.
     *
     * @param batchSize - Batch size.
     * @param threshold - Threshold.
     * @param limitRatio - Limit ratio.
     */
    public void setConfig(int batchSize, int threshold, float limitRatio) {
        synchronized (this) {
            this.batchSize = batchSize;
            this.threshold = threshold;
            this.limitRatio = limitRatio;
        }
    }

    /**
     * Write.
     *
     * @param item - Item.
     * @param size - Size.
     * @param flushIfNeeded - Flush if needed.
     */
    public void write(String item, int size, boolean flushIfNeeded) {
        synchronized (this) {
            if (pendingCount.get() == 0 && !scheduled) {
                scheduleFlushDelayed(batchSize);
            }
            // An empty item still arms the timer above, but nothing is appended.
            if (item.isEmpty()) return;
            // Appending on the worker serializes file writes with the flush and consume work
            // posted to the same thread.
            getWorker().post(() -> appendRecord(item, size, flushIfNeeded));
        }
    }

    /**
     * Schedule flush delayed.
     *
     * @param delaySeconds - Delay seconds.
     */
    public void scheduleFlushDelayed(long delaySeconds) {
        synchronized (this) {
            // When blocked, no timer is posted and scheduled keeps its old value.
            if (!KillSwitchManager.isBlockedByServer()) {
                scheduled = true;
                // The delay converts seconds to milliseconds, so a batchSize of 30 gives 30000 ms.
                getWorker().postDelayed(flushTask, delaySeconds * 1000L);
            }
        }
    }

    /**
     * Flush.
     *
     * @param force - Force.
     */
    public void flush(boolean force) {
        synchronized (this) {
            // The flush decision runs on the worker, so it is ordered after any appends posted
            // before it.
            getWorker().post(() -> scheduleFlush(force));
        }
    }

    /**
     * Reset.
     */
    public void reset() {
        synchronized (this) {
            // A buffer whose file failed to open has nothing to clear, so the whole reset is
            // skipped.
            if (file != null) {
                FileHelper.clearFile(file);
                pendingCount.set(0);
                resetCounters();
                cancelFlush();
            }
        }
    }

    /**
     * Close.
     */
    public void close() {
        synchronized (this) {
            if (file != null) {
                // A failed delete only logs a warning ending with the file name, and cleanup still
                // continues.
                if (!file.delete()) {
                    short key = (short) (SeedSourceFive.getSeed() ^ 0x53d);
                    int[] codes = new int["".length()];
                    CharReader reader = new CharReader("");
                    int index = 0;
                    while (reader.hasNext()) {
                        int next = reader.next();
                        CharCodec charClass = CharCodec.of(next);
                        int code = charClass.toCode(next);
                        codes[index] = charClass.fromCode(code - (key + key + index));
                        index++;
                    }
                    PendoLogger.w(new String(codes, 0, index) + file.getName());
                }
                resetCounters();
                cancelFlush();
                file = null;
            }
            // The worker is quit even when file is already null.
            if (worker != null) {
                worker.quit();
            }
        }
    }

    /**
     * Get count.
     *
     * @return An integer value.
     */
    public int getCount() {
        return pendingCount.get();
    }

    /**
     * Get raw content.
     *
     * @return File content, read without recording the read position.
     */
    public String getRawContent() {
        synchronized (this) {
            // A null listener leaves pendingBytes, ackCount and busy untouched, unlike getContent.
            return FileHelper.readFrom(file, 0, null);
        }
    }

    /**
     * Get content.
     *
     * @return File content.
     */
    public String getContent() {
        synchronized (this) {
            // BufferProgress stores the read offset, which starts the busy and consume cycle.
            return FileHelper.readFrom(file, 0, new BufferProgress(this));
        }
    }

    /**
     * Cancel the scheduled flush.
     */
    public void cancelFlush() {
        synchronized (this) {
            scheduled = false;
            // getWorker may start a worker here if none exists yet.
            getWorker().removeCallbacks(flushTask);
        }
    }

    /**
     * Reset counters.
     */
    private void resetCounters() {
        busy.set(false);
        pendingBytes.set(0);
        ackCount.set(0);
    }

    /**
     * Get worker.
     *
     * @return An instance of WriterThread.
     */
    public WriterThread getWorker() {
        synchronized (this) {
            if (worker == null) {
                startWorker();
            }
            return worker;
        }
    }

    /**
     * Get ack count.
     *
     * @return An integer value.
     */
    public int getAckCount() {
        return ackCount.get();
    }

    /**
     * Clear busy.
     */
    public void clearBusy() {
        busy.set(false);
    }

    /**
     * Read lines.
     *
     * @return - read lines.
     */
    private String[] readLines() {
        synchronized (this) {
            return FileHelper.readFrom(file, 0, null).split(ArchiveReader.decode("", (short) (RandomSource2.getSeed() ^ 0xffffbf41), (short) (RandomSource2.getSeed() ^ 0xffffe7a8)));
        }
    }

    /**
     * Start worker.
     */
    private void startWorker() {
        synchronized (this) {
            worker = new WriterThread((file != null ? file.getName() : "") + TransformingCollector5.decode("", (short) (MersenneTwister.nextInt() ^ 0x5d11)));
            // start must come before init, because the Handler in init needs the thread's Looper,
            // which exists only once the thread runs.
            worker.start();
            worker.init();
        }
    }

    /**
     * Keeps only the newest part of the file once it grows past the size limit.
     */
    public void trimToLimit() {
        synchronized (this) {
            // Trimming only happens past the limit, for example a 1200-byte file with limitRatio
            // 1000.
            if (file != null && limitRatio != -1.0F && file.length() > limitRatio) {
                // The start offset keeps the last limitRatio*ratioScale bytes, so 1200 - 1000*0.5
                // gives start 700 and a 500-byte tail.
                long start = (long) (file.length() - limitRatio * ratioScale);
                String tail = FileHelper.readFrom(file, start, null);
                int keptCount = tail.split(ShortArraySequence.decode("", (short) (MersenneTwister.nextInt() ^ 0x4a5e), (short) (MersenneTwister.nextInt() ^ 0x1271))).length - 1;
                // Records cut from the front are the old count minus the pieces left in the tail.
                int droppedCount = pendingCount.get() - keptCount;
                int firstRecord = tail.indexOf(CombineFlow.decode("", (short) (RandomSource.getSeed() ^ -388)));
                // The bytes before the first record marker in the tail are a partial record and
                // count as dropped along with everything before start.
                float droppedBytes = start + tail.substring(0, firstRecord).length();
                pendingCount.set(keptCount);
                // The acknowledged prefix shrinks by the dropped bytes. If the drop covers all of
                // it, nothing read is still in the file and both counters reset.
                if (pendingBytes.get() > droppedBytes) {
                    pendingBytes.set((long) (pendingBytes.get() - droppedBytes));
                    ackCount.set(ackCount.get() - droppedCount);
                } else {
                    pendingBytes.set(0);
                    ackCount.set(0);
                }
                // The file is rewritten from the first whole record in the tail, or left empty if
                // the tail held none.
                FileHelper.clearFile(file);
                if (pendingCount.get() > 0) {
                    FileHelper.appendBytes(file, tail.substring(firstRecord).getBytes(Charset.forName(ArrayOps3.decode("", (short) (ConstantSource.getValue() ^ -23533), (short) (ConstantSource.getValue() ^ -15162)))));
                }
            }
        }
    }

    /**
     * Consume task.
     */
    public static class ConsumeTask implements Runnable {
        public final FileBuffer owner;
        /**
         * ConsumeTask constructor.
         *
         * @param owner - An instance of FileBuffer.
         */
        public ConsumeTask(FileBuffer owner) {
            this.owner = owner;
        }

        /**
         * Run.
         */
        @Override
        public void run() {
            try {
                if (owner.file != null && owner.file.length() > 0) {
                    // If the read covered the whole file, it is emptied without reading anything
                    // back.
                    if (owner.pendingBytes.get() >= owner.file.length()) {
                        FileHelper.clearFile(owner.file);
                    } else if (owner.pendingBytes.get() > 0) {
                        // The bytes after the acknowledged offset hold records appended since the
                        // read, and they are rewritten into the cleared file.
                        String remaining = FileHelper.readFrom(owner.file, owner.pendingBytes.get(), null);
                        FileHelper.clearFile(owner.file);
                        if (!remaining.isEmpty()) {
                            short first = (short) (ConstantSource.getValue() ^ -27098);
                            short step = (short) (ConstantSource.getValue() ^ 0xffffe615);
                            int[] codes = new int["".length()];
                            CharReader reader = new CharReader("");
                            int index = 0;
                            while (reader.hasNext()) {
                                int next = reader.next();
                                CharCodec charClass = CharCodec.of(next);
                                int code = charClass.toCode(next);
                                short[] table = CollectionOps.table;
                                short mask = table[index % table.length];
                                int offset = first + first + index * step;
                                codes[index] = charClass.fromCode((mask ^ offset) + code);
                                index++;
                            }
                            FileHelper.appendBytes(owner.file, remaining.getBytes(Charset.forName(new String(codes, 0, index))));
                        }
                    }

                    // Only records counted at read time are removed, so with pendingCount 12 and
                    // ackCount 10, 2 remain pending.
                    owner.pendingCount.set(owner.pendingCount.get() - owner.ackCount.get());
                }

                // resetCounters clears busy, so appends can flush again instead of trimming.
                owner.resetCounters();
            } catch (Exception e) {
                PendoLogger.e(e, e.getMessage());
            } finally {
                // The timer is re-armed even when consuming threw.
                owner.scheduleFlushDelayed(owner.batchSize);
            }
        }
    }

    /**
     * Flush task.
     */
    public static class FlushTask implements Runnable {
        public final FileBuffer owner;

        /**
         * FlushTask constructor.
         *
         * @param owner - An instance of FileBuffer.
         */
        public FlushTask(FileBuffer owner) {
            this.owner = owner;
        }

        /**
         * Run.
         */
        @Override
        public void run() {
            if (owner.pendingCount.get() > 0) {
                // The task does not re-arm itself here. The next timer comes from ConsumeTask's
                // finally block or from write.
                owner.listener.onResult(owner.forceFlush);
            } else {
                // With nothing pending, the timer just re-arms for another batchSize seconds.
                owner.scheduleFlushDelayed(owner.batchSize);
            }
        }
    }

    /**
     * Buffer progress.
     */
    public static class BufferProgress implements FileHelper.PointerListener {
        public final FileBuffer buffer;

        /**
         * BufferProgress constructor.
         *
         * @param buffer - An instance of FileBuffer.
         */
        public BufferProgress(FileBuffer buffer) {
            this.buffer = buffer;
        }

        /**
         * On position.
         *
         * @param offset - Offset.
         */
        @Override
        public void onPosition(long offset) {
            // The offset is the position the read reached.
            buffer.pendingBytes.set(offset);
            // A positive offset means a batch was read. Records appended after this point are not
            // acknowledged, and busy blocks flushing until consume or clearBusy.
            if (offset > 0) {
                buffer.ackCount.set(buffer.pendingCount.get());
                buffer.busy.set(true);
            }
        }

        /** PointerListener's call-code hook: the progress has no coded calls. */
        @Override
        public Object dispatch(int id, Object... args) {
            return null;
        }
    }

    /**
     * Append record.
     *
     * @param data                 - Data.
     * @param size                 - Count.
     * @param flushIfNeeded - Flush if needed.
     */
    private void appendRecord(String data, int size, boolean flushIfNeeded) {
        // Encoding happens outside the lock. The lock only covers the file append and the count
        // update.
        byte[] bytes = data.getBytes(Charset.forName(ArrayIterable.decode("", (short) (SeedSourceFive.getSeed() ^ 0x1ddf))));
        synchronized (this) {
            if (FileHelper.appendBytes(file, bytes)) {
                // The count grows by the caller's size only when the append succeeds, so a failed
                // write is never counted.
                pendingCount.addAndGet(size);
            }
        }

        scheduleFlush(flushIfNeeded);
    }

    /**
     * Schedule flush.
     *
     * @param force - Force.
     */
    private void scheduleFlush(boolean force) {
        // A read batch is still awaiting consumption, so only the file size is controlled.
        if (isBusy()) {
            trimToLimit();
        } else if (pendingCount.get() >= threshold || force) {
            cancelFlush();
            forceFlush = force;
            // The task runs on the current thread, so forceFlush is set only for the duration of
            // the listener call.
            flushTask.run();
            forceFlush = false;
        }
    }

    /**
     * Run the consume task.
     *
     * @param flushFirst - Whether to post the task to the worker thread instead of running it directly.
     */
    public void finishWrite(boolean flushFirst) {
        synchronized (this) {
            // Posting runs the consume after appends already queued on the worker. The direct path
            // runs it on the caller thread while holding the lock.
            if (flushFirst) {
                getWorker().post(consumeTask);
            } else {
                consumeTask.run();
            }
        }
    }

    /**
     * Is busy.
     *
     * @return A boolean value.
     */
    private boolean isBusy() {
        return busy.get();
    }
}
