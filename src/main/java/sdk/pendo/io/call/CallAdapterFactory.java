/*
 * A Retrofit CallAdapter.Factory that gives an RxCallAdapter for Completable, Flowable, Single,
 * Maybe and l return types and null for any other. create and get both forward to numeric
 * dispatchers that reduce their code by a SeedState-derived divisor. Case 3 of dispatchStatic
 * builds an instance with no scheduler and async false. Case 1 of dispatchGet reads the return
 * type and its type arguments to set the adapter's flags. The scheduler and async fields pass
 * unchanged into every adapter. An unparameterized return type, or an unparameterized Response or
 * CompletableType argument, raises IllegalStateException with a message rebuilt at runtime.
 */
package sdk.pendo.io.call;

import retrofit2.CallAdapter;
import retrofit2.Response;
import retrofit2.Retrofit;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import app.flow.AbstractAutoRateLimiter;
import app.flow.ArgChecker;
import app.flow.CharCodec;
import app.flow.CharReader;
import app.flow.ConstantSource;
import app.flow.RandomSource2;
import app.flow.SeedState;
import app.flow.SeedValue;
import app.flow.ShortArraySequence;
import app.flow.StateTableRandom;
import app.flow.StringDecoder;
import app.flow.StringUnscrambler;
import app.flow.TextDecoder;
import app.flow.UByteArrayIterator;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Maybe;
import sdk.pendo.io.l5.l;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.core.Single;

public final class CallAdapterFactory extends CallAdapter.Factory {
    /**
     * Given to every adapter; create() leaves it null.
     */
    public final Scheduler scheduler;
    /**
     * Passed to every adapter as built.
     */
    public final boolean async;

    public CallAdapterFactory(Scheduler scheduler, boolean async) {
        this.scheduler = scheduler;
        this.async = async;
    }

    /**
     * Returns an instance which creates synchronous observables that do not operate on any scheduler
     * by default.
     */
    public static CallAdapterFactory create() {
        // Any remainder other than 3 makes dispatchStatic return null, so this would return null.
        return (CallAdapterFactory) dispatchStatic(23847);
    }

    @Override
    public CallAdapter<?, ?> get(Type type, Annotation[] annotations, Retrofit retrofit) {
        // dispatchGet reads type, annotations and retrofit back by position 0, 1, 2.
        return (CallAdapter<?, ?>) dispatchGet(
            373557, type, annotations, retrofit
        );
    }

    public Object dispatch(int arg0, Object... args) {
        return dispatchGet(arg0, args);
    }

    // Routes obfuscated static call ids to their implementations.
    public static Object dispatchStatic(int seed, Object... args) {
        // Unknown remainders yield null.
        switch (seed % (0x3a11b7a ^ SeedState.getSeed())) {
            case 3:
                return new CallAdapterFactory(null, false);
            default:
                return null;
        }
    }

