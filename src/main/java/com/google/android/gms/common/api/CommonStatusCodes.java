package com.google.android.gms.common.api;

import app.flow.ArgChecker;
import app.flow.ArgumentChecker;
import app.flow.ArrayChecker;
import flow.ArrayChecks;
import app.flow.ArrayArgumentChecker;
import app.flow.CharCodec;
import app.flow.CharReader;
import app.flow.ConstantsA;
import app.flow.ConstantsB;
import app.flow.ConstantsB2;
import app.flow.ConstantsD;
import app.flow.ConstantsE;
import app.flow.ConstantsF;
import app.flow.ConstantsG;
import app.flow.FlowChecks;
import app.flow.FormatDecryptor;
import app.flow.IterableArgumentChecker;
import app.flow.KeyTable;
import app.flow.Lookup;
import app.flow.SeedSource;
import app.flow.TextUnscrambler;

public abstract class CommonStatusCodes {
    public static String getStatusCodeString(int statusCode) {
        return (String) dispatch(95377, statusCode);
    }

    public static Object dispatch(int method, Object... args) {
        switch (method % (0x3a11b7a ^ ConstantsA.getSeed())) {
            case 1:
                int statusCode = (Integer) args[0];
                switch (statusCode) {
                    case -1:
                        return FlowChecks.decodeCombined("", (short) (ConstantsF.initAndGetInt() ^ 0xffff9f8b), (short) (ConstantsF.initAndGetInt() ^ 0xffffa5a6));
                    case 0: {
                        short key = (short) (ConstantsE.nextInt() ^ 0x7e58);
                        int[] decoded = new int["".length()];
                        CharReader iterator = new CharReader("");
                        int index = 0;
                        while (iterator.hasNext()) {
                            int codePoint = iterator.nextChar();
                            CharCodec codec = CharCodec.forCode(codePoint);
                            int value = codec.encodedLength(codePoint);
                            short mask = KeyTable.table[index % KeyTable.table.length];
                            decoded[index] = codec.mapChar(((key + key + index) ^ mask) + value);
                            index++;
                        }
                        return new String(decoded, 0, index);
                    }
                    case 2: {
                        short key = (short) (ConstantsG.nextInt() ^ 0x1476);
                        int[] decoded = new int["".length()];
                        CharReader iterator = new CharReader("");
                        int index = 0;
                        while (iterator.hasNext()) {
                            int codePoint = iterator.nextChar();
                            CharCodec codec = CharCodec.forCode(codePoint);
                            int value = codec.encodedLength(codePoint);
                            decoded[index] = codec.mapChar(key + index + value);
                            index++;
                        }
                        return new String(decoded, 0, index);
                    }
                    case 3: {
                        short key = (short) (ConstantsG.nextInt() ^ 0x5fb1);
                        short step = (short) (ConstantsG.nextInt() ^ 0x6508);
                        int[] decoded = new int["".length()];
                        CharReader iterator = new CharReader("");
                        int index = 0;
                        while (iterator.hasNext()) {
                            int codePoint = iterator.nextChar();
                            CharCodec codec = CharCodec.forCode(codePoint);
                            decoded[index] = codec.mapChar(codec.encodedLength(codePoint) - (index * step ^ key));
                            index++;
                        }
                        return new String(decoded, 0, index);
                    }
                    case 4: {
                        short key = (short) (ConstantsB.nextInt() ^ 0xffffd290);
                        short offset = (short) (ConstantsB.nextInt() ^ 0xffff8c12);
                        int[] decoded = new int["".length()];
                        CharReader iterator = new CharReader("");
                        int index = 0;
                        while (iterator.hasNext()) {
                            int codePoint = iterator.nextChar();
                            CharCodec codec = CharCodec.forCode(codePoint);
                            decoded[index] = codec.mapChar(key + index + codec.encodedLength(codePoint) + offset);
                            index++;
                        }
                        return new String(decoded, 0, index);
                    }
                    case 5: {
                        short key = (short) (ConstantsE.nextInt() ^ 0x16e1);
                        int[] decoded = new int["".length()];
                        CharReader iterator = new CharReader("");
                        int index = 0;
                        while (iterator.hasNext()) {
                            int codePoint = iterator.nextChar();
                            CharCodec codec = CharCodec.forCode(codePoint);
                            decoded[index] = codec.mapChar((key ^ index) + codec.encodedLength(codePoint));
                            index++;
                        }
                        return new String(decoded, 0, index);
                    }
                    case 6: {
                        short key = (short) (ConstantsF.initAndGetInt() ^ 0xffffe598);
                        int[] decoded = new int["".length()];
                        CharReader iterator = new CharReader("");
                        int index = 0;
                        while (iterator.hasNext()) {
                            int codePoint = iterator.nextChar();
                            CharCodec codec = CharCodec.forCode(codePoint);
                            int value = codec.encodedLength(codePoint);
                            decoded[index] = codec.mapChar(value - (key + key + key + index));
                            index++;
                        }
                        return new String(decoded, 0, index);
                    }
                    case 7: {
                        short key = (short) (ConstantsD.nextInt() ^ 0x46dc);
                        short step = (short) (ConstantsD.nextInt() ^ 0x14b8);
                        int[] decoded = new int["".length()];
                        CharReader iterator = new CharReader("");
                        int index = 0;
                        while (iterator.hasNext()) {
                            int codePoint = iterator.nextChar();
                            CharCodec codec = CharCodec.forCode(codePoint);
                            int value = codec.encodedLength(codePoint);
                            short mask = KeyTable.table[index % KeyTable.table.length];
                            int shift = index * step + key;
                            decoded[index] = codec.mapChar(value - (shift ^ mask));
                            index++;
                        }
                        return new String(decoded, 0, index);
                    }
                    case 8:
                        return ArrayArgumentChecker.decode("", (short) (0x1765 ^ ConstantsD.nextInt()));
                    case 10: {
                        short key = (short) (ConstantsB2.nextInt() ^ 0xffffafa5);
                        short offset = (short) (ConstantsB2.nextInt() ^ 0xffffe97d);
                        int[] decoded = new int["".length()];
                        CharReader iterator = new CharReader("");
                        int index = 0;
                        while (iterator.hasNext()) {
                            int codePoint = iterator.nextChar();
                            CharCodec codec = CharCodec.forCode(codePoint);
                            decoded[index] = codec.mapChar(key + index + codec.encodedLength(codePoint) - offset);
                            index++;
                        }
                        return new String(decoded, 0, index);
                    }
                    case 13: {
                        short key = (short) (ConstantsB2.nextInt() ^ 0xffffe684);
                        short offset = (short) (ConstantsB2.nextInt() ^ 0xffff8a3c);
                        int[] decoded = new int["".length()];
                        CharReader iterator = new CharReader("");
                        int index = 0;
                        while (iterator.hasNext()) {
                            int codePoint = iterator.nextChar();
                            CharCodec codec = CharCodec.forCode(codePoint);
                            int value = codec.encodedLength(codePoint) - (key + index);
                            decoded[index] = codec.mapChar(value + offset);
                            index++;
                        }
                        return new String(decoded, 0, index);
                    }
                    case 14: {
                        short key = (short) (ConstantsF.initAndGetInt() ^ 0xffffc543);
                        int[] decoded = new int["".length()];
                        CharReader iterator = new CharReader("");
                        int index = 0;
                        while (iterator.hasNext()) {
                            int codePoint = iterator.nextChar();
                            CharCodec codec = CharCodec.forCode(codePoint);
                            int value = codec.encodedLength(codePoint);
                            decoded[index] = codec.mapChar(value - (key + index));
                            index++;
                        }
                        return new String(decoded, 0, index);
                    }
                    case 15:
                        return ArgumentChecker.decodeString("", (short) (0xfffffb7e ^ ConstantsF.initAndGetInt()), (short) (0xffffa5e4 ^ ConstantsF.initAndGetInt()));
                    case 16:
                        return ArgChecker.decode("", (short) (ConstantsD.nextInt() ^ 0x75ad));
                    case 17:
                        return TextUnscrambler.unscramble("", (short) (ConstantsD.nextInt() ^ 0x3846), (short) (ConstantsD.nextInt() ^ 0x7665));
                    case 18:
                        return ArrayChecker.decodeString("", (short) (ConstantsE.nextInt() ^ 0x38d3));
                    case 19:
                        return ArrayChecks.decodeText("", (short) (ConstantsF.initAndGetInt() ^ 0xfffff3ba));
                    case 20:
                        return Lookup.decodeString("", (short) (SeedSource.nextInt() ^ 0x1258));
                    case 21:
                        return FlowChecks.decodeCombined("", (short) (ConstantsB2.nextInt() ^ 0xfffff7bb), (short) (ConstantsB2.nextInt() ^ 0xffffde4a));
                    case 22:
                        return FormatDecryptor.decrypt("", (short) (ConstantsA.getSeed() ^ 0x3aea));
                    default:
                        StringBuilder sb = new StringBuilder(32);
                        sb.append(IterableArgumentChecker.rotateString("", (short) (ConstantsF.initAndGetInt() ^ 0xffff9224))).append(statusCode);
                        return sb.toString();
                }
            default:
                return null;
        }
    }
}
