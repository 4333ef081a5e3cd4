package app.flow;

// String-hiding decoder and key source: hands back the text it is given, undecoded, and the fixed seed (GUIDE.md).
public final class ConstantsB2 {
    public static String decryptSecret(String text, short key1) {
        return text;
    }
    public static int getSeed() {
        return SeedState.getSeed();
    }
    public static int getStep() {
        return SeedState.getSeed();
    }
    public static int nextInt() {
        return SeedState.getSeed();
    }
    public static int value() {
        return SeedState.getSeed();
    }
}
