package sdk.pendo.io.attributes;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.VisibleForTesting;

import com.pririrex.crhf.mclh.R;

import com.google.gson.Gson;

import java.lang.ref.WeakReference;
import java.lang.reflect.Constructor;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.flow.SeedSourceFive;
import app.flow.ConstantProvider485;
import app.flow.SeedState;
import app.flow.RandomSource;
import app.flow.StateTableRandom;
import app.flow.ConstantSource;
import app.flow.CollectionOps;
import app.flow.CombineFlow;
import app.flow.ArrayIterable;
import app.flow.StringDecoderA;
import app.flow.ArrayOps3;
import app.flow.RandomSource2;
import app.flow.TokenEnumerator;
import app.flow.SemaphoreCancelHandler;
import app.flow.UByteArrayIterator;
import app.flow.TransformingCollector5;
import app.flow.CharCodec;
import app.flow.CharReader;
import app.flow.NameDecoder;
import app.flow.ArchiveReader;
import app.flow.MersenneTwister;
import app.flow.StringDecoderC;

import sdk.pendo.io.PendoCore;
import sdk.pendo.io.actions.PendoCommand;
import sdk.pendo.io.actions.PendoCommandAction.PendoCommandGlobalAction.PendoInfoConsts;
import sdk.pendo.io.actions.handlers.PendoCommandViewHandlerUtility;
import sdk.pendo.io.guide.JsonUtils;
import sdk.pendo.io.logging.PendoLogger;
import sdk.pendo.io.m0.l;
import sdk.pendo.io.models.PersonalizationDefVal;
import sdk.pendo.io.utilities.script.JavascriptRunner$GuideContext;
import sdk.pendo.io.views.custom.ActionableBlock;
import sdk.pendo.io.views.custom.IBackgroundRenderView;
import sdk.pendo.io.views.custom.PendoForm;
import sdk.pendo.io.views.custom.PendoRegularRadioButton;
import sdk.pendo.io.views.custom.PendoScrollView;
import sdk.pendo.io.views.custom.VisualActionImage;

/**
 * Utility class for building views from guide attribute sets.
 * 
 * <p>This class creates Android Views from {@link l} definitions.
 * It handles view creation based on frameType, property
 * assignment, and view hierarchy construction.</p>
 * 
 * @see ViewStyler
 */
public final class GuideViewBuilder {

    // Generated view IDs, keyed by the view ids found in guides.
    public static HashMap<String, Integer> viewIds = new HashMap<>();

    // Type used to deserialize personalization default values.
    public static Type PERSONALIZATION_MAP_TYPE = new PersonalizationMapType().b();

    /**
     * Builds a view hierarchy from an attribute set.
     * 
     * @param context The context to use for view creation
     * @param params The attribute set defining the view
     * @param parent The parent view group (can be null)
     * @return The root view of the built hierarchy
     */
    public static View buildGuideView(Context context, l params,
                                      ViewGroup parent, Class clazz,
                                      String guideId, String stepId) {

        if (params == null)
            return null;

        HashMap<String, Integer> viewIds = new HashMap<>();
        HashMap<String, WeakReference<View>> ctas = new HashMap<>();
        View view = buildView(context, params, parent, viewIds, guideId, stepId, ctas);
        if (view == null)
            return null;

        if (view.getTag(R.animator.design_appbar_state_list_animator) != null) {
            ViewStyler.applyLayoutParams(view, (List<AttributeValue>) view.getTag(R.animator.design_appbar_state_list_animator), parent, viewIds);
        }

        // Clear any stale tag value before injection.
        view.setTag(null);
        // Tag protocol: the injected target object is stored in `view.tag`.
        // Note: AttributeValue metadata, when present, is stored under `view.tag(R.animator.design_appbar_state_list_animator)`.
        if (clazz != null) {
            try {
                Constructor<?> declaredConstructor = clazz.getConstructor();

                Object injectedTarget = declaredConstructor.newInstance();
                ViewStyler.injectViews(injectedTarget, view, viewIds);
                view.setTag(injectedTarget);
            } catch (Exception e) {
                String message = e.getMessage();
                short prefixBase = (short) (SeedState.getSeed() ^ 0x6f8);
                String prefix = decodeString("", (code, index) -> code - (prefixBase * 3 + index));
                String idLabel = TokenEnumerator.decode("", (short) (ConstantSource.next() ^ 0xffff87a2));
                int stepLabelSeed = RandomSource.next();
                String stepLabel = StringDecoderC.decode("", (short) ~(stepLabelSeed ^ 0x27c2),
                        (short) (RandomSource.next() ^ 0xffffd47e));
                PendoLogger.e(e, message, prefix + clazz.getCanonicalName() + idLabel + guideId + stepLabel + stepId);
            }
        }
        return view;
    }

