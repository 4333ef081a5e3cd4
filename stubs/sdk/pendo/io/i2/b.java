// Stands in for kotlinx.serialization's KSerializer under the short name the SDK calls (sdk.pendo.io.i2.b, see
// ../shared/sdk-shortnames.md): a() is the descriptor, a(decoder) deserialize, νǗ the SDK's dispatch entry.
// Its generated serializers keep a field named descriptor, which KSerializer's own property would clash with,
// so this is an interface of its own: served(serializer) hands one to the served library (a GeneratedSerializer
// for serial.x) and of(serializer) takes a served one under this name. The SDK only decodes.
package sdk.pendo.io.i2;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import sdk.pendo.io.k2.f;
import sdk.pendo.io.l2.c;
import sdk.pendo.io.serial.x;

public interface b<T> {

    /** descriptor */
    f a();

    /** deserialize */
    Object a(c decoder);

    /** The SDK's dispatch entry. */
    default Object νǗ(int selector, Object... args) {
        return null;
    }

    /** The served serializer under this name. */
    static <T> b<T> of(KSerializer<T> serializer) {
        return new Served<>(serializer);
    }

    /** This serializer as the served library takes it. */
    @SuppressWarnings("unchecked")
    static <T> KSerializer<T> served(b<T> serializer) {
        if (serializer instanceof Served) {
            return ((Served<T>) serializer).serializer;
        }
        if (serializer instanceof x) {
            return new ServedGenerated<>((x<T>) serializer);
        }
        return new ServedShort<>(serializer);
    }

    /** A served KSerializer under this name. */
    final class Served<T> implements b<T> {
        final KSerializer<T> serializer;
        private final f descriptor;

        Served(KSerializer<T> serializer) {
            this.serializer = serializer;
            this.descriptor = new f(serializer.getDescriptor());
        }

        @Override
        public f a() {
            return descriptor;
        }

        @Override
        public Object a(c decoder) {
            return serializer.deserialize(decoder.decoder);
        }
    }

    /** One of the SDK's serializers as a served KSerializer. */
    class ServedShort<T> implements KSerializer<T> {
        final b<T> serializer;

        ServedShort(b<T> serializer) {
            this.serializer = serializer;
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return serializer.a().descriptor;
        }

        @Override
        @SuppressWarnings("unchecked")
        public T deserialize(Decoder decoder) {
            return (T) serializer.a(new c(decoder));
        }

        @Override
        public void serialize(Encoder encoder, T value) {
            throw new UnsupportedOperationException();
        }
    }

    /** One of the SDK's generated serializers as a served GeneratedSerializer. */
    final class ServedGenerated<T> extends ServedShort<T> implements GeneratedSerializer<T> {

        ServedGenerated(x<T> serializer) {
            super(serializer);
        }

        private static KSerializer<?>[] served(b<?>[] serializers) {
            KSerializer<?>[] result = new KSerializer<?>[serializers.length];
            for (int i = 0; i < serializers.length; i++) {
                result[i] = b.served(serializers[i]);
            }
            return result;
        }

        @Override
        public KSerializer<?>[] childSerializers() {
            return served(((x<T>) serializer).b());
        }

        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            return served(((x<T>) serializer).c());
        }
    }
}
