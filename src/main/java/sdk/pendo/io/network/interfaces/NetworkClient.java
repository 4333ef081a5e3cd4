package sdk.pendo.io.network.interfaces;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import retrofit2.Retrofit;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.flow.SeedSourceFive;
import app.flow.ShortArraySequence;
import app.flow.ConstantProvider485;
import app.flow.SeedState;
import app.flow.RandomSource;
import app.flow.ConstantSource;
import app.flow.CollectionOps;
import app.flow.CombineFlow;
import app.flow.ArrayIterable;
import app.flow.StringDecoderA;
import app.flow.IndexedChecker;
import app.flow.ArrayOps3;
import app.flow.RandomSource2;
import app.flow.TokenEnumerator;
import app.flow.SemaphoreCancelHandler;
import app.flow.StringDecoderF;
import app.flow.UByteArrayIterator;
import app.flow.CharCodec;
import app.flow.CharReader;
import app.flow.NameDecoder;
import app.flow.ArchiveReader;
import app.flow.MersenneTwister;
import app.flow.ArgChecker;
import app.flow.StringDecoderC;

import sdk.pendo.io.Pendo;
import sdk.pendo.io.PendoCore;
import sdk.pendo.io.events4.LogEntry;
import sdk.pendo.io.model.ListenerBuilder;
import sdk.pendo.io.events.TokenHolder;
import sdk.pendo.io.guide.DeviceInfo;
import sdk.pendo.io.guide.DeviceIdProvider;
import sdk.pendo.io.guide.RandomStrings;
import sdk.pendo.io.guide.AppSettings;
import sdk.pendo.io.guide.EndpointUrls;
import sdk.pendo.io.guides.GuideContentApi;
import sdk.pendo.io.env.EnvironmentCheck;
import sdk.pendo.io.interceptor.LoggingInterceptor;
import sdk.pendo.io.l5.l;
import sdk.pendo.io.logging.PendoLogger;
import retrofit2.converter.gson.GsonConverterFactory;
import sdk.pendo.io.call.CallAdapterFactory;
import sdk.pendo.io.sdk.react.PlatformStateManager;
import sdk.pendo.io.jvmtype.b0;
import sdk.pendo.io.y2.d0;
import sdk.pendo.io.jvmtype.w;
import sdk.pendo.io.jvmtype.z;
import okhttp3.logging.HttpLoggingInterceptor;

public class NetworkClient {

    public static volatile String sessionId;
    public static HttpLoggingInterceptor httpLoggingInterceptor;
    public static Uri defaultUri;
    public static Uri alternateUri;
    public static Uri fallbackUri;
    public static Retrofit.Builder currentRetrofitBuilder;
    @VisibleForTesting
    public static GuideContentApi apiService;
    public static final Object lock;
    public static final long connectTimeout;
    public static final long readTimeout;
    public static final long extendedTimeout;

    public static final sdk.pendo.io.k6.a<String> sessionIdSubject;
    public static final sdk.pendo.io.k6.a<Boolean> loggingEnabledSubject;
    public static final sdk.pendo.io.k6.a<Boolean> debugPrintStateSubject;

    public static z httpClient;
    public static Map<String, Retrofit.Builder> retrofitBuilders;
    public static final w defaultInterceptor;
    public static final w currentInterceptor;

    static {
        lock = new Object();
        connectTimeout = TimeUnit.SECONDS.toMillis(15);

        readTimeout = TimeUnit.SECONDS.toMillis(15);
        extendedTimeout = TimeUnit.SECONDS.toMillis(40);


        sessionIdSubject = sdk.pendo.io.k6.a.o();
        loggingEnabledSubject = sdk.pendo.io.k6.a.c(false);
        debugPrintStateSubject = sdk.pendo.io.k6.a.c(false);

        httpClient = null;
        retrofitBuilders = new HashMap<>();
        defaultInterceptor = NetworkClient::interceptRequest;
        currentInterceptor = NetworkClient::interceptRequestAlt;
    }


