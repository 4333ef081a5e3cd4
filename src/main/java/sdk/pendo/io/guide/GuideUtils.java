/*
 * Static helpers that assemble l records and f collections for guide display, plus helpers that
 * inspect Android views and parse attribute text. Every fixed key or marker string is rebuilt on
 * each call from an embedded literal and seed-derived shorts, either through a decode helper or
 * through an inline loop over CharReader and CharCodec. buildGuideList calls createGuideEntry for
 * four fixed entries, then findGuideByName for each member of attributeKeys. buildVisualGuide
 * builds a new l from selected entries of an existing one, passing one value through getViewId.
 * The view and parsing helpers read no field of this class.
 */
package sdk.pendo.io.guide;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Arrays;
import java.util.HashSet;

import app.flow.SeedSourceFive;
import app.flow.ShortArraySequence;
import app.flow.ConstantProvider485;
import app.flow.SeedState;
import app.flow.RandomSource;
import app.flow.StateTableRandom;
import app.flow.ConstantSource;
import app.flow.CollectionOps;
import app.flow.CombineFlow;
import app.flow.ArrayIterable;
import app.flow.ClassNameEnumerator;
import app.flow.StringDecoderA;
import app.flow.IndexedMapIterator;
import app.flow.ParameterCountComparator;
import app.flow.ArrayOps3;
import app.flow.RandomSource2;
import app.flow.TokenEnumerator;
import app.flow.SemaphoreCancelHandler;
import app.flow.TransformingCollector5;
import app.flow.CharCodec;
import app.flow.CharReader;
import app.flow.ArchiveReader;
import app.flow.MersenneTwister;
import app.flow.StringDecoderC;
import org.apache.commons.lang3.math.NumberUtils;

import sdk.pendo.io.actions.GuideActionConfiguration;

/**
 * Has only static members; the shown code never creates an instance.
 */
public class GuideUtils {
    // Values looked up by findGuideByName when building a guide list
    public static final HashSet<String> attributeKeys;

    static {
        // Strings are decoded at runtime
        String key0 = ShortArraySequence.decode("", (short) (ConstantSource.nextValue() ^ 0xffff8a03),
                (short) (ConstantSource.nextValue() ^ 0xffffe9f6));

        // Each inline loop follows one pattern: CharReader walks the literal, CharCodec.of picks a
        // codec for each code point, and the position index is folded into the shift, so equal
        // characters at different positions map differently.
        short shift1 = (short) (SeedState.getSeed() ^ 0x4b82);
        // The output array is sized to the literal's length, and each loop pass writes one slot.
        // The final length counter is what the String constructor uses, so only written slots are
        // kept.
        int[] chars1 = new int["".length()];
        CharReader reader1 = new CharReader("");
        int length1 = 0;
        while (reader1.hasNext()) {
            int c = reader1.next();
            CharCodec charClass = CharCodec.of(c);
            // Subtracts shift1 plus the index from the codec value; with shift1 = 5, the character
            // at index 2 moves down by 7.
            chars1[length1] = charClass.fromValue(charClass.toValue(c) - (shift1 + length1));
            length1++;
        }
        String key1 = new String(chars1, 0, length1);

        // base2 and offset2 come from two successive calls, so the order of these calls is part of
        // the derivation.
        short base2 = (short) (RandomSource2.initAndGetInt() ^ -18843);
        short offset2 = (short) (RandomSource2.initAndGetInt() ^ 0xffffcc17);
        int[] chars2 = new int["".length()];
        CharReader reader2 = new CharReader("");
        int length2 = 0;
        while (reader2.hasNext()) {
            int c = reader2.next();
            CharCodec charClass = CharCodec.of(c);
            // The net shift is base2 + index − offset2; with base2 = 10 and offset2 = 3, index 4
            // moves down by 11.
            chars2[length2] = charClass.fromValue(charClass.toValue(c) - (base2 + length2) + offset2);
            length2++;
        }
        String key2 = new String(chars2, 0, length2);

        short first3 = (short) (RandomSource.nextInt() ^ 0xffff9b1a);
        // key3 to key6 come from library decode helpers, each given the literal and one or two
        // seed-derived shorts.
        String key3 = ArrayIterable.parseText("", first3, (short) (RandomSource.nextInt() ^ 0xfffff151));
        String key4 = StringDecoderA.decode("", (short) (RandomSource.nextInt() ^ 0xffffc5db));
        short first5 = (short) (SeedSourceFive.nextValue() ^ 0x448e);
        short second5 = (short) (SeedSourceFive.nextValue() ^ 0x27bf);
        String key5 = SemaphoreCancelHandler.decode("", first5, second5);
        String key6 = ParameterCountComparator.parseText("", (short) (MersenneTwister.nextInt() ^ 0x3677));

        short mask7 = (short) (MersenneTwister.nextInt() ^ 0x2ad7);
        int[] chars7 = new int["".length()];
        CharReader reader7 = new CharReader("");
        int length7 = 0;
        while (reader7.hasNext()) {
            int c = reader7.next();
            CharCodec charClass = CharCodec.of(c);
            // Here the index is XORed into mask7 before adding; with mask7 = 6, index 3 adds 6 ^ 3
            // = 5.
            chars7[length7] = charClass.fromValue((mask7 ^ length7) + charClass.toValue(c));
            length7++;
        }
        String key7 = new String(chars7, 0, length7);

        short base8 = (short) (ConstantSource.nextValue() ^ -5043);
        short offset8 = (short) (ConstantSource.nextValue() ^ 0xffffabb7);
        int[] chars8 = new int["".length()];
        CharReader reader8 = new CharReader("");
        int length8 = 0;
        while (reader8.hasNext()) {
            int c = reader8.next();
            CharCodec charClass = CharCodec.of(c);
            // Adds base8 + index + offset8; with base8 = 2 and offset8 = 1, index 0 adds 3.
            chars8[length8] = charClass.fromValue(base8 + length8 + charClass.toValue(c) + offset8);
            length8++;
        }
        String key8 = new String(chars8, 0, length8);

        // Equal decoded keys collapse in the HashSet, so it may hold fewer than nine members.
        // buildGuideList iterates it in hash order, not in key0 to key8 order.
        attributeKeys = new HashSet<String>(Arrays.asList(
                key0, key1, key2, key3, key4, key5, key6, key7, key8));
    }

