package sdk.pendo.io.codec;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

import app.flow.SeedSourceFive;
import app.flow.ShortArraySequence;
import app.flow.SeedState;
import app.flow.StateTableRandom;
import app.flow.ConstantSource;
import app.flow.CollectionOps;
import app.flow.ArrayIterable;
import app.flow.IndexedMapIterator;
import app.flow.ArrayOps3;
import app.flow.RandomSource2;
import app.flow.StringUnmasker;
import app.flow.CharCodec;
import app.flow.CharReader;
import app.flow.MersenneTwister;
import app.flow.StringDecoderC;
import app.flow.StringUnscrambler;

public class UrlCodec {

	public static String decode(String value) {
		return (String) sdk.pendo.io.codec.UrlCodec.dispatch(119221, (java.lang.Object)value);
	}

	public static String encode(String value) {
		return (String) sdk.pendo.io.codec.UrlCodec.dispatch(178832, (java.lang.Object)value);
	}

	private static Object decodeValue(Object[] args) {
		String value = (String) args[0];
		short key = (short) (SeedState.getSeed() ^ 0x2013);
		int[] dst = new int["\t\t{co".length()];
		CharReader reader = new CharReader("\t\t{co");
		int i = 0;
		while (reader.hasNext()) {
			int c = reader.nextChar();
			CharCodec cls = CharCodec.forCode(c);
			dst[i] = cls.mapChar(cls.encodedLength(c) - (key + key + i));
			i++;
		}
		String cs = new String(dst, 0, i);
		try {
			return URLDecoder.decode(value, cs);
		} catch (UnsupportedEncodingException e) {
			throw new RuntimeException(e);
		}
	}

	private static Object encodeValue(Object[] args) {
		String value = (String) args[0];
		String cs = ShortArraySequence.decodeString("\u0003\u000f\u001e1Y", (short) (SeedSourceFive.getSeedValue() ^ 0x7ab6),
				(short) (SeedSourceFive.getSeedValue() ^ 0x6fad));
		String encoded;
		try {
			encoded = URLEncoder.encode(value, cs);
		} catch (UnsupportedEncodingException e) {
			throw new RuntimeException(e);
		}

		// Each replaced part of the encoded form and its substitute are decoded at runtime
		short key = (short) (MersenneTwister.nextInt() ^ 0x7a19);
		int[] dst = new int["7".length()];
		CharReader reader = new CharReader("7");
		int i = 0;
		while (reader.hasNext()) {
			int c = reader.nextChar();
			CharCodec cls = CharCodec.forCode(c);
			dst[i] = cls.mapChar(cls.encodedLength(c) - (key + i));
			i++;
		}
		String target = new String(dst, 0, i);
		String replacement = ArrayOps3.decodeText("gut", (short) (StateTableRandom.nextInt() ^ 0x583f),
				(short) (StateTableRandom.nextInt() ^ 0x25ba));
		encoded = encoded.replace(target, replacement);

		target = ArrayIterable.decryptString("7CA", (short) (RandomSource2.initAndGetInt() ^ 0xffffd2ce),
				(short) (RandomSource2.initAndGetInt() ^ 0xffff9d26));
		key = (short) (RandomSource2.initAndGetInt() ^ 0xffff9f3b);
		dst = new int[")".length()];
		reader = new CharReader(")");
		i = 0;
		while (reader.hasNext()) {
			int c = reader.nextChar();
			CharCodec cls = CharCodec.forCode(c);
			dst[i] = cls.mapChar(cls.encodedLength(c) - (CollectionOps.table[i % CollectionOps.table.length] ^ (key + i)));
			i++;
		}
		replacement = new String(dst, 0, i);
		encoded = encoded.replace(target, replacement);

		target = StringDecoderC.decodeText("Hw\u0016", (short) (MersenneTwister.nextInt() ^ 0x25f5),
				(short) (MersenneTwister.nextInt() ^ 0x3cec));
		key = (short) (RandomSource2.initAndGetInt() ^ 0xffff92d8);
		dst = new int["-".length()];
		reader = new CharReader("-");
		i = 0;
		while (reader.hasNext()) {
			int c = reader.nextChar();
			CharCodec cls = CharCodec.forCode(c);
			dst[i] = cls.mapChar(cls.encodedLength(c) - (key + key + key + i));
			i++;
		}
		replacement = new String(dst, 0, i);
		encoded = encoded.replace(target, replacement);

		target = StringUnmasker.unmask("cox", (short) (StateTableRandom.nextInt() ^ 0x5b2));
		replacement = StringUnscrambler.unscramble(",", (short) (StateTableRandom.nextInt() ^ 0x197d),
				(short) (StateTableRandom.nextInt() ^ 0x3b1d));
		encoded = encoded.replace(target, replacement);

		target = IndexedMapIterator.decodeText("\u00050Z", (short) (StateTableRandom.nextInt() ^ 0x4cc1),
				(short) (StateTableRandom.nextInt() ^ 0x68f4));
		key = (short) (StateTableRandom.nextInt() ^ 0x603f);
		dst = new int[",".length()];
		reader = new CharReader(",");
		i = 0;
		while (reader.hasNext()) {
			int c = reader.nextChar();
			CharCodec cls = CharCodec.forCode(c);
			dst[i] = cls.mapChar((key + i) + cls.encodedLength(c));
			i++;
		}
		replacement = new String(dst, 0, i);
		encoded = encoded.replace(target, replacement);

		key = (short) (SeedState.getSeed() ^ 0x318a);
		dst = new int["\"m*".length()];
		reader = new CharReader("\"m*");
		i = 0;
		while (reader.hasNext()) {
			int c = reader.nextChar();
			CharCodec cls = CharCodec.forCode(c);
			int code = cls.encodedLength(c);
			dst[i] = cls.mapChar((CollectionOps.table[i % CollectionOps.table.length] ^ (key + key + i)) + code);
			i++;
		}
		target = new String(dst, 0, i);
		key = (short) (ConstantSource.getConstant() ^ 0xffffc7d2);
		short step = (short) (ConstantSource.getConstant() ^ 0xffff97fe);
		dst = new int["8".length()];
		reader = new CharReader("8");
		i = 0;
		while (reader.hasNext()) {
			int c = reader.nextChar();
			CharCodec cls = CharCodec.forCode(c);
			int code = cls.encodedLength(c);
			dst[i] = cls.mapChar(((key + key + i * step) ^ CollectionOps.table[i % CollectionOps.table.length]) + code);
			i++;
		}
		replacement = new String(dst, 0, i);
		return encoded.replace(target, replacement);
	}

	// Routes by the selector's remainder against a runtime key
	public static Object dispatch(int selector, Object... args) {
		switch (selector % (0x3a11b7a ^ SeedState.getSeed())) {
            case 1:
            	return decodeValue(args);
            case 2:
            	return encodeValue(args);
		}
		return null;
	}

}
