package app.flow;

import flow.ArrayChecks;

import java.lang.reflect.Field;

// Every field is written and read through reflection, using class and field names that are stored encoded.
public class ReflectWorkerThread extends Thread {
    public Config source;
    public int count;
    public int startIndex;
    public int endIndex;
    public int[] buffer;

    public ReflectWorkerThread(int start, Config src, int cnt, int endIdx, int[] buf) {
        int seed = ConstantsE.nextInt();
        short k0 = (short)(ConstantsE.nextInt() ^ (seed ^ 0xb8787acb));
        int[] codes0 = new int[")#m\u01c9\u031a".length()];
        CharReader it0 = new CharReader(")#m\u01c9\u031a");
        int n0 = 0;
        while (it0.hasNext()) {
            int cp = it0.next();
            CharCodec codec = CharCodec.of(cp);
            codes0[n0] = codec.encode((k0 ^ n0) + codec.decode(cp));
            n0++;
        }
        String cn = new String(codes0, 0, n0);
        int gKey = ConstantsG.value() ^ 0x4cc4aadc;
        int eKey = ConstantsE.nextInt() ^ 0xb8786aef;
        int c0 = KeySourceC.key();
        int c1 = KeySourceC.key();
        String field0 = StringDecoderB.decode("\u0687", (short)(gKey ^ c0), (short)(eKey ^ c1));
        try {
            Class<?> clz = Class.forName(cn);
            Field f = (true) ? clz.getField(field0) : clz.getDeclaredField(field0);
            f.setAccessible(true);
            f.set(this, Integer.valueOf(start));
        } catch (Throwable ignored) {}

        String cn2 = StringDecoderC.decodeText("\u0018\f'\u062a\u0755", (short)(ConstantsE.nextInt() ^ 0x4388), (short)(ConstantsE.nextInt() ^ 0x18e7));
        String field1 = IterableArgumentChecker.rotateString("\u0121", (short)(ConstantsD.nextInt() ^ 0xffffb57b));
        try {
            Class<?> clz = Class.forName(cn2);
            Field f = (true) ? clz.getField(field1) : clz.getDeclaredField(field1);
            f.setAccessible(true);
            f.set(this, src);
        } catch (Throwable ignored) {}

        short k1 = (short)(ConstantsB2.nextInt() ^ 0x7fd);
        int[] codes1 = new int["-OG\u04b4\u018d".length()];
        CharReader it1 = new CharReader("-OG\u04b4\u018d");
        int n1 = 0;
        while (it1.hasNext()) {
            int cp = it1.next();
            CharCodec codec = CharCodec.of(cp);
            int d = codec.decode(cp);
            short key = KeyTable.values[n1 % KeyTable.values.length];
            codes1[n1] = codec.encode(((k1 + k1 + n1) ^ key) + d);
            n1++;
        }
        String cn3 = new String(codes1, 0, n1);
        String field2 = FlowChecks.decodeFlow("\u6cdd", (short)(ConstantsB.value() ^ 0xffff93cb), (short)(ConstantsB.value() ^ 0xffff967c));
        try {
            Class<?> clz = Class.forName(cn3);
            Field f = (true) ? clz.getField(field2) : clz.getDeclaredField(field2);
            f.setAccessible(true);
            f.set(this, Integer.valueOf(cnt));
        } catch (Throwable ignored) {}

        String value0 = Lookup.decodeString("4,t\u034c\u04a3", (short)(KeySourceC.key() ^ 0xb56));
        String field3 = ArrayChecks.decodeText("\u0221", (short)(ConstantsB.value() ^ 0xffff8669));
        try {
            Class<?> clz = Class.forName(value0);
            Field f = (true) ? clz.getField(field3) : clz.getDeclaredField(field3);
            f.setAccessible(true);
            f.set(this, Integer.valueOf(endIdx));
        } catch (Throwable ignored) {}

        String value1 = StringDecoderD.decode("\u0019\u0011]\u03c0\u0513", (short)(ConstantsB2.nextInt() ^ 0x52e8));
        String field4 = ScrambleDecoder.unscramble("\ub4de", (short)(ConstantsA.getSeed() ^ 0x4d34), (short)(ConstantsA.getSeed() ^ 0x189a));
        try {
            Class<?> clz = Class.forName(value1);
            Field f = (true) ? clz.getField(field4) : clz.getDeclaredField(field4);
            f.setAccessible(true);
            f.set(this, buf);
        } catch (Throwable ignored) {}
    }