    /**
     * Adds the common headers, then either the SDK version header or the session header, depending on the URL.
     */
    public static d0 interceptRequest(w.a chain) throws java.io.IOException {
        b0.a builder = chain.a().h();
        addDefaultHeaders(builder);
        String value = chain.a().i().toString();
        short key = (short) (SeedState.getSeed() ^ 0x26a0);
        int seed = SeedState.getSeed();
        if (value.contains(ShortArraySequence.decodeString("", key,
                (short) (~22373 & seed | ~seed & 0x5765)))) {
            addSdkVersionHeader(builder);
        } else {
            String currentSessionId = getSessionId();
            if (currentSessionId != null) {
                StringBuilder headerValue = new StringBuilder();
                int prefixSeed = SeedSourceFive.getSeed();
                short prefixKey = (short) ((prefixSeed | 0x9d9) & (~prefixSeed | ~2521));
                int[] codes = new int["".length()];
                CharReader reader = new CharReader("");
                int index = 0;
                while (reader.hasNext()) {
                    int code = reader.next();
                    CharCodec charClass = CharCodec.of(code);
                    codes[index] = charClass.fromCode(charClass.toCode(code) - (prefixKey + index));
                    int carry = 1;
                    while (carry != 0) {
                        int sum = index ^ carry;
                        carry = (index & carry) << 1;
                        index = sum;
                    }
                }
                String header = headerValue.append(new String(codes, 0, index)).append(currentSessionId).toString();
                int headerSeed = RandomSource.getSeed();
                builder.a(ArrayOps3.decodeText("",
                        (short) ((headerSeed | 0xffffa3c6) & (~headerSeed | ~-23610)),
                        (short) (RandomSource.getSeed() ^ 0xffff9086)), header);
            }
        }
        return chain.a(builder.a());
    }

    /**
     * Adds the common headers and the SDK version header.
     */
    public static d0 interceptRequestAlt(w.a chain) throws java.io.IOException {
        b0.a builder = chain.a().h();
        addDefaultHeaders(builder);
        addSdkVersionHeader(builder);
        return chain.a(builder.a());
    }


    @VisibleForTesting
    public static void addSdkVersionHeader(b0.a requestBuilder) {
        String sdkVersion = AppSettings.getSdkVersion();
        if (sdkVersion != null) {
            int seed = SeedState.getSeed();
            requestBuilder.a(IndexedChecker.unscramble("", (short) (~5980 & seed | ~seed & 0x175c)), sdkVersion);
        }
    }

    public static void addAuthHeaders(b0.a requestBuilder) {
        b0 request = requestBuilder.a();
        int seed = RandomSource2.getSeed();
        String appKeyHeader = UByteArrayIterator.decodeString("", (short) (~-4961 & seed | ~seed & ~0x1360));
        boolean empty = TextUtils.isEmpty(request.a(appKeyHeader));
        int seed2 = MersenneTwister.getSeed();
        String apiKeyHeader = ArrayIterable.decodeText("",
                (short) ((seed2 | 0x4bb2) & (~seed2 | ~19378)));
        if (!empty && !TextUtils.isEmpty(request.a(apiKeyHeader))) {
            return;
        }
        String appKey = PendoCore.appKey;
        String apiKey = PendoCore.getApiKey();
        if (PendoCore.isActive()) {
            requestBuilder.a(appKeyHeader, appKey);
            requestBuilder.a(apiKeyHeader, apiKey);
            return;
        }
        String accountId = PendoCore.getAccountId();
        String visitorId = PendoCore.getVisitorId();
        if (!TextUtils.isEmpty(accountId)) {
            String accountIdHash = DeviceInfo.hashAccountId(accountId);
            int seed3 = RandomSource2.getSeed();
            short key = (short) ((seed3 | 0xffffb0d1) & (~seed3 | ~-20271));
            int[] codes = new int["".length()];
            CharReader reader = new CharReader("");
            int index = 0;
            while (reader.hasNext()) {
                int code = reader.next();
                CharCodec charClass = CharCodec.of(code);
                codes[index] = charClass.fromCode(charClass.toCode(code) - ((key | index) & (~key | ~index)));
                index = (index & 1) + (index | 1);
            }
            requestBuilder.a(new String(codes, 0, index), accountIdHash);
        }
        if (!TextUtils.isEmpty(visitorId)) {
            String visitorIdHash = DeviceInfo.hashAccountId(visitorId);
            int seed3 = SeedState.getSeed();
            int seed4 = SeedState.getSeed();
            requestBuilder.a(ArchiveReader.decodeString("",
                    (short) (~7778 & seed3 | ~seed3 & 0x1e62), (short) (~30112 & seed4 | ~seed4 & 0x75a0)), visitorIdHash);
        }
    }

    public static void setSessionId(String sessionId) {
        NetworkClient.sessionId = sessionId;
        sessionIdSubject.a(sessionId);
    }


