/*
 * Maps parsed attribute values onto Android views: most apply methods check the view's runtime
 * type and the attribute's value type, call the matching setter, and do nothing when either does
 * not fit. applyAllProperties and applyPropertiesReturnId are the entry points: they walk an
 * attribute list in order, dispatch each entry by its attribute kind, collect the ID entry's
 * string, and finish by asking custom views to render. applyLayoutParams builds layout params of
 * the parent's own params class by reflection, then fills size, margin, RelativeLayout rule,
 * gravity and weight entries before setting them on the view. Several comparisons and resource
 * type names use strings decoded at run time from per-call keys, and applyFunction and injectViews
 * use reflection to call view methods and fill annotated fields. The class holds no state; the
 * only shared data are the attribute list, the id map and the view tree passed in.
 */
package sdk.pendo.io.attributes;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.InputType;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.flow.SeedSourceFive;
import app.flow.ConstantProvider485;
import app.flow.SeedState;
import app.flow.StateTableRandom;
import app.flow.RandomSource;
import app.flow.ConstantSource;
import app.flow.CollectionOps;
import app.flow.CombineFlow;
import app.flow.ArrayIterable;
import app.flow.ClassNameEnumerator;
import app.flow.StringDecoderA;
import app.flow.IndexedMapIterator;
import app.flow.ParameterCountComparator;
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
import app.flow.ArgChecker;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import sdk.pendo.io.event.GuideStep;
import sdk.pendo.io.guide.EventTracker;
import sdk.pendo.io.guide.ResourceUtils;
import sdk.pendo.io.guide.StringUtils;
import sdk.pendo.io.guide.TypefaceUtils;
import sdk.pendo.io.logging.PendoLogger;
import sdk.pendo.io.models.PersonalizationDefVal;
import sdk.pendo.io.views.custom.ActionableBlock;
import sdk.pendo.io.views.custom.IBackgroundRenderView;
import sdk.pendo.io.views.custom.PendoAbstractRadioButton;
import sdk.pendo.io.views.custom.PendoCheckableCustomView;
import sdk.pendo.io.views.custom.PendoCircularCloseButton;
import sdk.pendo.io.views.custom.PendoCustomView;
import sdk.pendo.io.views.custom.PendoLinearLayout;
import sdk.pendo.io.views.custom.PendoMultipleRowViewGroup;
import sdk.pendo.io.views.custom.PendoRegularRadioButton;
import sdk.pendo.io.views.custom.PendoScrollView;
import sdk.pendo.io.views.custom.VisualActionButton;
import sdk.pendo.io.views.custom.VisualActionImage;
import sdk.pendo.io.views.custom.videoplayer.VideoPlayerView;

/**
 * Holds only static methods and no fields, so every call works solely on its arguments; the
 * FindBugs suppression covers enum switches such as those in applyBackground and applyCornerRadius
 * that list cases and have no default branch.
 */
@SuppressFBWarnings("SF_SWITCH_NO_DEFAULT")
public class ViewStyler {

    /**
     * Stores the attribute's string form as the view tag without checking the value type; TAG and
     * POLLID both come here, so when both are present the later one in the list replaces the
     * earlier tag.
     */
    public static void applyTag(View view, AttributeValue value) {
        view.setTag(value.getStringValue());
    }