    @Override
    public void run() {
        int cKey = KeySourceC.key() ^ 0x21c12e19;
        short k0 = (short)(ConstantsE.nextInt() ^ cKey);
        int[] codes0 = new int["]W\"\u0671\u07ca".length()];
        CharReader it0 = new CharReader("]W\"\u0671\u07ca");
        int n0 = 0;
        while (it0.hasNext()) {
            int cp = it0.next();
            CharCodec codec = CharCodec.of(cp);
            codes0[n0] = codec.encode(codec.decode(cp) - (k0 + n0));
            n0++;
        }
        String cn = new String(codes0, 0, n0);
        int b0 = ConstantsB.value();
        int b1 = ConstantsB.value();
        String getter = StringDecoderE.decode("\u02ad", (short)(b0 ^ 0xffffbd4f), (short)(b1 ^ 0xffff97b6));
        Object sv0 = null;
        try {
            Class<?> clz = Class.forName(cn);
            Field f = (true) ? clz.getField(getter) : clz.getDeclaredField(getter);
            f.setAccessible(true);
            sv0 = f.get(this);
        } catch (Throwable ignored) {}
        int first = (Integer) sv0;

        String cn2 = ArrayChecks.decryptString("_W \u06de\u00b4", (short)(ConstantsB2.nextInt() ^ 0x245e), (short)(ConstantsB2.nextInt() ^ 0x7261));
        short k1 = (short)(ConstantsF.initAndGetInt() ^ 0x274);
        int[] codes1 = new int["\u0137".length()];
        CharReader it1 = new CharReader("\u0137");
        int n1 = 0;
        while (it1.hasNext()) {
            int cp = it1.next();
            CharCodec codec = CharCodec.of(cp);
            int d = codec.decode(cp);
            short key = KeyTable.values[n1 % KeyTable.values.length];
            codes1[n1] = codec.encode(d - (key ^ (k1 + n1)));
            n1++;
        }
        String name1 = new String(codes1, 0, n1);
        Object sv1 = null;
        try {
            Class<?> clz = Class.forName(cn2);
            Field f = (true) ? clz.getField(name1) : clz.getDeclaredField(name1);
            f.setAccessible(true);
            sv1 = f.get(this);
        } catch (Throwable ignored) {}
        Config config = (Config) sv1;

        String cn3 = ArrayDecryptor.decodeString("<T\u0017\u066b\u023e", (short)(ConstantsD.nextInt() ^ 0xffffb8f2), (short)(ConstantsD.nextInt() ^ 0xffff933d));
        short k2 = (short)(ConstantsG.value() ^ 0xffffcc1d);
        int[] codes2 = new int["\u6659".length()];
        CharReader it2 = new CharReader("\u6659");
        int n2 = 0;
        while (it2.hasNext()) {
            int cp = it2.next();
            CharCodec codec = CharCodec.of(cp);
            int d = codec.decode(cp);
            codes2[n2] = codec.encode(d - (k2 + k2 + k2 + n2));
            n2++;
        }
        String name2 = new String(codes2, 0, n2);
        Object sv2 = null;
        try {
            Class<?> clz = Class.forName(cn3);
            Field f = (true) ? clz.getField(name2) : clz.getDeclaredField(name2);
            f.setAccessible(true);
            sv2 = f.get(this);
        } catch (Throwable ignored) {}
        int second = (Integer) sv2;

        String cn4 = StringDecoderA.decodeString("\f\u0004P\u0542\u0695", (short)(ConstantsB2.nextInt() ^ 0x2b67));
        short k3 = (short)(ConstantsF.initAndGetInt() ^ 0x5bbb);
        short k4 = (short)(ConstantsF.initAndGetInt() ^ 0x55a6);
        int[] codes3 = new int["\u06e0".length()];
        CharReader it3 = new CharReader("\u06e0");
        int n3 = 0;
        while (it3.hasNext()) {
            int cp = it3.next();
            CharCodec codec = CharCodec.of(cp);
            int d = codec.decode(cp);
            codes3[n3] = codec.encode(k3 + n3 + d + k4);
            n3++;
        }
        String name3 = new String(codes3, 0, n3);
        Object sv3 = null;
        try {
            Class<?> clz = Class.forName(cn4);
            Field f = (true) ? clz.getField(name3) : clz.getDeclaredField(name3);
            f.setAccessible(true);
            sv3 = f.get(this);
        } catch (Throwable ignored) {}
        int third = (Integer) sv3;

        String cn5 = StringDecoderC.decodeText("\fZ\u001a\u0400\u0331", (short)(ConstantsD.nextInt() ^ 0xffffed49), (short)(ConstantsD.nextInt() ^ 0xffffbd9a));
        String name = IterableArgumentChecker.rotateString("\ud2dc", (short)(ConstantsF.initAndGetInt() ^ 0x7bc0));
        Object sv4 = null;
        try {
            Class<?> clz = Class.forName(cn5);
            Field f = (true) ? clz.getField(name) : clz.getDeclaredField(name);
            f.setAccessible(true);
            sv4 = f.get(this);
        } catch (Throwable ignored) {}
        int r = Merger.processIds(first, config, second, third, (int[]) sv4);

        String fieldX = FormatDecryptor.decodeFormat("Gwe\u00db\u04c8", (short)(ConstantsD.nextInt() ^ 0xffffd58a));
        short k5 = (short)(KeySourceC.key() ^ 0x31e4);
        short k6 = (short)(KeySourceC.key() ^ 0x6c83);
        int[] codes4 = new int["\u050b".length()];
        CharReader it4 = new CharReader("\u050b");
        int n4 = 0;
        while (it4.hasNext()) {
            int cp = it4.next();
            CharCodec codec = CharCodec.of(cp);
            int d = codec.decode(cp);
            short key = KeyTable.values[n4 % KeyTable.values.length];
            codes4[n4] = codec.encode((key ^ (k5 + k5 + n4 * k6)) + d);
            n4++;
        }
        String name5 = new String(codes4, 0, n4);
        try {
            Class<?> clz = Class.forName(fieldX);
            Field f = (true) ? clz.getField(name5) : clz.getDeclaredField(name5);
            f.setAccessible(true);
            f.set(this, Integer.valueOf(r));
        } catch (Throwable ignored) {}
    }

    public int readCount() {
        int fKey = ConstantsF.initAndGetInt() ^ 0xd44e3dc5;
        String getterName = StringDecoderF.decode(":4~\u0109\u0262", (short)(ConstantsE.nextInt() ^ fKey));
        short k0 = (short)(ConstantsF.initAndGetInt() ^ 0x3fb6);
        short k1 = (short)(ConstantsF.initAndGetInt() ^ 0x6439);
        int[] codes = new int["\u00a6".length()];
        CharReader it = new CharReader("\u00a6");
        int n = 0;
        while (it.hasNext()) {
            int cp = it.next();
            CharCodec codec = CharCodec.of(cp);
            int d = codec.decode(cp);
            codes[n] = codec.encode(((n * k1) ^ k0) + d);
            n++;
        }
        String getterName2 = new String(codes, 0, n);
        Object value = null;
        try {
            Class<?> cls = Class.forName(getterName);
            Field f = (true) ? cls.getField(getterName2) : cls.getDeclaredField(getterName2);
            f.setAccessible(true);
            value = f.get(this);
        } catch (Throwable ignored) {}
        return ((Integer) value).intValue();
    }
}
