/*
 * Walks the visible view hierarchy of an activity and builds a JSON snapshot of the screen: the
 * screen id, the activity's class name, a nested tree of recorded elements and a flat array of
 * secondary text hashes. createScreenSnapshot is the entry point; collectScreen adds the activity
 * info and then hands each root view (several when React Native analytics is on) to
 * collectViewTree, which recurses through visible children. Each visited view goes through
 * putElementDetails, which first tries to match it to a fragment root from fragmentsInfoList and
 * otherwise records TabLayout, ViewPager or BottomNavigationView state. Matched fragment keys are
 * removed from the shared list, and tab and bottom-navigation views are appended to
 * specialViewMap, which is never cleared here and is returned inside every snapshot.
 */
package sdk.pendo.io.backcapture

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.annotation.VisibleForTesting
import androidx.viewpager.widget.ViewPager

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout

import java.lang.ref.WeakReference

import app.flow.___5
import app.flow._u485u3c1
import app.flow._u485u429
import app.flow._u5d9
import app.flow._u5d9_10
import app.flow._u5d9_6
import app.flow.u13a1u4eb0
import app.flow.u13a2u5d7
import app.flow.u13a5u908
import app.flow.u16au3c1
import app.flow.u16cu3c1
import app.flow.u3c1u3c1
import app.flow.u41aue18
import app.flow.u41du5d9
import app.flow.u42f
import app.flow.u481u908
import app.flow.u4e4cu5d9
import app.flow.u4e4du4e49
import app.flow.u4e4eu4eb0
import app.flow.u909
import app.flow.ue14
import app.flow.ue18u908

import org.json.JSONArray
import org.json.JSONObject

import sdk.pendo.io.guide.DigestHelper
import sdk.pendo.io.guide.StringUtils
import sdk.pendo.io.guide.ViewTreeScanner
import sdk.pendo.io.guide.ViewUtils
import sdk.pendo.io.identification.ViewIdentifier
import sdk.pendo.io.logging.PendoLogger
import sdk.pendo.io.sdk.react.PlatformStateManager

/**
 * fragmentsInfoList is changed by matchFragmentInfo: each matched entry is removed, so one
 * instance matches a fragment root at most once over its lifetime. The listener is attached to
 * every ViewPager found when isRespondToScrollChangeEventsForScreenId is false. excludeNestedText
 * is passed straight to ViewIdentifier when text identifiers are built.
 */