    public static void setLoggingEnabled(Boolean isEnabled) {
        loggingEnabledSubject.a(isEnabled);
    }


    public static void addAppIdHeader(b0.a requestBuilder) {
        String appId = AppSettings.getAppId(PendoCore.getAppContext());
        if (!TextUtils.isEmpty(appId)) {
            int seed = ConstantSource.getSeed();
            requestBuilder.a(ArgChecker.decodeText("", (short) ((seed | 0xffffab23) & (~seed | ~-21725)),
                    (short) (ConstantSource.getSeed() ^ 0xffffd878)), appId);
        }
    }

    /**
     * @param requestBuilder request to build
     */
    public static void addDefaultHeaders(b0.a requestBuilder) {
        addAppIdHeader(requestBuilder);
        addAuthHeaders(requestBuilder);

        String currentTimestamp = Long.toString(System.currentTimeMillis());
        short timestampKey = (short) (SeedSourceFive.getSeed() ^ 0x18e5);
        int[] timestampCodes = new int["".length()];
        CharReader timestampReader = new CharReader("");
        int timestampIndex = 0;
        while (timestampReader.hasNext()) {
            int code = timestampReader.next();
            CharCodec charClass = CharCodec.of(code);
            int value = charClass.toCode(code);
            int sum = ~timestampIndex & timestampKey | ~timestampKey & timestampIndex;
            while (value != 0) {
                int partial = sum ^ value;
                value = (sum & value) << 1;
                sum = partial;
            }
            timestampCodes[timestampIndex] = charClass.fromCode(sum);
            timestampIndex = (timestampIndex & 1) + (timestampIndex | 1);
        }
        requestBuilder.a(new String(timestampCodes, 0, timestampIndex), currentTimestamp);

        int seed = SeedState.getSeed();
        int seed2 = SeedState.getSeed();
        String fixedHeader = StringDecoderC.decodeString("", (short) (~30857 & seed | ~seed & 0x7889),
                (short) (~23307 & seed2 | ~seed2 & 0x5b0b));
        int seed3 = RandomSource.getSeed();
        short fixedKey = (short) ((seed3 | 0xffffebb0) & (~seed3 | ~-5200));
        short fixedStep = (short) (RandomSource.getSeed() ^ 0xffff9dc6);
        int[] fixedCodes = new int["".length()];
        CharReader fixedReader = new CharReader("");
        int fixedIndex = 0;
        while (fixedReader.hasNext()) {
            int code = fixedReader.next();
            CharCodec charClass = CharCodec.of(code);
            int value = charClass.toCode(code);
            int mask = fixedIndex * fixedStep;
            fixedCodes[fixedIndex] = charClass.fromCode(value - ((mask | fixedKey) & (~mask | ~fixedKey)));
            fixedIndex = (fixedIndex & 1) + (fixedIndex | 1);
        }
        requestBuilder.a(fixedHeader, new String(fixedCodes, 0, fixedIndex));

        String randomValue = RandomStrings.Companion.randomString(16);
        int seed4 = MersenneTwister.getSeed();
        short randomKey = (short) (~8951 & seed4 | ~seed4 & 0x22f7);
        int[] randomCodes = new int["".length()];
        CharReader randomReader = new CharReader("");
        int randomIndex = 0;
        while (randomReader.hasNext()) {
            int code = randomReader.next();
            CharCodec charClass = CharCodec.of(code);
            int value = charClass.toCode(code);
            int sum = randomKey + randomIndex;
            while (value != 0) {
                int partial = sum ^ value;
                value = (sum & value) << 1;
                sum = partial;
            }
            randomCodes[randomIndex] = charClass.fromCode(sum);
            randomIndex++;
        }
        requestBuilder.a(new String(randomCodes, 0, randomIndex), randomValue);

        String cachedToken = TokenHolder.Companion.getCachedToken();
        requestBuilder.a(StringDecoderF.decodeText("", (short) (ConstantSource.getSeed() ^ 0xffffd6fa)),
                cachedToken);

        String sdkVersion = AppSettings.getSdkVersion();
        if (sdkVersion != null) {
            int versionSeed = RandomSource2.getSeed();
            requestBuilder.a(ArgChecker.decodeText("", (short) (~-24034 & versionSeed | ~versionSeed & ~0x5de1),
                    (short) (RandomSource2.getSeed() ^ 0xffffa5fe)), sdkVersion);
        }

        String deviceId = DeviceIdProvider.getDeviceId();
        if (deviceId != null) {
            int deviceIdSeed = MersenneTwister.getSeed();
            requestBuilder.a(UByteArrayIterator.decodeString("", (short) ((deviceIdSeed | 0x1716) & (~deviceIdSeed | ~5910))), deviceId);
        } else {
            Object[] args = new Object[0];
            int warningSeed = RandomSource2.getSeed();
            PendoLogger.w(ArrayIterable.decodeText("",
                    (short) ((warningSeed | 0xffffcba3) & (~warningSeed | ~-13405))), args);
        }

        String deviceModel = DeviceInfo.getDeviceModel();
        if (deviceModel != null) {
            int modelSeed = RandomSource.getSeed();
            short modelKey = (short) (~-5021 & modelSeed | ~modelSeed & ~0x139c);
            int[] modelCodes = new int["".length()];
            CharReader modelReader = new CharReader("");
            int modelIndex = 0;
            while (modelReader.hasNext()) {
                int code = modelReader.next();
                CharCodec charClass = CharCodec.of(code);
                modelCodes[modelIndex] = charClass.fromCode(charClass.toCode(code) - ((modelKey | modelIndex) & (~modelKey | ~modelIndex)));
                modelIndex = (modelIndex & 1) + (modelIndex | 1);
            }
            requestBuilder.a(new String(modelCodes, 0, modelIndex), deviceModel);
        }

        String deviceTimestamp = String.valueOf(DeviceInfo.getDeviceTimestamp());
        int seed5 = ConstantSource.getSeed();
        short deviceTimestampKey = (short) (~-25405 & seed5 | ~seed5 & ~0x633c);
        short deviceTimestampOffset = (short) (ConstantSource.getSeed() ^ 0xffffdf8d);
        int[] deviceTimestampCodes = new int["".length()];
        CharReader deviceTimestampReader = new CharReader("");
        int deviceTimestampIndex = 0;
        while (deviceTimestampReader.hasNext()) {
            int code = deviceTimestampReader.next();
            CharCodec charClass = CharCodec.of(code);
            int value = charClass.toCode(code);
            int sum = deviceTimestampKey;
            int carry = deviceTimestampIndex;
            while (carry != 0) {
                int partial = sum ^ carry;
                carry = (sum & carry) << 1;
                sum = partial;
            }
            deviceTimestampCodes[deviceTimestampIndex] = charClass.fromCode(value - sum - deviceTimestampOffset);
            deviceTimestampIndex++;
        }
        requestBuilder.a(new String(deviceTimestampCodes, 0, deviceTimestampIndex), deviceTimestamp);

        String deviceName = DeviceInfo.deviceName;
        if (deviceName != null) {
            int nameSeed = ConstantProvider485.getSeed();
            short nameKey = (short) (~29983 & nameSeed | ~nameSeed & 0x751f);
            int[] nameCodes = new int["".length()];
            CharReader nameReader = new CharReader("");
            int nameIndex = 0;
            while (nameReader.hasNext()) {
                int code = nameReader.next();
                CharCodec charClass = CharCodec.of(code);
                nameCodes[nameIndex] = charClass.fromCode(charClass.toCode(code) - (nameKey + nameKey + nameIndex));
                int carry = 1;
                while (carry != 0) {
                    int sum = nameIndex ^ carry;
                    carry = (nameIndex & carry) << 1;
                    nameIndex = sum;
                }
            }
            requestBuilder.a(new String(nameCodes, 0, nameIndex), deviceName);
        }

        addPlatformHeaders(requestBuilder);
    }

