package app.flow;

public final class LongSingletonHolder {
    public static final LongSingletonHolder INSTANCE = new LongSingletonHolder();
}