    private Object dispatchGet(int seed, Object... args) {
        switch (seed % (0x3a11b7a ^ SeedState.getSeed())) {
            case 1: {
                Type type = (Type) args[0];
                Annotation[] annotations = (Annotation[]) args[1];
                Retrofit retrofit = (Retrofit) args[2];
                // getRawType drops generics: Single<Response<User>> gives Single.
                Class<?> rawType = getRawType(type);
                RxCallAdapter adapter;

                // Completable has no item type, so Void is used and no type argument is checked.
                // isBody and the last flag are true, and the other path always leaves that last
                // flag false.
                if (rawType == Completable.class) {
                    Class<?> responseType = Void.class;
                    adapter = new RxCallAdapter<>(responseType, scheduler, async,
                            false, true, false, false, false, true);
                } else {
                    // Stays true only for a CompletableType argument; Response and plain body
                    // types clear it.
                    boolean isResult = true;
                    boolean isFlowable = rawType == Flowable.class;
                    boolean isSingle = rawType == Single.class;
                    boolean isMaybe = rawType == Maybe.class;

                    // Retrofit treats a null adapter as unhandled and tries later factories.
                    if (rawType != l.class && !isFlowable && !isSingle && !isMaybe) {
                        adapter = null;
                    } else {
                        // A bare Single or Flowable has no type argument to adapt, so it fails
                        // here. The message holds a name chosen per raw type, repeated between
                        // decoded fragments.
                        if (!(type instanceof ParameterizedType)) {
                            String name;
                            // Picks the name by the matched raw type: Flowable, Single, Maybe,
                            // otherwise l.
                            if (!isFlowable) {
                                if (!isSingle) {
                                    if (isMaybe) {
                                        int state = SeedState.getSeed();
                                        name = StringDecoder.decode("", (short) (~9977 & state | ~state & 0x26f9));
                                    } else {
                                        // Decodes an obfuscated string at runtime.
                                        int state = ConstantSource.getConstant();
                                        short key = (short) (~-2919 & state | ~state & ~0xb66);
                                        int[] chars = new int["".length()];
                                        CharReader reader = new CharReader("");
                                        int index = 0;
                                        while (reader.hasNext()) {
                                            int codePoint = reader.next();
                                            CharCodec charClass = CharCodec.of(codePoint);
                                            int value = charClass.toValue(codePoint);
                                            short[] table = ShortArraySequence.keys;
                                            short mask = table[index % table.length];
                                            // (key & key) + (key | key) equals 2*key, so offset is
                                            // 2*key + index; key 10 at index 3 gives 23.
                                            int offset = (key & key) + (key | key) + index;
                                            int sum = ~offset & mask | ~mask & offset;
                                            // Adds value to the masked offset with the carry loop.
                                            while (value != 0) {
                                                int next = sum ^ value;
                                                value = (sum & value) << 1;
                                                sum = next;
                                            }
                                            chars[index] = charClass.fromValue(sum);
                                            int step = 1;
                                            while (step != 0) {
                                                int next = index ^ step;
                                                step = (index & step) << 1;
                                                index = next;
                                            }
                                        }
                                        name = new String(chars, 0, index);
                                    }
                                } else {
                                    int state = RandomSource2.initAndGetInt();
                                    name = ArgChecker.unscrambleC("",
                                            (short) (~-19655 & state | ~state & ~0x4cc6),
                                            (short) (RandomSource2.initAndGetInt() ^ 0xffffa2dc));
                                }
                            } else {
                                name = UByteArrayIterator.decodeString("", (short) (StateTableRandom.nextInt() ^ 0x1d85));
                            }
                            StringBuilder builder = new StringBuilder().append(name)
                                    .append(TextDecoder.decode("",
                                    (short) (ConstantSource.getConstant() ^ 0xffffa623))).append(name);
                            int state = SeedValue.getValue();
                            short key = (short) ((state | 0xffffe210) & (~state | ~-7664));
                            int[] chars = new int["".length()];
                            CharReader reader = new CharReader("");
                            int index = 0;
                            while (reader.hasNext()) {
                                int codePoint = reader.next();
                                CharCodec charClass = CharCodec.of(codePoint);
                                // (key | index) & (~key | ~index) is key XOR index; key 6 at index
                                // 3 gives 5.
                                chars[index] = charClass.fromValue(charClass.toValue(codePoint) - ((key | index) & (~key | ~index)));
                                // (index & 1) + (index | 1) equals index + 1; index 2 gives 0 + 3
                                // = 3.
                                index = (index & 1) + (index | 1);
                            }
                            StringBuilder builder1 = builder.append(new String(chars, 0, index)).append(name);
                            int state1 = ConstantSource.getConstant();
                            int state2 = ConstantSource.getConstant();
                            String message = builder1.append(StringUnscrambler.unscramble("",
                                    (short) (~-27007 & state1 | ~state1 & ~0x697e),
                                    (short) ((state2 | 0xfffffb10) & (~state2 | ~-1264)))).toString();
                            throw new IllegalStateException(message);
                        }
                        // Takes the first type argument, widening a wildcard to its upper bound:
                        // Single<? extends Foo> gives Foo.
                        Type responseType = getParameterUpperBound(0, (ParameterizedType) type);
                        Class<?> rawResponseType = getRawType(responseType);
                        boolean isBody;
                        // Response<T> makes the adapter emit the whole Response, so both isResult
                        // and isBody are false.
                        if (rawResponseType == Response.class) {
                            if (!(responseType instanceof ParameterizedType)) {
                                int state = StateTableRandom.nextInt();
                                short key = (short) (~7877 & state | ~state & 0x1ec5);
                                int[] chars = new int["".length()];
                                CharReader reader = new CharReader("");
                                int index = 0;
                                while (reader.hasNext()) {
                                    int codePoint = reader.next();
                                    CharCodec charClass = CharCodec.of(codePoint);
                                    // Each character is shifted down by 2*key plus its position.
                                    chars[index] = charClass.fromValue(charClass.toValue(codePoint) - ((key & key) + (key | key) + index));
                                    int step = 1;
                                    while (step != 0) {
                                        int next = index ^ step;
                                        step = (index & step) << 1;
                                        index = next;
                                    }
                                }
                                String message = new String(chars, 0, index);
                                throw new IllegalStateException(message);
                            }
                            // Unwraps Response<T> to T, the type actually converted.
                            responseType = getParameterUpperBound(0, (ParameterizedType) responseType);
                            isResult = false;
                            isBody = false;
                        } else if (rawResponseType == CompletableType.class) {
                            if (!(responseType instanceof ParameterizedType)) {
                                int state = RandomSource2.initAndGetInt();
                                String message = AbstractAutoRateLimiter.unscrambleC("",
                                        (short) ((state | 0xffffdda6) & (~state | ~-8794)),
                                        (short) (RandomSource2.initAndGetInt() ^ 0xffffce24));
                                throw new IllegalStateException(message);
                            }
                            responseType = getParameterUpperBound(0, (ParameterizedType) responseType);
                            isBody = false;
                        } else {
                            // Any other type is the body itself.
                            isBody = true;
                            isResult = false;
                        }

                        adapter = new RxCallAdapter<>(responseType, scheduler, async,
                                isResult, isBody, isFlowable, isSingle, isMaybe, false);
                    }
                }
                return adapter;
            }
            default:
                // Unknown remainders return null, which get passes to Retrofit as no adapter.
                return null;
        }
    }
}