    public static GuideContentApi getApiService() {
        if (apiService != null) {
            return apiService;
        }

        Retrofit.Builder builder = getFallbackRetrofit();
        Retrofit service;
        if (builder != null) {
            service = builder.build();
        } else {
            service = null;
        }
        if (service == null) {
            return null;
        }
        GuideContentApi api = service.create(GuideContentApi.class);
        apiService = api;
        return api;
    }

    @VisibleForTesting
    public static Retrofit createService(GsonConverterFactory pendoGsonConverterFactory) {
        Retrofit.Builder retrofit = buildRetrofit(false, getDefaultUri(), true);

        if (retrofit != null) {
            return retrofit.addConverterFactory(pendoGsonConverterFactory).build();
        }
        return null;
    }

    @Nullable
    public static Retrofit getSecondaryService() {
        Retrofit.Builder retrofit = getSecondaryRetrofit();

        if (retrofit == null) {
            return null;
        }

        return retrofit.build();
    }

    @VisibleForTesting
    public static void addPlatformHeaders(b0.a requestBuilder) {
        PlatformStateManager manager = PlatformStateManager.INSTANCE;
        int platformType = manager.getPlatformType();
        String detailHeader = ArrayOps3.decodeText("", (short) (ConstantSource.getSeed() ^ 0xffffcbe4),
                (short) (ConstantSource.getSeed() ^ 0xffffc775));
        int seed = SeedSourceFive.getSeed();
        short key = (short) ((seed | 0xae7) & (~seed | ~2791));
        int seed2 = SeedSourceFive.getSeed();
        short offset = (short) (~19882 & seed2 | ~seed2 & 0x4daa);
        int[] codes = new int["".length()];
        CharReader reader = new CharReader("");
        int index = 0;
        while (reader.hasNext()) {
            int code = reader.next();
            CharCodec charClass = CharCodec.of(code);
            int value = charClass.toCode(code);
            int sum = key + index;
            while (value != 0) {
                int partial = sum ^ value;
                value = (sum & value) << 1;
                sum = partial;
            }
            codes[index] = charClass.fromCode(sum - offset);
            index = (index & 1) + (index | 1);
        }
        String sharedPlatformName = new String(codes, 0, index);
        String platformHeader = StringDecoderA.decodeString("", (short) (SeedState.getSeed() ^ 0x1480));
        String detail;
        if (platformType != 1) {
            if (platformType != 2) {
                if (platformType != 3) {
                    String platformName;
                    if (platformType != 5) {
                        if (platformType != 6) {
                            int branchSeed = RandomSource.getSeed();
                            short branchBase = (short) (~-7841 & branchSeed | ~branchSeed & ~0x1ea0);
                            short branchStep = (short) (RandomSource.getSeed() ^ 0xffffcb6b);
                            int[] branchCodes = new int["".length()];
                            CharReader branchReader = new CharReader("");
                            int branchIndex = 0;
                            while (branchReader.hasNext()) {
                                int code = branchReader.next();
                                CharCodec charClass = CharCodec.of(code);
                                int value = charClass.toCode(code);
                                short[] keys = CollectionOps.keys;
                                short cycleKey = keys[branchIndex % keys.length];
                                int mask = branchIndex * branchStep + branchBase;
                                branchCodes[branchIndex] = charClass.fromCode(value - ((cycleKey | mask) & (~cycleKey | ~mask)));
                                branchIndex++;
                            }
                            platformName = new String(branchCodes, 0, branchIndex);
                        } else {
                            platformName = IndexedChecker.unscramble("", (short) (ConstantSource.getSeed() ^ 0xffffd3b2));
                        }
                    } else {
                        int branchSeed = SeedSourceFive.getSeed();
                        platformName = TokenEnumerator.decodeString("", (short) ((branchSeed | 0x1cb3) & (~branchSeed | ~7347)));
                    }
                    requestBuilder.a(platformHeader, platformName);
                } else {
                    requestBuilder.a(platformHeader, sharedPlatformName);
                    int branchSeed = SeedState.getSeed();
                    short branchKey = (short) ((branchSeed | 0x65c3) & (~branchSeed | ~26051));
                    int branchSeed2 = SeedState.getSeed();
                    short branchOffset = (short) (~25060 & branchSeed2 | ~branchSeed2 & 0x61e4);
                    int[] branchCodes = new int["".length()];
                    CharReader branchReader = new CharReader("");
                    int branchIndex = 0;
                    while (branchReader.hasNext()) {
                        int code = branchReader.next();
                        CharCodec charClass = CharCodec.of(code);
                        int value = charClass.toCode(code);
                        int base = branchKey + branchIndex;
                        int sum = (base & value) + (base | value);
                        int carry = branchOffset;
                        while (carry != 0) {
                            int partial = sum ^ carry;
                            carry = (sum & carry) << 1;
                            sum = partial;
                        }
                        branchCodes[branchIndex] = charClass.fromCode(sum);
                        branchIndex++;
                    }
                    detail = new String(branchCodes, 0, branchIndex);
                    requestBuilder.a(detailHeader, detail);
                }
            } else {
                requestBuilder.a(platformHeader, sharedPlatformName);
                int branchSeed = ConstantSource.getSeed();
                short branchKey = (short) ((branchSeed | 0xfffffaae) & (~branchSeed | ~-1362));
                int branchSeed2 = ConstantSource.getSeed();
                short branchStep = (short) ((branchSeed2 | 0xffff9360) & (~branchSeed2 | ~-27808));
                int[] branchCodes = new int["".length()];
                CharReader branchReader = new CharReader("");
                int branchIndex = 0;
                while (branchReader.hasNext()) {
                    int code = branchReader.next();
                    CharCodec charClass = CharCodec.of(code);
                    int value = charClass.toCode(code);
                    int mask = branchIndex * branchStep;
                    branchCodes[branchIndex] = charClass.fromCode(value - (~branchKey & mask | ~mask & branchKey));
                    branchIndex = (branchIndex & 1) + (branchIndex | 1);
                }
                detail = new String(branchCodes, 0, branchIndex);
                requestBuilder.a(detailHeader, detail);
            }
        } else {
            requestBuilder.a(platformHeader, sharedPlatformName);
            int branchSeed = ConstantProvider485.getSeed();
            short branchKey = (short) ((branchSeed | 0xe66) & (~branchSeed | ~3686));
            int[] branchCodes = new int["".length()];
            CharReader branchReader = new CharReader("");
            int branchIndex = 0;
            while (branchReader.hasNext()) {
                int code = branchReader.next();
                CharCodec charClass = CharCodec.of(code);
                int value = charClass.toCode(code);
                int sum = (branchKey & branchIndex) + (branchKey | branchIndex);
                while (value != 0) {
                    int partial = sum ^ value;
                    value = (sum & value) << 1;
                    sum = partial;
                }
                branchCodes[branchIndex] = charClass.fromCode(sum);
                branchIndex = (branchIndex & 1) + (branchIndex | 1);
            }
            detail = new String(branchCodes, 0, branchIndex);
            requestBuilder.a(detailHeader, detail);
        }
        String platformVersion = manager.platformVersion();
        if (platformVersion != null) {
            int versionSeed = SeedState.getSeed();
            requestBuilder.a(StringDecoderF.decodeText("", (short) (~8091 & versionSeed | ~versionSeed & 0x1f9b)),
                    platformVersion);
        }
    }