    /**
     * Builds a single view, and its children, from an attribute set.
     * 
     * <p>Container frames are built from their first child.</p>
     * 
     * @param context The context to use for view creation
     * @param params The attribute set defining the view
     * @param parent The parent view group (can be null)
     * @return The built view, or null if no view could be created
     */
    public static View buildView(Context context, l params, ViewGroup parent,
                                 HashMap<String, Integer> viewIds, String guideId,
                                 String stepId, HashMap<String, WeakReference<View>> ctas) {

        short childrenBase = (short) (ConstantProvider485.next() ^ 0x358a);
        short childrenStep = (short) (ConstantProvider485.next() ^ 0x5cab);
        String childrenKey = decodeString("", (code, index) -> code - ((index * childrenStep) ^ childrenBase));
        short frameTypeBase = (short) (SeedState.getSeed() ^ 0x5e3);
        String frameTypeKey = decodeString("", (code, index) -> frameTypeBase + index + code);
        String guideFrameType = null;
        View guideView = null;
        List<AttributeValue> attrValues = null;
        AttributeValue pollTitleValueAttr = null;
        try {
            String frameType = JsonUtils.getString(params, frameTypeKey);
            short containerBase = (short) (SeedSourceFive.next() ^ 0x42f0);
            String containerType = decodeString("", (code, index) ->
                    (CollectionOps.TABLE[index % CollectionOps.TABLE.length] ^ (containerBase + containerBase + index)) + code);
            if (frameType.equals(containerType)) {
                return buildView(context, params.b(childrenKey).a(0).e(), parent, viewIds, guideId, stepId, ctas);
            }

            Map<String, AttributeValue> guideValues = getGuideMap(params);
            validateGuideMap(guideValues, frameType);
            attrValues = new ArrayList<>(guideValues.values());
            guideFrameType = ElementResolver.resolve(guideValues, frameType);

            guideView = createViewByType(context, guideFrameType, params, parent, guideId, stepId);
            pollTitleValueAttr = guideValues.get(AttributeValue.Attribute.POLLTITLEID.name());
        } catch (Exception e) {
            String message = e.getMessage();
            short errorBase = (short) ~(ConstantSource.next() ^ 0x5613);
            short errorStep = (short) (ConstantSource.next() ^ 0xffffa142);
            String errorPrefix = decodeString("", (code, index) ->
                    ((errorBase + errorBase + index * errorStep) ^ CollectionOps.TABLE[index % CollectionOps.TABLE.length]) + code);
            String stepLabel = UByteArrayIterator.decode("", (short) (RandomSource.next() ^ 0xffffc467));
            PendoLogger.e(e, message, errorPrefix + guideId + stepLabel + stepId);
        }

        if (guideView == null) {
            short warnBase = (short) ~(ConstantSource.next() ^ 0x4981);
            PendoLogger.w(decodeString("", (code, index) -> warnBase + warnBase + index + code) + guideFrameType);
            return null;
        }

        try {
            Map<String, PersonalizationDefVal> personalizationDefaultsMap = null;
            if (guideView instanceof TextView) {
                Gson personalizeGson = new Gson();
                String personalizationString = TransformingCollector5.decode("", (short) (SeedSourceFive.next() ^ 0x41c1));
                l personalizationSet = personalizeGson.fromJson(personalizationString, l.class);
                attrValues.add(new AttributeValue(personalizationSet));
                personalizationDefaultsMap = getPersonalizationDefaults(params);
            }
            guideView.setTag(R.animator.design_appbar_state_list_animator, attrValues);
            String newViewId = ViewStyler.applyAllProperties(guideView, attrValues, personalizationDefaultsMap);
            short tagKeyFirst = (short) (RandomSource.next() ^ 0xffffef31);
            int tagKeySeed = RandomSource.next();
            String tagValue = JsonUtils.getOptString(params, ArchiveReader.decode("", tagKeyFirst, (short) ~(tagKeySeed ^ 0x4a79)));
            String viewName = JsonUtils.getOptString(params, NameDecoder.decode("", (short) (MersenneTwister.nextInt() ^ 0x6cc)));
            int viewId = View.generateViewId();
            registerViewIds(viewIds, newViewId, tagValue, viewName, viewId);
            if (!TextUtils.isEmpty(newViewId)) {
                GuideViewBuilder.viewIds.put(newViewId, viewId);
                ctas.put(newViewId, new WeakReference<View>(guideView));
                guideView.setId(viewId);
                PendoCommandViewHandlerUtility.handlePendoCommandsForView(guideView, newViewId);
                setLabelForView(viewId, pollTitleValueAttr, ctas);
            }
            if (guideView instanceof ViewGroup && params.d(childrenKey)) {
                addChildViews(context, guideView, params, viewIds, guideId, stepId, ctas);
            }
        } catch (Exception e) {

            PendoLogger.e(e, e.getMessage());
        }

        return wrapInScrollView(context, guideView, parent, params, viewIds);
    }