    /**
     * Returns defaultValue as given when sizeValue is null or not parsable per
     * NumberUtils.isParsable. Otherwise the text is read as dp and converted by ViewUtils.dpToPx.
     * Example: "abc" gives defaultValue, "12.5" gives dpToPx(12.5f). defaultValue itself is never
     * converted.
     */
    public static int parseSizeValue(@Nullable String sizeValue, int defaultValue) {
        int parsedSize;
        parsedSize = defaultValue;
        if (NumberUtils.isParsable(sizeValue)) {
            parsedSize = ViewUtils.dpToPx(Float.parseFloat(sizeValue));
        }
        return parsedSize;
    }

    /**
     * The rectangle is window-relative (getLocationInWindow) and sized by measured width and
     * height. Location (40, 100) with a measured size of 200×50 gives Rect(40, 100, 240, 150).
     * Before measurement both sizes are 0, giving an empty rect at that position.
     */
    public static Rect getViewBounds(View view) {
        int[] location;
        location = new int[2];
        view.getLocationInWindow(location);
        return new Rect(location[0],
                location[1],
                location[0] + view.getMeasuredWidth(),
                location[1] + view.getMeasuredHeight());
    }

    @NonNull
    public static String getViewId(@NonNull String serializedCoordinates) {
        String viewId;
        viewId = serializedCoordinates;
        // Only a string that starts with the decoded prefix and is exactly nine characters long is
        // rewritten; any other string is returned as given.
        short prefixFirst = (short) (MersenneTwister.nextInt() ^ 0x2c81);
        short prefixSecond = (short) (MersenneTwister.nextInt() ^ 0x149);
        if (serializedCoordinates.startsWith(IndexedMapIterator.decode("\t", prefixFirst, prefixSecond))) {
            if (serializedCoordinates.length() == 9) {
                // substring(7) is the last two characters, and substring(1, 7) is the six before
                // them; the first character is dropped. The suffix is passed to the decoded format
                // pattern first and the middle second. So "X123456AB" supplies "AB" and then
                // "123456".
                String suffixPart = serializedCoordinates.substring(7);
                String middlePart = serializedCoordinates.substring(1, 7);
                viewId = String.format(ClassNameEnumerator.decode("", (short) (SeedSourceFive.nextValue() ^ 0xe75)),
                        suffixPart, middlePart);
            }
        }
        return viewId;
    }

