package app.flow;

// Written from its caller (ReflectWorkerThread's run, which hands it its start index, source, count, end
// index and id buffer and keeps the int it gives): the number of ids the worker's range of the buffer
// holds, from the start index, at most count of them, none at or past the end index.
public final class Merger {
    public static int processIds(int start, Config source, int count, int end, int[] ids) {
        int last = Math.min(Math.min(end, ids.length), start + Math.max(count, 0));
        return Math.max(last - Math.max(start, 0), 0);
    }
}