    @VisibleForTesting
    public static Map<String, AttributeValue> getGuideMap(l params) {
        Map<String, AttributeValue> attrValuesMap = new HashMap<>();
        short framesBase = (short) (RandomSource.next() ^ 0xffffc3f5);
        short framesStep = (short) ~(RandomSource.next() ^ 0x5ddf);
        sdk.pendo.io.m0.f frames = params.b(decodeString("", (code, index) -> code - (framesBase ^ (index * framesStep))));
        if (frames != null) {
            for (int k = 0; k < frames.size(); k++) {
                l child = frames.a(k).e();
                AttributeValue childAttrValue = new AttributeValue(child);
                if (childAttrValue.hasValue()) {
                    attrValuesMap.put(childAttrValue.sizeMode.name(), childAttrValue);
                }
            }
        }
        return attrValuesMap;
    }

    @VisibleForTesting
    public static void validateGuideMap(Map<String, AttributeValue> attrValues, String guideFrameType) {
        int frameSeed = RandomSource2.next();
        // Frames of this type get an extra attribute value parsed from a built-in definition.
        if (guideFrameType.equals(TokenEnumerator.decode("", (short) ~(frameSeed ^ 0x3727)))) {
            Gson gson = new Gson();
            short jsonBase = (short) (SeedSourceFive.next() ^ 0x80c);
            short jsonOffset = (short) (SeedSourceFive.next() ^ 0x12e1);
            l extraSet = gson.fromJson(decodeString("", (code, index) -> jsonBase + index + code + jsonOffset), l.class);
            AttributeValue extraValue = new AttributeValue(extraSet);
            attrValues.put(extraValue.sizeMode.name(), extraValue);
        }

    }

    public static Map<String, PersonalizationDefVal> getPersonalizationDefaults(l params) {
        if (params == null) {
            return null;
        }
        Map<String, PersonalizationDefVal> personalizationMap = null;
        short personalizationBase = (short) (MersenneTwister.nextInt() ^ 0x4ca3);
        short personalizationStep = (short) (MersenneTwister.nextInt() ^ 0x13d3);
        sdk.pendo.io.m0.i personalizationAttr = params.a(decodeString("", (code, index) ->
                ((index * personalizationStep) ^ personalizationBase) + code));
        if (personalizationAttr != null) {
            try {
                personalizationMap = (Map<String, PersonalizationDefVal>) PendoCore.GSON.fromJson(personalizationAttr.element, PERSONALIZATION_MAP_TYPE);
            } catch (com.google.gson.JsonParseException e) {
                PendoLogger.d(CombineFlow.decode("", (short) (ConstantProvider485.next() ^ 0x68f2)) + personalizationAttr);
            }
        }
        return personalizationMap;
    }