    /**
     * Returns a new f that holds four fixed entries from createGuideEntry, followed by each l in
     * attributeList whose name matches a member of attributeKeys. A null or empty attributeList
     * yields only the four fixed entries.
     */
    @NonNull
    public static sdk.pendo.io.m0.f buildGuideList(sdk.pendo.io.m0.f attributeList) {
        sdk.pendo.io.m0.f outList;
        outList = new sdk.pendo.io.m0.f();

        short firstBase = (short) (ConstantProvider485.nextValue() ^ 0x11ba);
        int[] firstChars = new int["".length()];
        CharReader firstReader = new CharReader("");
        int firstLength = 0;
        while (firstReader.hasNext()) {
            int c = firstReader.next();
            CharCodec charClass = CharCodec.of(c);
            int value = charClass.toValue(c);
            short[] keys = CollectionOps.keys;
            // The CollectionOps.keys table is indexed modulo its length, so it repeats for
            // literals longer than the table; the table must be non-empty.
            short tableKey = keys[firstLength % keys.length];
            // The mask is tableKey XOR (2·firstBase + index). With firstBase = 3, index 1 and
            // tableKey 4, this is 4 ^ 7 = 3, which is added to the value.
            int mask = tableKey ^ (firstBase + firstBase + firstLength);
            firstChars[firstLength] = charClass.fromValue(mask + value);
            firstLength++;
        }
        String firstItemId = new String(firstChars, 0, firstLength);

        // sharedTarget and sharedExtra serve the first two entries, so those entries differ only
        // in their id.
        short targetBase = (short) (SeedSourceFive.nextValue() ^ 0x745d);
        short targetStep = (short) (SeedSourceFive.nextValue() ^ 0x5d68);
        int[] targetChars = new int["".length()];
        CharReader targetReader = new CharReader("");
        int targetLength = 0;
        while (targetReader.hasNext()) {
            int c = targetReader.next();
            CharCodec charClass = CharCodec.of(c);
            int value = charClass.toValue(c);
            short[] keys = CollectionOps.keys;
            // Unlike the id loop, the index is scaled by targetStep before the XOR with the table
            // key.
            int mask = keys[targetLength % keys.length] ^ (targetBase + targetBase + targetLength * targetStep);
            targetChars[targetLength] = charClass.fromValue(mask + value);
            targetLength++;
        }
        String sharedTarget = new String(targetChars, 0, targetLength);

        short extraBase = (short) (ConstantSource.nextValue() ^ 0xffff8957);
        int[] extraChars = new int["".length()];
        CharReader extraReader = new CharReader("");
        int extraLength = 0;
        while (extraReader.hasNext()) {
            int c = extraReader.next();
            CharCodec charClass = CharCodec.of(c);
            int value = charClass.toValue(c);
            extraChars[extraLength] = charClass.fromValue(extraBase + extraBase + extraBase + extraLength + value);
            extraLength++;
        }
        String sharedExtra = new String(extraChars, 0, extraLength);
        // The order of the outList.a calls sets the order of the fixed entries in the result.
        outList.a(createGuideEntry(firstItemId, sharedTarget, sharedExtra));

        short secondBase = (short) (SeedSourceFive.nextValue() ^ 0x73df);
        int[] secondChars = new int["".length()];
        CharReader secondReader = new CharReader("");
        int secondLength = 0;
        while (secondReader.hasNext()) {
            int c = secondReader.next();
            CharCodec charClass = CharCodec.of(c);
            int value = charClass.toValue(c);
            secondChars[secondLength] = charClass.fromValue(secondBase + secondBase + secondLength + value);
            secondLength++;
        }
        outList.a(createGuideEntry(new String(secondChars, 0, secondLength), sharedTarget, sharedExtra));

        // The third entry has its own target and extra, built from three separate seed sources.
        String thirdItemId = TransformingCollector5.decode("", (short) (RandomSource2.initAndGetInt() ^ -21574));
        short thirdFirst = (short) (ConstantSource.nextValue() ^ -23882);
        short thirdSecond = (short) (ConstantSource.nextValue() ^ 0xffffaa8f);
        String thirdTarget = ArchiveReader.rotateString("", thirdFirst, thirdSecond);
        short thirdBase = (short) (StateTableRandom.nextInt() ^ 0x7d80);
        int[] thirdChars = new int["".length()];
        CharReader thirdReader = new CharReader("");
        int thirdLength = 0;
        while (thirdReader.hasNext()) {
            int c = thirdReader.next();
            CharCodec charClass = CharCodec.of(c);
            thirdChars[thirdLength] = charClass.fromValue(charClass.toValue(c) - (thirdBase + thirdBase + thirdLength));
            thirdLength++;
        }
        outList.a(createGuideEntry(thirdItemId, thirdTarget, new String(thirdChars, 0, thirdLength)));

        // The fourth entry passes Boolean.TRUE as extra. flagTarget must route to the Boolean
        // branch of createGuideEntry, because the String branch casts extra to String.
        Boolean flagValue = Boolean.TRUE;
        short flagMask = (short) (RandomSource.nextInt() ^ 0xffffa6dc);
        short flagStep = (short) (RandomSource.nextInt() ^ 0xffffaff9);
        int[] flagChars = new int["".length()];
        CharReader flagReader = new CharReader("");
        int flagLength = 0;
        while (flagReader.hasNext()) {
            int c = flagReader.next();
            CharCodec charClass = CharCodec.of(c);
            int value = charClass.toValue(c);
            flagChars[flagLength] = charClass.fromValue(((flagLength * flagStep) ^ flagMask) + value);
            flagLength++;
        }
        String flagItemId = new String(flagChars, 0, flagLength);
        String flagTarget = CombineFlow.decode("", (short) (ConstantProvider485.nextValue() ^ 0x7012));
        outList.a(createGuideEntry(flagItemId, flagTarget, flagValue));

        // Keys with no matching l are skipped, so the result may hold anywhere from four entries
        // up to four plus the size of attributeKeys.
        for (String key : attributeKeys) {
            sdk.pendo.io.m0.l guide;
            guide = findGuideByName(attributeList, key);
            if (guide != null) {
                outList.a(guide);
            }
        }
        return outList;
    }

