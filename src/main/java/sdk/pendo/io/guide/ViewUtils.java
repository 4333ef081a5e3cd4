/*
 * Window capture and view-inspection helpers. captureActivity reads the window manager's root list
 * through FieldAccess, turns each shown root into a ViewInfo, orders the roots and moves them to
 * the origin, sizes a bitmap to their combined extent, and hands drawing to drawHighlights on the
 * UI thread, blocking on a latch when called from another thread. Other helpers install touch
 * delegates and drawer or item-click listener wrappers, collect text used to identify views, and
 * convert units and screen geometry. Several field names, resource names and log messages are
 * built at runtime by per-character loops that shift each code point by seed-derived keys.
 */
package sdk.pendo.io.guide;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Build;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import java.io.ByteArrayOutputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Stack;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

import app.flow.BaseSeed;
import app.flow.CharCodec;
import app.flow.CharReader;
import app.flow.DualKeyDecoder;
import app.flow.KeySource;
import app.flow.KeyTable;
import app.flow.MaskSource;
import app.flow.MonoKeyDecoder;
import app.flow.OffsetSource;
import app.flow.PairKeyDecoder;
import app.flow.PrimarySeed;
import app.flow.SecondarySeed;
import app.flow.SeedSourceFive;
import app.flow.ShiftSource;
import app.flow.ShortKeyDecoder;
import app.flow.SingleKeyDecoder;
import app.flow.TwinKeyDecoder;

import sdk.pendo.io.PendoCore;
import sdk.pendo.io.PendoTouchDelegate;
import sdk.pendo.io.backcapture.ScreenTracker;
import sdk.pendo.io.listeners.views.PendoDrawerListener;
import sdk.pendo.io.listeners.views.PendoOnItemClickListener;
import sdk.pendo.io.logging.PendoLogger;
import sdk.pendo.io.screenshot.ScreenshotListener;
import sdk.pendo.io.screenshot.ScreenshotProcessor;
import sdk.pendo.io.screenshot.ScreenshotRenderer;
import sdk.pendo.io.sdk.react.PlatformStateManager;
import sdk.pendo.io.threading.MainThreadScheduler;

public class ViewUtils {

