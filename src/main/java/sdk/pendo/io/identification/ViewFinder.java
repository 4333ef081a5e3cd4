/*
 * Finds a view in an Android view hierarchy by tag, by content description or by a recorded
 * IdentificationData, walking the tree depth-first and stopping at the first match. Every walk
 * takes a visited set so a view is entered at most once per search. findByIdentificationList first
 * tries a static cache, then narrows candidates by resource id or by a chain of parent ids, and
 * otherwise scans the whole tree. Each candidate is compared with findByIdentificationSet. Cache
 * reads and writes share one lock, and a hit is used only if ViewPaths.matches still accepts the
 * cached view.
 */
package sdk.pendo.io.identification;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerTabStrip;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import app.flow.CharCodec;
import app.flow.CharReader;
import app.flow.KeyPairStringDecoder;
import app.flow.PrimarySeed;
import app.flow.SecondarySeed;
import app.flow.StringDecoder;
import app.flow.TertiarySeed;

import sdk.pendo.io.backcapture.ScreenTracker;
import sdk.pendo.io.cache.WeakValueMap;
import sdk.pendo.io.events.ConditionData;
import sdk.pendo.io.events.IdentificationData;
import sdk.pendo.io.guide.ResourceUtils;
import sdk.pendo.io.guide.ViewPaths;
import sdk.pendo.io.guide.ViewUtils;
import sdk.pendo.io.logging.PendoLogger;
import org.apache.commons.lang3.time.StopWatch;

public final class ViewFinder {
    /**
     * Maps the key computed in findByIdentificationList to the resolved view; it is read in
     * getCachedView and written in cacheView, each under the lock below.
     */
    public static final WeakValueMap<Integer, View> viewCache = new WeakValueMap<>();

    public static volatile ViewFinder instance;

    public static final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
    /**
     * ReentrantReadWriteLock.writeLock() returns the same WriteLock object on every call, so
     * storeLock and loadLock are one lock and cache reads exclude each other as well as writes.
     */
    public static final ReentrantReadWriteLock.WriteLock storeLock = lock.writeLock();
    public static final ReentrantReadWriteLock.WriteLock loadLock = lock.writeLock();

    @Nullable
    public static <T> View findByTag(View startingPosition, Object tag) {
        return findByTagRecursive(startingPosition, tag, new HashSet<>());
    }

    /**
     * Depth-first over ViewGroups only, first hit wins; on a ViewGroup, findViewWithTag already
     * searches that view and its whole subtree, so the child loop runs only after that search has
     * failed.
     */
    @Nullable
    public static <T> View findByTagRecursive(View view, Object tag, HashSet<View> visitedViews) {
        if (view == null)
            return null;

        visitedViews.add(view);

        if (view instanceof ViewGroup) {
            View resultView = view.findViewWithTag(tag);
            if (resultView != null) {
                return resultView;
            } else {
                ViewGroup viewGroup = (ViewGroup) view;
                int childCount = viewGroup.getChildCount();
                if (childCount > 0) {
                    for (int i = 0; i < childCount; i++) {
                        View child = viewGroup.getChildAt(i);

                        if (!visitedViews.contains(child)) {
                            View foundView = findByTagRecursive(child, tag, visitedViews);
                            if (foundView != null) {
                                return foundView;
                            }
                        }
                    }
                }
            }
        }

        return null;
    }

    @Nullable
    public static <T> View findByDescription(View startingPosition, String description) {
        return findByDescriptionRecursive(startingPosition, description, new HashSet<>());
    }

    /**
     * Checks the view itself before its children (pre-order), so the shallowest match on the
     * leftmost branch is returned; description must be non-null once a view with a content
     * description is reached, or equals throws.
     */
    @Nullable
    public static <T> View findByDescriptionRecursive(View view, String description, HashSet<View> visitedViews) {
        if (view == null)
            return null;

        if(view.getContentDescription() != null && description.equals(view.getContentDescription().toString())) {
            return view;
        }

        visitedViews.add(view);

        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            int childCount = viewGroup.getChildCount();
            if (childCount > 0) {
                for (int i = 0; i < childCount; i++) {
                    View child = viewGroup.getChildAt(i);

                    if (!visitedViews.contains(child)) {
                        View foundView = findByDescriptionRecursive(child, description, visitedViews);
                        if (foundView != null) {
                            return foundView;
                        }
                    }
                }
            }
        }