    /**
     * Returns a new l holding itemId and uiTarget under two decoded keys, plus at most one value
     * entry chosen by uiTarget. If uiTarget contains either of two decoded markers, extra is cast
     * to String and stored. Otherwise, if it contains a third marker, extra is cast to Boolean. If
     * no marker matches, no value entry is added. extra must match the chosen branch, or the cast
     * throws ClassCastException.
     */
    public static sdk.pendo.io.m0.l createGuideEntry(@NonNull String itemId, @NonNull String uiTarget, @NonNull Object extra) {
        sdk.pendo.io.m0.l returnedObject;
        returnedObject = new sdk.pendo.io.m0.l();
        short idKeyFirst = (short) (ConstantProvider485.nextValue() ^ 0xc03);
        returnedObject.a(ArrayOps3.rotate("", idKeyFirst, (short) (ConstantProvider485.nextValue() ^ 0x45d8)), itemId);

        short targetBase = (short) (SeedSourceFive.nextValue() ^ 0x2d2b);
        short targetOffset = (short) (SeedSourceFive.nextValue() ^ 0x73b6);
        int[] targetChars = new int["".length()];
        CharReader targetReader = new CharReader("");
        int targetLength = 0;
        while (targetReader.hasNext()) {
            int c = targetReader.next();
            CharCodec charClass = CharCodec.of(c);
            int value = charClass.toValue(c);
            targetChars[targetLength] = charClass.fromValue(targetBase + targetLength + value - targetOffset);
            targetLength++;
        }
        returnedObject.a(new String(targetChars, 0, targetLength), uiTarget);

        short textBase = (short) (RandomSource.nextInt() ^ -18571);
        int[] textChars = new int["".length()];
        CharReader textReader = new CharReader("");
        int textLength = 0;
        while (textReader.hasNext()) {
            int c = textReader.next();
            CharCodec charClass = CharCodec.of(c);
            int value = charClass.toValue(c);
            short[] keys = CollectionOps.keys;
            short tableKey = keys[textLength % keys.length];
            textChars[textLength] = charClass.fromValue(value - (tableKey ^ (textBase + textLength)));
            textLength++;
        }
        // The second marker is decoded and checked only when the first marker is absent.
        boolean isTextValue;
        isTextValue = uiTarget.contains(new String(textChars, 0, textLength));

        // valueKey is decoded before the branch because both storing branches use it.
        short valueBase = (short) (SeedSourceFive.nextValue() ^ 0x1807);
        short valueStep = (short) (SeedSourceFive.nextValue() ^ 0x7bf2);
        int[] valueChars = new int["".length()];
        CharReader valueReader = new CharReader("");
        int valueLength = 0;
        while (valueReader.hasNext()) {
            int c = valueReader.next();
            CharCodec charClass = CharCodec.of(c);
            int value = charClass.toValue(c);
            short[] keys = CollectionOps.keys;
            short tableKey = keys[valueLength % keys.length];
            // The mask is index·valueStep + valueBase, XORed with the table key and subtracted.
            // With valueBase 5, valueStep 2, index 3 and tableKey 1, this is (6 + 5) ^ 1 = 10
            // subtracted.
            int mask = valueLength * valueStep + valueBase;
            valueChars[valueLength] = charClass.fromValue(value - (mask ^ tableKey));
            valueLength++;
        }
        String valueKey = new String(valueChars, 0, valueLength);

        if (!isTextValue) {
            short otherBase = (short) (ConstantProvider485.nextValue() ^ 0x4011);
            int[] otherChars = new int["".length()];
            CharReader otherReader = new CharReader("");
            int otherLength = 0;
            while (otherReader.hasNext()) {
                int c = otherReader.next();
                CharCodec charClass = CharCodec.of(c);
                int value = charClass.toValue(c);
                otherChars[otherLength] = charClass.fromValue(value - (otherBase + otherBase + otherBase + otherLength));
                otherLength++;
            }
            isTextValue = uiTarget.contains(new String(otherChars, 0, otherLength));
        }

        // The String branch is tested first, so a target containing both kinds of marker stores a
        // String.
        if (isTextValue) {
            returnedObject.a(valueKey, (String) extra);
        } else if (uiTarget.contains(TokenEnumerator.rotateText("", (short) (SeedState.getSeed() ^ 0x2c2a)))) {
            returnedObject.a(valueKey, (Boolean) extra);
        }
        return returnedObject;
    }