    /**
     * Convert device independent pixel to screen density measured in pixels
     * @param dp dimension pixel size
     * @return screen density dimension
     */
    public static float toPixels(float dp) {
        // Multiplies dp by the display density of the system resources rather than of an activity
        // Context; with density 2.0, 16 dp gives 32.0 px, and the float is not rounded.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }

    /**
     * Convert device scalable independent pixel to screen density measured in pixels
     * @param sp dimension pixel size
     * @return screen density dimension
     */
    public static float toScaledPixels(float sp) {
        // Scales by the system scaledDensity, which includes the user's font scale: with density
        // 2.0 and font scale 1.15, 14 sp gives 32.2 px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, Resources.getSystem().getDisplayMetrics());
    }

    /**
     * Get screen width of device in pixels
     * @return display width in pixels
     */
    public static int getScreenWidth() {
        // Reads widthPixels from the system display metrics at call time; nothing is cached
        // between calls.
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    /**
     * Resolve MATCH-PARENT or WRAP-CONTENT allowance in respects to MAX-HEIGHT
     *
     * @param height      original height (MATCH-PARENT or WRAP-CONTENT)
     * @param attrValues  all attribute Values
     * @return resolved height value
     */
    public static int resolveHeight(int height, List<AttributeValue> attrValues) {

        // Only the MATCH_PARENT (-1) and WRAP_CONTENT (-2) sentinels are replaced; a fixed height
        // such as 300 is returned unchanged even when a MAXHEIGHT entry exists.
        if (height == ViewGroup.LayoutParams.MATCH_PARENT || height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            Integer maxHeight = null;

            // There is no break, so when the list holds several MAXHEIGHT entries the last one
            // wins.
            for (AttributeValue attrValue : attrValues) {
                if (attrValue.sizeMode.equals(AttributeValue.Attribute.MAXHEIGHT)) {
                    maxHeight = attrValue.getIntValue();
                }
            }

            if (maxHeight != null) {
                // The cap is applied only when it is below the screen height from
                // ResourceUtils.getResources2(); for WRAP_CONTENT with a max height of 600 on a
                // 1920-pixel screen the result is 600, while a max height of 2500 leaves -2 in
                // place.
                float screenHeight = ResourceUtils.getResources2().getDisplayMetrics().heightPixels;
                if (maxHeight < screenHeight) {
                    height = maxHeight;
                }
            }
        }


        return height;
    }

    /**
     * Looks up a resource id by name in the app's own package, with the resource type name decoded
     * at run time; Resources.getIdentifier returns 0 when nothing matches, and callers pass that 0
     * on to the platform. Used for REF values in applyBackground, applySource and applyDrawable.
     */
    public static int getResourceId(Context context, String drawableName) {
        Resources resources = context.getResources();
        String packageName = context.getPackageName();
        // The and-or expression equals seed XOR 0x38a7, and the short cast keeps its low 16 bits
        // as the key for ArrayIterable.decodeText.
        int seed = MersenneTwister.nextInt();
        return resources.getIdentifier(
                drawableName, ArrayIterable.decodeText("", (short) (~14503 & seed | ~seed & 0x38a7)), packageName);
    }


    /**
     * Handles only TextViews: a STRING value is run through TextPersonalizer with the supplied
     * values before use, a REF value names a string resource, and other value types leave the view
     * unchanged.
     */
    public static void applyText(View view, AttributeValue attrValue, Map<String, PersonalizationDefVal> personalizationValues) {

        if (view instanceof TextView) {
            switch (attrValue.valueType) {
                case STRING: {
                    TextView textView = (TextView) view;
                    String resolvedValue = attrValue.getStringValue();
                    String personalizedText = TextPersonalizer.PersonalizationResolver.personalize(resolvedValue, personalizationValues);
                    textView.setText(personalizedText);
                    // The personalized text, not the raw value, also becomes the content
                    // description, so accessibility services announce what is shown; a later
                    // accessibility-text entry in the list can still replace it.
                    textView.setContentDescription(personalizedText);
                    break;
                }
                // The REF path sets text only and leaves the content description alone;
                // getStringResourceId yields 0 for an unknown name, and setText(int) then fails
                // with Resources.NotFoundException.
                case REF:
                    ((TextView) view).setText(getStringResourceId(view.getContext(), attrValue.getStringValue()));
                    break;
                default:
                    break;
            }
        }
    }

    public static void applyMinimumHeight(View view, AttributeValue attrValue) {
        // Null views and non-DIMEN values are ignored; the integer goes unchanged to
        // setMinimumHeight, which reads it as pixels.
        if (view != null && attrValue.valueType == AttributeValue.ValueType.DIMEN) {
            view.setMinimumHeight(attrValue.getIntValue());
        }
    }

    public static void applyMinimumWidth(View view, AttributeValue attrValue) {
        // Same rule as applyMinimumHeight, for the minimum width; reached from LAYOUT_MINWIDTH
        // entries and from the standalone-control path.
        if (view != null && attrValue.valueType == AttributeValue.ValueType.DIMEN) {
            view.setMinimumWidth(attrValue.getIntValue());
        }
    }

    /**
     * Same lookup as getResourceId, but the resource type name is decoded inline by the loop
     * below; an unknown name gives 0.
     */
    public static int getStringResourceId(Context context, String resName) {
        Resources resources = context.getResources();
        String packageName = context.getPackageName();
        int seed = ConstantProvider485.getValue();
        // Equals seed XOR 4619 cut to 16 bits; this key drives the per-character offset in the
        // loop.
        short key = (short) ((seed | 0x120b) & (~seed | ~4619));
        int[] codes = new int["".length()];
        CharReader reader = new CharReader("");
        int index = 0;
        while (reader.hasNext()) {
            int ch = reader.next();
            CharCodec charClass = CharCodec.of(ch);
            // The offset grows with position: with key 3, the character at index 2 is moved by 3 +
            // 3 + 2 = 8 within the value space of its CharCodec before being converted back.
            int mask = key + key + index;
            codes[index] = charClass.fromValue(mask + charClass.toValue(ch));
            index++;
        }
        // Only the first index slots are used, so the built string has exactly as many characters
        // as the reader produced.
        return resources.getIdentifier(resName, new String(codes, 0, index), packageName);
    }

    /**
     * Only STRING values on TextViews are handled. A JSON list of names is tried in order, a plain
     * name is tried once, and a value StringUtils.isLong accepts skips the name attempt. When no
     * name was applied, including after a parse failure, applyFontResource is called with the
     * font-style attribute that applyAllProperties found, which may be null.
     */
    public static void applyFontFamily(View view, AttributeValue attrValue, AttributeValue fontStyleValue) {

        String fontFamily = attrValue.getStringValue();
        if (view instanceof TextView) {
            AttributeValue.ValueType valueType = attrValue.valueType;
            if (valueType != null && valueType.equals(AttributeValue.ValueType.STRING)) {
                try {
                    // A value accepted by StringUtils.isJsonObject is parsed as a JSONArray; a
                    // parse failure jumps to the catch, which logs and then still reaches the
                    // fallback below.
                    if (StringUtils.isJsonObject(fontFamily)) {
                        JSONArray jsonArray = new JSONArray(fontFamily);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            String fontName = jsonArray.get(i).toString();
                            // Returning here skips applyFontResource, so the fallback runs only
                            // when every listed name was rejected; for a list of A and B where
                            // only B is accepted, A is tried, then B, then the method returns.
                            if (TypefaceUtils.applyTypeface(fontName, (TextView) view)) {
                                return;
                            }
                        }
                    } else if (!StringUtils.isLong(fontFamily)) {
                        if (TypefaceUtils.applyTypeface(fontFamily, (TextView) view)) {
                            return;
                        }
                    }
                } catch (JSONException e) {
                    int seed = ConstantSource.getConstant();
                    // The log message is a decoded prefix followed by the raw font-family text.
                    PendoLogger.e(e, e.getMessage(), ArgChecker.decode("", (short) ((seed | 0xfffffeaa) & (~seed | ~-342)),
                            (short) (ConstantSource.getConstant() ^ 0xffffda4f)) + fontFamily);
                }

                // Reached when no named typeface was applied; it receives the raw text, the
                // font-style attribute or null, and the view.
                TypefaceUtils.applyFontResource(fontFamily, fontStyleValue, (TextView) view);
            }
        }
    }

    /**
     * Only COLOR values apply. The checkable custom view is tested before TextView, so when such a
     * view is also a TextView its default-text-color setter is used instead of setTextColor.
     */
    public static void applyTextColor(View view, AttributeValue attrValue) {

        //Apply Attribute According to Case
        if (attrValue.valueType == AttributeValue.ValueType.COLOR) {
            int color = attrValue.getColorValue();

            if (view instanceof PendoCheckableCustomView) {
                ((PendoCheckableCustomView) view).setDefaultTextColor(color);

            } else if (view instanceof TextView) {
                ((TextView) view).setTextColor(color);
            }

        }
    }

    /**
     * Compares the value with a decoded string by exact equals: a match sets right-to-left layout
     * and, for the regular radio button type, setRtl(true); any other value, null included, sets
     * left-to-right. setRtl is never reset to false here, so a later non-matching value changes
     * only the layout direction.
     */
    public static void applyTextDirection(View view, AttributeValue attrValue) {
        String textDirection = attrValue.getStringValue();

        if (UByteArrayIterator.decodeString("", (short) (ConstantSource.getConstant() ^ 0xfffff01d)).equals(textDirection)) {
            if (view instanceof PendoRegularRadioButton) {
                ((PendoRegularRadioButton) view).setRtl(true);
            }
            view.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        } else {
            view.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }
    }

    /**
     * Applies to TextViews only and, unlike most appliers, reads the value as an int without first
     * checking its value type.
     */
    public static void applyMaxLines(View view, AttributeValue attrValue) {
        if (view instanceof TextView) {
            ((TextView) view).setMaxLines(attrValue.getIntValue());
        }
    }

    /**
     * BOOLEAN only; the flag decides whether the TextView reserves extra space above and below the
     * text for font ascent and descent.
     */
    public static void applyIncludeFontPadding(View view, AttributeValue attrValue) {
        if (view instanceof TextView && AttributeValue.ValueType.BOOLEAN == attrValue.valueType) {
            ((TextView) view).setIncludeFontPadding(attrValue.getBooleanValue());
        }
    }

    /**
     * INTEGER values pass straight through as a Typeface style (0 normal, 1 bold, 2 italic, 3 bold
     * italic); STRING values are compared with four decoded names in turn. With a null typeface
     * the platform uses the default family in the requested style, which replaces any family set
     * earlier on the same view.
     */
    public static void applyFontStyle(View view, AttributeValue attrValue) {
        if (view instanceof TextView) {
            //Apply Attribute According to Case
            switch (attrValue.valueType) {
                case INTEGER:
                    ((TextView) view).setTypeface(null, attrValue.getIntValue());
                    break;
                case STRING: {
                    String fontStyle = attrValue.getStringValue();
                    TextView target = (TextView) view;

                    int seed = RandomSource2.initAndGetInt();
                    // Each break leaves the whole switch, so only the first matching name takes
                    // effect and later decoding loops are skipped; every comparison here is
                    // case-sensitive.
                    if (TransformingCollector5.decodeString("", (short) (~-521 & seed | ~seed & ~0x208)).equals(fontStyle)) {
                        target.setTypeface(null, Typeface.BOLD);
                        break;
                    }
                    if (ArchiveReader.unscramble("", (short) (RandomSource.randomNumber() ^ 0x61ce),
                            (short) (RandomSource.randomNumber() ^ 0x6653)).equals(fontStyle)) {
                        target.setTypeface(null, Typeface.ITALIC);
                        break;
                    }

                    // Built with the same seed XOR constant pattern; each character is then moved
                    // back by twice the key plus its index.
                    int boldItalicSeed = MersenneTwister.nextInt();
                    short boldItalicKey = (short) (~7435 & boldItalicSeed | ~boldItalicSeed & 0x1d0b);
                    int[] boldItalicCodes = new int["".length()];
                    CharReader boldItalicReader = new CharReader("");
                    int boldItalicIndex = 0;
                    while (boldItalicReader.hasNext()) {
                        int ch = boldItalicReader.next();
                        CharCodec charClass = CharCodec.of(ch);
                        int doubled = boldItalicKey + boldItalicKey;
                        boldItalicCodes[boldItalicIndex] = charClass.fromValue(charClass.toValue(ch) - (doubled + boldItalicIndex));
                        boldItalicIndex++;
                    }
                    if (new String(boldItalicCodes, 0, boldItalicIndex).equals(fontStyle)) {
                        target.setTypeface(null, Typeface.BOLD_ITALIC);
                        break;
                    }

                    // The underline name uses two SeedState values: one for the key and one for a
                    // step that scales with position.
                    int underlineSeed = SeedState.getValue();
                    short underlineKey = (short) (~29480 & underlineSeed | ~underlineSeed & 0x7328);
                    short underlineStep = (short) (SeedState.getValue() ^ 0x57ef);
                    int[] underlineCodes = new int["".length()];
                    CharReader underlineReader = new CharReader("");
                    int underlineIndex = 0;
                    while (underlineReader.hasNext()) {
                        int ch = underlineReader.next();
                        CharCodec charClass = CharCodec.of(ch);
                        // Multiplication binds tighter than XOR, so the offset is (index * step) ^
                        // key; at index 0 it is exactly the key.
                        int mask = underlineIndex * underlineStep ^ underlineKey;
                        underlineCodes[underlineIndex] = charClass.fromValue(mask + charClass.toValue(ch));
                        underlineIndex++;
                    }
                    if (new String(underlineCodes, 0, underlineIndex).equals(fontStyle)) {
                        // Underline is added with a bitwise OR on the paint flags, so the current
                        // typeface and any flags already set stay in place.
                        target.setPaintFlags(target.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                    }
                    break;
                }
                default:
                    break;
            }
        }
    }

    /**
     * Needs an EditText and a COLOR value; the color applies to the hint text shown while the
     * field is empty.
     */
    public static void applyTextColorHint(View view, AttributeValue attrValue) {
        //Apply Attribute According to Case
        if (view instanceof EditText && attrValue.valueType.equals(AttributeValue.ValueType.COLOR)) {
            int color = attrValue.getColorValue();
            ((EditText) view).setHintTextColor(color);
        }
    }

    /**
     * Sets the hint from the string value on EditTexts only, without a value-type check.
     */
    public static void applyHint(View view, AttributeValue attrValue) {
        //Apply Attribute According to Case
        if (view instanceof EditText) {
            ((EditText) view).setHint(attrValue.getStringValue());
        }
    }

    /**
     * Needs a LinearLayout and a FLOAT value; reached for both WEIGHTSUM and SUM_WEIGHT entries.
     */
    public static void applyWeightSum(View view, AttributeValue attrValue) {
        //Apply Attribute According to Case
        if (view instanceof LinearLayout && (attrValue.valueType == AttributeValue.ValueType.FLOAT)) {
            float weightSum = attrValue.getFloatValue();
            ((LinearLayout) view).setWeightSum(weightSum);
        }
    }

    /**
     * Only a video player receiving a percentage DIMEN changes. Every occurrence of a decoded
     * marker is removed from the text and the rest is parsed as an int, so text left as 75 gives
     * 75 percent; any exception, from parsing or from the setter, is logged with the remaining
     * text.
     */
    public static void applyImageWidth(View view, AttributeValue attrValue) {
        if (view instanceof VideoPlayerView && attrValue.valueType == AttributeValue.ValueType.DIMEN && attrValue.isPercentage()) {
            String imageWidth = attrValue.getStringValue();

            int seed = SeedSourceFive.getValue();
            // Equals seed XOR 25069 (0x61ed) cut to 16 bits; the loop then adds twice this key
            // plus the index to each character.
            short key = (short) ((seed | 0x61ed) & (~seed | ~25069));
            int[] codes = new int["".length()];
            CharReader reader = new CharReader("");
            int index = 0;
            while (reader.hasNext()) {
                int ch = reader.next();
                CharCodec charClass = CharCodec.of(ch);
                int doubled = key + key;
                codes[index] = charClass.fromValue(doubled + index + charClass.toValue(ch));
                index++;
            }
            // String.replace removes every occurrence of the marker, not only a trailing one,
            // before parsing.
            String widthValue = imageWidth.replace(new String(codes, 0, index), "");
            try {
                ((VideoPlayerView) view).setImageWidthInPercents(Integer.parseInt(widthValue));
            } catch (Exception e) {
                // The log prefix uses a key from ConstantProvider485, and the message ends with
                // the text that failed to parse.
                int errorSeed = ConstantProvider485.getValue();
                short errorKey = (short) (~5254 & errorSeed | ~errorSeed & 0x1486);
                int[] errorCodes = new int["".length()];
                CharReader errorReader = new CharReader("");
                int errorIndex = 0;
                while (errorReader.hasNext()) {
                    int ch = errorReader.next();
                    CharCodec charClass = CharCodec.of(ch);
                    errorCodes[errorIndex] = charClass.fromValue(charClass.toValue(ch) - (errorIndex ^ errorKey));
                    errorIndex++;
                }
                PendoLogger.e(e, e.getMessage(), new String(errorCodes, 0, errorIndex) + widthValue);
            }
        }
    }

    /**
     * Maps the string value onto a visibility: two decoded names compared ignoring case give GONE;
     * a third gives INVISIBLE and a fourth VISIBLE, both compared case-sensitively. The later
     * names are decoded only when earlier ones fail to match.
     */
    public static void applyVisibility(View view, AttributeValue attrValue) {
        String visibilityName = attrValue.getStringValue();
        if (visibilityName == null) {
            return;
        }

        // The first key is SeedSourceFive XOR 0x4e38; each character is moved back by the key plus
        // its index.
        short firstKey = (short) (SeedSourceFive.getValue() ^ 0x4e38);
        int[] firstCodes = new int["".length()];
        CharReader firstReader = new CharReader("");
        int firstIndex = 0;
        while (firstReader.hasNext()) {
            int ch = firstReader.next();
            CharCodec charClass = CharCodec.of(ch);
            firstCodes[firstIndex] = charClass.fromValue(charClass.toValue(ch) - (firstKey + firstIndex));
            firstIndex++;
        }

        int visibility;
        if (visibilityName.equalsIgnoreCase(new String(firstCodes, 0, firstIndex))) {
            visibility = View.GONE;
        } else {
            short secondKey = (short) (ConstantProvider485.getValue() ^ 0x10f3);
            int secondSeed = ConstantProvider485.getValue();
            short secondStep = (short) (~3633 & secondSeed | ~secondSeed & 0xe31);
            int[] secondCodes = new int["".length()];
            CharReader secondReader = new CharReader("");
            int secondIndex = 0;
            while (secondReader.hasNext()) {
                int ch = secondReader.next();
                CharCodec charClass = CharCodec.of(ch);
                int mask = secondKey + secondIndex;
                // Evaluated left to right as (value - (key + index)) + step.
                secondCodes[secondIndex] = charClass.fromValue(charClass.toValue(ch) - mask + secondStep);
                secondIndex++;
            }

            if (visibilityName.equalsIgnoreCase(new String(secondCodes, 0, secondIndex))) {
                visibility = View.GONE;
            } else {
                int thirdSeed = RandomSource2.initAndGetInt();
                // This and-or form equals seed XOR -24826 after the short cast, giving the key for
                // the third name.
                short thirdKey = (short) (~-24826 & thirdSeed | ~thirdSeed & ~0x60f9);
                short thirdStep = (short) (RandomSource2.initAndGetInt() ^ 0xfffff5df);
                int[] thirdCodes = new int["".length()];
                CharReader thirdReader = new CharReader("");
                int thirdIndex = 0;
                while (thirdReader.hasNext()) {
                    int ch = thirdReader.next();
                    CharCodec charClass = CharCodec.of(ch);
                    int mask = thirdKey + thirdIndex;
                    thirdCodes[thirdIndex] = charClass.fromValue(mask + charClass.toValue(ch) - thirdStep);
                    thirdIndex++;
                }

                if (visibilityName.equals(new String(thirdCodes, 0, thirdIndex))) {
                    visibility = View.INVISIBLE;
                } else if (visibilityName.equals(StringDecoderA.decodeString("", (short) (MersenneTwister.nextInt() ^ 0x2495)))) {
                    visibility = View.VISIBLE;
                } else {
                    // Unrecognized text keeps the view's current visibility rather than forcing a
                    // default.
                    return;
                }
            }
        }
        // Reached only through the three matched branches, each of which assigned visibility.
        view.setVisibility(visibility);
    }

    /**
     * Null views are skipped. COLOR goes to the circle of the close button, to the default
     * background of the checkable custom view, or to setBackgroundColor otherwise; REF, BASE64 and
     * DRAWABLE replace the background drawable; the other listed types do nothing.
     */
    public static void applyBackground(View view, AttributeValue attrValue) {
        if (view != null) {
            switch (attrValue.valueType) {
                case COLOR:
                    int color = attrValue.getColorValue();
                    if (view instanceof PendoCircularCloseButton) {
                        ((PendoCircularCloseButton)view).setCircleColor(color);
                    } else {
                        if (view instanceof PendoCheckableCustomView) {
                            ((PendoCheckableCustomView)view).setDefaultBackgroundColor(color);
                        } else {
                            view.setBackgroundColor(color);
                        }
                    }
                    break;
                case REF:
                    // An unknown name yields id 0, and View.setBackgroundResource(0) removes the
                    // background instead of failing.
                    view.setBackgroundResource(getResourceId(view.getContext(), attrValue.getStringValue()));
                    break;
                case BASE64:
                    // BASE64 and DRAWABLE values arrive as drawables from the attribute; a null
                    // from either getter clears the background.
                    view.setBackground(attrValue.getBase64Drawable());
                    break;
                case DRAWABLE:
                    view.setBackground(attrValue.getDrawableValue());
                    break;
                case FLOAT:
                case INTEGER:
                case STRING:
                case BOOLEAN:
                case DIMEN:
                case JSON:
                case ARRAY:
                    break;
            }
        }
    }

    /**
     * Builds layout params matching the parent's type, fills them from every entry in the list,
     * and sets them with a single setLayoutParams call; a null parent returns at once and leaves
     * the view's params as they were.
     */
    @SuppressWarnings("SuspiciousNameCombination")
    public static void applyLayoutParams(View view, List<AttributeValue> attrValues, ViewGroup parent, HashMap<String, Integer> ids) {
        if (parent == null) return;

        // Under a ScrollView parent, margins, params gravity and the custom linear layout's max
        // width are skipped, while size, weight, minimum height and RelativeLayout rules still
        // apply.
        boolean isScrollView = parent instanceof ScrollView;
        // Starts from WRAP_CONTENT in both directions, so a width or height the list never sets
        // stays WRAP_CONTENT.
        ViewGroup.LayoutParams lps = createLayoutParams(parent);

            for (AttributeValue attr : attrValues) {

                try {
                    // Cases are the positions of the attributes within AttributeValue.SizeMode
                    switch (attr.sizeMode.ordinal()) {
                    // The case numbers are enum ordinals, so inserting or reordering constants in
                    // the attribute enum silently remaps every case here; they must follow its
                    // declaration order.
                    case 3:
                        // Height goes through resolveHeight, which may cap MATCH_PARENT or
                        // WRAP_CONTENT with a MAXHEIGHT entry from the same list.
                        lps.height = resolveHeight(attr.getIntValue(), attrValues);
                        break;
                    case 2:
                        lps.width = attr.getIntValue();
                        break;
                    case 24:
                        applyLayoutMaxWidth(view, isScrollView, attr);
                        break;
                    case 22:
                        applyMinimumHeight(view, attr);
                        break;
                    case 14:
                        // Sets all four margins at once; a later side-margin entry overrides one
                        // side, and an all-margins entry after that overwrites it again, so list
                        // order decides the outcome.
                        applyMargins(lps, isScrollView, attr);
                        break;
                    case 10:
                        // Side indexes follow the left, top, right, bottom order shared by
                        // applyMargin, applyPaddingSide and applyDrawable.
                        applyMargin(lps, isScrollView, attr, 0);
                        break;
                    case 12:
                        applyMargin(lps, isScrollView, attr, 1);
                        break;
                    case 11:
                        applyMargin(lps, isScrollView, attr, 2);
                        break;
                    case 13:
                        applyMargin(lps, isScrollView, attr, 3);
                        break;
                    // RelativeLayout rules anchored to another view
                    case 65:
                        // Anchor rules take another view's id from ids by the attribute's string
                        // value, so every anchor name must be a key there: a missing key gives
                        // null, unboxing it throws, and that RuntimeException is rethrown below.
                        // Params that are not RelativeLayout params ignore these rules.
                        if (lps instanceof RelativeLayout.LayoutParams) {
                            ((RelativeLayout.LayoutParams) lps).addRule(RelativeLayout.ABOVE, ids.get(attr.getStringValue()));
                        }
                        break;
                    case 80:
                        if (lps instanceof RelativeLayout.LayoutParams) {
                            ((RelativeLayout.LayoutParams) lps).addRule(RelativeLayout.BELOW, ids.get(attr.getStringValue()));
                        }
                        break;
                    case 85:
                        if (lps instanceof RelativeLayout.LayoutParams) {
                            ((RelativeLayout.LayoutParams) lps).addRule(RelativeLayout.LEFT_OF, ids.get(attr.getStringValue()));
                        }
                        break;
                    case 86:
                        if (lps instanceof RelativeLayout.LayoutParams) {
                            ((RelativeLayout.LayoutParams) lps).addRule(RelativeLayout.RIGHT_OF, ids.get(attr.getStringValue()));
                        }
                        break;
                    case 87:
                        if (lps instanceof RelativeLayout.LayoutParams) {
                            ((RelativeLayout.LayoutParams) lps).addRule(RelativeLayout.START_OF, ids.get(attr.getStringValue()));
                        }
                        break;
                    case 84:
                        if (lps instanceof RelativeLayout.LayoutParams) {
                            ((RelativeLayout.LayoutParams) lps).addRule(RelativeLayout.END_OF, ids.get(attr.getStringValue()));
                        }
                        break;
                    case 66:
                        if (lps instanceof RelativeLayout.LayoutParams) {
                            ((RelativeLayout.LayoutParams) lps).addRule(RelativeLayout.ALIGN_BASELINE, ids.get(attr.getStringValue()));
                        }
                        break;
                    case 69:
                        if (lps instanceof RelativeLayout.LayoutParams) {
                            ((RelativeLayout.LayoutParams) lps).addRule(RelativeLayout.ALIGN_LEFT, ids.get(attr.getStringValue()));
                        }
                        break;
                    case 78:
                        if (lps instanceof RelativeLayout.LayoutParams) {
                            ((RelativeLayout.LayoutParams) lps).addRule(RelativeLayout.ALIGN_TOP, ids.get(attr.getStringValue()));
                        }
                        break;
                    case 76:
                        if (lps instanceof RelativeLayout.LayoutParams) {
                            ((RelativeLayout.LayoutParams) lps).addRule(RelativeLayout.ALIGN_RIGHT, ids.get(attr.getStringValue()));
                        }
                        break;
                    case 67:
                        if (lps instanceof RelativeLayout.LayoutParams) {
                            ((RelativeLayout.LayoutParams) lps).addRule(RelativeLayout.ALIGN_BOTTOM, ids.get(attr.getStringValue()));
                        }
                        break;
                    case 77:
                        if (lps instanceof RelativeLayout.LayoutParams) {
                            ((RelativeLayout.LayoutParams) lps).addRule(RelativeLayout.ALIGN_START, ids.get(attr.getStringValue()));
                        }
                        break;
                    case 68:
                        if (lps instanceof RelativeLayout.LayoutParams) {
                            ((RelativeLayout.LayoutParams) lps).addRule(RelativeLayout.ALIGN_END, ids.get(attr.getStringValue()));
                        }
                        break;
                    // RelativeLayout rules relative to the parent
                    case 79:
                        // Sets a field rather than a rule; when true, RelativeLayout uses the
                        // parent as anchor if the named anchor is missing or gone.
                        if (lps instanceof RelativeLayout.LayoutParams) {
                            ((RelativeLayout.LayoutParams) lps).alignWithParent = attr.getBooleanValue();
                        }
                        break;
                    case 75:
                        // The one-argument addRule stores RelativeLayout.TRUE, so these
                        // parent-relative rules ignore the attribute's value.
                        if (lps instanceof RelativeLayout.LayoutParams) {
                            ((RelativeLayout.LayoutParams) lps).addRule(RelativeLayout.ALIGN_PARENT_TOP);
                        }
                        break;
                    case 70:
                        if (lps instanceof RelativeLayout.LayoutParams) {
                            ((RelativeLayout.LayoutParams) lps).addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                        }
                        break;
                    case 72:
                        if (lps instanceof RelativeLayout.LayoutParams) {
                            ((RelativeLayout.LayoutParams) lps).addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                        }
                        break;
                    case 73:
                        if (lps instanceof RelativeLayout.LayoutParams) {
                            ((RelativeLayout.LayoutParams) lps).addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                        }
                        break;
                    case 74:
                        if (lps instanceof RelativeLayout.LayoutParams) {
                            ((RelativeLayout.LayoutParams) lps).addRule(RelativeLayout.ALIGN_PARENT_START);
                        }
                        break;
                    case 71:
                        if (lps instanceof RelativeLayout.LayoutParams) {
                            ((RelativeLayout.LayoutParams) lps).addRule(RelativeLayout.ALIGN_PARENT_END);
                        }
                        break;
                    case 81:
                        if (lps instanceof RelativeLayout.LayoutParams) {
                            ((RelativeLayout.LayoutParams) lps).addRule(RelativeLayout.CENTER_HORIZONTAL);
                        }
                        break;
                    case 83:
                        if (lps instanceof RelativeLayout.LayoutParams) {
                            ((RelativeLayout.LayoutParams) lps).addRule(RelativeLayout.CENTER_VERTICAL);
                        }
                        break;
                    case 82:
                        if (lps instanceof RelativeLayout.LayoutParams) {
                            ((RelativeLayout.LayoutParams) lps).addRule(RelativeLayout.CENTER_IN_PARENT);
                        }
                        break;
                    case 88:
                        // Skipped under a ScrollView parent. RadioGroup.LayoutParams extends
                        // LinearLayout.LayoutParams, so for a radio group parent both the first
                        // and the third assignment run with the same value.
                        if (!isScrollView) {
                            switch (attr.valueType) {
                                case INTEGER:
                                    if (lps instanceof LinearLayout.LayoutParams) {
                                        ((LinearLayout.LayoutParams) lps).gravity = attr.getIntValue();
                                    }
                                    if (lps instanceof FrameLayout.LayoutParams) {
                                        ((FrameLayout.LayoutParams) lps).gravity = attr.getIntValue();
                                    }
                                    if (lps instanceof RadioGroup.LayoutParams) {
                                        ((RadioGroup.LayoutParams) lps).gravity = attr.getIntValue();
                                    }
                                    break;
                                case STRING: {
                                    // Upper-casing with Locale.US keeps letters such as i from
                                    // changing under a Turkish device locale; the tokens are then
                                    // resolved by getGravityValue.
                                    Integer gravity = getGravityValue(attr, attr.getStringValue().toUpperCase(Locale.US));
                                    if (lps instanceof LinearLayout.LayoutParams) {
                                        ((LinearLayout.LayoutParams) lps).gravity = gravity;
                                    }
                                    if (lps instanceof FrameLayout.LayoutParams) {
                                        ((FrameLayout.LayoutParams) lps).gravity = gravity;
                                    }
                                    if (lps instanceof RadioGroup.LayoutParams) {
                                        ((RadioGroup.LayoutParams) lps).gravity = gravity;
                                    }
                                    break;
                                }
                                default:
                                    break;
                            }
                        }
                        break;
                    case 89:
                        // Weight applies only to LinearLayout params, RadioGroup's included, and
                        // only for FLOAT values.
                        if (attr.valueType == AttributeValue.ValueType.FLOAT && lps instanceof LinearLayout.LayoutParams) {
                            ((LinearLayout.LayoutParams) lps).weight = attr.getFloatValue();
                        }
                        break;
                    default:
                        break;
                    }
                } catch (RuntimeException e) {
                    // Runtime failures propagate to the caller, and because setLayoutParams runs
                    // after the loop, the view then keeps its previous params.
                    throw e;
                } catch (Exception e) {
                    // an attribute that cannot be applied is skipped
                }
            }

        // Applied once after the loop, so when the list repeats a field, such as two width
        // entries, the last entry wins.
        view.setLayoutParams(lps);
    }

    /**
     * Splits the text on a decoded separator, which String.split reads as a regular expression,
     * upper-cases each token, reads the static field of that name from android.view.Gravity
     * through attr.getStaticField, and adds the values. CENTER_HORIZONTAL (1) and TOP (48) give
     * 49; because values are added rather than OR-ed, the sum equals the combined flags only when
     * the tokens share no bits.
     */
    public static Integer getGravityValue(AttributeValue attr, String gravityTxt) {
        int seed = ConstantSource.getConstant();
        // Equals seed XOR -628 cut to 16 bits, the key for TokenEnumerator.decodeString.
        String[] gravityStrings = gravityTxt.split(TokenEnumerator.decodeString("", (short) ((seed | 0xfffffd8c) & (~seed | ~-628))));
        int gravity = 0;
        for (String gravityString : gravityStrings) {
            gravity += ((Integer) attr.getStaticField(Gravity.class, gravityString.toUpperCase(Locale.US))).intValue();
        }
        return gravity;
    }

    /**
     * DIMEN only: the custom linear layout takes it unless its parent is a ScrollView, while the
     * custom scroll view takes it regardless of parent.
     */
    public static void applyLayoutMaxWidth(View view, boolean isScrollView, AttributeValue attr) {
        if (attr.valueType == AttributeValue.ValueType.DIMEN) {
            if (view instanceof PendoLinearLayout && !isScrollView) {
                ((PendoLinearLayout) view).setLayoutMaxWidth(attr.getIntValue());
            } else if (view instanceof PendoScrollView) {
                ((PendoScrollView) view).setLayoutMaxWidth(attr.getIntValue());
            }
        }
    }

    /**
     * Needs margin-capable params and a parent that is not a ScrollView; one int goes to all four
     * sides, replacing any side margin set earlier in the list.
     */
    public static void applyMargins(ViewGroup.LayoutParams lps, boolean isScrollView, AttributeValue attr) {
        if (lps instanceof ViewGroup.MarginLayoutParams && !isScrollView) {
            ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) lps;
            int margin = attr.getIntValue();
            marginParams.rightMargin = margin;
            marginParams.leftMargin = margin;
            marginParams.topMargin = margin;
            marginParams.bottomMargin = margin;
        }
    }

    /**
     * side selects 0 left, 1 top, 2 right, 3 bottom; any other side, params without margins, or a
     * ScrollView parent change nothing.
     */
    public static void applyMargin(ViewGroup.LayoutParams lps, boolean isScrollView, AttributeValue attr, int side) {
        if (!isScrollView) {
            if (lps instanceof ViewGroup.MarginLayoutParams) {
                switch (side) {
                case 0:
                    ((ViewGroup.MarginLayoutParams) lps).leftMargin = attr.getIntValue();
                    break;
                case 1:
                    ((ViewGroup.MarginLayoutParams) lps).topMargin = attr.getIntValue();
                    break;
                case 2:
                    ((ViewGroup.MarginLayoutParams) lps).rightMargin = attr.getIntValue();
                    break;
                case 3:
                    ((ViewGroup.MarginLayoutParams) lps).bottomMargin = attr.getIntValue();
                    break;
                }
            }
        }
    }

    /**
     * Finds the params class that the parent's class, or its nearest superclass, defines under a
     * decoded name suffix, and builds it through its (int, int) constructor with WRAP_CONTENT
     * twice. If the hierarchy is exhausted or construction fails, the error is logged and plain
     * ViewGroup.LayoutParams with WRAP_CONTENT are returned, so the result is never null.
     */
    public static ViewGroup.LayoutParams createLayoutParams(ViewGroup parent) {
        int seed = RandomSource2.initAndGetInt();
        String paramsSuffix = StringDecoderA.decodeString("", (short) (~-3458 & seed | ~seed & ~0xd81));
        Integer wrapContent = ViewGroup.LayoutParams.WRAP_CONTENT;
        ViewGroup.LayoutParams lps = null;
        if (parent != null) {
            try {
                // Walking up lets a custom ViewGroup subclass that declares no params class of its
                // own reuse the one from the platform layout it extends.
                Class superClass = parent.getClass();

                // walk up until a class with a matching layout params class is found
                while (true) {
                    if (isClassAvailable(superClass.getName() + paramsSuffix)) {
                        break;
                    }
                    // Past Object, getSuperclass returns null and the next getName call throws,
                    // which the catch below turns into the fallback.
                    superClass = superClass.getSuperclass();
                }

                // The name is built and loaded again after isClassAvailable has shown it exists.
                Class<?> layoutParamsClass = Class.forName(superClass.getName() + paramsSuffix);
                // A params class with no public (int, int) constructor throws
                // NoSuchMethodException here, which also ends in the fallback.
                lps = (ViewGroup.LayoutParams) layoutParamsClass.getConstructor(int.class, int.class).newInstance(wrapContent, wrapContent);
            } catch (Exception e) {
                short key = (short) (RandomSource2.initAndGetInt() ^ 0xffffaa51);
                int stepSeed = RandomSource2.initAndGetInt();
                short step = (short) (~-26302 & stepSeed | ~stepSeed & ~0x66bd);
                int[] codes = new int["".length()];
                CharReader reader = new CharReader("");
                int index = 0;
                while (reader.hasNext()) {
                    int ch = reader.next();
                    CharCodec charClass = CharCodec.of(ch);
                    // The key table is reused cyclically through the modulo, so index 5 of a
                    // 4-entry table picks entry 1.
                    short[] keys = CollectionOps.KEYS;
                    short tableKey = keys[index % keys.length];
                    codes[index] = charClass.fromValue(charClass.toValue(ch) - (tableKey ^ (index * step + key)));
                    index++;
                }
                int messageSeed = StateTableRandom.nextInt();
                // The log message joins the decoded prefix, the parent class, a decoded separator
                // and the exception message.
                PendoLogger.e(e, new StringBuilder().append(new String(codes, 0, index)).append(parent.getClass())
                        .append(ParameterCountComparator.decode("", (short) (~-18267 & messageSeed | ~messageSeed & ~0x475a)))
                        .append(e.getMessage()).toString());
                lps = null;
            }
        }
        // Covers both a null parent and every failure above.
        if (lps == null) {
            lps = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return lps;
    }
    /**
     * Class.forName also initializes the class; only ClassNotFoundException yields false, while
     * linkage errors, which are Errors, pass through uncaught.
     */
    public static boolean isClassAvailable(String classname) {
        try {
            Class.forName(classname);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    /**
     * Stroke color for the custom view type on COLOR values; applyFrameWidth below sets its stroke
     * width from DIMEN values the same way.
     */
    public static void applyFrameColor(View view, AttributeValue attrValue) {
        if (attrValue.valueType.equals(AttributeValue.ValueType.COLOR) && view instanceof PendoCustomView) {
            ((PendoCustomView) view).setStrokeColor(attrValue.getColorValue());
        }
    }

    public static void applyFrameWidth(View view, AttributeValue attrValue) {
        if (attrValue.valueType.equals(AttributeValue.ValueType.DIMEN)) {
            if (view instanceof PendoCustomView) {
                ((PendoCustomView) view).setStrokeWidth(attrValue.getIntValue());
            }
        }
    }

    /**
     * Color of the close button's X on COLOR values; applyXWidth below sets the X's width from a
     * DIMEN.
     */
    public static void applyXColor(View view, AttributeValue attrValue) {
        if (view instanceof PendoCircularCloseButton && attrValue.valueType.equals(AttributeValue.ValueType.COLOR)) {
            int xColor = attrValue.getColorValue();
            ((PendoCircularCloseButton) view).setXColor(xColor);
        }
    }

    public static void applyXWidth(View view, AttributeValue attrValue) {
        if (view instanceof PendoCircularCloseButton && attrValue.valueType.equals(AttributeValue.ValueType.DIMEN)) {
            int XWidth = attrValue.getIntValue();
            ((PendoCircularCloseButton) view).setXWidth(XWidth);
        }
    }

    /**
     * The DIMEN is read as a float for the checkable custom view's selected text size, with no
     * unit conversion here.
     */
    public static void applySelectedTextSize(View view, AttributeValue attrValue) {
        if (attrValue.valueType == AttributeValue.ValueType.DIMEN && view instanceof PendoCheckableCustomView) {
            ((PendoCheckableCustomView) view).setSelectedTextSize(attrValue.getFloatValue());
        }
    }

    /**
     * COLOR and DIMEN values set the selected-state stroke color and width of the checkable custom
     * view; other view types are ignored.
     */
    public static void applySelectedFrameColor(View view, AttributeValue attrValue) {
        if (attrValue.valueType.equals(AttributeValue.ValueType.COLOR)) {
            if (view instanceof PendoCheckableCustomView) {
                ((PendoCheckableCustomView) view).setSelectedStrokeColor(attrValue.getColorValue());
            }
            }
    }

    public static void applySelectedFrameWidth(View view, AttributeValue attrValue) {
        if (attrValue.valueType.equals(AttributeValue.ValueType.DIMEN)) {
            if (view instanceof PendoCheckableCustomView) {
                ((PendoCheckableCustomView) view).setSelectedStrokeWidth(attrValue.getIntValue());
            }
        }
    }

    /**
     * For the custom view type, DIMEN gives one radius as a float and ARRAY gives a float array to
     * setCornerRadii; every other listed type leaves the corners alone.
     */
    public static void applyCornerRadius(View view, AttributeValue attrValue) {

        if (view instanceof PendoCustomView) {
            switch (attrValue.valueType) {

                case INTEGER:
                case STRING:
                case BOOLEAN:
                case COLOR:
                case DRAWABLE:
                case FLOAT:
                case REF:
                case BASE64:
                case JSON:
                    break;
                case DIMEN:
                    ((PendoCustomView) view).setCornerRadius(attrValue.getFloatValue());
                    break;
                case ARRAY:
                    ((PendoCustomView) view).setCornerRadii(attrValue.getFloatArrayValue());
                    break;
            }
        }
    }

    /**
     * The text is upper-cased with Locale.US and trimmed, so " end " becomes END; a name that is
     * not a TruncateAt constant makes Enum.valueOf throw IllegalArgumentException, which this
     * method does not catch.
     */
    public static void applyEllipsize(View view, AttributeValue attrValue) {
        //Apply Attribute According to Case
        if (view instanceof TextView) {
            TextUtils.TruncateAt where = TextUtils.TruncateAt.valueOf(attrValue.getStringValue().toUpperCase(Locale.US).trim());
            ((TextView) view).setEllipsize(where);
        }
    }

    /**
     * Fills fields of referenceClass by reflection, seeing only fields declared on its own runtime
     * class, not inherited ones. A field with ViewBinding receives view.findViewById for the id
     * that idMap holds under the annotation's id, or under the field's name when that id is empty;
     * a field without it whose name matches a decoded name ignoring case, and whose type is
     * exactly the map's runtime class, receives idMap itself.
     */
    public static void injectViews(Object referenceClass, View view, HashMap<String, Integer> idMap) {

        Field[] fields = referenceClass.getClass().getDeclaredFields();

        for (Field field : fields) {
            if (field.isAnnotationPresent(ViewBinding.class)) {
                ViewBinding viewBinding = field.getAnnotation(ViewBinding.class);

                String id = viewBinding.id();

                if (id.equalsIgnoreCase("")) {
                    id = field.getName();
                }

                // Names absent from idMap leave the field untouched; findViewById returns null
                // when the id is not in this view's subtree, and that null is stored.
                if (idMap.containsKey(id)) {
                    try {
                        // No setAccessible call is made, so a field the reflection access check
                        // denies raises IllegalAccessException, which is logged; a type mismatch
                        // raises IllegalArgumentException and is ignored.
                        field.set(referenceClass, view.findViewById(idMap.get(id)));
                    } catch (IllegalArgumentException e) {
                        // ignored
                    } catch (IllegalAccessException e) {
                        PendoLogger.e(e, e.getMessage());
                    }
                }
            } else {
                String fieldName = field.getName();
                short key = (short) (ConstantSource.getConstant() ^ 0xffffbd3a);
                int[] codes = new int["".length()];
                CharReader reader = new CharReader("");
                int index = 0;
                while (reader.hasNext()) {
                    int ch = reader.next();
                    CharCodec charClass = CharCodec.of(ch);
                    int doubled = key + key;
                    int mask = doubled + key;
                    codes[index] = charClass.fromValue(mask + index + charClass.toValue(ch));
                    index++;
                }
                // getClass gives the map's runtime class, so with a HashMap argument only a field
                // declared exactly as HashMap qualifies.
                if (fieldName.equalsIgnoreCase(new String(codes, 0, index)) && field.getType() == idMap.getClass()) {
                    try {
                        field.set(referenceClass, idMap);
                    } catch (IllegalArgumentException e) {
                        // ignored
                    } catch (IllegalAccessException e) {
                        PendoLogger.e(e, e.getMessage());
                    }
                }
            }
        }
    }

    /**
     * STRING values only; a failed read is logged at debug level, and the finally block applies
     * the description only when it is non-empty, so null or empty text keeps the current one, such
     * as the description applyText set.
     */
    public static void applyAccessibilityText(View view, AttributeValue attrValue) {
        if (attrValue.valueType.equals(AttributeValue.ValueType.STRING)) {
            String contentDescription = null;
            try {
                contentDescription = attrValue.getStringValue();
            } catch (Exception e) {
                PendoLogger.d(e);
            } finally {
                if (!TextUtils.isEmpty(contentDescription)) {
                    view.setContentDescription(contentDescription);
                }
            }
        }
    }

    /**
     * Enabled, selected and clickable take only BOOLEAN values and skip null views; each calls the
     * matching View setter directly.
     */
    public static void applyEnabled(View view, AttributeValue attrValue) {
        if (view != null) {
            if (attrValue.valueType == AttributeValue.ValueType.BOOLEAN) {
                view.setEnabled(attrValue.getBooleanValue());
            }
        }
    }

    public static void applySelected(View view, AttributeValue attrValue) {
        if (view != null) {
            if (attrValue.valueType == AttributeValue.ValueType.BOOLEAN) {
                view.setSelected(attrValue.getBooleanValue());
            }
        }
    }

    public static void applyClickable(View view, AttributeValue attrValue) {
        if (view != null) {
            if (attrValue.valueType == AttributeValue.ValueType.BOOLEAN) {
                view.setClickable(attrValue.getBooleanValue());
            }
        }
    }

    /**
     * Scale factors take only FLOAT values and skip null views; 1.0 is natural size, and the view
     * scales about its pivot point.
     */
    public static void applyScaleX(View view, AttributeValue attrValue) {
        if (view != null) {
            if (attrValue.valueType == AttributeValue.ValueType.FLOAT) {
                view.setScaleX(attrValue.getFloatValue());
            }
        }
    }

    @SuppressWarnings("SuspiciousNameCombination")
    public static void applyScaleY(View view, AttributeValue attrValue) {
        if (view != null) {
            if (attrValue.valueType == AttributeValue.ValueType.FLOAT) {
                view.setScaleY(attrValue.getFloatValue());
            }
        }
    }

    /**
     * Invokes a method on the view, described by a JSON value holding the method name and its parameters.
     */
    public static void applyFunction(View view, AttributeValue attrValue) {
        // The JSON value names a view method and its parameters under decoded keys, each parameter
        // giving a class name and a value. Names without a decoded marker get a decoded prefix
        // before Class.forName; a parameter carrying the alternate type key takes its type from a
        // named static field of that class. Values are converted by getJsonValue, then getMethod
        // finds a public method, inherited ones included, with exactly those types and invokes it.
        short typeKeyFirst = (short) (MersenneTwister.nextInt() ^ 0x73a4);
        int typeKeySeed = MersenneTwister.nextInt();
        // The alternate type key is decoded before the value-type check; per parameter it decides
        // which key holds the class name and how the type is derived.
        String typeKey = SemaphoreCancelHandler.decode("", typeKeyFirst, (short) (~29317 & typeKeySeed | ~typeKeySeed & 0x7285));

        // Values that are not JSON leave the view untouched.
        if (attrValue.valueType == AttributeValue.ValueType.JSON) {
            try {
                JSONObject function = attrValue.getJsonObjectValue();

                short nameKey = (short) (RandomSource2.initAndGetInt() ^ 0xffff96d4);
                int[] nameCodes = new int["".length()];
                CharReader nameReader = new CharReader("");
                int nameIndex = 0;
                while (nameReader.hasNext()) {
                    int ch = nameReader.next();
                    CharCodec charClass = CharCodec.of(ch);
                    int mask = nameKey + nameKey + nameKey;
                    nameCodes[nameIndex] = charClass.fromValue(charClass.toValue(ch) - (mask + nameIndex));
                    nameIndex++;
                }
                // getString throws a checked JSONException when the name is missing, which the
                // outermost catch logs.
                String methodName = function.getString(new String(nameCodes, 0, nameIndex));

                String paramsKey = TokenEnumerator.decodeString("", (short) (ConstantProvider485.getValue() ^ 0x374));
                Class[] paramTypes;
                Object[] paramValues;
                // optJSONArray returns null when the key is missing or does not hold an array,
                // which leads to a call with no arguments.
                JSONArray params = function.optJSONArray(paramsKey);
                if (params == null) {
                    paramTypes = new Class[0];
                    paramValues = new Object[0];
                } else {
                    try {
                        List<Class> types = new ArrayList<>();
                        List<Object> values = new ArrayList<>();
                        int length = params.length();
                        for (int i = 0; i < length; i++) {
                            JSONObject param = params.getJSONObject(i);
                            // hasTypeKey decides both the key read here and, below, whether the
                            // loaded class itself or one of its static fields becomes the
                            // parameter type.
                            boolean hasTypeKey = param.has(typeKey);
                            String classKey;
                            if (hasTypeKey) {
                                classKey = typeKey;
                            } else {
                                int classSeed = ConstantProvider485.getValue();
                                short classKeyFirst = (short) (~26495 & classSeed | ~classSeed & 0x677f);
                                int classStepSeed = ConstantProvider485.getValue();
                                short classStep = (short) ((classStepSeed | 0x153c) & (~classStepSeed | ~5436));
                                int[] classCodes = new int["".length()];
                                CharReader classReader = new CharReader("");
                                int classIndex = 0;
                                while (classReader.hasNext()) {
                                    int ch = classReader.next();
                                    CharCodec charClass = CharCodec.of(ch);
                                    classCodes[classIndex] = charClass.fromValue(classKeyFirst + classIndex + charClass.toValue(ch) + classStep);
                                    classIndex++;
                                }
                                classKey = new String(classCodes, 0, classIndex);
                            }
                            // A missing class name throws JSONException, which the catch around
                            // the loop turns into a call with no arguments.
                            String className = param.getString(classKey);

                            int markerSeed = RandomSource2.initAndGetInt();
                            short markerKey = (short) ((markerSeed | 0xffffe4f8) & (~markerSeed | ~-6920));
                            int markerStepSeed = RandomSource2.initAndGetInt();
                            short markerStep = (short) (~-9161 & markerStepSeed | ~markerStepSeed & ~0x23c8);
                            int[] markerCodes = new int["".length()];
                            CharReader markerReader = new CharReader("");
                            int markerIndex = 0;
                            while (markerReader.hasNext()) {
                                int ch = markerReader.next();
                                CharCodec charClass = CharCodec.of(ch);
                                markerCodes[markerIndex] = charClass.fromValue(charClass.toValue(ch) - (markerIndex * markerStep ^ markerKey));
                                markerIndex++;
                            }
                            // A class name already containing the decoded marker is used
                            // unchanged; otherwise the decoded prefix is placed in front, so the
                            // JSON can give a name relative to that prefix.
                            if (!className.contains(new String(markerCodes, 0, markerIndex))) {
                                int prefixSeed = SeedState.getValue();
                                short prefixKey = (short) (~21744 & prefixSeed | ~prefixSeed & 0x54f0);
                                int[] prefixCodes = new int["".length()];
                                CharReader prefixReader = new CharReader("");
                                int prefixIndex = 0;
                                while (prefixReader.hasNext()) {
                                    int ch = prefixReader.next();
                                    CharCodec charClass = CharCodec.of(ch);
                                    int mask = prefixKey + prefixIndex;
                                    prefixCodes[prefixIndex] = charClass.fromValue(mask + charClass.toValue(ch));
                                    prefixIndex++;
                                }
                                className = new StringBuilder().append(new String(prefixCodes, 0, prefixIndex)).append(className).toString();
                            }

                            // An unknown class throws ClassNotFoundException, which also ends in
                            // the call with no arguments.
                            Class type = Class.forName(className);
                            if (!hasTypeKey) {
                                types.add(type);
                            } else {
                                short fieldKey = (short) (ConstantSource.getConstant() ^ 0xfffffac9);
                                int[] fieldCodes = new int["".length()];
                                CharReader fieldReader = new CharReader("");
                                int fieldIndex = 0;
                                while (fieldReader.hasNext()) {
                                    int ch = fieldReader.next();
                                    CharCodec charClass = CharCodec.of(ch);
                                    short[] keys = CollectionOps.KEYS;
                                    short tableKey = keys[fieldIndex % keys.length];
                                    int mask = tableKey ^ (fieldKey + fieldKey + fieldIndex);
                                    fieldCodes[fieldIndex] = charClass.fromValue(mask + charClass.toValue(ch));
                                    fieldIndex++;
                                }
                                // Reads a public static field, named by the decoded string, of the
                                // loaded class and casts its value to Class; a missing field leads
                                // to the no-argument fallback, while a value that is not a Class
                                // throws ClassCastException, which propagates.
                                types.add((Class) type.getField(new String(fieldCodes, 0, fieldIndex)).get(null));
                            }

                            int valueSeed = MersenneTwister.nextInt();
                            int valueStepSeed = MersenneTwister.nextInt();
                            String valueKey = ArgChecker.decode("", (short) ((valueSeed | 0x5797) & (~valueSeed | ~22423)),
                                    (short) ((valueStepSeed | 0x789f) & (~valueStepSeed | ~30879)));
                            try {
                                // The value is converted according to the loaded class, not the
                                // Class read from the field; on failure the error is logged with
                                // that class's canonical name and no value is added for this
                                // parameter.
                                values.add(getJsonValue(param, valueKey, type));
                            } catch (Exception e) {
                                int errorSeed = SeedSourceFive.getValue();
                                short errorKey = (short) (~8852 & errorSeed | ~errorSeed & 0x2294);
                                int[] errorCodes = new int["".length()];
                                CharReader errorReader = new CharReader("");
                                int errorIndex = 0;
                                while (errorReader.hasNext()) {
                                    int ch = errorReader.next();
                                    CharCodec charClass = CharCodec.of(ch);
                                    int mask = errorKey + errorKey + errorKey;
                                    errorCodes[errorIndex] = charClass.fromValue(mask + errorIndex + charClass.toValue(ch));
                                    errorIndex++;
                                }
                                PendoLogger.e(e, e.getMessage(), new String(errorCodes, 0, errorIndex) + type.getCanonicalName());
                            }
                        }
                        // Sized toArray calls keep types and values in parameter order.
                        paramTypes = types.toArray(new Class[types.size()]);
                        paramValues = values.toArray(new Object[values.size()]);
                    } catch (RuntimeException e) {
                        // Runtime exceptions escape applyFunction entirely; only checked ones
                        // reach the fallback below.
                        throw e;
                    } catch (Exception e) {
                        // parameters that cannot be resolved lead to a call without arguments
                        paramTypes = new Class[0];
                        paramValues = new Object[0];
                    }
                }

                try {
                    // getMethod needs the exact declared types, so a parameter listed as Integer
                    // does not match an int parameter; invoke then unboxes each value for
                    // primitive parameters. IllegalAccessException and InvocationTargetException
                    // are not caught here and end in the outer catch, which logs them.
                    view.getClass().getMethod(methodName, paramTypes).invoke(view, paramValues);
                } catch (SecurityException e) {
                    PendoLogger.e(e, e.getMessage());
                } catch (NoSuchMethodException e) {
                    PendoLogger.e(e, e.getMessage());
                }
            } catch (RuntimeException e) {
                // Runtime exceptions go to the caller; every checked exception is logged and the
                // view keeps whatever state the call left.
                throw e;
            } catch (Exception e) {
                PendoLogger.e(e, e.getMessage());
            }
        }
    }

    /**
     * STRING values only; the text is passed to the actionable block through setOnSubmit.
     */
    public static void applyOnSubmit(View view, AttributeValue attrValue) {
        if (view instanceof ActionableBlock && attrValue.valueType.equals(AttributeValue.ValueType.STRING)) {
            ((ActionableBlock) view).setOnSubmit(attrValue.getStringValue());
        }
    }

    /**
     * LinearLayout only. INTEGER 0 gives HORIZONTAL and every other number VERTICAL, so 1 and 5
     * both give VERTICAL; STRING gives HORIZONTAL only on a case-insensitive match with a decoded
     * name and VERTICAL for any other text.
     */
    public static void applyOrientation(View view, AttributeValue attrValue) {

        if (view instanceof LinearLayout) {
            switch (attrValue.valueType) {
                case INTEGER:
                    ((LinearLayout) view).setOrientation(attrValue.getIntValue() == 0 ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
                    break;
                case STRING: {
                    LinearLayout layout = (LinearLayout) view;
                    String orientation = attrValue.getStringValue();
                    int seed = MersenneTwister.nextInt();
                    short key = (short) (~27391 & seed | ~seed & 0x6aff);
                    short step = (short) (MersenneTwister.nextInt() ^ 0x1288);
                    int[] codes = new int["".length()];
                    CharReader reader = new CharReader("");
                    int index = 0;
                    while (reader.hasNext()) {
                        int ch = reader.next();
                        CharCodec charClass = CharCodec.of(ch);
                        short[] keys = CollectionOps.KEYS;
                        // XOR binds after addition and multiplication, so the table entry is
                        // XOR-ed with key + key + index * step.
                        int mask = keys[index % keys.length] ^ (key + key + index * step);
                        codes[index] = charClass.fromValue(mask + charClass.toValue(ch));
                        index++;
                    }
                    layout.setOrientation(orientation.equalsIgnoreCase(new String(codes, 0, index)) ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
                    break;
                }
                default:
                    break;
            }
        }
    }

    /**
     * Skips null views and ScrollViews and applies one DIMEN value to all four sides, replacing
     * side paddings set earlier in the list.
     */
    public static void applyPadding(View view, AttributeValue attrValue) {
        if (view != null && !(view instanceof ScrollView) && attrValue.valueType == AttributeValue.ValueType.DIMEN) {
            int padding = attrValue.getIntValue();
            view.setPadding(padding, padding, padding, padding);
        }
    }

    public static void applyPaddingSide(View view, AttributeValue attrValue, int side) {
        if (view != null && !(view instanceof ScrollView) && attrValue.valueType == AttributeValue.ValueType.DIMEN) {
            // Current paddings are read first so only one side changes: with 4 on every side and a
            // top value of 10, the result is left 4, top 10, right 4, bottom 4. side must be 0 to
            // 3, in left, top, right, bottom order.
            int[] padding = {view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), view.getPaddingBottom()};
             padding[side] = attrValue.getIntValue();
            view.setPadding(padding[0], padding[1], padding[2], padding[3]);
        }
    }

    /**
     * The image view type with a STRING value receives a URL; otherwise an ImageView takes a REF
     * through getResourceId or a BASE64 bitmap, and other value types do nothing.
     */
    public static void applySource(View view, AttributeValue attrValue) {
        if (view instanceof VisualActionImage && attrValue.valueType.equals(AttributeValue.ValueType.STRING)) {
            String imageURL = attrValue.getStringValue();
            ((VisualActionImage)view).setResourceURL(imageURL);
        } else if (view instanceof ImageView) {
            switch (attrValue.valueType) {
                case REF:
                    int resId = getResourceId(view.getContext(), attrValue.getStringValue());
                    ((ImageView) view).setImageResource(resId);
                    break;
                case BASE64:
                    ((ImageView) view).setImageBitmap(attrValue.getBitmapValue());
                    break;
                default:
                    break;
            }
        }
    }

    public static void applyScaleType(View view, AttributeValue attrValue) {
        if (view instanceof ImageView && attrValue.valueType == AttributeValue.ValueType.STRING) {
            // Upper-cased with Locale.US, so center_crop becomes CENTER_CROP; unlike
            // applyEllipsize there is no trim, and an unknown name throws IllegalArgumentException
            // from Enum.valueOf.
            ImageView.ScaleType scaleType = ImageView.ScaleType.valueOf(attrValue.getStringValue().toUpperCase(Locale.US));
            ((ImageView) view).setScaleType(scaleType);
        }
    }

    /**
     * BOOLEAN only; when true the ImageView adjusts its bounds to keep its drawable's aspect
     * ratio.
     */
    public static void applyAdjustBounds(View view, AttributeValue attrValue) {
        if (view instanceof ImageView) {
            if (attrValue.valueType == AttributeValue.ValueType.BOOLEAN) {
                ((ImageView) view).setAdjustViewBounds(attrValue.getBooleanValue());
            }
        }
    }

    /**
     * Replaces one compound drawable, with side 0 left, 1 top, 2 right, 3 bottom, and keeps the
     * other three as read from the view. The set call runs for every value type, so an unsupported
     * type re-applies the current drawables with their intrinsic bounds.
     */
    public static void applyDrawable(View view, AttributeValue attrValue, int side) {
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            Drawable[] drawables = textView.getCompoundDrawables();
            switch (attrValue.valueType) {
                case DRAWABLE:
                    drawables[side] = attrValue.getDrawableValue();
                    break;
                case REF:
                    try {
                        // An unknown name gives id 0 and getDrawable throws
                        // Resources.NotFoundException; the catch leaves this side as it was.
                        Drawable newDrawable = view.getContext().getResources().getDrawable(getResourceId(view.getContext(), attrValue.getStringValue()));
                        drawables[side] = newDrawable;
                    } catch (Exception e) {
                        // the drawable stays unchanged
                    }
                    break;
                case BASE64:
                    drawables[side] = attrValue.getBase64Drawable();
                    break;
                default:
                    break;
            }
            textView.setCompoundDrawablesWithIntrinsicBounds(drawables[0], drawables[1], drawables[2], drawables[3]);
        }
    }

    /**
     * Icon sizes for the checkable custom view take DIMEN values as ints, for the selected and the
     * normal state respectively.
     */
    public static void applySelectedIconSize(View view, AttributeValue attrValue) {
        if (view instanceof PendoCheckableCustomView && attrValue.valueType == AttributeValue.ValueType.DIMEN) {
            ((PendoCheckableCustomView) view).setSelectedIconSize(attrValue.getIntValue());
         }
    }

    public static void applyIconSize(View view, AttributeValue attrValue) {
        if (view instanceof PendoCheckableCustomView && attrValue.valueType == AttributeValue.ValueType.DIMEN) {
            ((PendoCheckableCustomView) view).setIconSize(attrValue.getIntValue());
        }
    }

    /**
     * EditText only, with no value-type check; the string value is mapped to InputType flags by
     * getInputTypeValue.
     */
    public static void applyInputType(View view, AttributeValue attrValue, List<AttributeValue> allAttributes) {
        if (view instanceof EditText) {
            int inputType = getInputTypeValue(attrValue.getStringValue());
            ((EditText) view).setInputType(inputType);
        }
    }

    /**
     * Two-stage lookup: the switch on hashCode picks at most one candidate case and an equals
     * check against a decoded name confirms it, so text sharing a hash but differing in content
     * leaves option at -1. The second switch maps options 0 to 6 onto InputType flags.
     */
    public static int getInputTypeValue(String inputTypeName) {
        int option = -1;
        switch (inputTypeName.hashCode()) {
            case -1417847553: {
                // Both the key and the second seed come from RandomSource2 and are decoded
                // together by ArrayIterable.decodeTextWithKeys.
                short key = (short) (RandomSource2.initAndGetInt() ^ 0xffffd992);
                int seed = RandomSource2.initAndGetInt();
                if (inputTypeName.equals(ArrayIterable.decodeTextWithKeys("", key, (short) ((seed | 0xffffedb1) & (~seed | ~-4687))))) {
                    option = 0;
                }
                break;
            }
            case -1034364087: {
                int seed = RandomSource.randomNumber();
                short key = (short) ((seed | 0x17e7) & (~seed | ~6119));
                int stepSeed = RandomSource.randomNumber();
                short step = (short) ((stepSeed | 0x6766) & (~stepSeed | ~26470));
                int[] codes = new int["".length()];
                CharReader reader = new CharReader("");
                int index = 0;
                while (reader.hasNext()) {
                    int ch = reader.next();
                    CharCodec charClass = CharCodec.of(ch);
                    // Each character is moved back by key plus index, then forward by step.
                    int value = charClass.toValue(ch) - (key + index);
                    codes[index] = charClass.fromValue(value + step);
                    index++;
                }
                if (inputTypeName.equals(new String(codes, 0, index))) {
                    option = 1;
                }
                break;
            }
            case -932310496: {
                int seed = RandomSource2.initAndGetInt();
                if (inputTypeName.equals(CombineFlow.decode("", (short) ((seed | 0xffffe6af) & (~seed | ~-6481))))) {
                    option = 2;
                }
                break;
            }
            case 3556653: {
                int seed = SeedState.getValue();
                short key = (short) (~27576 & seed | ~seed & 0x6bb8);
                int stepSeed = SeedState.getValue();
                short step = (short) (~12038 & stepSeed | ~stepSeed & 0x2f06);
                int[] codes = new int["".length()];
                CharReader reader = new CharReader("");
                int index = 0;
                while (reader.hasNext()) {
                    int ch = reader.next();
                    CharCodec charClass = CharCodec.of(ch);
                    // XOR binds after multiplication, giving key ^ (index * step).
                    int mask = key ^ index * step;
                    codes[index] = charClass.fromValue(mask + charClass.toValue(ch));
                    index++;
                }
                if (inputTypeName.equals(new String(codes, 0, index))) {
                    option = 3;
                }
                break;
            }
            case 106642798: {
                int seed = SeedSourceFive.getValue();
                if (inputTypeName.equals(NameDecoder.decodeName("", (short) (~8795 & seed | ~seed & 0x225b)))) {
                    option = 4;
                }
                break;
            }
            case 948758248: {
                int seed = ConstantProvider485.getValue();
                short key = (short) (~10796 & seed | ~seed & 0x2a2c);
                int stepSeed = ConstantProvider485.getValue();
                short step = (short) (~3087 & stepSeed | ~stepSeed & 0xc0f);
                int[] codes = new int["".length()];
                CharReader reader = new CharReader("");
                int index = 0;
                while (reader.hasNext()) {
                    int ch = reader.next();
                    CharCodec charClass = CharCodec.of(ch);
                    // Each character is moved back by key plus index and then by step.
                    codes[index] = charClass.fromValue(charClass.toValue(ch) - (key + index) - step);
                    index++;
                }
                if (inputTypeName.equals(new String(codes, 0, index))) {
                    option = 5;
                }
                break;
            }
            case 1727340165: {
                short key = (short) (SeedSourceFive.getValue() ^ 0x2270);
                int[] codes = new int["".length()];
                CharReader reader = new CharReader("");
                int index = 0;
                while (reader.hasNext()) {
                    int ch = reader.next();
                    CharCodec charClass = CharCodec.of(ch);
                    // The offset is index XOR key, so it changes with every position.
                    codes[index] = charClass.fromValue(charClass.toValue(ch) - (index ^ key));
                    index++;
                }
                if (inputTypeName.equals(new String(codes, 0, index))) {
                    option = 6;
                }
                break;
            }
            default:
                break;
        }

        switch (option) {
            case 0:
                // TYPE_CLASS_TEXT (1) OR TYPE_TEXT_VARIATION_URI (0x10) gives 17.
                return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_URI;
            case 1:
                return InputType.TYPE_CLASS_NUMBER;
            case 2:
                // TYPE_CLASS_TEXT (1) OR the multi-line flag 0x20000 gives 131073.
                return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE;
            case 3:
                return InputType.TYPE_CLASS_TEXT;
            case 4:
                return InputType.TYPE_CLASS_PHONE;
            case 5:
                // 1 OR the password variation 0x80 gives 129; the email case below gives 1 OR
                // 0x20, which is 33.
                return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
            case 6:
                return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS;
            default:
                // TYPE_NULL (0) for any name not confirmed above, including a hash collision.
                return InputType.TYPE_NULL;
        }
    }

    public static void applyValidator(View view, AttributeValue attrValue) {
        // no-op
    }

    /**
     * Selected and unselected icon colors and icons go to the checkable custom view only, colors
     * from COLOR values and icons from STRING values.
     */
    public static void applySelectedIconColor(View view, AttributeValue attrValue) {
        if (view instanceof PendoCheckableCustomView && attrValue.valueType == AttributeValue.ValueType.COLOR) {
            ((PendoCheckableCustomView) view).setSelectedIconColor(attrValue.getColorValue());
        }
    }

    public static void applySelectedIcon(View view, AttributeValue attrValue) {
        if (view instanceof PendoCheckableCustomView && attrValue.valueType == AttributeValue.ValueType.STRING) {
            ((PendoCheckableCustomView) view).setSelectedIcon(attrValue.getStringValue());
        }
    }

    /**
     * Selected-state corner radius as a float from a DIMEN value.
     */
    public static void applySelectedCornerRadius(View view, AttributeValue attrValue) {
        if (view instanceof PendoCheckableCustomView && attrValue.valueType == AttributeValue.ValueType.DIMEN) {
            ((PendoCheckableCustomView) view).setSelectedCornerRadius(attrValue.getFloatValue());
        }
    }

    public static void applyUnselectedIconColor(View view, AttributeValue attrValue) {
        if (view instanceof PendoCheckableCustomView && attrValue.valueType == AttributeValue.ValueType.COLOR) {
            ((PendoCheckableCustomView) view).setUnselectedIconColor(attrValue.getColorValue());
        }
    }

    public static void applyUnselectedIcon(View view, AttributeValue attrValue) {
        if (view instanceof PendoCheckableCustomView && attrValue.valueType == AttributeValue.ValueType.STRING) {
            ((PendoCheckableCustomView) view).setUnselectedIcon(attrValue.getStringValue());
        }
    }

    /**
     * Checked-state text and background colors for the checkable custom view, on COLOR values
     * only.
     */
    public static void applyCheckedTextColor(View view, AttributeValue attrValue) {
        //Apply Attribute According to Case
        if (attrValue.valueType.equals(AttributeValue.ValueType.COLOR) && view instanceof PendoCheckableCustomView) {
            ((PendoCheckableCustomView) view).setCheckedTextColor(attrValue.getColorValue());
        }
    }

    public static void applyCheckedBackground(View view, AttributeValue attrValue) {
        //Apply Attribute According to Case
        if (attrValue.valueType.equals(AttributeValue.ValueType.COLOR) && view instanceof PendoCheckableCustomView) {
            ((PendoCheckableCustomView) view).setCheckedBackgroundColor(attrValue.getColorValue());
        }
    }

    /**
     * Only CompoundButtons with a BOOLEAN value. A RadioButton whose attribute list has no ID
     * entry gets a generated id and a configuration error is reported first; every CompoundButton
     * then receives setChecked with the boolean.
     */
    public static void applyChecked(View view, AttributeValue attrValue, List<AttributeValue> allAttributes) {
        //Apply Attribute According to Case
        if (view instanceof CompoundButton) {

            if (attrValue.valueType == AttributeValue.ValueType.BOOLEAN) {
                if (view instanceof RadioButton) {
                    boolean createViewResourceID = true;
                    for (AttributeValue attributeValue : allAttributes) {
                        // Attribute.ID.equals tolerates entries whose kind is null; the first ID
                        // entry found ends the search.
                        if (AttributeValue.Attribute.ID.equals(attributeValue.sizeMode)) {
                            createViewResourceID = false;
                            break;
                        }
                    }

                    if (createViewResourceID) {
                        // View.generateViewId returns a value that does not collide with
                        // build-time R.id values, so the button has a distinct id before its
                        // checked state is set.
                        view.setId(View.generateViewId());

                        // The report is a JSON object with two decoded names, each holding a
                        // decoded value.
                        JSONObject error = new JSONObject();

                        int firstSeed = RandomSource2.initAndGetInt();
                        short firstKey = (short) (~-25238 & firstSeed | ~firstSeed & ~0x6295);
                        short firstStep = (short) (RandomSource2.initAndGetInt() ^ 0xffffdeec);
                        int[] firstCodes = new int["".length()];
                        CharReader firstReader = new CharReader("");
                        int firstIndex = 0;
                        while (firstReader.hasNext()) {
                            int ch = firstReader.next();
                            CharCodec charClass = CharCodec.of(ch);
                            firstCodes[firstIndex] = charClass.fromValue(firstKey + firstIndex + charClass.toValue(ch) + firstStep);
                            firstIndex++;
                        }
                        String firstName = new String(firstCodes, 0, firstIndex);
                        String firstValue = IndexedMapIterator.decode("", (short) (ConstantSource.getConstant() ^ 0xffffa56d),
                                (short) (ConstantSource.getConstant() ^ 0xffffb78e));
                        try {
                            error.put(firstName, firstValue);

                            int secondSeed = StateTableRandom.nextInt();
                            String secondName = ClassNameEnumerator.decode("", (short) (~-32393 & secondSeed | ~secondSeed & ~0x7e88));
                            short secondStep = (short) (StateTableRandom.nextInt() ^ 0xffffd2f0);
                            int[] secondCodes = new int["".length()];
                            CharReader secondReader = new CharReader("");
                            int secondIndex = 0;
                            while (secondReader.hasNext()) {
                                int ch = secondReader.next();
                                CharCodec charClass = CharCodec.of(ch);
                                short[] keys = CollectionOps.KEYS;
                                short tableKey = keys[secondIndex % keys.length];
                                int mask = secondStep + secondStep + secondIndex;
                                secondCodes[secondIndex] = charClass.fromValue((mask ^ tableKey) + charClass.toValue(ch));
                                secondIndex++;
                            }
                            error.put(secondName, new String(secondCodes, 0, secondIndex));
                        } catch (JSONException e) {
                            // the report is sent with the fields added so far
                        }
                        // The error is logged with the configuration reason whether or not both
                        // fields were added, and the check still proceeds afterwards.
                        EventTracker.logErrorWithArgs(GuideStep.ERROR_REASON_CONFIGURATION, error.toString());
                    }
                }
                ((CompoundButton) view).setChecked(attrValue.getBooleanValue());
            }
        }
    }

    /**
     * DIMEN only. The checkable custom view receives the float as its default size; a TextView
     * gets it in COMPLEX_UNIT_PX, so the number is used as raw pixels: 42.0 means 42 px, not 42
     * sp.
     */
    public static void applyTextSize(View view, AttributeValue attrValue) {
        if (attrValue.valueType == AttributeValue.ValueType.DIMEN) {
            if (view instanceof PendoCheckableCustomView) {
                ((PendoCheckableCustomView) view).setDefaultTextSize(attrValue.getFloatValue());
            } else if (view instanceof TextView){
                ((TextView) view).setTextSize(TypedValue.COMPLEX_UNIT_PX, attrValue.getFloatValue());
            }
            }
        }

    /**
     * Normal, pressed and disabled text and background colors go only to the visual action button,
     * on COLOR values; each state has its own setter.
     */
    public static void applyTextColorNormal(View view, AttributeValue attrValue) {
        if (attrValue.valueType.equals(AttributeValue.ValueType.COLOR)) {
            if (view instanceof VisualActionButton) {
                ((VisualActionButton) view).setNormalTextColor(attrValue.getColorValue());
            }
        }
        }

    public static void applyTextColorPressed(View view, AttributeValue attrValue) {
        if (attrValue.valueType.equals(AttributeValue.ValueType.COLOR)) {
            if (view instanceof VisualActionButton) {
                ((VisualActionButton) view).setPressedTextColor(attrValue.getColorValue());
            }
        }
        }

    public static void applyTextColorDisabled(View view, AttributeValue attrValue) {
        if (attrValue.valueType.equals(AttributeValue.ValueType.COLOR)) {
            if (view instanceof VisualActionButton) {
                ((VisualActionButton) view).setDisabledTextColor(attrValue.getColorValue());
            }
        }
    }

    public static void applyBackgroundColorNormal(View view, AttributeValue attrValue) {
        if (attrValue.valueType.equals(AttributeValue.ValueType.COLOR)) {
            if (view instanceof VisualActionButton) {
                ((VisualActionButton) view).setNormalBackgroundColor(attrValue.getColorValue());
            }
        }
    }

    public static void applyBackgroundColorPressed(View view, AttributeValue attrValue) {
        if (attrValue.valueType.equals(AttributeValue.ValueType.COLOR)) {
            if (view instanceof VisualActionButton) {
                ((VisualActionButton) view).setPressedBackgroundColor(attrValue.getColorValue());
            }
        }
    }

    public static void applyBackgroundColorDisabled(View view, AttributeValue attrValue) {
        if (attrValue.valueType.equals(AttributeValue.ValueType.COLOR)) {
            if (view instanceof VisualActionButton) {
                ((VisualActionButton) view).setDisabledBackgroundColor(attrValue.getColorValue());
            }
        }
    }

    /**
     * Spacing between rows of the multiple-row view group, from a DIMEN value.
     */
    public static void applyPaddingLines(View view, AttributeValue attrValue) {
        if (view instanceof PendoMultipleRowViewGroup && attrValue.valueType == AttributeValue.ValueType.DIMEN) {
            ((PendoMultipleRowViewGroup) view).setPaddingLines(attrValue.getIntValue());
        }
    }

    /**
     * The regular radio button type is checked before the multiple-row group; a view that is
     * neither stays unchanged.
     */
    public static void applyPaddingBetween(View view, AttributeValue attrValue) {
        if (attrValue.valueType == AttributeValue.ValueType.DIMEN) {
            if (view instanceof PendoRegularRadioButton) {
                ((PendoRegularRadioButton) view).setPaddingBetween(attrValue.getIntValue());
            } else if (view instanceof PendoMultipleRowViewGroup) {
                ((PendoMultipleRowViewGroup) view).setPaddingBetween(attrValue.getIntValue());
            }
        }
    }

    /**
     * EditText only; the value is read as a boolean without a type check.
     */
    public static void applySingleLine(View view, AttributeValue attrValue) {
        if (view instanceof EditText) {
            ((EditText) view).setSingleLine(attrValue.getBooleanValue());
        }
    }

    /**
     * Both background-image setters only hand strings to views with background rendering;
     * renderBackgroundTree later calls renderBackground on such views.
     */
    public static void applyBackgroundImageUrl(View view, AttributeValue attrValue) {
        if (view instanceof IBackgroundRenderView) {
            ((IBackgroundRenderView) view).setImageBackgroundURL(attrValue.getStringValue());
        }
    }

    public static void applyBackgroundImageFillType(View view, AttributeValue attrValue) {

        if (view instanceof IBackgroundRenderView) {
            String imageFillType = attrValue.getStringValue();
            ((IBackgroundRenderView) view).setImageFillType(imageFillType);
        }
    }

    /**
     * Video attributes apply only to the video player: URL, id and aspect ratio from STRING
     * values, autoplay from a BOOLEAN.
     */
    public static void applyVideoUrl(View view, AttributeValue attrValue) {
        if (view instanceof VideoPlayerView && attrValue.valueType == AttributeValue.ValueType.STRING) {
            ((VideoPlayerView) view).setVideoUrl(attrValue.getStringValue());
        }
    }

    public static void applyVideoId(View view, AttributeValue attrValue) {
        if (view instanceof VideoPlayerView && attrValue.valueType == AttributeValue.ValueType.STRING) {
            ((VideoPlayerView) view).setVideoId(attrValue.getStringValue());
        }
    }

    public static void applyAutoPlay(View view, AttributeValue attrValue) {
        if (view instanceof VideoPlayerView && attrValue.valueType == AttributeValue.ValueType.BOOLEAN) {
            ((VideoPlayerView) view).setAutoPlay(attrValue.getBooleanValue());
        }
    }

    public static void applyAspectRatio(View view, AttributeValue attrValue) {
        if (view instanceof VideoPlayerView && attrValue.valueType == AttributeValue.ValueType.STRING) {
            ((VideoPlayerView) view).setAspectRatio(attrValue.getStringValue());
        }
    }

    /**
     * Only TextViews, LinearLayouts and RelativeLayouts are affected, and only INTEGER or STRING
     * values; a STRING is resolved by getGravityValue, which upper-cases each token itself.
     */
    public static void applyGravity(View view, AttributeValue attrValue) {
        boolean isTextView = view instanceof TextView;
        if (!isTextView && !(view instanceof LinearLayout) && !(view instanceof RelativeLayout)) {
            return;
        }

        int gravity;
        switch (attrValue.valueType) {
            case INTEGER:
                gravity = attrValue.getIntValue();
                break;
            case STRING:
                gravity = getGravityValue(attrValue, attrValue.getStringValue());
                break;
            default:
                return;
        }

        // The radio button type gets the vertical-center bit (16) OR-ed in, so LEFT (3) becomes
        // 19. The final else can only be a RelativeLayout because of the early return.
        if (view instanceof PendoAbstractRadioButton) {
            // radio buttons keep their content vertically centered
            ((PendoAbstractRadioButton) view).setGravity(gravity | Gravity.CENTER_VERTICAL);
        } else if (view instanceof LinearLayout) {
            ((LinearLayout) view).setGravity(gravity);
        } else if (isTextView) {
            ((TextView) view).setGravity(gravity);
        } else {
            ((RelativeLayout) view).setGravity(gravity);
        }
    }

    /**
     * Chooses the JSONObject getter from the target class, treating wrapper and primitive classes
     * alike; floats are read as doubles and narrowed, so 1.5 becomes 1.5f, and unlisted classes
     * get the raw JSON value from get. A missing key, or a value the getter cannot coerce, throws
     * JSONException.
     */
    public static Object getJsonValue(JSONObject jsonObject, String key, Class valueClass) throws JSONException {
        Object value = null;

        if (valueClass == Integer.class || valueClass == int.class) {
            value = jsonObject.getInt(key);
        } else if (valueClass == Boolean.class || valueClass == boolean.class) {
            value = jsonObject.getBoolean(key);
        } else if (valueClass == Double.class || valueClass == double.class) {
            value = jsonObject.getDouble(key);
        } else if (valueClass == Float.class || valueClass == float.class) {
            value = (float) jsonObject.getDouble(key);
        } else if (valueClass == Long.class || valueClass == long.class) {
            value = jsonObject.getLong(key);
        } else if (valueClass == String.class) {
            value = jsonObject.getString(key);
        } else if (valueClass == JSONObject.class) {
            value = jsonObject.getJSONObject(key);
        } else {
            value = jsonObject.get(key);
        }

        return value;
    }

    /**
     * Style and render views for standalone controls
     * @param control Pendo view object
     * @param attributeValues style values to apply after construction to control
     * @return value of the ID attribute, or an empty string
     */
    public static String applyPropertiesReturnId(View control, List<AttributeValue> attributeValues) {
        // Dispatches only a fixed subset of kinds, keyed by enum ordinal, then renders custom
        // views; with several ID entries the last one wins.
        String variableName = "";
        for (AttributeValue attrValue : attributeValues) {
            // Cases are the positions of the attributes within AttributeValue.SizeMode
            switch (attrValue.sizeMode.ordinal()) {
                // These ordinals follow the same rule as in applyLayoutParams: they must match the
                // attribute enum's declaration order.
                case 1:
                    variableName = attrValue.getStringValue();
                    break;
                case 125:
                case 94:
                    applyTag(control, attrValue);
                    break;
                case 15:
                    applyBackground(control, attrValue);
                    break;
                case 27:
                case 28:
                    applyAccessibilityText(control, attrValue);
                    break;
                case 21:
                    applyMinimumWidth(control, attrValue);
                    break;
                case 41:
                    applyScaleType(control, attrValue);
                    break;
                case 42:
                    applyAdjustBounds(control, attrValue);
                    break;
                case 107:
                    applyFrameColor(control, attrValue);
                    break;
                case 108:
                    applyFrameWidth(control, attrValue);
                    break;
                case 100:
                    applyBackgroundImageUrl(control, attrValue);
                    break;
                case 101:
                    applyBackgroundImageFillType(control, attrValue);
                    break;
                case 111:
                    applyCornerRadius(control, attrValue);
                    break;
                case 92:
                    applyOrientation(control, attrValue);
                    break;
                case 90:
                case 91:
                    applyWeightSum(control, attrValue);
                    break;
                default:
                    break;
            }
        }

        // renderView runs after every attribute is applied, so it sees the final values.
        if (control instanceof PendoCustomView) {
            ((PendoCustomView) control).renderView();
        }

        return variableName;
    }

    /**
     * Style and render views correctly according to view type
     *
     * @param view - View object to be formatted
     * @param attrValues - Attribute Values
     * @return value of the ID attribute, or an empty string
     */
    public static String applyAllProperties(View view, List<AttributeValue> attrValues, Map<String, PersonalizationDefVal> personalilzationValues) {
        // The first FONTSTYLE entry is found before the main pass so applyFontFamily receives it
        // wherever it sits in the list; entries without a kind are skipped here.
        AttributeValue fontStyleValue = null;
        for (AttributeValue attrValue : attrValues) {
            if ((attrValue.sizeMode != null) && (attrValue.sizeMode.equals(AttributeValue.Attribute.FONTSTYLE))) {
                fontStyleValue = attrValue;
                break;
            }
        }

        String variableName = "";
        // Entries are applied in list order, so when two set the same property, such as PADDING
        // then PADDING_TOP, the later one decides. Kinds not listed, such as MAXHEIGHT, which
        // resolveHeight reads, fall to default.
        for (AttributeValue attrValue : attrValues) {
            switch (attrValue.sizeMode) {
                case ID:
                    variableName = attrValue.getStringValue();
                    break;
                case POLLID:
                case TAG:
                    applyTag(view, attrValue);
                    break;
                // VALUE sets the response id on the radio button type; other views ignore it.
                case VALUE:
                    if (view instanceof PendoAbstractRadioButton) {
                        ((PendoAbstractRadioButton) view).setResponseId(attrValue.getStringValue());
                    }
                    break;
                // HR_COLOR shares the background path with BACKGROUND.
                case HR_COLOR:
                case BACKGROUND:
                    applyBackground(view, attrValue);
                    break;
                case TEXT:
                    applyText(view, attrValue, personalilzationValues);
                    break;
                case TEXTCOLOR:
                    applyTextColor(view, attrValue);
                    break;
                case TEXTSIZE:
                    applyTextSize(view, attrValue);
                    break;
                case ALTTEXT:
                case ACCESSIBILITYTEXT:
                    applyAccessibilityText(view, attrValue);
                    break;
                case SELECTEDTEXTSIZE:
                    applySelectedTextSize(view, attrValue);
                    break;
                // The style entry is applied here and was also handed to applyFontFamily, so a
                // family entry before or after it still sees the style.
                case FONTSTYLE:
                    applyFontStyle(view, attrValue);
                    break;
                case PADDING:
                    applyPadding(view, attrValue);
                    break;
                case PADDING_LEFT:
                    applyPaddingSide(view, attrValue, 0);
                    break;
                case PADDING_TOP:
                    applyPaddingSide(view, attrValue, 1);
                    break;
                case PADDING_RIGHT:
                    applyPaddingSide(view, attrValue, 2);
                    break;
                case PADDING_BOTTOM:
                    applyPaddingSide(view, attrValue, 3);
                    break;
                case INCLUDE_FONT_PADDING:
                    applyIncludeFontPadding(view, attrValue);
                    break;
                case LAYOUT_MINWIDTH:
                    applyMinimumWidth(view, attrValue);
                    break;
                case ELLIPSIZE:
                    applyEllipsize(view, attrValue);
                    break;
                case MAXLINES:
                    applyMaxLines(view, attrValue);
                    break;
                case ORIENTATION:
                    applyOrientation(view, attrValue);
                    break;
                case SUM_WEIGHT:
                case WEIGHTSUM:
                    applyWeightSum(view, attrValue);
                    break;
                case GRAVITY:
                    applyGravity(view, attrValue);
                    break;
                case FONTFAMILY:
                    applyFontFamily(view, attrValue, fontStyleValue);
                    break;
                case SRC:
                    applySource(view, attrValue);
                    break;
                case SCALETYPE:
                    applyScaleType(view, attrValue);
                    break;
                case ADJUSTVIEWBOUNDS:
                    applyAdjustBounds(view, attrValue);
                    break;
                case DRAWABLELEFT:
                    applyDrawable(view, attrValue, 0);
                    break;
                case DRAWABLETOP:
                    applyDrawable(view, attrValue, 1);
                    break;
                case DRAWABLERIGHT:
                    applyDrawable(view, attrValue, 2);
                    break;
                case DRAWABLEBOTTOM:
                    applyDrawable(view, attrValue, 3);
                    break;
                case ENABLED:
                    applyEnabled(view, attrValue);
                    break;
                case SELECTED:
                    applySelected(view, attrValue);
                    break;
                case CLICKABLE:
                    applyClickable(view, attrValue);
                    break;
                case SCALEX:
                    applyScaleX(view, attrValue);
                    break;
                case SCALEY:
                    applyScaleY(view, attrValue);
                    break;
                case FUNCTION:
                    applyFunction(view, attrValue);
                    break;
                case VISIBILITY:
                    applyVisibility(view, attrValue);
                    break;
                case ONSUBMIT:
                    applyOnSubmit(view, attrValue);
                    break;
                case XCOLOR:
                    applyXColor(view, attrValue);
                    break;
                case XWIDTH:
                    applyXWidth(view, attrValue);
                    break;
                case FRAMECOLOR:
                    applyFrameColor(view, attrValue);
                    break;
                case FRAMEWIDTH:
                    applyFrameWidth(view, attrValue);
                    break;
                case SELECTEDFRAMECOLOR:
                    applySelectedFrameColor(view, attrValue);
                    break;
                case SELECTEDFRAMEWIDTH:
                    applySelectedFrameWidth(view, attrValue);
                    break;
                case TEXTDIRECTION:
                    applyTextDirection(view, attrValue);
                    break;
                // CHECKED receives the whole list so applyChecked can look for an ID entry.
                case CHECKED:
                    applyChecked(view, attrValue, attrValues);
                    break;
                case CHECKEDBACKGROUND:
                    applyCheckedBackground(view, attrValue);
                    break;
                case CHECKEDTEXTCOLOR:
                    applyCheckedTextColor(view, attrValue);
                    break;
                case BACKGROUNDIMAGEURL:
                    applyBackgroundImageUrl(view, attrValue);
                    break;
                case BACKGROUNDIMAGEFILLTYPE:
                    applyBackgroundImageFillType(view, attrValue);
                    break;
                case HINT:
                    applyHint(view, attrValue);
                    break;
                case VALIDATOR:
                    applyValidator(view, attrValue);
                    break;
                case TEXTCOLORHINT:
                    applyTextColorHint(view, attrValue);
                    break;
                case SINGLELINE:
                    applySingleLine(view, attrValue);
                    break;
                case INPUTTYPE:
                    applyInputType(view, attrValue, attrValues);
                    break;
                case CORNERRADIUS:
                    applyCornerRadius(view, attrValue);
                    break;
                case SELECTEDCORNERRADIUS:
                    applySelectedCornerRadius(view, attrValue);
                    break;
                case TEXTCOLORNORMAL:
                    applyTextColorNormal(view, attrValue);
                    break;
                case TEXTCOLORPRESSED:
                    applyTextColorPressed(view, attrValue);
                    break;
                case TEXTCOLORDISABLED:
                    applyTextColorDisabled(view, attrValue);
                    break;
                case BACKGROUNDCOLORNORMAL:
                    applyBackgroundColorNormal(view, attrValue);
                    break;
                case BACKGROUNDCOLORPRESSED:
                    applyBackgroundColorPressed(view, attrValue);
                    break;
                case BACKGROUNDCOLORDISABLED:
                    applyBackgroundColorDisabled(view, attrValue);
                    break;
                case ICONSIZE:
                    applyIconSize(view, attrValue);
                    break;
                case SELECTEDICONSIZE:
                    applySelectedIconSize(view, attrValue);
                    break;
                case SELECTEDICON:
                    applySelectedIcon(view, attrValue);
                    break;
                case UNSELECTEDICON:
                    applyUnselectedIcon(view, attrValue);
                    break;
                case SELECTEDICONCOLOR:
                    applySelectedIconColor(view, attrValue);
                    break;
                case UNSELECTEDICONCOLOR:
                    applyUnselectedIconColor(view, attrValue);
                    break;
                case PADDING_BETWEEN:
                    applyPaddingBetween(view, attrValue);
                    break;
                case PADDINGLINES:
                    applyPaddingLines(view, attrValue);
                    break;
                case ASPECTRATIO:
                    applyAspectRatio(view, attrValue);
                    break;
                case VIDEO_URL:
                    applyVideoUrl(view, attrValue);
                    break;
                case VIDEO_ID:
                    applyVideoId(view, attrValue);
                    break;
                case AUTOPLAY:
                    applyAutoPlay(view, attrValue);
                    break;
                case IMGWIDTH:
                    applyImageWidth(view, attrValue);
                    break;
                default:
                    break;
            }
        }

        if (view instanceof PendoCustomView) {
            ((PendoCustomView) view).renderView();
        }

        return variableName;
    }

    /**
     * Walks the tree depth first, rendering a view's background before any of its children;
     * recursion depth equals the depth of the tree.
     */
    public static void renderBackgroundTree(View view) {
        if (view instanceof IBackgroundRenderView) {
            ((IBackgroundRenderView) view).renderBackground();
        }
        if (view instanceof ViewGroup) {
            for (int i=0;i<((ViewGroup)view).getChildCount();i++ ) {
                renderBackgroundTree(((ViewGroup)view).getChildAt(i));
            }
        }
    }
}
