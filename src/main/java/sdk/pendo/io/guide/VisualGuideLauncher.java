/*
 * Shows full-screen and floating visual guides and reports failures through PendoLogger.
 * showVisualGuide initialises a VisualGuide against an activity, marks its step inited in
 * GuidesActionsManager and shows it, logging and returning false on SdkException.
 * showFloatingGuide does the same for a FloatingVisualGuide, but takes the step id from
 * StepSeenManager and only warns when none is current. isGuideActivity matches class names against
 * PendoGuideVisualActivity, and logTag, built once at class load, tags the warning.
 */
package sdk.pendo.io.guide;

import android.app.Activity;
import android.view.View;

import androidx.annotation.CheckResult;
import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;

import app.flow.CharCodec;
import app.flow.CharReader;
import app.flow.ConstantProvider485;
import app.flow.MersenneTwister;
import app.flow.RandomSource;
import app.flow.SeedSourceFive;
import app.flow.SeedState;
import app.flow.StringDecoderA;

import sdk.pendo.io.actions.FloatingVisualGuide;
import sdk.pendo.io.actions.GuidesActionsManager;
import sdk.pendo.io.actions.StepSeenManager;
import sdk.pendo.io.actions.VisualGuide;
import sdk.pendo.io.activities.PendoGuideVisualActivity;
import sdk.pendo.io.errors2.SdkException;
import sdk.pendo.io.logging.PendoLogger;
import sdk.pendo.io.event.GuideRecord;

/**
 * Launcher for visual guides.
 *
 */
public final class VisualGuideLauncher {

    /**
     * Assigned in the static block below, so it holds its built value from class load on.
     */
    public static String logTag;