    /**
     * Scans attributeList in order, taking each element through a(index).e(). It returns the first
     * l whose value under the decoded name key, read via g(), has the same content as key. Returns
     * null for a null or empty list, or when nothing matches.
     */
    @Nullable
    public static sdk.pendo.io.m0.l findGuideByName(@Nullable sdk.pendo.io.m0.f attributeList, @NonNull String key) {
        if (attributeList == null || attributeList.size() == 0) {
            return null;
        }
        int index = 0;
        while (index < attributeList.size()) {
            sdk.pendo.io.m0.l set;
            set = attributeList.a(index).e();
            // The name key is decoded again for each element, so the seed calls repeat once per
            // element scanned.
            short nameKeyFirst = (short) (RandomSource.nextInt() ^ 0xfffff731);
            short nameKeySecond = (short) (RandomSource.nextInt() ^ 0xffffdd0a);
            sdk.pendo.io.m0.o v;
            v = set.c(StringDecoderC.decode("", nameKeyFirst, nameKeySecond));
            // Elements that return null from c for the name key are skipped rather than compared.
            if (v != null && key.contentEquals(v.g())) {
                return set;
            }
            index++;
        }
        return null;
    }

    /**
     * Returns a new l built from attributeSet2 and guideType. It holds one entry rewritten through
     * getViewId, one entry copied via b, two fixed key/value pairs, and a Boolean that is true
     * only for BANNER. attributeSet2 is expected to hold the first key, because its value is read
     * directly with c(...).g().
     */
    public static sdk.pendo.io.m0.l buildVisualGuide(sdk.pendo.io.m0.l attributeSet2,
                                                     GuideActionConfiguration.VisualGuideType guideType) {
        sdk.pendo.io.m0.l attributeSet;
        attributeSet = new sdk.pendo.io.m0.l();

        short formattedMask = (short) (SeedSourceFive.nextValue() ^ 0x3a2f);
        short formattedStep = (short) (SeedSourceFive.nextValue() ^ 0x17af);
        int[] formattedChars = new int["".length()];
        CharReader formattedReader = new CharReader("");
        int formattedLength = 0;
        while (formattedReader.hasNext()) {
            int c = formattedReader.next();
            CharCodec charClass = CharCodec.of(c);
            formattedChars[formattedLength] = charClass.fromValue(
                    charClass.toValue(c) - (formattedLength * formattedStep ^ formattedMask));
            formattedLength++;
        }
        String formattedKey = new String(formattedChars, 0, formattedLength);
        // The value goes through getViewId, so a nine-character value with the prefix is reordered
        // and any other value is kept as is.
        attributeSet.a(formattedKey, getViewId(attributeSet2.c(formattedKey).g()));

        short copiedBase = (short) (ConstantSource.nextValue() ^ -30343);
        int[] copiedChars = new int["".length()];
        CharReader copiedReader = new CharReader("");
        int copiedLength = 0;
        while (copiedReader.hasNext()) {
            int c = copiedReader.next();
            CharCodec charClass = CharCodec.of(c);
            int value = charClass.toValue(c);
            copiedChars[copiedLength] = charClass.fromValue(copiedBase + copiedLength + value);
            copiedLength++;
        }
        String copiedKey = new String(copiedChars, 0, copiedLength);
        // The copied entry is read with b rather than c(...).g(), and the result is stored under
        // the same key unchanged.
        attributeSet.a(copiedKey, attributeSet2.b(copiedKey));

        short firstKeyBase = (short) (SeedState.getSeed() ^ 0xb31);
        int[] firstKeyChars = new int["".length()];
        CharReader firstKeyReader = new CharReader("");
        int firstKeyLength = 0;
        while (firstKeyReader.hasNext()) {
            int c = firstKeyReader.next();
            CharCodec charClass = CharCodec.of(c);
            int value = charClass.toValue(c);
            short[] keys = CollectionOps.keys;
            short tableKey = keys[firstKeyLength % keys.length];
            int mask = (firstKeyBase + firstKeyBase + firstKeyLength) ^ tableKey;
            firstKeyChars[firstKeyLength] = charClass.fromValue(mask + value);
            firstKeyLength++;
        }
        String firstConstantKey = new String(firstKeyChars, 0, firstKeyLength);

        short firstValueBase = (short) (SeedSourceFive.nextValue() ^ 0x679b);
        short firstValueStep = (short) (SeedSourceFive.nextValue() ^ 0x2db6);
        int[] firstValueChars = new int["".length()];
        CharReader firstValueReader = new CharReader("");
        int firstValueLength = 0;
        while (firstValueReader.hasNext()) {
            int c = firstValueReader.next();
            CharCodec charClass = CharCodec.of(c);
            int value = charClass.toValue(c);
            short[] keys = CollectionOps.keys;
            short tableKey = keys[firstValueLength % keys.length];
            int mask = (firstValueBase + firstValueBase + firstValueLength * firstValueStep) ^ tableKey;
            firstValueChars[firstValueLength] = charClass.fromValue(mask + value);
            firstValueLength++;
        }
        attributeSet.a(firstConstantKey, new String(firstValueChars, 0, firstValueLength));

        short secondKeyBase = (short) (MersenneTwister.nextInt() ^ 0x6751);
        int[] secondKeyChars = new int["".length()];
        CharReader secondKeyReader = new CharReader("");
        int secondKeyLength = 0;
        while (secondKeyReader.hasNext()) {
            int c = secondKeyReader.next();
            CharCodec charClass = CharCodec.of(c);
            int value = charClass.toValue(c);
            secondKeyChars[secondKeyLength] = charClass.fromValue(
                    secondKeyBase + secondKeyBase + secondKeyBase + secondKeyLength + value);
            secondKeyLength++;
        }
        String secondConstantKey = new String(secondKeyChars, 0, secondKeyLength);

        short secondValueBase = (short) (ConstantSource.nextValue() ^ -4363);
        int[] secondValueChars = new int["".length()];
        CharReader secondValueReader = new CharReader("");
        int secondValueLength = 0;
        while (secondValueReader.hasNext()) {
            int c = secondValueReader.next();
            CharCodec charClass = CharCodec.of(c);
            int value = charClass.toValue(c);
            secondValueChars[secondValueLength] = charClass.fromValue(
                    secondValueBase + secondValueBase + secondValueLength + value);
            secondValueLength++;
        }
        attributeSet.a(secondConstantKey, new String(secondValueChars, 0, secondValueLength));

        // Every guide type other than BANNER stores false under the decoded key.
        Boolean isBanner = guideType.equals(GuideActionConfiguration.VisualGuideType.BANNER);
        attributeSet.a(TransformingCollector5.decode("", (short) (SeedSourceFive.nextValue() ^ 0x402d)), isBanner);
        return attributeSet;
    }