    public static View wrapInScrollView(Context context, View view, ViewGroup parent,
                                        l params,
                                        HashMap<String, Integer> viewIds) {

        short scrollKeyBase = (short) (StateTableRandom.nextInt() ^ 0x2598);
        String scrollKey = decodeString("", (code, index) -> code - (scrollKeyBase + index));
        if (JsonUtils.getBoolean(params, scrollKey, false)) {
            int attrSeed = ConstantSource.next();
            int attrSeed2 = ConstantSource.next();
            String attr = ArrayOps3.decode("", (short) ~(attrSeed ^ 0x1c8f), (short) ~(attrSeed2 ^ 0x1583));
            short fillBase = (short) (SeedState.getSeed() ^ 0x20e8);
            short fillOffset = (short) (SeedState.getSeed() ^ 0x7cd4);
            String fillValue = decodeString("", (code, index) -> fillBase + index + code - fillOffset);
            boolean height = fillValue.equals(JsonUtils.getStringOrDefault(params, attr, fillValue));
            PendoScrollView outerView = new PendoScrollView(context);
            outerView.setLayoutParams(ViewStyler.createLayoutParams(parent));
            outerView.setFillViewport(height);

            outerView.setId(view.getId());
            view.setId(View.generateViewId());
            outerView.addView(view);

            // sponge the layouts to the outer view.
            List<AttributeValue> layoutParams = (List<AttributeValue>) view.getTag(R.animator.design_appbar_state_list_animator);
            outerView.setTag(R.animator.design_appbar_state_list_animator, layoutParams);
            if (layoutParams != null) {
                ViewStyler.applyLayoutParams(view, layoutParams, outerView, viewIds);
                if (view instanceof IBackgroundRenderView) {
                    ((IBackgroundRenderView) view).setImageBackgroundURL(null);
                    view.setBackground(null);
                    ViewStyler.applyPropertiesReturnId(outerView, layoutParams);
                }
                view.setTag(R.animator.design_appbar_state_list_animator, null);//remove from view.
            }

            return outerView;
        }

        return view;
    }

    public static View createViewByType(Context context, String type, l params,
                                        ViewGroup parent, String guideId, String stepId) {
        View view;
        if (!type.equals(StringDecoderA.decode("", (short) (ConstantProvider485.next() ^ 0x3283)))) {
            short imageBase = (short) (MersenneTwister.nextInt() ^ 0x72bf);
            short imageStep = (short) (MersenneTwister.nextInt() ^ 0x1940);
            String imageType = decodeString("", (code, index) ->
                    code - (CollectionOps.TABLE[index % CollectionOps.TABLE.length] ^ (index * imageStep + imageBase)));
            if (!type.equals(imageType)) {
                try {
                    Class<?> aClass = Class.forName(type);
                    Constructor<?> declaredConstructor = aClass.getConstructor(Context.class);
                    view = (View) declaredConstructor.newInstance(context);
                } catch (Exception e) {
                    throw rethrow(e);
                }
            } else if (stepId.isEmpty()) {
                view = new VisualActionImage(context, guideId);
            } else {
                view = new VisualActionImage(context, stepId);
            }
        } else {
            view = new PendoRegularRadioButton(context);
        }

        // apply the params for the child.
        if (view != null) {
            bindView(view, params, guideId);
            view.setLayoutParams(ViewStyler.createLayoutParams(parent));
        }

        return view;
    }

    // Attaches the frame's commands to the view, and dispatches them on radio button and radio group changes.
    public static void bindView(View view, l params, String eid) {
        short actionsBase = (short) (RandomSource.next() ^ 0xffffe26e);
        sdk.pendo.io.m0.f actions = JsonUtils.getJsonArray(params, decodeString("", (code, index) ->
                code - (CollectionOps.TABLE[index % CollectionOps.TABLE.length] ^ (actionsBase + index))));
        if (actions != null && actions.size() > 0) {
            JavascriptRunner$GuideContext guideContext = new JavascriptRunner$GuideContext(eid);
            List<PendoCommand> commands = PendoCommand.getPendoCommandsWithParameters(actions,
                    PendoInfoConsts.createPendoMetadataParams(eid),
                    guideContext);
            if (view instanceof ActionableBlock) {
                ((ActionableBlock) view).setActions(commands);
            }
            if (view instanceof PendoForm) {
                ((PendoForm) view).processForm(params, commands, eid);
                return;
            }
            sdk.pendo.io.l5.l changes;
            io.reactivex.rxjava3.functions.Consumer listener;
            String listenerName;
            if (view instanceof RadioButton) {
                changes = sdk.pendo.io.r6.c.a((CompoundButton) view).a(sdk.pendo.io.t6.g.a(view)).b(1L);
                listener = new TapCommandListener(commands);
                short nameFirst = (short) (ConstantSource.next() ^ 0xffff9d17);
                int nameSeed = ConstantSource.next();
                listenerName = SemaphoreCancelHandler.decode("", nameFirst, (short) ~(nameSeed ^ 0x6432));
            } else {
                if (!(view instanceof RadioGroup)) {
                    return;
                }
                changes = sdk.pendo.io.r6.e.a((RadioGroup) view).a(sdk.pendo.io.t6.g.a(view)).b(1L);
                listener = new SelectionCommandListener(commands);
                short nameBase = (short) (SeedSourceFive.next() ^ 0x6de3);
                listenerName = decodeString("", (code, index) -> code - (nameBase * 3 + index));
            }
            changes.a(sdk.pendo.io.activityguide.SafeObserver.create((sdk.pendo.io.functional.Sink) listener, listenerName));
        }
    }