    /**
     * Main method which is responsible for initiating the capture of screenshot
     *
     * @param activity - The activity for which a screenshot should be taken
     * @return - The Bitmap of the activity with it's defined dimensions, or null on failure
     */
    public static Bitmap captureActivity(Activity activity, ScreenshotListener listener) {
        // Any exception from collecting, sizing or drawing is logged and turned into a null
        // return, so callers see null for every failure here.
        try {
            List<ViewInfo> viewInfos = collectViewInfos(activity);
            // collectViewInfos returns an empty list rather than null on failure, so the empty
            // check is the usual failure path; it logs and returns null.
            if (viewInfos == null || viewInfos.isEmpty()) {
                String prefix = DualKeyDecoder.decode("", (short) (PrimarySeed.seed() ^ 0xfffff071),
                        (short) (PrimarySeed.seed() ^ 0xffffb0e5));
                // A null activity logs a fallback name instead of calling getClass on it.
                String activityName = activity != null ? activity.getClass().getCanonicalName()
                        : SingleKeyDecoder.decode("", (short) (KeySource.seed() ^ 0xffffb64e));
                PendoLogger.e(prefix + activityName);

                return null;
            }
            // Starting at Integer.MIN_VALUE lets the first root set both maxima. Since
            // shiftToOrigin already moved the upper-left corner to (0,0), the largest right and
            // bottom edges are the bitmap size: roots at (0,0,1080,1920) and (0,63,1080,1900) give
            // a 1080 by 1920 bitmap.
            int lastRight = Integer.MIN_VALUE;
            int lastBottom = Integer.MIN_VALUE;
            for (ViewInfo viewInfo : viewInfos) {
                if (ViewInfo.getBoundsOf(viewInfo).right > lastRight) {
                    lastRight = ViewInfo.getBoundsOf(viewInfo).right;
                }
                if (ViewInfo.getBoundsOf(viewInfo).bottom > lastBottom) {
                    lastBottom = ViewInfo.getBoundsOf(viewInfo).bottom;
                }
            }

            // createBitmap throws for a zero or negative dimension; the catch below turns that
            // into a null return.
            Bitmap bitmap = Bitmap.createBitmap(lastRight, lastBottom, Bitmap.Config.ARGB_8888);

            // On the main thread drawing runs directly; from any other thread drawOnActivity posts
            // it to the UI thread and blocks until it finishes.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                drawHighlights(viewInfos, bitmap, listener);
            } else {
                drawOnActivity(activity, viewInfos, bitmap, listener);
            }

            // The same bitmap object was passed to the drawing step, so the returned reference is
            // the drawing target.
            return bitmap;
        } catch (Exception e) {
            PendoLogger.e(e);
            return null;
        }
    }

    /** The screen capture's name for takeScreenshot. */
    public static Bitmap captureWindow(Activity activity, ScreenshotListener listener) {
        return takeScreenshot(activity, listener);
    }

    /**
     * Captures the activity, rejecting a null activity and logging any failure.
     */
    public static Bitmap takeScreenshot(Activity activity, ScreenshotListener listener) {
        // The null check sits outside the try, so this IllegalArgumentException reaches the caller
        // instead of being logged.
        if (activity == null) {
            throw new IllegalArgumentException(TwinKeyDecoder.decode("", (short) (PrimarySeed.seed() ^ -12905),
                    (short) (PrimarySeed.seed() ^ 0xffffb6da)));
        }
        try {
            return captureActivity(activity, listener);
        } catch (Exception e) {
            // The message is built by the same per-character loop pattern, then logged together
            // with the activity's class name before returning null.
            short key = (short) (PrimarySeed.seed() ^ -3551);
            // The output array is sized to the source string's char count, which bounds the number
            // of code points written.
            int[] chars = new int["".length()];
            CharReader reader = new CharReader("");
            int length = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharCodec charClass = CharCodec.of(codePoint);
                chars[length] = charClass.fromValue((length ^ key) + charClass.toValue(codePoint));
                length++;
            }
            PendoLogger.e(new String(chars, 0, length) + activity.getClass().getName(), e);
            return null;
        }
    }

    /**
     * Collects a list of ViewInfo objects that contain brief information about the views
     *
     * @param activity - The activity for which a screenshot should be taken
     * @return - a sorted list of ViewInfo objects
     */
    public static List<ViewInfo> collectViewInfos(Activity activity) {
        // Produces the root windows as ViewInfo objects, ordered by sortViewInfos and shifted so
        // the top-left bound sits at (0,0). Every failure path returns an empty list, so this
        // method does not return null.
        List<ViewInfo> viewInfos;
        Object windowManager = null;

        // Each code point is mapped through CharCodec to a value, shifted by an amount that mixes
        // the seed-derived key with its index, and mapped back, so the resulting field name
        // depends on both the seed and the position.
        short managerKey = (short) (SeedSourceFive.seed() ^ 0x2956);
        int[] managerChars = new int["".length()];
        CharReader managerReader = new CharReader("");
        int managerLength = 0;
        while (managerReader.hasNext()) {
            int codePoint = managerReader.next();
            CharCodec charClass = CharCodec.of(codePoint);
            managerChars[managerLength] = charClass.fromValue(charClass.toValue(codePoint) - (managerLength ^ managerKey));
            managerLength++;
        }
        String managerFieldName = new String(managerChars, 0, managerLength);

        try {
            // The first reflective read yields an inner manager object from the activity's
            // WindowManager; a null activity throws here and ends in the catch below.
            windowManager = FieldAccess.getFieldValue(managerFieldName, activity.getWindowManager());

            short listKey = (short) (SecondarySeed.seed() ^ 0xd9e);
            short listOffset = (short) (SecondarySeed.seed() ^ 0x158);
            int[] listChars = new int["".length()];
            CharReader listReader = new CharReader("");
            int listLength = 0;
            while (listReader.hasNext()) {
                int codePoint = listReader.next();
                CharCodec charClass = CharCodec.of(codePoint);
                listChars[listLength] = charClass.fromValue(charClass.toValue(codePoint) - (listKey + listLength) - listOffset);
                listLength++;
            }
            String listFieldName = new String(listChars, 0, listLength);

            // The second reflective read yields the list of root entries; any value that is not an
            // ArrayList, including null, gives an empty list.
            Object rootViewsField = FieldAccess.getFieldValue(listFieldName, windowManager);

            if (!(rootViewsField instanceof ArrayList<?>)) {
                return Collections.emptyList();
            }

            ArrayList<Object> roots = (ArrayList<Object>) rootViewsField;

            if (roots.isEmpty()) {
                return Collections.emptyList();
            }

            // toViewInfos iterates over its own copy of this list and skips roots that are not
            // shown.
            viewInfos = toViewInfos(roots);

            if (viewInfos.isEmpty()) {
                return Collections.emptyList();
            }

            // Sorting reorders entries only; shiftToOrigin then rewrites each Rect in place so
            // captureActivity can take the maximum right and bottom as the bitmap size.
            sortViewInfos(viewInfos);
            shiftToOrigin(viewInfos);
        } catch (Exception e) {
            // Any reflection or cast failure is logged as a warning with the exception message,
            // and the caller gets an empty list.
            short messageKey = (short) (KeySource.seed() ^ 0xffffc435);
            int[] messageChars = new int["".length()];
            CharReader messageReader = new CharReader("");
            int messageLength = 0;
            while (messageReader.hasNext()) {
                int codePoint = messageReader.next();
                CharCodec charClass = CharCodec.of(codePoint);
                messageChars[messageLength] = charClass.fromValue(charClass.toValue(codePoint) - (messageKey + messageKey + messageLength));
                messageLength++;
            }
            PendoLogger.w(new String(messageChars, 0, messageLength) + e.getMessage());

            return Collections.emptyList();
        }
        return viewInfos;
    }

    /**
     * Main method to initiate drawing items on the activity
     *
     * @param activity - The activity on which the screenshot should be taken
     * @param list - A sorted list of the view elements in the activity
     * @param bitmap - The bitmap on which the view elements should be drawn
     */
    public static void drawOnActivity(final Activity activity, final List<ViewInfo> list,
                                      final Bitmap bitmap, ScreenshotListener listener) throws InterruptedException {
        // The latch starts at one and is released in drawHighlightsSafely's finally block, so
        // await returns even when drawing throws. The AtomicReference carries that exception from
        // the UI thread back here, where it is only logged, not rethrown. await has no timeout,
        // and an interrupt propagates as InterruptedException.
        AtomicReference<Exception> caughtException = new AtomicReference<>();
        CountDownLatch latch = new CountDownLatch(1);

        activity.runOnUiThread(() -> drawHighlightsSafely(list, bitmap, listener, caughtException, latch));

        latch.await();

        Exception bitmapException = caughtException.get();

        if (null != bitmapException) {
            PendoLogger.e(bitmapException);
        }
    }

    /**
     * A null view is ignored.
     */
    public static void dispatchTouch(View view) {
        if (view == null) {
            return;
        }
        MotionEvent event = createTouchEvent(view);

        view.dispatchTouchEvent(event);
    }

    @NonNull
    public static MotionEvent createTouchEvent(View view) {
        int location[] = new int[2];
        view.getLocationOnScreen(location);

        // Builds an ACTION_CANCEL event at the view's top-left screen position with down time and
        // event time both set to the current uptime and no meta state.
        return MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_CANCEL, location[0], location[1], 0);
    }

    /**
     * Uses the view itself as the root reference for its delegate.
     */
    public static void addSelfTouchDelegate(View view) {
        addTouchDelegate(view, new WeakReference<View>(view));
    }

    public static void addTouchDelegate(View view, WeakReference<View> rootView) {
        try {
            // A view that already has a PendoTouchDelegate is left unchanged, so repeated calls do
            // not stack wrappers.
            TouchDelegate touchDelegate = view.getTouchDelegate();
            if (touchDelegate instanceof PendoTouchDelegate) {
                return;
            }

            final Rect rect = new Rect();
            // getHitRect fills the view's bounds in its parent's coordinates; this rect becomes
            // the delegate's area.
            view.getHitRect(rect);
            PendoTouchDelegate pendoTouchDelegate = new PendoTouchDelegate(rect, view, rootView);

            // With React Native analytics enabled the delegate is also installed as the touch
            // listener and any previous delegate is replaced without being chained; otherwise a
            // previous delegate is chained through setDelegate before replacement.
            if (PlatformStateManager.INSTANCE.isReactNativeAnalyticsEnabled()) {
                // React Native related
                view.setOnTouchListener(pendoTouchDelegate);
                view.setTouchDelegate(pendoTouchDelegate);
            } else {
                if (touchDelegate != null) {
                    pendoTouchDelegate.setDelegate(touchDelegate);
                }
                view.setTouchDelegate(pendoTouchDelegate);
            }

        } catch (Exception e) {
            // Failures are logged as a warning with the exception message and the view keeps
            // whatever delegate it had.
            short key = (short) (PrimarySeed.seed() ^ -5612);
            short step = (short) (PrimarySeed.seed() ^ 0xffffadb7);
            int[] chars = new int["".length()];
            CharReader reader = new CharReader("");
            int length = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharCodec charClass = CharCodec.of(codePoint);
                chars[length] = charClass.fromValue(((length * step) ^ key) + charClass.toValue(codePoint));
                length++;
            }
            PendoLogger.w(new String(chars, 0, length), e.getMessage());
        }
    }

    /**
     * Starts the walk with multipleTag false, so empty texts are skipped and the text list fills
     * only when includeListItems is set.
     */
    public static void collectText(View view, boolean includeListItems, ViewTextInfo viewTextInfo) {
        collectTextRecursive(view, includeListItems, viewTextInfo,false);
    }

    public static void collectTextRecursive(View view, boolean includeListItems, ViewTextInfo viewTextInfo, boolean multipleTag) {
        if (view == null) {
            return;
        }

        // Only the first non-empty content description met in pre-order is kept, because later
        // calls see a non-null name; getContentDescriptionText returns null for empty text, so the
        // search continues past such views.
        if (viewTextInfo.getResourceName() == null) {
            viewTextInfo.setResourceName(getContentDescriptionText(view));
        }

        // EditText is a TextView subclass; it is excluded, so it contributes no text, and since it
        // is not a ViewGroup nothing beneath it is walked.
        if (view instanceof TextView && !(view instanceof EditText)) {
            // With multipleTag an empty string still counts as text and only null is skipped;
            // without it, empty text is skipped too. For example, a label with text "" is added to
            // the list only in multipleTag mode.
            boolean hasText = multipleTag ? ((TextView) view).getText() != null : !TextUtils.isEmpty(((TextView) view).getText());

            if (hasText) {
                String text = ((TextView) view).getText().toString();
                // The first text found in depth-first order is kept as the primary text.
                if (viewTextInfo.getText() == null) {
                    viewTextInfo.setText(text);
                }
                // Every found text is appended in visit order, but only when one of the two flags
                // is set.
                if (includeListItems || multipleTag) {
                    viewTextInfo.getTexts().add(text);
                }
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup parentView = (ViewGroup) view;
            // Children are visited in index order, and recursion depth equals the depth of the
            // view tree.
            for (int i = 0; i < parentView.getChildCount(); ++i) {
                collectTextRecursive(parentView.getChildAt(i), includeListItems, viewTextInfo, multipleTag);
            }
        }
    }

    /** The legacy identification's text walk: the same walk as collectTextRecursive. */
    public static void collectLegacyText(View view, boolean includeListItems, ViewTextInfo viewTextInfo, boolean multipleTag) {
        // Forwards every argument unchanged, so the results match collectTextRecursive exactly.
        collectTextRecursive(view, includeListItems, viewTextInfo, multipleTag);
    }

    public static void registerAdapterObserver(AbsListView absListView) {
        Adapter adapter = absListView.getAdapter();
        if (adapter != null) {
            // Each call registers a new observer instance, and a list without an adapter is left
            // alone.
            adapter.registerDataSetObserver(new ListAdapterObserver());
        }
    }

    public static void attachDrawerListener(DrawerLayout drawerLayout) {
        // The class lock serializes this check-then-add against other calls on the same lock, so
        // two threads cannot both see no PendoDrawerListener and add one each.
        synchronized (ViewUtils.class) {
            Object listenerObj = PendoDrawerListener.extractDrawerListener(drawerLayout);
            // The extracted value takes one of two shapes. As a list, a PendoDrawerListener is
            // added only if none is present yet, and the scan runs from the end of the list.
            if (listenerObj instanceof ArrayList) {
                ArrayList<?> listeners = (ArrayList<?>) listenerObj;
                boolean containPendoListener = false;
                for (int i = listeners.size() - 1; i >= 0; --i) {
                    Object listener = listeners.get(i);
                    if (listener instanceof PendoDrawerListener) {
                        containPendoListener = true;
                        break;
                    }
                }
                if (!containPendoListener) {
                    PendoDrawerListener pendoDrawerListener = new PendoDrawerListener(drawerLayout);
                    drawerLayout.addDrawerListener(pendoDrawerListener);
                    ScreenTracker.INSTANCE.setDrawerListenerRef(new WeakReference<>(pendoDrawerListener));
                }
            } else if (listenerObj != null && !(listenerObj instanceof PendoDrawerListener)) {
                PendoDrawerListener pendoDrawerListener = new PendoDrawerListener(drawerLayout);
                pendoDrawerListener.addListener((DrawerLayout.DrawerListener) listenerObj);
                drawerLayout.removeDrawerListener((DrawerLayout.DrawerListener) listenerObj);
                drawerLayout.addDrawerListener(pendoDrawerListener);
                // ScreenTracker keeps only a weak reference, so the registration on the drawer
                // layout is what holds the new listener.
                ScreenTracker.INSTANCE.setDrawerListenerRef(new WeakReference<>(pendoDrawerListener));
            }
        }
    }

    @VisibleForTesting
    @NonNull
    public static List<ViewInfo> toViewInfos(@NonNull List<Object> rootsSnapshot) {
        List<ViewInfo> viewInfoList = new ArrayList<>();
        // Iteration runs over a private copy of the snapshot.
        List<Object> roots = new ArrayList<>(rootsSnapshot);

        try {
            for (Object windowManagerGlobalObj : roots) {
                // For each root entry a field name is built with a per-character loop and read
                // reflectively to get the root View.
                short viewKey = (short) (ShiftSource.seed() ^ 0x789b);
                short viewStep = (short) (ShiftSource.seed() ^ 0x31ad);
                int[] viewChars = new int["".length()];
                CharReader viewReader = new CharReader("");
                int viewLength = 0;
                while (viewReader.hasNext()) {
                    int codePoint = viewReader.next();
                    CharCodec charClass = CharCodec.of(codePoint);
                    viewChars[viewLength] = charClass.fromValue(charClass.toValue(codePoint) - ((viewLength * viewStep) ^ viewKey));
                    viewLength++;
                }
                String viewFieldName = new String(viewChars, 0, viewLength);

                View view = (View) FieldAccess.getFieldValue(viewFieldName, windowManagerGlobalObj);
                // A null root or one that is not shown is logged as a warning and skipped.
                if (!isViewShown(view)) {
                    PendoLogger.w(ShortKeyDecoder.decode("", (short) (PrimarySeed.seed() ^ 0xffff8c41)));
                    continue;
                }

                // Assumes a root's layout params are WindowManager.LayoutParams; a
                // ClassCastException ends the whole loop in the catch below, which returns the
                // roots collected so far.
                WindowManager.LayoutParams layoutParams =
                        (WindowManager.LayoutParams) view.getLayoutParams();

                // skip windows whose title contains the decoded marker
                if (null != layoutParams && null != layoutParams.getTitle()) {
                    String title = layoutParams.getTitle().toString();

                    // The marker is built like the other names, but its shift also mixes in
                    // KeyTable values cycled by index, so table position and key both matter.
                    short titleKey = (short) (KeySource.seed() ^ -30777);
                    int[] titleChars = new int["".length()];
                    CharReader titleReader = new CharReader("");
                    int titleLength = 0;
                    while (titleReader.hasNext()) {
                        int codePoint = titleReader.next();
                        CharCodec charClass = CharCodec.of(codePoint);
                        short[] table = KeyTable.values;
                        short tableValue = table[titleLength % table.length];
                        titleChars[titleLength] = charClass.fromValue((tableValue ^ (titleKey + titleKey + titleLength)) + charClass.toValue(codePoint));
                        titleLength++;
                    }

                    if (title.contains(new String(titleChars, 0, titleLength))) {
                        continue;
                    }
                }

                if (isViewShown(view)) {
                    WeakReference<View> viewRef = new WeakReference<>(view);
                    viewInfoList.add(new ViewInfo(viewRef, layoutParams));
                }
            }
        } catch (Exception e) {
            // An exception stops the loop, the error and its message are logged, and the partial
            // list is returned rather than an empty one.
            short messageKey = (short) (BaseSeed.seed() ^ 0x2b21);
            short messageStep = (short) (BaseSeed.seed() ^ 0x35bd);
            int[] messageChars = new int["".length()];
            CharReader messageReader = new CharReader("");
            int messageLength = 0;
            while (messageReader.hasNext()) {
                int codePoint = messageReader.next();
                CharCodec charClass = CharCodec.of(codePoint);
                short[] table = KeyTable.values;
                short tableValue = table[messageLength % table.length];
                int mixed = messageKey + messageKey + messageLength * messageStep;
                messageChars[messageLength] = charClass.fromValue((mixed ^ tableValue) + charClass.toValue(codePoint));
                messageLength++;
            }
            PendoLogger.e(new String(messageChars, 0, messageLength) + e.getMessage());
        }
        return viewInfoList;
    }

    /**
     * True when the id has no package byte but a non-zero remainder.
     */
    public static boolean isBlackColor(int color) {
        // True when the top byte is zero and the lower 24 bits are not: 0x00123456 gives true,
        // 0x7f010001 and 0 give false. View.generateViewId values fall in this range, which is why
        // getResourceName skips such ids.
        return (color & 0xff000000) == 0 && (color & 0x00ffffff) != 0;
    }

    /**
     * The resource name, type and package are built at runtime and resolved through getIdentifier.
     */
    public static int getStatusBarHeight() {
        final Resources resources = ResourceUtils.getResources2();
        String name = MonoKeyDecoder.decode("", (short) (SeedSourceFive.seed() ^ 0xb64));
        String type = PairKeyDecoder.decode("", (short) (PrimarySeed.seed() ^ -32102),
                (short) (PrimarySeed.seed() ^ 0xfffffc48));

        short packageKey = (short) (PrimarySeed.seed() ^ -10743);
        int[] packageChars = new int["".length()];
        CharReader packageReader = new CharReader("");
        int packageLength = 0;
        while (packageReader.hasNext()) {
            int codePoint = packageReader.next();
            CharCodec charClass = CharCodec.of(codePoint);
            packageChars[packageLength] = charClass.fromValue(charClass.toValue(codePoint) - (packageKey + packageKey + packageKey + packageLength));
            packageLength++;
        }

        int id = resources.getIdentifier(name, type, new String(packageChars, 0, packageLength));

        // getIdentifier returns 0 when nothing matches, and that case gives a height of 0.
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    /**
     * Draws the highlights on top of the screenshot of the current activity. The method runs on the
     * UI thread.
     *
     * @param viewInfoList List of view information
     * @param bitmap Screenshot
     * @param listener Listener on bitmap ready event
     */
    public static void drawHighlights(List<ViewInfo> viewInfoList,
                                      Bitmap bitmap, ScreenshotListener listener) {

        // A null list and an empty list are each logged as errors and return without touching the
        // bitmap or calling the listener.
        if (null == viewInfoList) {
            short key = (short) (OffsetSource.seed() ^ 0x4a46);
            int[] chars = new int["".length()];
            CharReader reader = new CharReader("");
            int length = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharCodec charClass = CharCodec.of(codePoint);
                chars[length] = charClass.fromValue(charClass.toValue(codePoint) - (key + length));
                length++;
            }
            PendoLogger.e(new String(chars, 0, length), new Object[0]);

            return;
        }

        if (viewInfoList.isEmpty()) {
            short key = (short) (SecondarySeed.seed() ^ 0x39b1);
            short offset = (short) (SecondarySeed.seed() ^ 0x66d3);
            int[] chars = new int["".length()];
            CharReader reader = new CharReader("");
            int length = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharCodec charClass = CharCodec.of(codePoint);
                chars[length] = charClass.fromValue(charClass.toValue(codePoint) - (key + length) + offset);
                length++;
            }
            PendoLogger.e(new String(chars, 0, length), new Object[0]);

            return;
        }

        // API level 26 and above use ScreenshotProcessor; older levels render the roots through
        // ScreenshotRenderer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ScreenshotProcessor screenshotProcessor =
                    new ScreenshotProcessor(viewInfoList, bitmap, listener);

            screenshotProcessor.start();
        } else {
            ScreenshotRenderer.Companion.renderViewRoots(viewInfoList, bitmap, listener);
        }
    }

    public static void drawHighlightsSafely(List<ViewInfo> viewInfoList,
                                            Bitmap bitmap, ScreenshotListener listener, AtomicReference<Exception> caughtException, CountDownLatch latch) {

        // Only Exception subclasses are stored for drawOnActivity; other throwables still release
        // the latch through finally but are not recorded.
        try {
            drawHighlights(viewInfoList, bitmap, listener);
        } catch (Exception e) {
            caughtException.set(e);
        } finally {
            // Counting down in finally guarantees drawOnActivity's await returns whether drawing
            // succeeded or threw.
            latch.countDown();
        }
    }

    /**
     * From the front, each entry with a window token pulls the first later application window that
     * shares that exact token (identity comparison) into its own position, pushing itself and the
     * entries after it one step back. Example: [P(token t), X, Q(application, token t)] becomes
     * [Q, P, X]. The scan stops at the first entry without a token.
     */
    public static void sortViewInfos(List<ViewInfo> viewInderInfos) {
        if (viewInderInfos == null || viewInderInfos.size() <= 1) {
            return;
        }
        for (int i = 0; i < viewInderInfos.size() - 1; i++) {
            ViewInfo virtualWindow = viewInderInfos.get(i);
            if (virtualWindow.getWindowToken() != null) {
                // move the next application window sharing this token to position i
                for (int j = i + 1; j < viewInderInfos.size(); j++) {
                    ViewInfo element = viewInderInfos.get(j);
                    if (element.isApplicationWindow() && element.getWindowToken() == virtualWindow.getWindowToken()) {
                        viewInderInfos.remove(element);
                        viewInderInfos.add(i, element);
                        break;
                    }
                }
            } else {
                break;
            }
        }
    }

    /**
     * Two passes: the first finds the smallest top and left among non-null bounds, the second
     * offsets each Rect in place by their negatives. Bounds (0,63,1080,2000) and (100,200,500,600)
     * give minX 0 and minY 63, so they become (0,0,1080,1937) and (100,137,500,537). Null bounds
     * are skipped in both passes.
     */
    public static void shiftToOrigin(List<ViewInfo> viewInfos) {
        if (viewInfos == null || viewInfos.isEmpty()) {
            return;
        }
        //find upper-left corner
        int minX = Integer.MAX_VALUE;
        int minY = Integer.MAX_VALUE;

        for (ViewInfo viewInfo : viewInfos) {
            Rect bounds = ViewInfo.getBoundsOf(viewInfo);

            if (bounds == null) {
                continue;
            }

            if (ViewInfo.getBoundsOf(viewInfo) != null && bounds.top < minY) {
                minY = bounds.top;
            }
            if (ViewInfo.getBoundsOf(viewInfo) != null && bounds.left < minX) {
                minX = bounds.left;
            }
        }
        //shift to origin
        for (ViewInfo viewInfo : viewInfos) {
            Rect bounds = ViewInfo.getBoundsOf(viewInfo);

            if (bounds == null) {
                continue;
            }

            ViewInfo.getBoundsOf(viewInfo).offset(-minX, -minY);
        }
    }

    /**
     * Same lookup pattern as getStatusBarHeight, with name, type and package each built by their
     * own loop; a missing resource gives 0.
     */
    public static int getNavigationBarHeight() {
        final Resources resources = ResourceUtils.getResources2();

        short nameKey = (short) (MaskSource.seed() ^ -29925);
        int[] nameChars = new int["".length()];
        CharReader nameReader = new CharReader("");
        int nameLength = 0;
        while (nameReader.hasNext()) {
            int codePoint = nameReader.next();
            CharCodec charClass = CharCodec.of(codePoint);
            nameChars[nameLength] = charClass.fromValue(nameKey + nameKey + nameKey + nameLength + charClass.toValue(codePoint));
            nameLength++;
        }
        String name = new String(nameChars, 0, nameLength);

        short typeKey = (short) (ShiftSource.seed() ^ 0x5b82);
        int[] typeChars = new int["".length()];
        CharReader typeReader = new CharReader("");
        int typeLength = 0;
        while (typeReader.hasNext()) {
            int codePoint = typeReader.next();
            CharCodec charClass = CharCodec.of(codePoint);
            typeChars[typeLength] = charClass.fromValue(typeKey + typeKey + typeLength + charClass.toValue(codePoint));
            typeLength++;
        }
        String type = new String(typeChars, 0, typeLength);

        short packageKey = (short) (ShiftSource.seed() ^ 0x2454);
        int[] packageChars = new int["".length()];
        CharReader packageReader = new CharReader("");
        int packageLength = 0;
        while (packageReader.hasNext()) {
            int codePoint = packageReader.next();
            CharCodec charClass = CharCodec.of(codePoint);
            packageChars[packageLength] = charClass.fromValue(charClass.toValue(codePoint) - (packageKey ^ packageLength));
            packageLength++;
        }

        int id = resources.getIdentifier(name, type, new String(packageChars, 0, packageLength));

        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    @Nullable
    public static View findParentScrollable(View view) {
        if (view == null) return null;
        ViewParent parent = view.getParent();
        if (parent instanceof View) {
            View parentView = (View) parent;

            return ViewUtils.isScrollableView(parentView) ? parentView : findParentScrollable(
                    parentView);
        }

        return null;
    }

    /**
     * Results are truncated by the int cast: at density 1.5, 3 dp gives 4.5 and returns 4. -1
     * means no app context was available.
     */
    public static int spToPx(float sp) {
        return applyDimension(TypedValue.COMPLEX_UNIT_SP, sp);
    }

    public static int dpToPx(float dp) {
        return applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp);
    }

    public static int applyDimension(int unit, float value) {
        final DisplayMetrics metrics = getDisplayMetrics();
        return metrics != null
          ? (int) TypedValue.applyDimension(unit, value, metrics)
          : -1;
    }

    @Nullable
    public static DisplayMetrics getDisplayMetrics() {
        // Uses the app context from PendoCore; before one exists, metrics are null and the unit
        // helpers return -1.
        final Context context = PendoCore.getAppContext();
        return context != null ? context.getResources().getDisplayMetrics() : null;
    }

    /**
     * Position of the child inside a list or recycler view, or null if unknown.
     */
    @Nullable
    public static Integer getItemPosition(View parent, View child) {
        // A position of -1 comes back when the list or recycler cannot place the child; null means
        // another parent type or an exception.
        try {
            if (parent instanceof AbsListView) {
                return ((AbsListView) parent).getPositionForView(child);
            }
            if (parent instanceof RecyclerView) {
                return ((RecyclerView) parent).getChildLayoutPosition(child);
            }
        } catch (Exception e) {
            short key = (short) (OffsetSource.seed() ^ 0x5a7);
            int[] chars = new int["".length()];
            CharReader reader = new CharReader("");
            int length = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharCodec charClass = CharCodec.of(codePoint);
                chars[length] = charClass.fromValue(key + key + length + charClass.toValue(codePoint));
                length++;
            }
            PendoLogger.e(e, new String(chars, 0, length), new Object[0]);
        }
        return null;
    }

    public static String encodeBitmap(Bitmap.CompressFormat format, int quality, Bitmap bitmap) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(format, quality, stream);
        // Base64.DEFAULT inserts line breaks into long output, and PNG ignores the quality
        // argument.
        return Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT);
    }

    @Nullable
    public static TextView findTextView(View parent) {
        // Searches without list-item mode, so only a TextView with non-empty text matches below
        // the top level.
        return findFirstTextView(parent, false);
    }

    @Nullable
    public static TextView findFirstTextView(View parent, boolean includeListItems) {
        // The parent itself is returned when it is a TextView, even with empty text. Otherwise a
        // stack-based walk checks each popped group's children in order before descending, and
        // since child groups are pushed in order and popped last-first, the last child group is
        // explored first.
        if (parent instanceof TextView) return (TextView) parent;
        else if (parent instanceof ViewGroup) {
            Stack<View> viewGroups = new Stack<>();
            viewGroups.push(parent);

            while (!viewGroups.empty()) {
                parent = viewGroups.pop();
                if (isTextMatch(includeListItems, parent)) {
                    return (TextView) parent;
                }

                if (parent instanceof ViewGroup) {
                    for (int i = 0; i < ((ViewGroup) parent).getChildCount(); ++i) {
                        View child = ((ViewGroup) parent).getChildAt(i);
                        if (isTextMatch(includeListItems, child)) {
                            return (TextView) child;
                        }
                        if (child instanceof ViewGroup) {
                            viewGroups.push(child);
                        }
                    }
                }
            }
        }
        return null;
    }

    public static boolean isTextMatch(boolean includeListItems, View child) {
        // In list-item mode any TextView matches, even with empty text; otherwise its text must be
        // non-empty. EditText counts as a TextView here.
        return (includeListItems) ? (child instanceof TextView) : ((child instanceof TextView) && !TextUtils.isEmpty(((TextView) child).getText()));
    }

    /*
    Checks whether the visible view intersects the visible area picked by the mode.
    @param view - the target view
    @param overlayMode - 0 for the window's visible display frame, 1 for the view's local visible rect
     */
    public static boolean isVisibleInRect(View view, int overlayMode) {
        boolean result = false;

        // A null or GONE view returns false without measuring.
        if (view == null || (view.getVisibility() == View.GONE)) {
            return result;
        }

        try {
            Rect rect = new Rect();
            Rect visibleRect = new Rect();

            // getGlobalVisibleRect returns false when the view is entirely clipped, and that also
            // gives false below.
            boolean globalVisibleRect = view.getGlobalVisibleRect(rect);

            // Mode 0 compares against the window's visible display frame, mode 1 against the
            // view's local visible rect; any other value throws IllegalArgumentException, which
            // the catch logs and turns into false.
            switch (overlayMode) {
                case 0:
                    view.getWindowVisibleDisplayFrame(visibleRect);
                    break;
                case 1:
                    view.getLocalVisibleRect(visibleRect);
                    break;
                default: {
                    short key = (short) (OffsetSource.seed() ^ 0x5ab);
                    short offset = (short) (OffsetSource.seed() ^ 0x196a);
                    int[] chars = new int["".length()];
                    CharReader reader = new CharReader("");
                    int length = 0;
                    while (reader.hasNext()) {
                        int codePoint = reader.next();
                        CharCodec charClass = CharCodec.of(codePoint);
                        chars[length] = charClass.fromValue(key + length + charClass.toValue(codePoint) - offset);
                        length++;
                    }
                    throw new IllegalArgumentException(new String(chars, 0, length) + overlayMode);
                }
            }
            if (globalVisibleRect) {
                if (Rect.intersects(visibleRect, rect)) {
                    result = true;
                }
            }
        } catch (Exception e) {
            PendoLogger.e(e, e.getMessage());
        }

        return result;
    }

    public static boolean isDrawerOpened() {
        return PendoDrawerListener.getIsDrawerOpened();
    }

    public static boolean isScrollableView(View view) {
        // Only list views and recycler views count as scrollable.
        return (view instanceof AbsListView) || (view instanceof RecyclerView);
    }

    @Nullable
    public static String getResourceName(View view) {
        try {
            int id = view.getId();
            // Views without an id and those with generated ids return null without a resource
            // lookup.
            if (id == View.NO_ID || isBlackColor(id)) {
                return null;
            }
            return view.getResources().getResourceName(id);
        } catch (Resources.NotFoundException e) {
            return null;
        } catch (Exception e) {
            PendoLogger.d(e.getMessage());
            return null;
        }
    }

    @Nullable
    public static String getContentDescriptionText(View childAt) {
        // Empty or null descriptions both map to null, so callers can treat null as no
        // description. A null view throws here.
        CharSequence charSequence = childAt.getContentDescription();
        if (!TextUtils.isEmpty(charSequence)) {
            return charSequence.toString();
        }
        return null;
    }

    public static void refreshListView(final AbsListView absListView) {
        final AbsListView.OnItemClickListener currentListener = absListView.getOnItemClickListener();
        // A view with no listener, or one already wrapped, is left unchanged; otherwise the
        // current listener is moved inside a new PendoOnItemClickListener.
        if (currentListener != null && !(currentListener instanceof PendoOnItemClickListener)) {
            final PendoOnItemClickListener pendoOnItemClickListener = new PendoOnItemClickListener();
            pendoOnItemClickListener.addListener(currentListener);
            absListView.setOnItemClickListener(pendoOnItemClickListener);
        }
    }

    public static void scheduleViewUpdate(final View view) {
        // The lambda keeps a strong reference to the view until MainThreadScheduler runs it, and
        // the delegate is then installed through addSelfTouchDelegate.
        MainThreadScheduler.instance().schedule(() -> addSelfTouchDelegate(view));
    }

    public static Rect getGlobalRect(View view) {
        Rect frame = new Rect();

        try {
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            int x = location[0];
            int y = location[1];
            // Right and bottom are the screen position plus size, as in ViewInfo: at (20,30) with
            // size 200 by 50 the rect is (20,30,220,80).
            frame = new Rect(x, y, x + view.getWidth(), y + view.getHeight());
        } catch (Exception e) {
            short key = (short) (ShiftSource.seed() ^ 0x4203);
            short offset = (short) (ShiftSource.seed() ^ 0x4cb2);
            int[] chars = new int["".length()];
            CharReader reader = new CharReader("");
            int length = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharCodec charClass = CharCodec.of(codePoint);
                chars[length] = charClass.fromValue(charClass.toValue(codePoint) - (key + length) - offset);
                length++;
            }
            PendoLogger.d(e, new String(chars, 0, length), new Object[0]);
        }
        return frame;
    }

    public static boolean classNameMatches(final View view) {
        // Lowercasing with Locale.US keeps the comparison independent of the device locale; the
        // match is a substring test against a runtime-built name.
        String className = view.getClass().getSimpleName().toLowerCase(Locale.US);
        short key = (short) (SeedSourceFive.seed() ^ 0x6f8a);
        int[] chars = new int["".length()];
        CharReader reader = new CharReader("");
        int length = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec charClass = CharCodec.of(codePoint);
            chars[length] = charClass.fromValue(charClass.toValue(codePoint) - (key + key + length));
            length++;
        }
        return className.contains(new String(chars, 0, length));
    }

    public static boolean isScrollableViewBelowDrawer(View view) {
        // True when any ancestor is a list or recycler view.
        View parentView = findParentScrollable(view);
        return parentView != null;
    }

    public static boolean isViewShown(View view) {
        // isShown is true only when the view and all its ancestors are VISIBLE and the view is
        // attached to a window.
        return view != null && view.isShown();
    }
}