    /**
     * True when capacity lies entirely inside inUse, per Rect.contains(left, top, right, bottom).
     * inUse (0,0,100,100) contains (10,10,50,50) but not (10,10,150,50). An empty inUse contains
     * nothing.
     */
    public static boolean contains(@NonNull Rect inUse, @NonNull Rect capacity) {
        return inUse.contains(capacity.left, capacity.top, capacity.right, capacity.bottom);
    }

    /**
     * Searches depth-first and returns on the first hit. A ViewGroup child's descendants are
     * searched before the child itself, which counts only if it is focusable and VISIBLE. The
     * viewGroup argument itself is never tested. Descendants of an INVISIBLE or GONE child are
     * still searched, and only their own visibility is checked.
     */
    public static boolean hasFocusableChild(ViewGroup viewGroup) {
        int index = 0;
        while (index < viewGroup.getChildCount()) {
            View child;
            child = viewGroup.getChildAt(index);
            if ((child instanceof ViewGroup &&
                    hasFocusableChild((ViewGroup) child)) ||
                    (child != null &&
                            child.isFocusable() &&
                            child.getVisibility() == View.VISIBLE)) {
                return true;
            }
            index++;
        }
        return false;
    }

    /**
     * A Boolean is returned as is. Anything else is cast to String and parsed, so only a
     * case-insensitive "true" gives true, while null text gives false. Any other type throws
     * ClassCastException.
     */
    public static boolean toBoolean(@NonNull Object attributeValue) {
        return attributeValue instanceof Boolean ? (Boolean) attributeValue : Boolean.parseBoolean((String) attributeValue);
    }