class ViewTreeCollector(
    private val fragmentsInfoList: ArrayList<FragmentKey>,
    private val viewPagerOnPageSelectedListener: ViewPager.OnPageChangeListener,
    private val isRespondToScrollChangeEventsForScreenId: Boolean,
    private val excludeNestedText: Boolean
) {
    /**
     * Maps a view type string to the tab or navigation views seen under that type. Only the
     * TabLayout and BottomNavigationView branches of addElementInfo add to it. Entries pile up
     * across calls because nothing in this class removes them.
     */
    private val specialViewMap: HashMap<String, ArrayList<SpecialViewEntry>> = HashMap()

    /**
     * specialViewMap here is the collector's own live map, not a copy, so later snapshots from the
     * same collector add to what an earlier snapshot holds.
     */
    data class ScreenSnapshot(
        val screenDataJson: JSONObject,
        val specialViewMap: Map<String, ArrayList<SpecialViewEntry>>
    )

    /**
     * viewId is the view's id, generated if it had none. lastKnownSelectedIndex is the selection
     * at collection time. The view is held weakly, so the entry does not keep it from being
     * collected.
     */
    data class SpecialViewEntry(
        val viewId: Int,
        val lastKnownSelectedIndex: Int,
        val viewWeakRef: WeakReference<View>
    )

    /**
     * Returns a snapshot even when the activity is gone. In that case screenData holds only the
     * screen id and an empty texts array.
     */
    fun createScreenSnapshot(
        currentScreenId: String,
        includeText: Boolean,
        isForCapture: Boolean,
        activityRef: WeakReference<Activity>,
        currentRootViewData: WeakReference<View>?
    ): ScreenSnapshot {
        // The screen id goes in first, so it is present whatever collectScreen manages to add.
        val screenData: JSONObject = JSONObject().put(
            u16au3c1.ũ(
                "",
                (_u5d9_10.ρ() xor 0xffffd319.toInt()).toShort(),
                (_u5d9_10.ρ() xor 0xffff83e2.toInt()).toShort()
            ),
            currentScreenId
        )
        // Filled by addRetroIdentifier during the walk. It stays empty when includeText is false
        // or no views are visited.
        val textsWithElementsInfo = JSONArray()
        collectScreen(activityRef, currentRootViewData, screenData, textsWithElementsInfo, includeText, isForCapture)
        val textsKey = run {
            val base = (_u5d9_6.ρ() xor 0x7cd1).toShort().toInt()
            val step = (_u5d9_6.ρ() xor 0x67ea).toShort().toInt()
            val codes = IntArray("".length)
            val reader = u4e4du4e49("")
            var length = 0
            while (reader.亲י()) {
                val unit = reader.кי()
                val glyph = u4e4cu5d9.Щ(unit)
                val table = u13a2u5d7.ρ
                codes[length] = glyph.Эי(
                    glyph.乌י(unit) - ((length * step + base) xor table[length % table.size].toInt())
                )
                length++
            }
            String(codes, 0, length)
        }
        // Attached only after the walk, so it holds hashes from every root view.
        screenData.put(textsKey, textsWithElementsInfo)
        return ScreenSnapshot(screenData, specialViewMap)
    }

    /**
     * Adds two things to screenData: the activity's simple class name, and a nested object holding
     * one fixed value. It returns Unit, and collectScreen relies on that.
     */
    @VisibleForTesting
    fun addActivityName(screenData: JSONObject, activity: Activity) {
        val activityValue = u42f.Я("", (_u485u429.ρ() xor 0x3dbc).toShort())
        val activityInfo = JSONObject()
        activityInfo.put(
            ue18u908.Ū("", (_u5d9_6.ρ() xor 0x1a8).toShort(), (_u5d9_6.ρ() xor 0x6874).toShort()),
            activityValue
        )
        screenData.put(
            u3c1u3c1.Ꭱ(
                "",
                (_u5d9_10.ρ() xor 0xffffb237.toInt()).toShort(),
                (_u5d9_10.ρ() xor 0xffffc88b.toInt()).toShort()
            ),
            activity.javaClass.simpleName
        )
        val activityInfoKey = run {
            val base = (u13a1u4eb0.ρ() xor 0xfffff304.toInt()).toShort().toInt()
            val codes = IntArray("".length)
            val reader = u4e4du4e49("")
            var length = 0
            while (reader.亲י()) {
                val unit = reader.кי()
                val glyph = u4e4cu5d9.Щ(unit)
                codes[length] = glyph.Эי(base + length + glyph.乌י(unit))
                length++
            }
            String(codes, 0, length)
        }
        screenData.put(activityInfoKey, activityInfo)
    }

    /**
     * Stops early, with a warning, when the activity is gone. Otherwise it walks the root views
     * into a holder array and stores that array in screenData. If there is no root view, it only
     * logs a warning.
     */
    private fun collectScreen(
        activityRef: WeakReference<Activity>,
        currentRootViewData: WeakReference<View>?,
        screenData: JSONObject,
        textsWithElementsInfo: JSONArray,
        includeText: Boolean,
        isForCapture: Boolean
    ) {
        val activity = activityRef.get()
        // let returns Unit, which is non-null, whenever the activity exists. So this branch runs
        // only when the weak reference has been cleared, and no activity name or children are
        // written.
        if (activity?.let { addActivityName(screenData, it) } == null) {
            val message = run {
                val base = (ue14.ρ() xor 0x4af3).toShort().toInt()
                val shift = (ue14.ρ() xor 0x5e7c).toShort().toInt()
                val codes = IntArray("".length)
                val reader = u4e4du4e49("")
                var length = 0
                while (reader.亲י()) {
                    val unit = reader.кי()
                    val glyph = u4e4cu5d9.Щ(unit)
                    codes[length] = glyph.Эי(glyph.乌י(unit) - (base + length) - shift)
                    length++
                }
                String(codes, 0, length)
            }
            PendoLogger.w(message)
            return
        }

        // Collects the top-level elements from all roots. It is attached only when a root view
        // exists.
        val holder = JSONArray()
        val rootView = currentRootViewData?.get()
        val r = if (rootView != null) {
            val message = run {
                val base = (___5.ρ() xor 0x5cff).toShort().toInt()
                val codes = IntArray("".length)
                val reader = u4e4du4e49("")
                var length = 0
                while (reader.亲י()) {
                    val unit = reader.кי()
                    val glyph = u4e4cu5d9.Щ(unit)
                    codes[length] = glyph.Эי(base + base + base + length + glyph.乌י(unit))
                    length++
                }
                String(codes, 0, length)
            }
            PendoLogger.d(message)
            // React Native screens may consist of several root views
            val rootViewList = if (PlatformStateManager.isReactNativeAnalyticsEnabled()) {
                PlatformStateManager.getReactRoots(rootView)
            } else {
                // Without React Native analytics, the single root is wrapped in a set so both
                // cases share collectRootViews.
                HashSet<View>().apply { add(rootView) }
            }

            collectRootViews(rootViewList, includeText, textsWithElementsInfo, holder, isForCapture)
            val childrenKey = run {
                val base = (u41du5d9.ρ() xor 0x66e4).inv().toShort().toInt()
                val codes = IntArray("".length)
                val reader = u4e4du4e49("")
                var length = 0
                while (reader.亲י()) {
                    val unit = reader.кי()
                    val glyph = u4e4cu5d9.Щ(unit)
                    codes[length] = glyph.Эי(base + base + length + glyph.乌י(unit))
                    length++
                }
                String(codes, 0, length)
            }
            // Stored even when empty, so a screen with a root but no recorded elements still
            // carries an empty children array.
            screenData.put(childrenKey, holder)
        } else {
            null
        }
        // r is the JSONObject returned by put in the root branch. It is null only when the root
        // view reference was null or cleared.
        if (r == null) {
            PendoLogger.w(u481u908.ธ("", (u13a1u4eb0.ρ() xor 0x347a).inv().toShort()))
        }
    }

    /**
     * Each root gets a fresh discovery set. A view is visited at most once per root, but a view
     * reachable from two roots would be walked twice.
     */
    private fun collectRootViews(
        rootViews: Set<View>,
        includeText: Boolean,
        textsWithElementsInfo: JSONArray,
        childElements: JSONArray,
        isForCapture: Boolean
    ) {
        rootViews.forEach {
            collectViewTree(it, includeText, mutableSetOf(), childElements, textsWithElementsInfo, isForCapture)
        }
    }

    /**
     * Depth-first walk. A null view is ignored. A skipped view only has its touch delegate
     * updated, and its subtree is not visited. A visited view is processed, contributes a text
     * hash, is marked as discovered and gets an element object. Child results are routed either
     * into this element's own children array or up into the parent's array, as
     * collectSpecialChildren decides. Finally the element joins the parent's array only if
     * addObjectIfPresent accepts it.
     */
    private fun collectViewTree(
        view: View?,
        includeText: Boolean,
        discoverySet: MutableSet<View>,
        specialElementsJsonArray: JSONArray,
        textsWithElementsInfo: JSONArray,
        isForCapture: Boolean
    ) {
        if (view == null) {
            return
        }

        if (shouldSkipView(view)) {
            ViewTreeScanner.updateTouchDelegate(view)
            return
        }

        // Text hashes are recorded for every visible view, including views whose element object is
        // later dropped.
        ViewTreeScanner.processViewTree(view)
        addRetroIdentifier(view, includeText, textsWithElementsInfo)
        // Marking the view before descending means a child already in the set is not walked again
        // within this root.
        discoverySet.add(view)

        val element = JSONObject()
        // Must run before collectSpecialChildren below, because that routing checks keys this call
        // writes into element.
        putElementDetails(view, element, includeText, isForCapture)

        if (view is ViewGroup) {
            val childElements = JSONArray()
            if (view.childCount > 0) {
                // ViewTreeScanner decides which child indices are walked, so not every child of a
                // ViewGroup is necessarily visited.
                val childIndices = ViewTreeScanner.getChildIndexRange(view)
                for (index in childIndices) {
                    val childView = view.getChildAt(index)
                    if (!discoverySet.contains(childView)) {
                        collectViewTree(
                            childView,
                            includeText,
                            discoverySet,
                            collectSpecialChildren(element, childElements, specialElementsJsonArray),
                            textsWithElementsInfo,
                            isForCapture
                        )
                    }
                }
                // Only children routed into childElements count. If every child went to the
                // parent's array, no children key is added.
                putArrayIfNotEmpty(childElements, element)
            }
        }
        addObjectIfPresent(element, specialElementsJsonArray)
    }

    private fun shouldSkipView(view: View): Boolean {
        // && binds tighter than ||. A view is skipped when it is not visible in the rect check, or
        // when React Native analytics is on and its visibility is anything but VISIBLE.
        return !ViewUtils.isVisibleInRect(view, 0) || PlatformStateManager.isReactNativeAnalyticsEnabled() && view.visibility != View.VISIBLE
    }

    /**
     * Elements without the checked key are dropped from the tree. Their recorded descendants may
     * already have been passed up to the parent's array.
     */
    private fun addObjectIfPresent(specialElementInfo: JSONObject, specialElementsJsonArray: JSONArray) {
        if (specialElementInfo.has(
                _u485u3c1.___14(
                    "",
                    (u13a1u4eb0.ρ() xor 0xffffd12e.toInt()).toShort(),
                    (u13a1u4eb0.ρ() xor 0xffff9900.toInt()).toShort()
                )
            )
        ) {
            specialElementsJsonArray.put(specialElementInfo)
        }
    }

    /**
     * Runs only when includeText is set and hasVisibleText holds. A null identifier ends the call
     * without adding anything. With React Native analytics on, the identifier is also required to
     * carry textBase64 before its secondary hash is added.
     */
    private fun addRetroIdentifier(view: View, includeText: Boolean, textsWithElementsInfo: JSONArray) {
        if (hasVisibleText(view) && includeText) {
            val idObj = ViewIdentifier.createIdentification(view, includeText, excludeNestedText)
            val key = idObj.createRetroElementIdentifier() ?: return

            if (PlatformStateManager.isNotReactNativeApp() || (PlatformStateManager.isReactNativeAnalyticsEnabled() && idObj.textBase64 != null)
            ) {
                textsWithElementsInfo.put(DigestHelper.hashStringSecondary(key))
            }
        }
    }

    /**
     * Leaves the element without a children key when nothing was routed into its own array.
     */
    private fun putArrayIfNotEmpty(specialElementChildJsonArray: JSONArray, specialElementInfo: JSONObject) {
        if (specialElementChildJsonArray.length() > 0) {
            val childrenKey = run {
                val base = (_u5d9.ρ() xor 0x34f6).toShort().toInt()
                val codes = IntArray("".length)
                val reader = u4e4du4e49("")
                var length = 0
                while (reader.亲י()) {
                    val unit = reader.кי()
                    val glyph = u4e4cu5d9.Щ(unit)
                    codes[length] = glyph.Эי(glyph.乌י(unit) - (base + base + length))
                    length++
                }
                String(codes, 0, length)
            }
            specialElementInfo.put(childrenKey, specialElementChildJsonArray)
        }
    }

    // Children go into the element's own array when it carries the key, otherwise into the parent's array
    private fun collectSpecialChildren(
        specialElementInfo: JSONObject,
        specialElementChildJsonArray: JSONArray,
        specialElementsJsonArray: JSONArray
    ): JSONArray {
        return if (specialElementInfo.has(u4e4eu4eb0.Щ("", (u41du5d9.ρ() xor 0xffffb74d.toInt()).toShort()))) {
            specialElementChildJsonArray
        } else {
            specialElementsJsonArray
        }
    }

    /**
     * Ensures the view has an id and records it under viewType with its selection. Calling it
     * again for the same view adds another entry rather than replacing the old one.
     */
    private fun addSpecialElementChildrenArray(viewElement: View, selectedIndex: Int, viewType: String) {
        if (viewElement.id == View.NO_ID) {
            // The generated id is written onto the view itself, so it stays the same for later
            // lookups through SpecialViewEntry.viewId.
            viewElement.id = View.generateViewId()
        }
        val specialViewEntry = SpecialViewEntry(viewElement.id, selectedIndex, WeakReference(viewElement))

        if (specialViewMap.containsKey(viewType)) {
            specialViewMap[viewType]?.add(specialViewEntry)
        } else
            specialViewMap[viewType] = arrayListOf(specialViewEntry)
    }

    /**
     * Compares the view's hashCode with each key's rootViewHashCode. On the first match it writes
     * the fragment name and a nested info object into screenElementInfo, removes that key from the
     * list and returns true. For example, with keys of hash 10 and 20, a view with hash 20
     * matches, and the list shrinks to the hash-10 key, so a later view with hash 20 no longer
     * matches. When called from putElementDetails, the list passed in is the constructor's own
     * list.
     */
    @VisibleForTesting
    fun matchFragmentInfo(
        viewElement: View,
        screenElementInfo: JSONObject,
        fragmentsInfoList: ArrayList<FragmentKey>
    ): Boolean {
        val iterator = fragmentsInfoList.iterator()
        while (iterator.hasNext()) {
            val fragmentKey = iterator.next()
            if (viewElement.hashCode() == fragmentKey.rootViewHashCode) {
                val specialElementsInfo = JSONObject()
                screenElementInfo.put(
                    u909.___13("", (___5.ρ() xor 0x66ac).toShort(), (___5.ρ() xor 0x7130).toShort()),
                    fragmentKey.fragmentName
                )
                val innerKey = run {
                    val base = (___5.ρ() xor 0x3a55).toShort().toInt()
                    val codes = IntArray("".length)
                    val reader = u4e4du4e49("")
                    var length = 0
                    while (reader.亲י()) {
                        val unit = reader.кי()
                        val glyph = u4e4cu5d9.Щ(unit)
                        codes[length] = glyph.Эי(glyph.乌י(unit) - (base + base + length))
                        length++
                    }
                    String(codes, 0, length)
                }
                specialElementsInfo.put(
                    innerKey,
                    _u485u3c1.___14(
                        "",
                        (u41du5d9.ρ() xor 0x3067).inv().toShort(),
                        (u41du5d9.ρ() xor 0x42b1).inv().toShort()
                    )
                )
                val outerKey = run {
                    val base = (_u5d9_10.ρ() xor 0xfffff81b.toInt()).toShort().toInt()
                    val codes = IntArray("".length)
                    val reader = u4e4du4e49("")
                    var length = 0
                    while (reader.亲י()) {
                        val unit = reader.кי()
                        val glyph = u4e4cu5d9.Щ(unit)
                        codes[length] = glyph.Эי(glyph.乌י(unit) - (base + length))
                        length++
                    }
                    String(codes, 0, length)
                }
                screenElementInfo.put(outerKey, specialElementsInfo)
                // each fragment root is matched only once
                iterator.remove()
                return true
            }
        }
        return false
    }

    /**
     * Any TextView counts, even with empty text. For other views, classNameMatches decides whether
     * to look for a TextView inside, and only a non-null text counts. All other views never count.
     */
    private fun hasVisibleText(view: View): Boolean {
        return when {
            view is TextView -> true
            ViewUtils.classNameMatches(view) -> ViewUtils.findTextView(view)?.text != null
            else -> false
        }
    }

    /**
     * A fragment match takes priority: a view matched as a fragment root is not also checked for
     * tab, pager or navigation state.
     */
    private fun putElementDetails(
        element: View,
        screenElementInfo: JSONObject,
        includeText: Boolean,
        isForCapture: Boolean
    ) {
        if (matchFragmentInfo(element, screenElementInfo, fragmentsInfoList)) {
            return
        }
        addElementInfo(element, screenElementInfo, includeText, isForCapture)
    }

    /**
     * Writes output only for TabLayout, ViewPager and BottomNavigationView. Any other view returns
     * early and leaves screenElementInfo untouched, so addObjectIfPresent normally drops it. For a
     * recorded view, type, selection, optional text hashes and item count go into a nested object.
     * The class name and that object are then put on the element.
     */
    private fun addElementInfo(
        viewElement: View,
        screenElementInfo: JSONObject,
        includeText: Boolean,
        isForCapture: Boolean
    ) {
        val childScreenElementsInfo = JSONObject()
        val hashedTextKey = run {
            val base = (_u5d9_6.ρ() xor 0x2235).toShort().toInt()
            val step = (_u5d9_6.ρ() xor 0x50a8).toShort().toInt()
            val codes = IntArray("".length)
            val reader = u4e4du4e49("")
            var length = 0
            while (reader.亲י()) {
                val unit = reader.кי()
                val glyph = u4e4cu5d9.Щ(unit)
                codes[length] = glyph.Эי(((length * step) xor base) + glyph.乌י(unit))
                length++
            }
            String(codes, 0, length)
        }
        val textKey = u13a5u908.ρ("", (___5.ρ() xor 0x76a8).toShort())
        val selectedIndexKey = run {
            val offset = (_u5d9_10.ρ() xor 0xffff957a.toInt()).toShort().toInt()
            val shift = (_u5d9_10.ρ() xor 0xfffff70e.toInt()).toShort().toInt()
            val codes = IntArray("".length)
            val reader = u4e4du4e49("")
            var length = 0
            while (reader.亲י()) {
                val unit = reader.кי()
                val glyph = u4e4cu5d9.Щ(unit)
                codes[length] = glyph.Эי(glyph.乌י(unit) - (offset + length) + shift)
                length++
            }
            String(codes, 0, length)
        }
        val typeKey = u16au3c1.ũ("", (_u5d9_6.ρ() xor 0x7f7b).toShort(), (_u5d9_6.ρ() xor 0x2bed).toShort())
        // Each of the three branches assigns this, and the fallback branch returns, so it is
        // always set before the shared puts below.
        val tabsSize: Int

        if (viewElement is TabLayout) {
            val viewType = run {
                val base = (___5.ρ() xor 0x2647).toShort().toInt()
                val codes = IntArray("".length)
                val reader = u4e4du4e49("")
                var length = 0
                while (reader.亲י()) {
                    val unit = reader.кי()
                    val glyph = u4e4cu5d9.Щ(unit)
                    val table = u13a2u5d7.ρ
                    codes[length] = glyph.Эי(
                        glyph.乌י(unit) - (table[length % table.size].toInt() xor (base + length))
                    )
                    length++
                }
                String(codes, 0, length)
            }
            childScreenElementsInfo.put(typeKey, viewType)

            // TabLayout reports -1 when no tab is selected. getTabAt then yields null, and
            // toString on the null text gives the string "null", which is what gets hashed.
            val currentTabPosition = viewElement.selectedTabPosition

            // The primary text hash needs includeText. The secondary hash also needs isForCapture.
            if (includeText) {
                childScreenElementsInfo.put(
                    textKey,
                    DigestHelper.hashString(viewElement.getTabAt(currentTabPosition)?.text.toString())
                )
                if (isForCapture) {
                    childScreenElementsInfo.put(
                        hashedTextKey,
                        DigestHelper.hashStringSecondary(viewElement.getTabAt(currentTabPosition)?.text.toString())
                    )
                }
            }

            // The selected index is recorded whether or not text is included.
            childScreenElementsInfo.put(selectedIndexKey, currentTabPosition)

            tabsSize = viewElement.tabCount

            addSpecialElementChildrenArray(viewElement, currentTabPosition, viewType)
        } else if (viewElement is ViewPager) {
            val viewType = run {
                val base = (_u5d9.ρ() xor 0x5714).toShort().toInt()
                val step = (_u5d9.ρ() xor 0x2334).toShort().toInt()
                val codes = IntArray("".length)
                val reader = u4e4du4e49("")
                var length = 0
                while (reader.亲י()) {
                    val unit = reader.кי()
                    val glyph = u4e4cu5d9.Щ(unit)
                    val table = u13a2u5d7.ρ
                    codes[length] = glyph.Эי(
                        glyph.乌י(unit) - ((length * step + base) xor table[length % table.size].toInt())
                    )
                    length++
                }
                String(codes, 0, length)
            }
            childScreenElementsInfo.put(typeKey, viewType)
            val currentTabPosition = viewElement.currentItem
            childScreenElementsInfo.put(selectedIndexKey, currentTabPosition)
            // -1 marks a pager with no adapter. The count is otherwise the adapter's page count.
            tabsSize = viewElement.adapter?.count ?: -1

            // page changes are only tracked through the listener when scroll changes are not handled per screen
            if (!isRespondToScrollChangeEventsForScreenId) {
                // Runs later on the view's message queue. Removing before adding leaves exactly
                // one registration of the shared listener, even after repeated snapshots of the
                // same pager.
                viewElement.post {
                    viewElement.removeOnPageChangeListener(viewPagerOnPageSelectedListener)
                    viewElement.addOnPageChangeListener(viewPagerOnPageSelectedListener)
                }
            }
        } else if (viewElement is BottomNavigationView) {
            val viewType = u41aue18.义("", (_u5d9.ρ() xor 0x6e08).toShort())
            childScreenElementsInfo.put(typeKey, viewType)

            // This is a menu item id, not a position. It is used with findItem, stored under a key
            // of its own, and saved as the entry's selected index.
            val currentTabPosition = viewElement.selectedItemId
            if (includeText) {
                childScreenElementsInfo.put(
                    textKey,
                    DigestHelper.hashString(viewElement.menu.findItem(currentTabPosition)?.title.toString())
                )
                if (isForCapture) {
                    childScreenElementsInfo.put(
                        hashedTextKey,
                        DigestHelper.hashStringSecondary(viewElement.menu.findItem(currentTabPosition)?.title.toString())
                    )
                }
            }

            val selectedItemKey = run {
                val base = (___5.ρ() xor 0x7101).toShort().toInt()
                val codes = IntArray("".length)
                val reader = u4e4du4e49("")
                var length = 0
                while (reader.亲י()) {
                    val unit = reader.кי()
                    val glyph = u4e4cu5d9.Щ(unit)
                    codes[length] = glyph.Эי((base xor length) + glyph.乌י(unit))
                    length++
                }
                String(codes, 0, length)
            }
            childScreenElementsInfo.put(selectedItemKey, currentTabPosition)
            // Counts all items in the menu, whether or not they are visible.
            tabsSize = viewElement.menu.size()
            addSpecialElementChildrenArray(viewElement, currentTabPosition, viewType)
        } else {
            return
        }
        // tabsSize is the tab count, the pager adapter count (or -1), or the menu size, depending
        // on the branch taken.
        childScreenElementsInfo.put(
            ue18u908.Ū(
                "",
                (u41du5d9.ρ() xor 0x4cec).inv().toShort(),
                (u41du5d9.ρ() xor 0xffffabdb.toInt()).toShort()
            ),
            tabsSize
        )
        // The class name sits on the element itself, and the gathered details are nested one level
        // down under a separate key.
        screenElementInfo.put(
            u3c1u3c1.Ꭱ("", (_u5d9.ρ() xor 0x3651).toShort(), (_u5d9.ρ() xor 0x6423).toShort()),
            viewElement.javaClass.simpleName
        )
        screenElementInfo.put(u16cu3c1.י("", (ue14.ρ() xor 0x69ef).toShort()), childScreenElementsInfo)
    }
}