    public static HashMap<String, Integer> getViewIds() {
        return viewIds;
    }

    public static void addChildViews(Context context, View view, l attrSet,
                                     HashMap<String, Integer> viewIds, String guideId, String stepId,
                                     HashMap<String, WeakReference<View>> ctas) {
        List<View> childViews = new ArrayList<>();
        ViewGroup parent = (ViewGroup) view;

        int childrenSeed = ConstantSource.next();
        int childrenSeed2 = ConstantSource.next();
        sdk.pendo.io.m0.f children = attrSet.b(ArrayOps3.decode("", (short) (childrenSeed ^ 0xffffe9ee),
                (short) ~(childrenSeed2 ^ 0x6f7e)));
        if (children != null) {
            for (int i = 0; i < children.size(); i++) {
                View v = buildView(context, children.a(i).e(), parent, viewIds, guideId, stepId, ctas);
                if (v != null && v.getParent() == null) {
                    childViews.add(v);
                    parent.addView(v);
                } else {
                    // Missing child [i]
                    short missingFirst = (short) (ConstantSource.next() ^ 0xfffff0e3);
                    int missingSeed = ConstantSource.next();
                    PendoLogger.e(ArrayIterable.decode("", missingFirst, (short) ~(missingSeed ^ 0x327d)) + children.a(i).e());
                }
            }
        }

        // After all of the children have been added, we can apply layout properties.
        for (View child : childViews) {
            List<AttributeValue> layoutParams = (List<AttributeValue>) child.getTag(R.animator.design_appbar_state_list_animator);
            if (layoutParams != null) {
                ViewStyler.applyLayoutParams(child, layoutParams, parent, viewIds);
                child.setTag(R.animator.design_appbar_state_list_animator, null);
            }
        }
    }

    public static void setLabelForView(int viewId, AttributeValue pollTitleValueAttr, HashMap<String, WeakReference<View>> ctas) {
        if (pollTitleValueAttr != null && pollTitleValueAttr.getString() != null) {
            String pollTitleId = pollTitleValueAttr.getString();
            if (ctas.containsKey(pollTitleId)) {
                WeakReference<View> ref = ctas.get(pollTitleId);
                if (ref != null && ref.get() != null) {
                    View pollTitleView = ref.get();
                    pollTitleView.setLabelFor(viewId);
                }
            }
        }
    }

    public static void registerViewIds(HashMap<String, Integer> viewIds,  String selfId, String guideId, String stepId, int viewId) {
        if (!TextUtils.isEmpty(selfId)) {
            viewIds.put(selfId, viewId);
        }
        if(!TextUtils.isEmpty(guideId)){
            viewIds.put(guideId, viewId);
        }
        if(!TextUtils.isEmpty(stepId)){
            viewIds.put(stepId, viewId);
        }
    }

    // Maps a character code, given its position, to its decoded code.
    private interface CharTransform {
        int apply(int code, int index);
    }

    // Decodes an obfuscated string one character at a time.
    private static String decodeString(String encoded, CharTransform transform) {
        int[] chars = new int[encoded.length()];
        CharReader reader = new CharReader(encoded);
        int length = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec charClass = CharCodec.of(codePoint);
            chars[length] = charClass.fromCode(transform.apply(charClass.codeOf(codePoint), length));
            length++;
        }
        return new String(chars, 0, length);
    }

    // Rethrows any throwable, checked or not, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