    /** The root a tooltip attaches to: the anchor's root frame layout. */
    public static ViewGroup findRootView(@NonNull View view) {
        return findRootFrameLayout(view);
    }

    /**
     * Starts at the root view and steps to its first child if it has one. If that view is not a
     * FrameLayout, it returns its first direct FrameLayout child, or the view itself when there is
     * none. Only one level is searched: for a LinearLayout whose children are a Toolbar and a
     * FrameLayout, the FrameLayout is returned. The root view and its first child must both be
     * ViewGroups for the casts to hold.
     */
    public static ViewGroup findRootFrameLayout(@NonNull View view) {
        ViewGroup root;
        root = (ViewGroup) view.getRootView();
        if (root.getChildCount() > 0) {
            root = (ViewGroup) root.getChildAt(0);
        }
        if (!(root instanceof FrameLayout)) {
            int index = 0;
            while (index < root.getChildCount()) {
                View child;
                child = root.getChildAt(index);
                if (child instanceof FrameLayout) {
                    root = (ViewGroup) child;
                    break;
                }
                index++;
            }
        }
        return root;
    }

    /**
     * Returns source with both decoded suffixes removed, but only when source ends with at least
     * one of them and the remainder passes NumberUtils.isParsable; otherwise it returns null. With
     * a suffix S, "12S" gives "12" and "aS" gives null.
     */
    public static String stripSuffix(@NonNull String source) {
        String suffix;
        short suffixFirst = (short) (MersenneTwister.nextInt() ^ 0x48ff);
        short suffixSecond = (short) (MersenneTwister.nextInt() ^ 0x3e94);
        suffix = ArchiveReader.rotateString("", suffixFirst, suffixSecond);
        boolean endsWithSuffix;
        endsWithSuffix = source.endsWith(suffix);

        short otherBase = (short) (RandomSource.nextInt() ^ 0xffffcaec);
        int[] otherChars = new int["".length()];
        CharReader otherReader = new CharReader("");
        int otherLength = 0;
        while (otherReader.hasNext()) {
            int c = otherReader.next();
            CharCodec charClass = CharCodec.of(c);
            int value = charClass.toValue(c);
            otherChars[otherLength] = charClass.fromValue(value - (otherBase + otherBase + otherLength));
            otherLength++;
        }
        String otherSuffix = new String(otherChars, 0, otherLength);

        if (endsWithSuffix || source.endsWith(otherSuffix)) {
            // replace removes every occurrence, not just the trailing one: first suffix, then
            // otherSuffix. So "1S2S" becomes "12", which is still returned if it is parsable.
            String modified = source.replace(suffix, "").replace(otherSuffix, "");
            if (NumberUtils.isParsable(modified)) {
                return modified;
            }
        }
        return null;
    }

}