        return null;
    }


    /**
     * A view that is not VISIBLE is rejected together with its whole subtree, and with visibility
     * set, so is one that fails isVisibleInRect; each remaining view gets a fresh
     * IdentificationData, and the left value of matchScore decides the match.
     */
    @Nullable
    public static View findByIdentificationSet(View view, IdentificationData identificationData,
                                               HashSet<View> visitedViews,
                                               boolean visibility,
                                               @Nullable ConditionData conditionData) {
        if (view == null || view.getVisibility() != View.VISIBLE)
            return null;

        if(visibility && !ViewUtils.isVisibleInRect(view, 0)) {
            return null;
        }

        IdentificationData idData = ViewIdentifier.createIdentification(
                view,
                ScreenTracker.instance.isIncludeRetroElementCompatibilityHashes(),
                Boolean.FALSE);

        if(ViewIdentifier.matchScore(identificationData, idData, false, conditionData).getLeft()) {
            return view;
        }

        // Marked only after the match test, so a matching view returns before it is recorded;
        // callers that share this set skip subtrees that an earlier candidate already searched.
        visitedViews.add(view);

        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            int childCount = viewGroup.getChildCount();
            if (childCount > 0) {
                for (int i = 0; i < childCount; i++) {
                    View child = viewGroup.getChildAt(i);

                    if (child != null && !visitedViews.contains(child)) {
                        View foundView = findByIdentificationSet(
                                child,
                                identificationData,
                                visitedViews,
                                visibility,
                                conditionData
                        );
                        if (foundView != null) {
                            return foundView;
                        }
                    }
                }
            }
        }

        return null;
    }

    /**
     * Returns one match; when resultsList is given, every match from the id or parent-id paths is
     * collected and the first is removed and returned, leaving the rest in the list; the full-tree
     * path adds nothing to the list.
     */
    @Nullable
    public static View findByIdentificationList(View startingPosition,
                                                IdentificationData identificationData,
                                                @Nullable List<View> resultsList,
                                                boolean visibility,
                                                @Nullable ConditionData conditionData) {
        // Text appended after the elapsed time in the timing log
        short suffixKey = (short) (PrimarySeed.get() ^ 0x1e2f);
        // Runs on every call, even when the arguments below are null, and only feeds the timing
        // log in the finally block, never the lookup result.
        int[] suffixCodes = new int["".length()];
        CharReader suffixReader = new CharReader("");
        int suffixLength = 0;
        while (suffixReader.hasNext()) {
            int codePoint = suffixReader.next();
            CharCodec codec = CharCodec.of(codePoint);
            int offset = codec.decode(codePoint);
            suffixCodes[suffixLength] = codec.encode(suffixKey + suffixLength + offset);
            suffixLength++;
        }
        String elapsedLogSuffix = new String(suffixCodes, 0, suffixLength);
        String elapsedLogPrefix = StringDecoder.decode("", (short) ~(SecondarySeed.get() ^ 0x8c));

        // Returning here is outside the try, so no timing is logged for null input.
        if (startingPosition == null || identificationData == null) {
            return null;
        }

        // A new StopWatch has never run, so these guards just end with it started before the try.
        StopWatch timer = new StopWatch();
        if (timer.isStopped()) {
            timer.reset();
        }
        if (!timer.isStarted()) {
            timer.start();
        }

        try {
            View resolvedView = null;
            // Cache key built from the starting view and the identification data
            int viewHash = startingPosition.hashCode() * 7 + identificationData.hashCode() * 31;

            // The cache is consulted only for single-result calls; with an int overflow wrap,
            // hashes 10 and 2 give key 70 + 62 = 132, and since unrelated pairs can share a key,
            // ViewPaths.matches re-checks the cached view.
            if (resultsList == null) {
                View cachedView = getCachedView(viewHash);
                if (cachedView != null && ViewPaths.matches(identificationData, cachedView, conditionData)) {
                    PendoLogger.d(KeyPairStringDecoder.decode("",
                            (short) (PrimarySeed.get() ^ 0x639), (short) (PrimarySeed.get() ^ 0x5d52)));

                    // A cached view that still matches but is off-screen while visibility is
                    // requested yields null at once; the tree is not searched again.
                    if (!visibility || ViewUtils.isVisibleInRect(cachedView, 0)) {
                        return cachedView;
                    }

                    short key = (short) (TertiarySeed.get() ^ 0x3c33);
                    int[] codes = new int["".length()];
                    CharReader reader = new CharReader("");
                    int length = 0;
                    while (reader.hasNext()) {
                        int codePoint = reader.next();
                        CharCodec codec = CharCodec.of(codePoint);
                        int offset = codec.decode(codePoint);
                        codes[length] = codec.encode(key + key + key + length + offset);
                        length++;
                    }
                    PendoLogger.d(new String(codes, 0, length));
                    return null;
                }
            }


            // A set so that one view found through several routes is tried only once.
            Set<View> views = new HashSet<>();


            // With an id present this branch always returns, so the parent-id and full-tree paths
            // are never tried, even when nothing matched.
            if (identificationData.getId() != null) {
                short key = (short) (PrimarySeed.get() ^ 0x4cb);
                int[] codes = new int["".length()];
                CharReader reader = new CharReader("");
                int length = 0;
                while (reader.hasNext()) {
                    int codePoint = reader.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    int offset = codec.decode(codePoint);
                    codes[length] = codec.encode(key + key + length + offset);
                    length++;
                }
                PendoLogger.d(new String(codes, 0, length));
                int id = ResourceUtils.getResourceId(identificationData.getId());

                // A resource id of -1 is treated as unresolved, which leaves resolvedView null.
                if (id != -1) {
                    collectViewsById(startingPosition, new HashSet<>(), views, id);

                    // Shared across candidates so nested candidates are not re-searched from an
                    // outer one.
                    HashSet<View> visitedViews = new HashSet<>();
                    for (View view : views) {
                        View currentResolvedView = findByIdentificationSet(view, identificationData,
                                visitedViews, visibility, conditionData);

                        if (currentResolvedView != null) {
                            // In list mode matches are not cached and the loop keeps going; in
                            // single mode the first match is cached and ends the loop.
                            if (resultsList != null) {
                                resultsList.add(currentResolvedView);
                            } else {
                                resolvedView = currentResolvedView;
                                cacheView(viewHash, resolvedView);
                                break;
                            }
                        }
                    }
                    if (resultsList != null) {
                        if(!resultsList.isEmpty()) {
                            resolvedView = resultsList.remove(0);
                        }
                    }
                }
                return resolvedView;
            }

            ArrayList<String> idOfParents = identificationData.getIdOfParents();
            // Candidates are the deepest views reachable by following the parent ids from each
            // child, and each candidate's subtree is then matched as in the id path above.
            if (idOfParents != null && !idOfParents.isEmpty()) {
                short key = (short) (SecondarySeed.get() ^ 0xffffc688);
                int[] codes = new int["".length()];
                CharReader reader = new CharReader("");
                int length = 0;
                while (reader.hasNext()) {
                    int codePoint = reader.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    codes[length] = codec.encode(codec.decode(codePoint) - (key ^ length));
                    length++;
                }
                PendoLogger.d(new String(codes, 0, length));
                collectViewsByParentIds(startingPosition, new HashSet<>(), idOfParents, views);

                HashSet<View> visitedViews = new HashSet<>();
                for (View view : views) {
                    View currentResolvedView = findByIdentificationSet(view, identificationData,
                            visitedViews, visibility, conditionData);

                    if (currentResolvedView != null) {
                        if (resultsList != null) {
                            resultsList.add(currentResolvedView);
                        } else {
                            resolvedView = currentResolvedView;
                            cacheView(viewHash, resolvedView);
                            break;
                        }
                    }
                }

                if (resultsList != null) {
                    if(!resultsList.isEmpty()) {
                        resolvedView = resultsList.remove(0);
                    }
                }

                return resolvedView;
            }

            // Fallback when neither an id nor parent ids are recorded: one depth-first match over
            // the whole tree from startingPosition.
            resolvedView = findByIdentificationSet(startingPosition, identificationData, new HashSet<>(), visibility, conditionData);

            if(resolvedView != null) {
                cacheView(viewHash, resolvedView);
            }

            return resolvedView;
        } finally {
            if (timer.isStarted() || timer.isSuspended()) {
                timer.stop();
            }
            PendoLogger.i(elapsedLogPrefix + timer.getTime() + elapsedLogSuffix);
        }
    }

    /**
     * Single-result form: passing a null list enables the cache read and write in
     * findByIdentificationList.
     */
    @Nullable
    public static View findByIdentification(View startingPosition, IdentificationData identificationData, boolean visibility,
                                            @Nullable ConditionData conditionData) {
        return ViewFinder.findByIdentificationList(startingPosition, identificationData, null, visibility, conditionData);
    }

    /**
     * Takes the same exclusive lock as cacheView, so a read never overlaps a store.
     */
    @Nullable
    public static View getCachedView(Integer hash) {
        loadLock.lock();
        try {
            return viewCache.get(hash);
        } finally {
            loadLock.unlock();
        }
    }


    /**
     * Double-checked locking; the volatile field makes the constructed instance visible to threads
     * that skip the synchronized block.
     */
    public static ViewFinder getInstance() {
        if (instance == null) {
            synchronized (ViewFinder.class) {
                if (instance == null) {
                    instance = new ViewFinder();
                }
            }
        }
        return instance;
    }

    /**
     * Creates the singleton ahead of first use.
     */
    public static void initialize() {
        getInstance();
    }

    /**
     * For every child of every ViewGroup in the tree, follows the parent ids in order from that
     * child; the starting view is never a candidate itself, only its descendants.
     */
    public static void collectViewsByParentIds(View view,
                                               HashSet<View> visitedViews,
                                               ArrayList<String> parents,
                                               Set<View> views) {
        try {
            visitedViews.add(view);
            if (view instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) view;
                int childCount = viewGroup.getChildCount();
                if (childCount > 0) {
                    for (int i = 0; i < childCount; i++) {
                        View child = viewGroup.getChildAt(i);
                        if (child != null) {
                            // Walk down the parent id chain, keeping the deepest view found so far
                            View foundChild = child;
                            // findViewById also searches foundChild itself, and an id that is
                            // unresolvable or not found is skipped, so the chain can match partly;
                            // with ids a and b, child C holding A (id a) holding B (id b) yields
                            // B, and if only a is found, A.
                            for (String parentId : parents) {
                                int rId = ResourceUtils.getResourceId(parentId);
                                if (rId != -1) {
                                    View nestedChild = foundChild.findViewById(rId);
                                    if (nestedChild != null) {
                                        foundChild = nestedChild;
                                    }
                                }
                            }

                            // Added only when at least one id moved the search off the child; a
                            // child with no hit contributes nothing.
                            if (!foundChild.equals(child)) {
                                views.add(foundChild);
                            }

                            // Recurses after collecting, so deeper children are also tried as
                            // chain starts.
                            if (!visitedViews.contains(child)) {
                                collectViewsByParentIds(child, visitedViews, parents, views);
                            }

                        }

                    }
                }
            }
        } catch (NullPointerException npe) {
            // Each recursive call has its own catch, so an exception ends only the current level's
            // loop and the callers above keep walking their remaining children.
            PendoLogger.d(npe);
        }
    }


    /**
     * Pre-order over the whole tree, including the starting view, and collects every view with the
     * given id, not just the first.
     */
    public static void collectViewsById(View viewGroup, HashSet<View> visitedViews, Set<View> foundViews, int id) {
        if (viewGroup == null)
            return;

        if (viewGroup.getId() == id) {
            foundViews.add(viewGroup);
        }

        visitedViews.add(viewGroup);

        if (viewGroup instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) viewGroup;
            int childCount = group.getChildCount();
            if (childCount > 0) {
                for (int i = 0; i < childCount; i++) {
                    View child = group.getChildAt(i);

                    if (!visitedViews.contains(child)) {
                        collectViewsById(child, visitedViews, foundViews, id);
                    }
                }
            }
        }
    }


    /**
     * Only ancestors are tested, not the view itself; the walk stops when a parent is not a View,
     * such as the root's ViewParent, and an early return still releases the lock in finally,
     * leaving such views out of the cache so each lookup for them walks the tree.
     */
    public static void cacheView(Integer key, View value) {
        // Don't cache views that sit inside a PagerTabStrip or a scrollable ancestor
        storeLock.lock();

        try {
            View currentView = value;
            ViewParent parent = currentView.getParent();

            while (parent instanceof View) {
                currentView = (View) parent;

                if (currentView instanceof PagerTabStrip || ViewUtils.isScrollableView(currentView)) {
                    return;
                }

                parent = currentView.getParent();
            }

            // Replaces any earlier entry under the same key.
            viewCache.put(key, value);
        } finally {
            storeLock.unlock();
        }
    }

}