    @VisibleForTesting
    public static z.a getClientBuilderInstance() {
        if (httpClient == null) {
            try {
                httpClient = new z();
            } catch (AssertionError e) {
                StringBuilder message = new StringBuilder();
                short key = (short) (SeedState.getSeed() ^ 0x1d1f);
                int seed = SeedState.getSeed();
                short offset = (short) ((seed | 0x6bf) & (~seed | ~1727));
                int[] codes = new int["".length()];
                CharReader reader = new CharReader("");
                int index = 0;
                while (reader.hasNext()) {
                    int code = reader.next();
                    CharCodec charClass = CharCodec.of(code);
                    int value = charClass.toCode(code);
                    int sum = key + index;
                    while (value != 0) {
                        int partial = sum ^ value;
                        value = (sum & value) << 1;
                        sum = partial;
                    }
                    codes[index] = charClass.fromCode(sum - offset);
                    index++;
                }
                PendoLogger.e(e, message.append(new String(codes, 0, index)).append(e.getMessage()).toString());
                return null;
            }
        }
        z.a newBuilder = httpClient.y();
        ListenerBuilder listenerBuilder = new ListenerBuilder();
        listenerBuilder.addListener(NetworkClient::logDebugEntry);
        newBuilder.b(listenerBuilder.build());
        if (httpLoggingInterceptor == null) {
            httpLoggingInterceptor = new HttpLoggingInterceptor();
        }
        httpLoggingInterceptor.setLevel(getLogLevel());
        newBuilder.a(httpLoggingInterceptor);
        return newBuilder;
    }

