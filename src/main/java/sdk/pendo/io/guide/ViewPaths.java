/*
 * Builds a text path for an Android View, running from the top of its hierarchy down to the view,
 * and checks whether a view or a stored identification matches another identification. Each public
 * static method passes an opcode to dispatch, which picks a branch by the remainder of that opcode
 * against a value mixed from SeedState. Path building collects the view and every ancestor through
 * getParent(), reverses the list, and appends a decoded separator and the class name for each
 * entry. For entries that are Views it then calls appendPath, which adds a position segment when
 * that view sits directly in a scrollable parent. Matching builds a fresh identification for the
 * view and compares representative action predicates.
 */
package sdk.pendo.io.guide;

import android.util.Pair;
import android.view.View;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.flow.CharCodec;
import app.flow.CharReader;
import app.flow.KeyDecoder;
import app.flow.MaskDecoder;
import app.flow.OffsetDecoder;
import app.flow.PairDecoder;
import app.flow.SeedSourceFive;
import app.flow.SeedSourceSix;
import app.flow.SeedSourceTen;
import app.flow.SeedState;
import app.flow.StateSeed;
import app.flow.TableDecoder;
import app.flow.TableSeed;

import sdk.pendo.io.events.ConditionData;
import sdk.pendo.io.events.IdentificationData;
import sdk.pendo.io.identification.ViewIdentifier;

/**
 * Has no fields; the only state that callers share is the class-level lock taken while a path is
 * built.
 */
public final class ViewPaths {
    /**
     * Describes a View path, from the root of its hierarchy down to the view itself.
     *
     * @param view : The original View object
     * @return the view's path description
     */
    public static String describePath(@NonNull View view) {
    // The branch returns the finished path as an Object, so the cast here recovers the String.
    return (String) dispatch(79481, view);
    }

    public static void appendPath(View view, StringBuilder pathBuilder) {
        // Writes into pathBuilder in place; the dispatch result is ignored.
        dispatch(202676, view, pathBuilder);
    }

    public static boolean matches(IdentificationData first, View second, @Nullable ConditionData condition) {
        // Builds a new identification for the view and delegates to isSameIdentification, so both
        // entry points share one comparison rule.
        return (boolean) dispatch(186781, first, second, condition);
    }

    public static boolean isSameIdentification(IdentificationData first, IdentificationData second, @Nullable ConditionData condition) {
        return (boolean) dispatch(214600, first, second, condition);
    }

