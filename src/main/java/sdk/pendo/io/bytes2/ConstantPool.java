package sdk.pendo.io.bytes2;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * A class file's constant pool, read from its bytes. Entries are looked up by index: a class entry gives
 * its internal name, a field or method reference a {@link MemberRef}, an invokedynamic entry its method
 * descriptor, a string its text and a number its boxed value. Class entries that are asked for and not
 * present are appended, and {@link #toBytes()} writes the pool back with them.
 */
public final class ConstantPool {
    private final List<Byte> tags = new ArrayList<>();
    private final List<int[]> refs = new ArrayList<>();
    private final List<Object> values = new ArrayList<>();
    private final byte[] original;
    private final int originalCount;
    private final ByteArrayOutputStream appended = new ByteArrayOutputStream();
    /** Offset just past the pool in the bytes it was read from. */
    private final int end;

    /** Reads the pool that starts at {@code offset} (its u2 count) in {@code data}. */
    public ConstantPool(byte[] data, int offset) {
        int count = u2(data, offset);
        int pos = offset + 2;
        tags.add((byte) 0);
        refs.add(null);
        values.add(null);
        for (int i = 1; i < count; i++) {
            byte tag = data[pos];
            int[] ref = null;
            Object value = null;
            int size;
            switch (tag) {
                case 1: {
                    int length = u2(data, pos + 1);
                    value = decodeUtf8(data, pos + 3, length);
                    size = 3 + length;
                    break;
                }
                case 3:
                    value = s4(data, pos + 1);
                    size = 5;
                    break;
                case 4:
                    value = Float.intBitsToFloat(s4(data, pos + 1));
                    size = 5;
                    break;
                case 5:
                    value = ((long) s4(data, pos + 1) << 32) | (s4(data, pos + 5) & 0xffffffffL);
                    size = 9;
                    break;
                case 6:
                    value = Double.longBitsToDouble(((long) s4(data, pos + 1) << 32) | (s4(data, pos + 5) & 0xffffffffL));
                    size = 9;
                    break;
                case 7:
                case 8:
                case 16:
                case 19:
                case 20:
                    ref = new int[]{u2(data, pos + 1)};
                    size = 3;
                    break;
                case 15:
                    ref = new int[]{data[pos + 1] & 255, u2(data, pos + 2)};
                    size = 4;
                    break;
                case 9:
                case 10:
                case 11:
                case 12:
                case 17:
                case 18:
                    ref = new int[]{u2(data, pos + 1), u2(data, pos + 3)};
                    size = 5;
                    break;
                default:
                    throw new BytesException("constant tag " + tag);
            }
            tags.add(tag);
            refs.add(ref);
            values.add(value);
            pos += size;
            if (tag == 5 || tag == 6) {
                // Long and double take two slots; the second is unusable.
                tags.add((byte) 0);
                refs.add(null);
                values.add(null);
                i++;
            }
        }
        this.end = pos;
        this.originalCount = count;
        this.original = new byte[pos - offset - 2];
        System.arraycopy(data, offset + 2, original, 0, original.length);
        for (int i = 1; i < tags.size(); i++) {
            resolve(i);
        }
    }

    public int getEnd() {
        return end;
    }

    public int size() {
        return tags.size();
    }

    public byte tagAt(int index) {
        return tags.get(index);
    }

    /** The entry at {@code index} in the form described at the top of this class. */
    public Object constantAt(int index) {
        return resolve(index);
    }

    public Object get(int index) {
        return constantAt(index);
    }

    /** The index of the class entry naming {@code className}, appending one if there is none. */
    public int classIndex(String className) {
        for (int i = 1; i < tags.size(); i++) {
            if (tags.get(i) == 7 && className.equals(resolve(i))) {
                return i;
            }
        }
        int utf8 = utf8Index(className);
        return append((byte) 7, new int[]{utf8}, className);
    }

    public int indexOf(String className) {
        return classIndex(className);
    }

    /** The pool as a class file holds it: u2 count followed by the entries, appended ones last. */
    public byte[] toBytes() {
        byte[] extra = appended.toByteArray();
        byte[] out = new byte[2 + original.length + extra.length];
        out[0] = (byte) (tags.size() >>> 8);
        out[1] = (byte) tags.size();
        System.arraycopy(original, 0, out, 2, original.length);
        System.arraycopy(extra, 0, out, 2 + original.length, extra.length);
        return out;
    }

    private int utf8Index(String text) {
        for (int i = 1; i < tags.size(); i++) {
            if (tags.get(i) == 1 && text.equals(values.get(i))) {
                return i;
            }
        }
        return append((byte) 1, null, text);
    }

    private int append(byte tag, int[] ref, Object value) {
        int index = tags.size();
        tags.add(tag);
        refs.add(ref);
        values.add(value);
        try {
            DataOutputStream out = new DataOutputStream(appended);
            out.writeByte(tag);
            if (tag == 1) {
                out.writeUTF((String) value);
            } else {
                out.writeShort(ref[0]);
            }
        } catch (IOException e) {
            throw new BytesException(e.toString());
        }
        return index;
    }

    private Object resolve(int index) {
        Object value = values.get(index);
        if (value != null || index >= originalCount) {
            return value;
        }
        int[] ref = refs.get(index);
        switch (tags.get(index)) {
            case 7:
            case 8:
            case 16:
            case 19:
            case 20:
                value = resolve(ref[0]);
                break;
            case 9:
            case 10:
            case 11: {
                String[] nameAndType = (String[]) resolve(ref[1]);
                value = new MemberRef((String) resolve(ref[0]), nameAndType[0], nameAndType[1]);
                break;
            }
            case 12:
                value = new String[]{(String) resolve(ref[0]), (String) resolve(ref[1])};
                break;
            case 17:
            case 18:
                value = ((String[]) resolve(ref[1]))[1];
                break;
            case 15:
                value = resolve(ref[1]);
                break;
            default:
                return null;
        }
        values.set(index, value);
        return value;
    }

    private static String decodeUtf8(byte[] data, int offset, int length) {
        // Modified UTF-8: as standard UTF-8 except for NUL (C0 80) and supplementary characters (surrogate pairs).
        StringBuilder sb = new StringBuilder(length);
        int i = offset;
        int limit = offset + length;
        while (i < limit) {
            int b = data[i] & 255;
            if (b < 0x80) {
                sb.append((char) b);
                i++;
            } else if ((b & 0xe0) == 0xc0) {
                sb.append((char) (((b & 0x1f) << 6) | (data[i + 1] & 0x3f)));
                i += 2;
            } else {
                sb.append((char) (((b & 0x0f) << 12) | ((data[i + 1] & 0x3f) << 6) | (data[i + 2] & 0x3f)));
                i += 3;
            }
        }
        return sb.toString();
    }

    static int u2(byte[] data, int offset) {
        return ((data[offset] & 255) << 8) | (data[offset + 1] & 255);
    }

    static int s4(byte[] data, int offset) {
        return ((data[offset] & 255) << 24) | ((data[offset + 1] & 255) << 16)
                | ((data[offset + 2] & 255) << 8) | (data[offset + 3] & 255);
    }
}
