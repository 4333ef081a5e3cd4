/*
 * Builds a fingerprint (IdentificationData) of an Android view from its text, resource name,
 * content descriptions, ancestors and position, refreshes the legacy-text part of such a
 * fingerprint, and scores how closely two fingerprints agree. The three public methods pass their
 * arguments to dispatch and cast its Object result back. dispatch picks a branch from the
 * remainder of the call code modulo a value mixed with SeedState's seed. Each branch holds the
 * ViewIdentifier class lock, so building, updating and scoring never overlap within this class.
 * Scoring walks the field-level diffs of the two fingerprints and zeroes, lowers or keeps a score
 * that starts at 100, and 70 or more counts as a match.
 */
package sdk.pendo.io.identification;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Iterator;

import app.flow.ArrayOps3;
import app.flow.CharCodec;
import app.flow.CharReader;
import app.flow.DualKeyDecoder;
import app.flow.KeySource;
import app.flow.KeyTable;
import app.flow.MaskSource;
import app.flow.PairedKeyDecoder;
import app.flow.SaltSource;
import app.flow.SeedSourceFive;
import app.flow.SeedState;
import app.flow.ShortKeyDecoder;
import app.flow.TextDecoder;

import org.apache.commons.lang3.builder.Diff;
import org.apache.commons.lang3.builder.DiffResult;
import sdk.pendo.io.events.ConditionData;
import sdk.pendo.io.events.IdentificationData;
import sdk.pendo.io.guide.ClickableViews;
import sdk.pendo.io.guide.ConditionOperators;
import sdk.pendo.io.guide.ViewActionHandler;
import sdk.pendo.io.guide.ViewUtils;
import sdk.pendo.io.guide.ViewTextInfo;
import org.apache.commons.lang3.tuple.Pair;

public final class ViewIdentifier {
    /**
     * Shared, replaceable handler; it starts as a ViewTextHandler, which copies a TextView's text
     * into its data bundle.
     */
    public static ViewActionHandler actionHandler = new ViewTextHandler();

    /**
     * Builds the identification data of the given view.
     */
    public static IdentificationData createIdentification(@Nullable View view, Boolean collectDeepChildTexts, Boolean includeUserEnteredTexts) {
        // The view may be null, in which case an empty IdentificationData comes back; both
        // Booleans are unboxed inside and so must be non-null.
        return (IdentificationData) dispatch(345740, view, collectDeepChildTexts, includeUserEnteredTexts);
    }

    /**
     * Compares two identifications.
     *
     * @return Pair<isMatch, similarityRatio>
     */
    public static Pair<Boolean, Integer> matchScore(@NonNull IdentificationData targetId,
                                                     @NonNull IdentificationData sourceId,
                                                     boolean includeLegacyTexts,
                                                     @Nullable ConditionData conditionData) {
        // The result pairs the match decision with the score, for example (true, 100) for
        // identical fingerprints under a non-comparable condition.
        return (Pair<Boolean, Integer>) dispatch(234470, targetId, sourceId, includeLegacyTexts, conditionData);
    }

    @NonNull
    public static IdentificationData updateLegacyTexts(@NonNull View view, IdentificationData identificationData) {
        // Mutates and returns the same IdentificationData instance rather than building a new one.
        return (IdentificationData) dispatch(39743, view, identificationData);
    }