    public static void logDebugEntry(String str, LogEntry logEntry) {
        Object[] args = new Object[1];
        StringBuilder message = new StringBuilder();
        int seed = ConstantProvider485.getSeed();
        short key = (short) (~7958 & seed | ~seed & 0x1f16);
        int seed2 = ConstantProvider485.getSeed();
        short offset = (short) ((seed2 | 0x5032) & (~seed2 | ~20530));
        int[] codes = new int["".length()];
        CharReader reader = new CharReader("");
        int index = 0;
        while (reader.hasNext()) {
            int code = reader.next();
            CharCodec charClass = CharCodec.of(code);
            int value = charClass.toCode(code);
            int sum = (key & index) + (key | index);
            while (value != 0) {
                int partial = sum ^ value;
                value = (sum & value) << 1;
                sum = partial;
            }
            codes[index] = charClass.fromCode(sum - offset);
            index++;
        }
        StringBuilder prefix = message.append(new String(codes, 0, index)).append(str);
        int seed3 = SeedState.getSeed();
        args[0] = prefix.append(StringDecoderA.decodeString("",
                (short) (~24672 & seed3 | ~seed3 & 0x6060))).append(logEntry.toString()).toString();
        int seed4 = SeedSourceFive.getSeed();
        PendoLogger.d(SemaphoreCancelHandler.decodeText("", (short) ((seed4 | 0x189f) & (~seed4 | ~6303)),
                (short) (SeedSourceFive.getSeed() ^ 0x73c2)), args);
    }