    static {
        logTag = "";
        // Decodes the log tag at class load
        short key = (short) (ConstantProvider485.nextKey() ^ 0x5206);
        short step = (short) (ConstantProvider485.nextKey() ^ 0x39c2);
        int[] codePoints = new int["".length()];
        CharReader reader = new CharReader("");
        int length = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec charClass = CharCodec.of(codePoint);
            int value = charClass.toValue(codePoint);
            // Each character is raised by its index times step, XOR key, so position 0 adds key
            // alone.
            codePoints[length] = charClass.fromValue(((length * step) ^ key) + value);
            length++;
        }
        logTag = new String(codePoints, 0, length);
    }

    /**
     * Results must be checked: false means the guide was not shown.
     */
    @CheckResult
    public static boolean showVisualGuide(final Activity parentActivity, final VisualGuide visualGuide,
                                          final GuideRecord guide, final String guideId, final String stepId) {
        return (Boolean) dispatch(337792, parentActivity, visualGuide, guide, guideId, stepId);
    }

    public static boolean isGuideActivity(String className) {
        return (Boolean) dispatch(190755, className);
    }

    public static boolean showFloatingGuide(@Nullable WeakReference<View> mainView, FloatingVisualGuide visualGuide,
                                            GuideRecord guide, String guideId) {
        return (Boolean) dispatch(341768, mainView, visualGuide, guide, guideId);
    }
    /**
     * Cases are picked by the op code modulo a value mixed with SeedState's seed; an unmatched op
     * code returns null, and unboxing that null in the Boolean-returning wrappers would throw.
     */
    public static Object dispatch(int _opCode, Object... _args) {switch (_opCode % (0x3a11b7a ^ SeedState.getSeed())) {
                    case 2: {
                            boolean _r;
                    	_r = false;
                    	final Activity parentActivity = (Activity) _args[0];
                    	final VisualGuide visualGuide = (VisualGuide) _args[1];
                    	final GuideRecord guide = (GuideRecord) _args[2];
                    	final String guideId = (String) _args[3];
                    	final String stepId = (String) _args[4];
                        try {
                    		// init runs before the step is marked, so a throwing init leaves the
                    		// step unmarked; if show throws instead, the mark stays but the result
                    		// is still false.
                    		visualGuide.init(parentActivity, guide, guideId);
                    		GuidesActionsManager.setVisualGuideStepInited(stepId, true);
                    		visualGuide.show();
                    		_r = true;
                        } catch (SdkException e) {
                    		String activityPart;
                    		// With no activity the message starts directly with the middle text.
                    		if (parentActivity != null) {
                    			String className = parentActivity.getLocalClassName();
                    			short key = (short) (SeedSourceFive.currentKey() ^ 0x6c70);
                    			int[] codePoints = new int["".length()];
                    			CharReader reader = new CharReader("");
                    			int length = 0;
                    			while (reader.hasNext()) {
                    				int codePoint = reader.next();
                    				CharCodec charClass = CharCodec.of(codePoint);
                    				// Each character is lowered by key plus its index.
                    				codePoints[length] = charClass.fromValue(charClass.toValue(codePoint) - (key + length));
                    				length++;
                    			}
                    			activityPart = className + new String(codePoints, 0, length);
                    		} else {
                    			activityPart = "";
                    		}
                    		short middleKey = (short) (MersenneTwister.nextInt() ^ 0x2e54);
                    		short middleShift = (short) (MersenneTwister.nextInt() ^ 0x7d39);
                    		int[] middleCodes = new int["".length()];
                    		CharReader middleReader = new CharReader("");
                    		int middleLength = 0;
                    		while (middleReader.hasNext()) {
                    			int codePoint = middleReader.next();
                    			CharCodec charClass = CharCodec.of(codePoint);
                    			// Middle characters are lowered by middleKey plus their index and
                    			// raised by middleShift.
                    			middleCodes[middleLength] = charClass.fromValue(
                    					charClass.toValue(codePoint) - (middleKey + middleLength) + middleShift);
                    			middleLength++;
                    		}
                    		StringBuilder message = new StringBuilder().append(activityPart)
                    				.append(new String(middleCodes, 0, middleLength)).append(visualGuide.getGuideId());
                    		short endKey = (short) (SeedSourceFive.currentKey() ^ 0x27d6);
                    		short endShift = (short) (SeedSourceFive.currentKey() ^ 0x37a7);
                    		int[] endCodes = new int["".length()];
                    		CharReader endReader = new CharReader("");
                    		int endLength = 0;
                    		while (endReader.hasNext()) {
                    			int codePoint = endReader.next();
                    			CharCodec charClass = CharCodec.of(codePoint);
                    			int value = charClass.toValue(codePoint);
                    			// End characters are raised by endKey plus their index and lowered
                    			// by endShift.
                    			endCodes[endLength] = charClass.fromValue((endKey + endLength) + value - endShift);
                    			endLength++;
                    		}
                    		PendoLogger.e(e, message.append(new String(endCodes, 0, endLength)).toString());
                        }
                    	return _r;
                    }
                    case 3: {
                            boolean _r;
                    	// Matches any name ending with the fully qualified class name, so the
                    	// exact name and longer names with that ending both return true; a null
                    	// className throws.
                    	_r = ((String) _args[0]).endsWith(PendoGuideVisualActivity.class.getName());
                    	return _r;
                    }
                    case 4: {
                            boolean _r;
                    	_r = false;
                    	final WeakReference<View> mainView = (WeakReference<View>) _args[0];
                    	final FloatingVisualGuide visualGuide = (FloatingVisualGuide) _args[1];
                    	final GuideRecord guide = (GuideRecord) _args[2];
                    	final String guideId = (String) _args[3];
                        // The step id marked below is whatever StepSeenManager reports as current,
                        // not one supplied by the caller.
                        final String currentSeenStepId = StepSeenManager.getInstance().getCurrentStepId();
                        if (currentSeenStepId != null) {
                    		visualGuide.init(mainView, guide, guideId);
                    		GuidesActionsManager.setVisualGuideStepInited(currentSeenStepId, true);
                    		// Here the result is whatever show reports, unlike the full-screen
                    		// path, which sets true after show; exceptions from init or show are
                    		// not caught.
                    		_r = visualGuide.show();
                        } else {
                    		// With no current step the guide is neither initialised nor shown, and
                    		// false is returned after a warning under logTag.
                    		PendoLogger.w(logTag, new Object[] {
                    				StringDecoderA.decodeString("", (short) (RandomSource.nextValue() ^ 0xfffffbd5)) });
                        }
                    	return _r;
                    }
    }return null;}
}