    public static Object dispatch(int opcode, Object... args) {
        // The divisor is 0x3A11B7A XOR the current SeedState seed, and the remainder chooses the
        // case; any remainder without a case returns null.
        switch ((opcode % (0x3A11B7A ^ SeedState.getSeed()))) {
            case 1:
                View view = (View) args[0];
                // The class lock lets only one thread build a path at a time.
                synchronized (ViewPaths.class) {
                    ViewParent viewParent = view.getParent();
                    List<Pair<String, Object>> viewTableMap = new ArrayList<>();
                    // The view itself is the first entry, keyed by its runtime class name.
                    viewTableMap.add(new Pair<>(view.getClass().getName(), view));
                    // Search for View parents... Add them to the view map table
                    while (viewParent != null) {
                        // Ancestors can be ViewParent objects that are not Views; they still add
                        // their class name, but never a position segment.
                        viewTableMap.add(new Pair<>(viewParent.getClass().getName(), viewParent));
                        viewParent = viewParent.getParent();
                    }
                    StringBuilder path = new StringBuilder();

                    // Reversal puts the top ancestor first: a chain TextView, LinearLayout,
                    // FrameLayout becomes FrameLayout, LinearLayout, TextView.
                    Collections.reverse(viewTableMap);
                    // Iterate each "parent" in reverse order to write the path:
                    for (Pair<String, Object> viewMap : viewTableMap) {
                        int firstSeed = SeedSourceFive.getSeed();
                        int secondSeed = SeedSourceFive.getSeed();
                        // Each class name is preceded by a separator that is decoded from two
                        // seed-derived keys.
                        path.append(KeyDecoder.decode("\f", (short) (~16392 & firstSeed | ~firstSeed & 0x4008), (short) ((secondSeed | 0x543) & (~secondSeed | ~1347)))).append(viewMap.first);
                        int tenSeed = SeedSourceTen.getSeed();
                        short key = (short) ((tenSeed | 0xffffef4f) & (~tenSeed | ~-4273));
                        int[] codes = new int["".length()];
                        CharReader reader = new CharReader("");
                        int index = 0;
                        while (reader.hasNext()) {
                            int codePoint = reader.next();
                            CharCodec charClass = CharCodec.of(codePoint);
                            // Each code point is shifted by three times the key plus its index;
                            // with key 2, the code point at index 1 moves up by 7.
                            codes[index] = charClass.fromValue(charClass.toValue(codePoint) + key + key + key + index);
                            index++;
                        }
                        path.append(new String(codes, 0, index));
                        // Only View entries can be asked for a list position, because appendPath
                        // reads a View's parent.
                        if (viewMap.second instanceof View) {
                            appendPath((View) viewMap.second, path);
                        }
                    }
                    // The result is returned while the lock is still held, so the lock is released
                    // only after the whole path is built.
                    return path.toString();
                }
            case 2:
                View traversalView = (View) args[0];
                StringBuilder outputBuilder = (StringBuilder) args[1];
                // A scrollable view gets no position of its own; only its children are placed by
                // index.
                if (ViewUtils.isScrollableView(traversalView)) {
                    // no need to add position if the view itself is scrollable
                    return null;
                }
                ViewParent parent = traversalView.getParent();
                // The position is looked up only when the direct parent is a scrollable View.
                if (parent instanceof View) {
                    View parentView = (View) parent;
                    if (ViewUtils.isScrollableView(parentView)) {
                        Integer position = ViewUtils.getItemPosition(parentView, traversalView);
                        // A null or -1 position means the index is unknown, so the builder is left
                        // untouched.
                        if (position == null || position == -1) {
                            return null;
                        }

                        int stateSeed = StateSeed.getSeed();
                        outputBuilder.append(OffsetDecoder.decode("\f", (short) (~-12172 & stateSeed | ~stateSeed & ~0x2f8b)));
                        int seed = SeedState.getSeed();
                        outputBuilder.append(MaskDecoder.decode("", (short) (~31566 & seed | ~seed & 0x7b4e)));
                        // The position goes between decoded pieces as plain decimal digits; for
                        // example, 3 appends "3".
                        outputBuilder.append(position);
                        int firstTableSeed = TableSeed.getSeed();
                        int secondTableSeed = TableSeed.getSeed();
                        outputBuilder.append(PairDecoder.decode("", (short) ((firstTableSeed | 0x3443) & (~firstTableSeed | ~13379)), (short) (~3244 & secondTableSeed | ~secondTableSeed & 0xcac)));
                        outputBuilder.append(TableDecoder.decode("", (short) (SeedSourceSix.getSeed() ^ 0x470e)));
                    }
                }
                // The result is carried only in the caller's builder.
                return null;
            // Builds the identification of the view and compares it with the given one.
            case 3:
                IdentificationData identificationData = (IdentificationData) args[0];
                View viewObject = (View) args[1];
                ConditionData conditionData = (ConditionData) args[2];
                // The two false flags are passed to ViewIdentifier as they stand.
                IdentificationData newIdentificationData = ViewIdentifier.createIdentification(viewObject, false, false);
                return isSameIdentification(identificationData, newIdentificationData, conditionData);
            case 4:
                IdentificationData firstIdentificationData = (IdentificationData) args[0];
                IdentificationData secondIdentificationData = (IdentificationData) args[1];
                ConditionData complexCondition = (ConditionData) args[2];
                String firstIdentificationRaPredicate = firstIdentificationData.getRAPredicate();
                String secondIdentificationRaPredicate = secondIdentificationData.getRAPredicate();

                // representative action predicate is mandatory
                boolean status = secondIdentificationRaPredicate != null && secondIdentificationRaPredicate.equals(firstIdentificationRaPredicate) && !ConditionOperators.isComparableCondition(complexCondition);
                // The result is true only when the second predicate is non-null, equals the first
                // one, and ConditionOperators does not treat the condition as comparable. If both
                // predicates are null the result is false.
                return status;
            default:
                return null;
        }
    }

}