    /**
     * Branches are chosen by code modulo (0x3a11b7a XOR the current seed), so the same code can
     * reach a different branch if the seed changes; unmatched remainders yield null.
     */
    public static Object dispatch(int code, Object... args) {
        switch (code % (0x3a11b7a ^ SeedState.getSeed())) {
            case 2: {
                View view = (View) args[0];
                Boolean collectDeepChildTexts = (Boolean) args[1];
                Boolean includeUserEnteredTexts = (Boolean) args[2];
                // The lock is the class object, shared by all three branches, so concurrent
                // callers wait for each other.
                synchronized (ViewIdentifier.class) {
                    // A fresh instance is returned even for a null view, so callers never receive
                    // null from this branch.
                    IdentificationData identificationData = new IdentificationData();
                    if (view != null) {
                        identificationData.setPredicate(view);
                        // Text lookups run only when deep collection is requested; id, parents,
                        // position and type below are filled either way.
                        if (collectDeepChildTexts) {
                            // Plain TextViews contribute their own text directly, while EditText
                            // is excluded so typed input is not taken here.
                            if (view instanceof TextView && !(view instanceof EditText)) {
                                identificationData.setText(((TextView) view).getText().toString());
                            }
                            // containers fall back to their first text view when no text was found
                            if (ViewUtils.classNameMatches(view)) {
                                TextView firstTextView = ViewUtils.findTextView(view);
                                if (firstTextView != null && firstTextView.getText() != null
                                        && TextUtils.isEmpty(identificationData.getTextBase64())) {
                                    identificationData.setText(firstTextView.getText().toString().trim());
                                }
                            }

                            // Resource name is used as accessibility data only if nothing was set
                            // earlier, and an empty name is ignored.
                            if (TextUtils.isEmpty(identificationData.getAccessibilityBase64())) {
                                String retVal = ViewUtils.getResourceName(view);
                                if (!TextUtils.isEmpty(retVal)) {
                                    identificationData.setAccessibility(retVal);
                                }
                            }

                            // For interactive views the collected text and resource name only fill
                            // slots that are still empty, so earlier sources take precedence.
                            if (ClickableViews.isInteractive(view)) {
                                ViewTextInfo viewTextInfo = new ViewTextInfo();
                                ViewUtils.collectText(view, includeUserEnteredTexts.booleanValue(), viewTextInfo);
                                if (viewTextInfo.getText() != null && TextUtils.isEmpty(identificationData.getTextBase64())) {
                                    identificationData.setText(viewTextInfo.getText().trim());
                                }
                                if (viewTextInfo.getResourceName() != null && TextUtils.isEmpty(identificationData.getAccessibilityBase64())) {
                                    identificationData.setAccessibility(viewTextInfo.getResourceName());
                                }
                                // Nested texts are stored only when user-entered texts are allowed
                                // and more than one text was gathered; a single text is already
                                // covered by setText.
                                if (includeUserEnteredTexts && viewTextInfo.getTexts() != null) {
                                    if (viewTextInfo.getTexts().size() > 1) {
                                        identificationData.setNestedTexts(viewTextInfo.getTexts());
                                    }

                                }
                            }
                        }
                        // The content description text, when present, becomes the view's own id.
                        String customId = ViewUtils.getContentDescriptionText(view);
                        if (customId != null) {
                            identificationData.setId(customId);
                        }

                        // Walks every ancestor from the nearest parent up to the root, collecting
                        // content description ids in that order; non-View parents are passed over
                        // but the walk continues through them.
                        ViewParent ancestor = view.getParent();
                        ArrayList<String> allParentsIds = new ArrayList<String>();
                        while (ancestor != null) {
                            if (ancestor instanceof View) {
                                String parentId = ViewUtils.getContentDescriptionText((View) ancestor);
                                if (parentId != null) {
                                    allParentsIds.add(parentId);
                                }
                            }
                            ancestor = ancestor.getParent();
                        }

                        // Set even when no ancestor had an id, so the list may be empty but is
                        // never left unset here.
                        identificationData.setIdOfParents(allParentsIds);

                        if (view instanceof ViewGroup) {
                            identificationData.setChildCount(((ViewGroup) view).getChildCount());
                        }

                        // A clickable view is flagged through setInsideList.
                        if (ClickableViews.isClickable(view)) {
                            identificationData.setInsideList(true);
                        }
                        ViewParent parent = view.getParent();
                        if (parent instanceof ViewGroup) {
                            // indexOfChild returns -1 if the view is not among the parent's
                            // children, and that case leaves the index unset.
                            int indexInParent = ((ViewGroup) parent).indexOfChild(view);
                            if (indexInParent != -1) {
                                identificationData.setIndexInParent(indexInParent);
                            }
                        }
                        if (ViewUtils.isDrawerOpened()) {
                            identificationData.setInsideDrawer(true);
                        }
                        if (ViewUtils.isScrollableView(view)) {
                            identificationData.setIsList(true);
                        }
                        // The simple class name, for example "Button", is recorded as the type.
                        identificationData.setType(view.getClass().getSimpleName());
                    }
                    // Returned inside the synchronized block, so the lock is released only after
                    // the fingerprint is complete.
                    return identificationData;
                }
            }
            case 3: {
                View view = (View) args[0];
                IdentificationData identificationData = (IdentificationData) args[1];
                synchronized (ViewIdentifier.class) {
                    // With no view there is nothing to read, so the data is handed back untouched.
                    if (view == null) {
                        return identificationData;
                    }
                    // All writes in this branch go to the LegacyTexts object held by
                    // identificationData, which is why the same instance is returned.
                    IdentificationData.LegacyTexts legacyTexts = identificationData.getLegacyTexts();
                    if (view instanceof TextView && !(view instanceof EditText)) {
                        legacyTexts.setText(((TextView) view).getText().toString());
                    }
                    if (ViewUtils.classNameMatches(view)) {
                        TextView textView = ViewUtils.findFirstTextView(view, true);
                        if (textView != null && textView.getText() != null
                                && TextUtils.isEmpty(legacyTexts.getLegacyTextBase64())) {
                            legacyTexts.setText(textView.getText().toString().trim());
                        }
                    }
                    // Recursive collection runs only for clickable views whose legacy text is
                    // still empty, so a text found above is never overwritten.
                    if (view.isClickable() && TextUtils.isEmpty(legacyTexts.getLegacyTextBase64())) {
                        ViewTextInfo viewTextInfo = new ViewTextInfo();
                        ViewUtils.collectTextRecursive(view, true, viewTextInfo, true);
                        if (viewTextInfo.getText() != null) {
                            legacyTexts.setText(viewTextInfo.getText().trim());
                        }
                        if (viewTextInfo.getResourceName() != null) {
                            legacyTexts.setAccessibilityData(viewTextInfo.getResourceName());
                        }
                        if (viewTextInfo.getTexts() != null && viewTextInfo.getTexts().size() > 1) {
                            legacyTexts.setNestedTexts(viewTextInfo.getTexts());
                        }
                    }
                    String accessibility = ViewUtils.getResourceName(view);
                    // The resource name fills legacy accessibility only when that value is null;
                    // an existing empty value is kept, unlike the emptiness checks used elsewhere.
                    if (!TextUtils.isEmpty(accessibility) && legacyTexts.getLegacyAccessibilityBase64() == null) {
                        legacyTexts.setAccessibilityData(accessibility);
                    }
                    return identificationData;
                }
            }
            case 4: {
                IdentificationData identificationData = (IdentificationData) args[0];
                IdentificationData identificationData2 = (IdentificationData) args[1];
                boolean includeLegacyTexts = (Boolean) args[2];
                ConditionData conditionData = (ConditionData) args[3];
                synchronized (ViewIdentifier.class) {
                    // The diff lists each field where the two fingerprints differ, and every
                    // decision below works from those field names.
                    DiffResult diffResult = identificationData.diff(identificationData2);
                    // Score starts at 100 and can only go down: to 0 on a disqualifying field, or
                    // by 5 for each diff in the one penalised field.
                    int totalPoints = 100;

                    /** check case: incoming id === current id **/
                    if (diffResult.getNumberOfDiffs() == 0 && !ConditionOperators.isComparableCondition(conditionData)) {
                        // Identical fingerprints score a full match unless the condition is
                        // comparable, in which case scoring continues through the (empty) diff
                        // loop and still ends at 100.
                        return Pair.of(Boolean.TRUE, Integer.valueOf(100));
                    }
                    // Each diff's field name is checked against a chain of names decoded at run
                    // time; reaching the statements after the chain means the name was
                    // disqualifying.
                    Iterator iterator = diffResult.getDiffs().iterator();
                    while (iterator.hasNext()) {
                        String fieldName = ((Diff) iterator.next()).getFieldName();

                        // Keys for each comparison come from seed sources, so the decoded names
                        // depend on those sources' current state.
                        int keySeed = KeySource.nextSeed();
                        short firstKey = (short) (~-31682 & keySeed | ~keySeed & ~0x7bc1);
                        int offsetSeed = KeySource.nextSeed();
                        short firstOffset = (short) (~-18583 & offsetSeed | ~offsetSeed & ~0x4896);
                        int[] firstChars = new int["".length()];
                        CharReader firstReader = new CharReader("");
                        int firstLength = 0;
                        while (firstReader.hasNext()) {
                            int codePoint = firstReader.nextCodePoint();
                            CharCodec charClass = CharCodec.forCodePoint(codePoint);
                            firstChars[firstLength] = charClass.fromValue(
                                    charClass.toValue(codePoint) - (firstKey + firstLength) - firstOffset);
                            firstLength++;
                        }
                        // differences in these fields rule out a match
                        if (!new String(firstChars, 0, firstLength).equals(fieldName)) {
                            // Each nested test passes only when the field is not the name just
                            // decoded, so a match at any level falls through to the zeroing step.
                            int secondSeed = MaskSource.nextSeed();
                            if (!TextDecoder.decode("",
                                    (short) ((secondSeed | 0x3a5b) & (~secondSeed | ~14939))).equals(fieldName)) {
                                int thirdSeed = SeedState.getSeed();
                                int thirdOffsetSeed = SeedState.getSeed();
                                // The third name disqualifies only when includeLegacyTexts is
                                // false; the fourth disqualifies regardless of that flag.
                                if ((!DualKeyDecoder.decode("",
                                        (short) (~21558 & thirdSeed | ~thirdSeed & 0x5436),
                                        (short) ((thirdOffsetSeed | 0x4d5c) & (~thirdOffsetSeed | ~19804))).equals(fieldName)
                                        || includeLegacyTexts)
                                        && !ShortKeyDecoder.decode("", (short) (SeedState.getSeed() ^ 0x4626)).equals(fieldName)) {
                                    // Fifth and sixth names use two keys each, drawn in order from
                                    // KeySource and SaltSource respectively.
                                    int fifthSeed = KeySource.nextSeed();
                                    int fifthOffsetSeed = KeySource.nextSeed();
                                    if (!ArrayOps3.decodeText("", (short) (~-29104 & fifthSeed | ~fifthSeed & ~0x71af),
                                            (short) ((fifthOffsetSeed | 0xffff8c82) & (~fifthOffsetSeed | ~-29566))).equals(fieldName)) {
                                        int sixthSeed = SaltSource.nextSeed();
                                        int sixthOffsetSeed = SaltSource.nextSeed();
                                        if (!PairedKeyDecoder.decode("",
                                                (short) (~-21897 & sixthSeed | ~sixthSeed & ~0x5588),
                                                (short) ((sixthOffsetSeed | 0xffffa3f7) & (~sixthOffsetSeed | ~-23561))).equals(fieldName)) {
                                            // Seventh and eighth names mix in KeyTable.keys,
                                            // cycling through the table by character position.
                                            short seventhKey = (short) (SeedState.getSeed() ^ 0x489);
                                            int[] seventhChars = new int["".length()];
                                            CharReader seventhReader = new CharReader("");
                                            int seventhLength = 0;
                                            while (seventhReader.hasNext()) {
                                                int codePoint = seventhReader.nextCodePoint();
                                                CharCodec charClass = CharCodec.forCodePoint(codePoint);
                                                int value = charClass.toValue(codePoint);
                                                short[] keys = KeyTable.keys;
                                                short tableKey = keys[seventhLength % keys.length];
                                                seventhChars[seventhLength] = charClass.fromValue(
                                                        value - (tableKey ^ (seventhKey + seventhLength)));
                                                seventhLength++;
                                            }
                                            if (!new String(seventhChars, 0, seventhLength).equals(fieldName)) {
                                                int eighthSeed = MaskSource.nextSeed();
                                                short eighthKey = (short) ((eighthSeed | 0x376b) & (~eighthSeed | ~14187));
                                                int eighthStepSeed = MaskSource.nextSeed();
                                                short eighthStep = (short) ((eighthStepSeed | 0x6a2e) & (~eighthStepSeed | ~27182));
                                                int[] eighthChars = new int["".length()];
                                                CharReader eighthReader = new CharReader("");
                                                int eighthLength = 0;
                                                while (eighthReader.hasNext()) {
                                                    int codePoint = eighthReader.nextCodePoint();
                                                    CharCodec charClass = CharCodec.forCodePoint(codePoint);
                                                    int value = charClass.toValue(codePoint);
                                                    short[] keys = KeyTable.keys;
                                                    eighthChars[eighthLength] = charClass.fromValue(value
                                                            - (keys[eighthLength % keys.length] ^ eighthLength * eighthStep + eighthKey));
                                                    eighthLength++;
                                                }
                                                if (!new String(eighthChars, 0, eighthLength).equals(fieldName)) {
                                                    // Once a field name has cleared all eight
                                                    // disqualifying names, it is checked against one
                                                    // last name that only costs points.
                                                    int ninthSeed = SeedSourceFive.nextSeed();
                                                    short ninthKey = (short) (~17075 & ninthSeed | ~ninthSeed & 0x42b3);
                                                    int[] ninthChars = new int["".length()];
                                                    CharReader ninthReader = new CharReader("");
                                                    int ninthLength = 0;
                                                    while (ninthReader.hasNext()) {
                                                        int codePoint = ninthReader.nextCodePoint();
                                                        CharCodec charClass = CharCodec.forCodePoint(codePoint);
                                                        int value = charClass.toValue(codePoint);
                                                        int tripleKey = ninthKey + ninthKey + ninthKey;
                                                        ninthChars[ninthLength] = charClass.fromValue(value - (tripleKey + ninthLength));
                                                        ninthLength++;
                                                    }
                                                    // a difference in this field only lowers the score
                                                    if (new String(ninthChars, 0, ninthLength).equals(fieldName)) {
                                                        // Each diff in this field subtracts 5, for example
                                                        // one such diff gives (true, 95), and seven would be
                                                        // needed to fall below 70.
                                                        totalPoints -= 5;
                                                    }
                                                    // Any other field name leaves the score unchanged
                                                    // and moves on to the next diff.
                                                    continue;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // Reached only when a disqualifying name matched; the score drops to 0 and
                        // the remaining diffs are skipped, so the result is (false, 0).
                        totalPoints = 0;
                        break;
                    }

                    // A match needs at least 70 points, so with no zeroing at most six penalised
                    // diffs still match (70 points).
                    return Pair.of(Boolean.valueOf(totalPoints >= 70), Integer.valueOf(totalPoints));
                }
            }
            // Remainders other than 2, 3 and 4 return null, which the public callers would cast
            // and return as null.
            default:
                return null;
        }
    }
}
