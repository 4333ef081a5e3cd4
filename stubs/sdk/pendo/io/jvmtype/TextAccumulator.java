// Stands in for OkHttp's okhttp3.Headers under the name the SDK calls (sdk.pendo.io.jvmtype.TextAccumulator, see
// ../shared/sdk-shortnames.md): Builder().append(line) is the builder's lenient add, build() the served Headers.
package sdk.pendo.io.jvmtype;

import okhttp3.Headers;

public final class TextAccumulator {

    /** The served Headers that this name hands on to. */
    public final Headers headers;

    public TextAccumulator(Headers headers) {
        this.headers = headers;
    }

    public static final class Builder {

        private final Headers.Builder builder = new Headers.Builder();

        /** addLenient(line): a header line as read, split at its first colon after the first character */
        public Builder append(String line) {
            builder.addLenient$okhttp(line);
            return this;
        }

        public TextAccumulator build() {
            return new TextAccumulator(builder.build());
        }
    }
}