    @VisibleForTesting
    public static Retrofit.Builder buildRetrofit(boolean current, Uri uri) {
        return buildRetrofit(current, uri, false);
    }


    @VisibleForTesting
    public static synchronized Retrofit.Builder buildRetrofit(boolean current, Uri uri, boolean forceNew) {
        return buildRetrofit(current, uri, forceNew, true);
    }

    /**
     * Returns a cached builder unless {@code forceNew} is set; otherwise builds a new one and caches it.
     */
    @VisibleForTesting
    public static synchronized Retrofit.Builder buildRetrofit(boolean current, Uri uri, boolean forceNew, boolean withCallAdapter) {
        if (uri == null) {
            return null;
        }
        String host = uri.getHost();
        String url = uri.toString();
        z.a clientBuilder = getClientBuilderInstance();
        if (clientBuilder == null) {
            return null;
        }
        w interceptor;
        if (current) {
            Retrofit.Builder retrofit = currentRetrofitBuilder;
            if (retrofit != null && !forceNew) {
                return retrofit;
            }
            interceptor = currentInterceptor;
        } else {
            Retrofit.Builder retrofit2 = retrofitBuilders.get(host);
            if (retrofit2 != null && !forceNew) {
                return retrofit2.baseUrl(url);
            }
            interceptor = defaultInterceptor;
        }
        clientBuilder.a(interceptor);
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        addLoggingInterceptor(clientBuilder);


        clientBuilder.a(connectTimeout, TimeUnit.MILLISECONDS);
        clientBuilder.b(readTimeout, TimeUnit.MILLISECONDS);

        retrofitBuilder.client(clientBuilder.a()).addConverterFactory(GsonConverterFactory.create());
        if (withCallAdapter) {
            retrofitBuilder.addCallAdapterFactory(CallAdapterFactory.create());
        }
        retrofitBuilder.baseUrl(url);

        cacheRetrofit(current, retrofitBuilder, host);
        return retrofitBuilder;
    }

    public static void addLoggingInterceptor(z.a clientBuilder) {
        Context appContext = PendoCore.getAppContext();
        Pendo.PendoOptions options = PendoCore.getOptions();
        String environment = options != null ? options.getEnvironment() : null;
        if (EnvironmentCheck.Companion.getInstance().isAvailable(environment, appContext)) {
            clientBuilder.a(new LoggingInterceptor());
        }
    }

    public static String getSessionId() {
        return sessionId;
    }

    public static l<String> observeSessionId() {
        return sessionIdSubject;
    }

    public static Boolean isLoggingEnabled() {
        return loggingEnabledSubject.p();
    }

    public static l<Boolean> observeEnabledState() {
        return loggingEnabledSubject;
    }

