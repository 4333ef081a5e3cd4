/*
 * Builds three ASN.1 object identifiers once, when the class loads. The first comes from a root
 * identifier assembled character by character with a seeded transform. The second appends two
 * decoded arcs to the first. The third appends the first of those arcs again to the second.
 */
package sdk.pendo.io.config2;

import app.flow.ConstantSource;
import app.flow.IndexedMapIterator;
import app.flow.CharCodec;
import app.flow.CharReader;
import app.flow.SeedState;
import app.flow.RandomSource;
import app.flow.StringDecoderC;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;

public class ConfigHolder {
    public static final ASN1ObjectIdentifier primaryValue;
    public static final ASN1ObjectIdentifier derivedValue;
    public static final ASN1ObjectIdentifier chainedValue;

    static {
        int seed = ConstantSource.seed();
        // The two masks combine to seed XOR a constant, cut to 16 bits.
        short key = (short) ((seed | 0xfffff893) & (~seed | ~-1901));
        int[] codes = new int["".length()];
        CharReader reader = new CharReader("");
        int length = 0;
        while (reader.hasNext()) {
            int code = reader.next();
            CharCodec charClass = CharCodec.of(code);
            // Each character value is offset by key XOR its index and then mapped back through the
            // same codec class; the step below it adds one to length.
            codes[length] = charClass.fromValue(((key | length) & (~key | ~length)) + charClass.toValue(code));
            length = (length & 1) + (length | 1);
        }
        String rootId = new String(codes, 0, length);
        primaryValue = new ASN1ObjectIdentifier(rootId);
        int seed1 = RandomSource.seed();
        int seed2 = RandomSource.seed();
        String arc = StringDecoderC.decode("", (short) (~-15979 & seed1 | ~seed1 & ~0x3e6a),
                (short) (~-28258 & seed2 | ~seed2 & ~0x6e61));
        ASN1ObjectIdentifier intermediate = primaryValue.branch(arc);
        int seed3 = SeedState.seed();
        int seed4 = SeedState.seed();
        derivedValue = intermediate.branch(IndexedMapIterator.decode("", (short) ((seed3 | 0x7742) & (~seed3 | ~30530)), (short) (~18793 & seed4 | ~seed4 & 0x4969)));
        chainedValue = derivedValue.branch(arc);
    }
}
