/*
 * A full-screen activity that shows one visual guide. createIntent packs a guide id, an activation
 * event name and a preview flag into extras. onCreate reads them back and passes them to
 * showGuideFromExtras, which resolves the guide model and the current step, builds a VisualGuide
 * or CarouselVisualGuide and hands it to VisualGuideLauncher. Before launching, prepareGuide
 * subscribes to NOTIFY_CLOSE commands for this guide; each such command hooks the guide's
 * finished-animation stream so the activity closes once it emits true. onDestroy clears the shared
 * guide state and any animation subscription.
 */
package sdk.pendo.io.activities;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;

import app.flow.ArgChecker;
import app.flow.ArrayIterable;
import app.flow.ArrayOps3;
import app.flow.CharCodec;
import app.flow.CharReader;
import app.flow.CollectionOps;
import app.flow.CombineFlow;
import app.flow.ConstantProvider485;
import app.flow.ConstantSource;
import app.flow.MersenneTwister;
import app.flow.NameDecoder;
import app.flow.RandomSource;
import app.flow.RandomSource2;
import app.flow.SeedSourceFive;
import app.flow.SeedState;
import app.flow.ShortArraySequence;
import app.flow.StateTableRandom;
import app.flow.StringDecryptor;
import app.flow.StringRotator;
import app.flow.UByteArrayIterator;

import sdk.pendo.io.PendoCore;
import sdk.pendo.io.actions.ActivationManager;
import sdk.pendo.io.actions.CarouselVisualGuide;
import sdk.pendo.io.actions.GuidesActionsManager;
import sdk.pendo.io.actions.GuidesManager;
import sdk.pendo.io.actions.PendoCommand;
import sdk.pendo.io.actions.PendoCommandAction;
import sdk.pendo.io.actions.PendoCommandDispatcher;
import sdk.pendo.io.actions.PendoCommandEventType;
import sdk.pendo.io.actions.PendoCommandsEventBus;
import sdk.pendo.io.actions.StepSeenManager;
import sdk.pendo.io.actions.VisualGuide;
import sdk.pendo.io.actions.VisualGuidesManager;
import sdk.pendo.io.event.GuideRecord;
import sdk.pendo.io.event.SessionManager;
import sdk.pendo.io.activityguide.SafeObserver;
import sdk.pendo.io.guide.VisualGuideLauncher;
import sdk.pendo.io.guide2.GuideStateController;
import sdk.pendo.io.l5.l;
import sdk.pendo.io.lifecycle.ActivityLifecycleTracker2;
import sdk.pendo.io.logging.PendoLogger;
import sdk.pendo.io.models.GuideModel;
import sdk.pendo.io.p5.b;
import sdk.pendo.io.functional.e;
import io.reactivex.rxjava3.functions.Predicate;

public final class PendoGuideVisualActivity extends BaseRxActivity {