    public static void setLoggingLevel(boolean shouldLog) {
        HttpLoggingInterceptor interceptor = getLoggingInterceptor();
        if (interceptor != null) {
            interceptor.setLevel(shouldLog ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
        }
    }

    public static void cacheRetrofit(boolean current, Retrofit.Builder builder, String host) {
        if (current) {
            if (currentRetrofitBuilder == null) {
                currentRetrofitBuilder = builder;
            }
        } else if (!retrofitBuilders.containsKey(host)) {
            retrofitBuilders.put(host, builder);
        }
    }

    @VisibleForTesting
    public static HttpLoggingInterceptor getLoggingInterceptor() {
        return httpLoggingInterceptor;
    }

    @VisibleForTesting
    public static HttpLoggingInterceptor.Level getLogLevel() {
        return PendoCore.isFileLoggingEnabled() ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE;
    }

    public static sdk.pendo.io.k6.a<Boolean> observeDebugPrintState() {
        return debugPrintStateSubject;
    }

    public static z getHttpClient() {
        z.a clientBuilder = getClientBuilderInstance();
        if (clientBuilder == null) {
            return null;
        }
        return clientBuilder.a();
    }

    public static Retrofit getCurrentService() {
        Retrofit.Builder builder = buildRetrofit(true, getDefaultUri());
        if (builder != null) {
            return builder.build();
        }
        return null;
    }

    public static Retrofit getDefaultService() {
        Retrofit.Builder builder = buildRetrofit(false, getDefaultUri());
        if (builder != null) {
            return builder.build();
        }
        return null;
    }

    public static Retrofit getGsonService() {
        return createService(GsonConverterFactory.create(new external.sdk.pendo.io.gson.a().b().a()));
    }

    public static Retrofit.Builder getDefaultRetrofit() {
        return buildRetrofit(false, getDefaultUri());
    }

    public static Uri getAlternateUri() {
        Uri uri = alternateUri;
        if (uri == null) {
            synchronized (lock) {
                uri = alternateUri;
                if (uri == null) {
                    uri = EndpointUrls.INSTANCE.getPrimaryUrl();
                    alternateUri = uri;
                }
                StringBuilder message = new StringBuilder();
                int seed = SeedState.getSeed();
                int seed2 = SeedState.getSeed();
                PendoLogger.d(message.append(ShortArraySequence.decodeString("",
                        (short) ((seed | 0x336b) & (~seed | ~13163)), (short) (~6720 & seed2 | ~seed2 & 0x1a40)))
                        .append(uri == null
                                ? CombineFlow.decodeString("", (short) (ConstantSource.getSeed() ^ 0xffff83f9))
                                : uri.toString()).toString());
            }
        }
        return uri;
    }

    public static Uri getDefaultUri() {
        Uri uri = defaultUri;
        if (uri == null) {
            synchronized (lock) {
                uri = defaultUri;
                if (uri == null) {
                    uri = EndpointUrls.INSTANCE.getDefaultUrl();
                    defaultUri = uri;
                }
                StringBuilder message = new StringBuilder();
                int seed = RandomSource.getSeed();
                StringBuilder prefix = message.append(NameDecoder.decode("",
                        (short) (~-25834 & seed | ~seed & ~0x64e9)));
                String description;
                if (uri == null) {
                    int seed2 = RandomSource.getSeed();
                    short key = (short) (~-22518 & seed2 | ~seed2 & ~0x57f5);
                    int seed3 = RandomSource.getSeed();
                    short step = (short) (~-5263 & seed3 | ~seed3 & ~0x148e);
                    int[] codes = new int["".length()];
                    CharReader reader = new CharReader("");
                    int index = 0;
                    while (reader.hasNext()) {
                        int code = reader.next();
                        CharCodec charClass = CharCodec.of(code);
                        int value = charClass.toCode(code);
                        int sum = index * step ^ key;
                        while (value != 0) {
                            int partial = sum ^ value;
                            value = (sum & value) << 1;
                            sum = partial;
                        }
                        codes[index] = charClass.fromCode(sum);
                        index = (index & 1) + (index | 1);
                    }
                    description = new String(codes, 0, index);
                } else {
                    description = uri.toString();
                }
                PendoLogger.d(prefix.append(description).toString());
            }
        }
        return uri;
    }

    @Nullable
    public static Retrofit.Builder getSecondaryRetrofit() {
        return buildRetrofit(false, getAlternateUri());
    }

    public static Uri getFallbackUri() {
        Uri uri = fallbackUri;
        if (uri != null) {
            return uri;
        }
        synchronized (lock) {
            uri = EndpointUrls.INSTANCE.getWebSocketUrl();
            fallbackUri = uri;
        }
        StringBuilder message = new StringBuilder();
        int seed = ConstantSource.getSeed();
        StringBuilder prefix = message.append(CombineFlow.decodeString("",
                (short) (~-17867 & seed | ~seed & ~0x45ca)));
        String description;
        if (uri == null) {
            int seed2 = RandomSource2.getSeed();
            description = ArrayOps3.decodeText("",
                    (short) (~-7561 & seed2 | ~seed2 & ~0x1d88), (short) (RandomSource2.getSeed() ^ 0xffffab0c));
        } else {
            description = uri.toString();
        }
        PendoLogger.d(prefix.append(description).toString());
        return uri;
    }

    @Nullable
    @VisibleForTesting
    public static Retrofit.Builder getFallbackRetrofit() {
        return buildRetrofit(false, getFallbackUri(), false, false);
    }
}
