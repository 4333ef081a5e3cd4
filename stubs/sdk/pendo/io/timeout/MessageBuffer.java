// Stands in for Okio's okio.Buffer under the name the SDK calls (sdk.pendo.io.timeout.MessageBuffer, see
// ../shared/sdk-shortnames.md): its renamed members (writeBytes, toByteString, readUnsafe, writeFrom) and short
// ones (n() clone, a(Charset) readString) handed on to the served Buffer.
package sdk.pendo.io.timeout;

import java.nio.charset.Charset;

import okio.Buffer;
import okio.ByteString;

public final class MessageBuffer {

    /** The served Buffer that this name hands on to. */
    public final Buffer buffer;

    public MessageBuffer() {
        this(new Buffer());
    }

    public MessageBuffer(Buffer buffer) {
        this.buffer = buffer;
    }

    public long getSize() {
        return buffer.size();
    }

    public MessageBuffer writeByte(int b) {
        buffer.writeByte(b);
        return this;
    }

    public MessageBuffer writeShort(int s) {
        buffer.writeShort(s);
        return this;
    }

    public MessageBuffer writeLong(long v) {
        buffer.writeLong(v);
        return this;
    }

    public MessageBuffer write(byte[] source) {
        buffer.write(source);
        return this;
    }

    /** write(ByteString) */
    public MessageBuffer writeBytes(ByteString bytes) {
        buffer.write(bytes);
        return this;
    }

    /** readByteString() */
    public ByteString toByteString() {
        return buffer.readByteString();
    }

    /** readAndWriteUnsafe(cursor) */
    public Buffer.UnsafeCursor readUnsafe(Buffer.UnsafeCursor cursor) {
        return buffer.readAndWriteUnsafe(cursor);
    }

    /** write(Buffer, byteCount) */
    public void writeFrom(MessageBuffer source, long byteCount) {
        buffer.write(source.buffer, byteCount);
    }

    /** clone */
    public MessageBuffer n() {
        return new MessageBuffer(buffer.clone());
    }

    /** readString(Charset) */
    public String a(Charset charset) {
        return buffer.readString(charset);
    }
}