    /**
     * Computed once at class load from a seed; used as the log tag and as the first part of the
     * observer tag in handleCommand.
     */
    public static String logTag = StringRotator.rotateString("", (short) (StateTableRandom.nextInt() ^ 0x265F));
    /**
     * Holds the finished-animation observer; assigned in handleCommand and disposed and nulled by
     * resetState.
     */
    public b guideSubscription;
    /**
     * Set by showGuideFromExtras and read by onBackPressed and handleCommand; nulled in onDestroy
     * after its dismisser is removed from GuidesActionsManager.
     */
    public VisualGuide visualGuide;

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        // Restarts lifecycle tracking after a configuration change; any exception, including one
        // from the super call, is only logged so the change does not crash the activity.
        try {
            super.onConfigurationChanged(newConfig);

            ActivityLifecycleTracker2.getInstance().startTracking();
        } catch (Exception e) {
            PendoLogger.e(e, e.getMessage());
        }
    }

    /**
     * Builds an explicit intent against the application context rather than an activity context;
     * every extra key is computed at runtime instead of being a literal.
     */
    @NonNull
    public static Intent createIntent(String guideId, ActivationManager.ActivationEvents activationEvent, boolean isForPreviewMode) {
        Intent intent = new Intent(PendoCore.getAppContext(), PendoGuideVisualActivity.class);
        Bundle bundle = new Bundle();

        // Decode the obfuscated key of the guide id extra
        short s3 = (short) (SeedSourceFive.nextSeed() ^ 27710);
        // Each character is mapped through its CharCodec class, keyed by a CollectionOps.table
        // entry chosen by index modulo the table length; for example, index table.length + 1
        // reuses table[1]. That entry is XORed with twice the seed plus the index.
        int[] iArr2 = new int["".length()];
        CharReader charReader2 = new CharReader("");
        int i = 0;
        while (charReader2.hasNext()) {
            int c2 = charReader2.nextChar();
            CharCodec charClass2 = CharCodec.forCode(c2);
            int iEncodedLength2 = charClass2.encodedLength(c2);
            short tableKey = CollectionOps.table[i % CollectionOps.table.length];
            iArr2[i] = charClass2.mapChar((tableKey ^ (s3 + s3 + i)) + iEncodedLength2);
            i++;
        }

        // Only the first i code points are used, which are exactly the ones the loop filled.
        bundle.putString(new String(iArr2, 0, i), guideId);
        String activationEventName = activationEvent.getActivationEvent();
        int seed = RandomSource.nextInt();
        // The first seed is drawn before the second RandomSource call, so the two key parts depend
        // on the order of the draws.
        bundle.putString(ArgChecker.decodeValue("", (short) (seed ^ 0x7cd1), (short) (RandomSource.nextInt() ^ 0x1324)), activationEventName);
        bundle.putBoolean(UByteArrayIterator.decodeString("", (short) (ConstantProvider485.getSeed() ^ 0x74d3)), isForPreviewMode);

        intent.putExtras(bundle);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        int guideIdSeed = SeedSourceFive.nextSeed();
        // Each extra key is computed again here at runtime and must match the key that was used
        // when the intent was built.
        String guideId = intent.getStringExtra(NameDecoder.decodeName("", (short) (guideIdSeed ^ 0x5aca)));
        int eventSeed = MersenneTwister.nextInt();
        int eventSeed2 = MersenneTwister.nextInt();
        String activationEvent = getIntent().getStringExtra(ShortArraySequence.decodeString("", (short) (eventSeed ^ 0x761b), (short) (eventSeed2 ^ 0x17c9)));
        // A missing flag defaults to false, so the guide is treated as a normal, non-preview
        // guide.
        boolean isPreviewGuide = getIntent().getBooleanExtra(StringDecryptor.decryptString("", (short) (ConstantProvider485.getSeed() ^ 0x19d5)), false);

        try {
            getWindow().setSoftInputMode(32);
            // finish() only schedules the close, so a missing id is logged and the checks below
            // still run with that id.
            if (guideId == null || guideId.isEmpty()) {
                PendoLogger.i(logTag, ArrayOps3.decodeText("", (short) (StateTableRandom.nextInt() ^ 0x59a), (short) (StateTableRandom.nextInt() ^ 0x2ea1)));
                finishSafely();
            }
            if (activationEvent == null || activationEvent.isEmpty()) {
                // Replaced with an empty string so showGuideFromExtras always receives a non-null
                // event.
                activationEvent = "";
                int seed = SeedSourceFive.nextSeed();
                int seed2 = SeedSourceFive.nextSeed();
                PendoLogger.i(logTag, ArrayIterable.decryptString("", (short) (seed ^ 0x2459), (short) (seed2 ^ 0x237e)));
            }
            // False means there was no model or step, or the launcher did not show the guide; the
            // activity then closes.
            if (!showGuideFromExtras(guideId, activationEvent, isPreviewGuide)) {
                finishSafely();
            }
        } catch (Exception e) {
            // Closes first, then builds a detail line in this order: prefix, activation event, a
            // computed text, the preview flag, a separator, and the guide id.
            finishSafely();
            String message = e.getMessage();
            StringBuilder details = new StringBuilder();

            // Decode the obfuscated message prefix
            short prefixKey = (short) (MersenneTwister.nextInt() ^ 0x591b);
            int[] prefix = new int["".length()];
            CharReader prefixReader = new CharReader("");
            int index = 0;
            while (prefixReader.hasNext()) {
                int c = prefixReader.nextChar();
                CharCodec charClass = CharCodec.forCode(c);
                int encoded = charClass.encodedLength(c);
                short tableKey = CollectionOps.table[index % CollectionOps.table.length];
                prefix[index] = charClass.mapChar(encoded - ((prefixKey + index) ^ tableKey));
                index++;
            }
            details.append(new String(prefix, 0, index));

            // Still null only if the exception was thrown before the empty-string replacement
            // above; a computed text is used in its place.
            if (activationEvent == null) {
                int seed = ConstantProvider485.getSeed();
                short nullKey = (short) (seed ^ 0x5d09);
                int seed2 = ConstantProvider485.getSeed();
                short nullStep = (short) (seed2 ^ 0x11e3);
                int[] nullText = new int["".length()];
                CharReader nullReader = new CharReader("");
                int nullIndex = 0;
                while (nullReader.hasNext()) {
                    int c = nullReader.nextChar();
                    CharCodec charClass = CharCodec.forCode(c);
                    int encoded = charClass.encodedLength(c);
                    short tableKey = CollectionOps.table[nullIndex % CollectionOps.table.length];
                    // The per-character key grows linearly: index times nullStep plus nullKey,
                    // XORed with the table entry for that index.
                    nullText[nullIndex] = charClass.mapChar(encoded - (tableKey ^ (nullIndex * nullStep + nullKey)));
                    nullIndex++;
                }
                activationEvent = new String(nullText, 0, nullIndex);
            }
            details.append(activationEvent)
                    .append(CombineFlow.decryptString("", (short) (RandomSource2.initAndGetInt() ^ -18759)))
                    .append(isPreviewGuide);

            short separatorKey = (short) (SeedSourceFive.nextSeed() ^ 0x164c);
            int[] separator = new int["".length()];
            CharReader separatorReader = new CharReader("");
            int separatorIndex = 0;
            while (separatorReader.hasNext()) {
                int c = separatorReader.nextChar();
                CharCodec charClass = CharCodec.forCode(c);
                int encoded = charClass.encodedLength(c);
                // Unlike the other loops, the separator uses no table entry, only the index XORed
                // with its key.
                separator[separatorIndex] = charClass.mapChar((separatorIndex ^ separatorKey) + encoded);
                separatorIndex++;
            }
            details.append(new String(separator, 0, separatorIndex));

            // A null id is replaced by a computed text so the detail line never contains the word
            // null.
            if (guideId == null) {
                int seed = ConstantSource.nextValue();
                short nullKey = (short) (seed ^ -11232);
                short nullOffset = (short) (ConstantSource.nextValue() ^ 0xffff9c55);
                int[] nullText = new int["".length()];
                CharReader nullReader = new CharReader("");
                int nullIndex = 0;
                while (nullReader.hasNext()) {
                    int c = nullReader.nextChar();
                    CharCodec charClass = CharCodec.forCode(c);
                    int encoded = charClass.encodedLength(c);
                    // The offset per character is nullKey plus nullOffset plus the index, with no
                    // XOR.
                    nullText[nullIndex] = charClass.mapChar(nullKey + nullIndex + encoded + nullOffset);
                    nullIndex++;
                }
                guideId = new String(nullText, 0, nullIndex);
            }
            details.append(guideId);

            // Logs the original message together with the assembled details.
            PendoLogger.e(e, message, details.toString());
        }
    }

    @Override
    public void onBackPressed() {
        // Dispatches BACK_PRESSED with metadata for the current guide id. If visualGuide is not
        // yet set, the exception is logged, and the default back handling below still runs because
        // it is outside the try.
        try {
            PendoCommand command = PendoCommandDispatcher.PredefinedCommands.BACK_PRESSED;

            command.setParameters(PendoCommandAction.PendoCommandGlobalAction.PendoInfoConsts.createPendoMetadataParams(visualGuide.getGuideId()));
            PendoCommandDispatcher.getInstance().dispatchCommand(command, false);
        } catch (Exception ex) {
            PendoLogger.e(ex, ex.getMessage());
        }

        super.onBackPressed();
    }

    /**
     * Wraps finish() so that every early exit in onCreate closes the activity the same way.
     */
    private void finishSafely() {
        finish();
    }

    /**
     * Returns true only when a model and a current step id both exist and the launcher reports
     * success. In preview mode the model comes from GuideStateController and guideId is not used
     * for the lookup, though it is still used for the close filter.
     */
    private boolean showGuideFromExtras(String guideId, String activationEvent, boolean isPreviewGuide) {
        boolean isLaunched;
        GuideModel guideModel;

        if (isPreviewGuide) {
            guideModel = GuideStateController.getInstance().createGuideModel();
        } else {
            guideModel = GuidesManager.INSTANCE.getGuide(guideId);
        }

        String stepId = StepSeenManager.getInstance().getCurrentStepId();
        // Both the model and the step id are required; without either, a warning is logged and
        // nothing is launched.
        if (guideModel == null || stepId == null) {
            // Decode the obfuscated warning text
            short s = (short) (SeedState.getSeed() ^ 0xffff9745);
            short s2 = (short) (SeedState.getSeed() ^ 0xffffaa25);
            int[] iArr = new int["".length()];
            CharReader charReader = new CharReader("");
            int i = 0;
            while (charReader.hasNext()) {
                int c = charReader.nextChar();
                CharCodec charClass = CharCodec.forCode(c);
                int iEncodedLength = charClass.encodedLength(c);
                // Each character is shifted down by the seed plus its index and then by the second
                // seed.
                iArr[i] = charClass.mapChar(iEncodedLength - (s + i) - s2);
                i++;
            }
            PendoLogger.w(logTag, new String(iArr, 0, i));
            isLaunched = false;
        } else {
            // The close-command listener is registered before the guide is built and launched.
            prepareGuide(guideId);

            GuideRecord guideEventRecord = SessionManager.getInstance().createModel(guideModel);
            String stepCarouselId = guideModel.getGuideStepCarouselId(stepId);

            // A non-null carousel id for the current step selects the carousel variant; otherwise
            // a plain VisualGuide is used.
            if (stepCarouselId != null) {
                this.visualGuide = new CarouselVisualGuide(guideModel, stepCarouselId,
                        VisualGuidesManager.getInstance(), StepSeenManager.getInstance());
            } else {
                this.visualGuide = new VisualGuide(guideModel, VisualGuidesManager.getInstance(),
                        StepSeenManager.getInstance());
            }

            isLaunched = VisualGuideLauncher.showVisualGuide(this, this.visualGuide, guideEventRecord, activationEvent, stepId);
        }

        return isLaunched;
    }

    /**
     * Subscribes for the activity's lifecycle() to NOTIFY_CLOSE commands matching this guide id
     * and a computed text, with any event type and any scope. Each match goes to handleCommand.
     */
    private void prepareGuide(String guideId) {
        PendoCommandAction.PendoCommandGlobalAction action = PendoCommandAction.PendoCommandGlobalAction.NOTIFY_CLOSE;
        PendoCommandEventType eventType = PendoCommandEventType.PENDO_COMMAND_EVENT_TYPE_ANY;
        PendoCommand.PendoCommandScope scope = PendoCommand.PendoCommandScope.PENDO_COMMAND_SCOPE_ANY;

        // Decode the obfuscated filter argument
        short key = (short) (SeedState.getSeed() ^ -23384);
        int[] decoded = new int["".length()];
        CharReader charReader = new CharReader("");
        int i = 0;
        while (charReader.hasNext()) {
            int c = charReader.nextChar();
            CharCodec charClass = CharCodec.forCode(c);
            int encoded = charClass.encodedLength(c);
            // Each code point adds twice the key plus its index to the encoded length.
            decoded[i] = charClass.mapChar(key + key + i + encoded);
            i++;
        }

        Predicate<PendoCommand> checker = PendoCommand.createFilter(guideId, new String(decoded, 0, i), action, eventType, scope);

        PendoCommandsEventBus.getInstance().subscribe(lifecycle(), checker, __ -> this.handleCommand(__));
    }

    private void handleCommand(PendoCommand command) {
        // Only true values from the finished-animation stream pass through, because passesFilter
        // returns the emitted value itself.
        l<Boolean> animationObservable = this.visualGuide.getAnimationManager().getFinishedAnimationObservable().a(__ -> passesFilter(__));

        e<Boolean> sink = __ -> this.onGuideFinished(__);

        // Decode the obfuscated suffix of the observer tag
        short s = (short) (ConstantProvider485.getSeed() ^ 0x7cf0);
        int[] iArr = new int["".length()];
        CharReader charReader = new CharReader("");
        int i = 0;
        while (charReader.hasNext()) {
            int c = charReader.nextChar();
            CharCodec charClass = CharCodec.forCode(c);
            int encoded = charClass.encodedLength(c);
            // Each character subtracts the key XORed with its index from the encoded length.
            iArr[i] = charClass.mapChar(encoded - (s ^ i));
            i++;
        }

        // The observer tag is logTag followed by the computed suffix; the resulting disposable is
        // kept so resetState can dispose it.
        this.guideSubscription = (b) animationObservable.c(SafeObserver.create(sink, "" + logTag + new String(iArr, 0, i)));
    }

    /**
     * Unboxes and returns the emitted value, so only true emissions pass.
     */
    public static boolean passesFilter(Boolean __) {
        return __;
    }

    /**
     * Closes with no exit transition (both animation ids are 0), then disposes the animation
     * subscription.
     */
    private void onGuideFinished(Boolean __) {
        finish();
        overridePendingTransition(0, 0);

        resetState();
    }

    /**
     * Can be called more than once: after the first dispose the field is null and later calls do
     * nothing.
     */
    private void resetState() {
        if (this.guideSubscription != null) {
            this.guideSubscription.dispose();
            this.guideSubscription = null;
        }
    }

    @Override
    public void onDestroy() {
        // Clears the current guide and the full-screen flag in the shared managers and removes
        // this guide's dismisser from the visible guides, so later guides do not see this one as
        // still showing.
        super.onDestroy();
        GuidesManager.INSTANCE.setCurrentGuideAsNull();
        VisualGuidesManager.getInstance().setIsFullScreenGuideShowing(false);
        if (this.visualGuide != null) {
            GuidesActionsManager.getInstance().removeVisibleGuide(this.visualGuide.dismisser);
        }
        this.visualGuide = null;

        resetState();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle out) {
        try {
            // Exceptions from saving instance state are swallowed so they cannot crash the
            // activity.
            super.onSaveInstanceState(out);
        } catch (Exception ex) {
        }
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        // Orientation requests are ignored only on API level 26; all other levels pass them to the
        // framework.
        if (Build.VERSION.SDK_INT != 26) {
            super.setRequestedOrientation(requestedOrientation);
        }
    }
}
