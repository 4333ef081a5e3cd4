package sdk.pendo.io.backcapture

import android.app.Activity
import android.view.ViewParent
import android.widget.ScrollView

import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

import kotlin.text.Regex

import sdk.pendo.io.PendoCore
import sdk.pendo.io.guide.isVisibleToUser
import sdk.pendo.io.guide.SortedTokenJoiner
import sdk.pendo.io.guide.ViewInfo
import sdk.pendo.io.logging.PendoLogger
import sdk.pendo.io.sdk.react.PlatformStateManager
import sdk.pendo.io.views.ViewNameResolver

import java.util.ArrayList
import java.util.TreeSet

/**
 * Builds screen IDs by combining the activity name, fragment names,
 * and dialog/popup indicators.
 */
internal class ScreenIdBuilder {

    companion object {
        @JvmField
        val IGNORED_PATTERN = Regex("")
    }

    fun getFixedValue(): String = ""

    /**
     * Builds a screen ID from the given activity and its visible fragments.
     *
     * Fragment source:
     * - Old screen ID mode: activity-level visible fragments
     * - New screen ID mode: nested visible fragments (all levels)
     *
     * @param activity The current foreground activity, or null.
     * @return The built screen ID, or [currentScreenId] if there is no activity.
     */
    fun buildScreenId(
        fragmentsInfoList: ArrayList<FragmentKey>,
        activity: Activity?,
        rootViewData: ViewInfo?,
        isOldScreenIdFormat: Boolean,
        currentScreenId: String
    ): String {
        val screenIdBuilder = StringBuilder()

        if (activity != null) {
            screenIdBuilder.append(getActivityScreenName(activity))
            fragmentsInfoList.clear()
            fragmentsInfoList.addAll(collectFragments(activity))
            screenIdBuilder.append(
                buildFragmentsSuffix(
                    getFragmentNames(fragmentsInfoList, isOldScreenIdFormat),
                    isOldScreenIdFormat
                )
            )

            if (rootViewData != null) {
                screenIdBuilder.append(buildTypeSuffix(rootViewData.isPanelWindow(), rootViewData.isOverlayWindow()))
            } else {
                PendoLogger.w("")
            }
        } else {
            PendoLogger.w("")
            return currentScreenId
        }

        return IGNORED_PATTERN.replace(screenIdBuilder, "")
    }

    /**
     * Joins the fragment names into a screen ID suffix; the separator
     * depends on [isOldScreenIdFormat].
     */
    fun buildFragmentsSuffix(
        fragmentsNames: TreeSet<String>,
        isOldScreenIdFormat: Boolean
    ): String {
        val builder = StringBuilder()

        if (fragmentsNames.isNotEmpty()) {
            builder.append("")
            val separator = if (isOldScreenIdFormat) "" else ""
            builder.append(SortedTokenJoiner.join(separator, fragmentsNames))
        }

        return builder.toString()
    }

    /**
     * Returns the screen name from the platform state manager if available,
     * otherwise returns the current screen ID.
     *
     * @param currentScreenId The screen ID to use if no platform
     *        screen name is set.
     * @return The resolved screen name.
     */
    fun resolveScreenName(platformStateManager: PlatformStateManager, currentScreenId: String): String {
        return platformStateManager.getScreenName() ?: currentScreenId
    }

    /**
     * Appends a dialog marker when a dialog is visible and a popup marker
     * when a popup window is visible, each followed by the resolved view name.
     */
    fun buildTypeSuffix(
        isDialogType: Boolean,
        isPopupWindowType: Boolean
    ): String {
        val builder = StringBuilder()

        if (isDialogType) {
            builder.append("" + ViewNameResolver.instance.getViewName())
        }
        if (isPopupWindowType) {
            builder.append("" + ViewNameResolver.instance.getViewName())
        }

        return builder.toString()
    }

    /**
     * Collects the visible fragments of [activity], including nested child fragments.
     */
    fun collectFragments(activity: Activity): ArrayList<FragmentKey> {
        val fragmentsNames = ArrayList<FragmentKey>()
        if (activity is FragmentActivity) {
            collectVisibleFragments(activity.supportFragmentManager, fragmentsNames)
        } else {
            PendoLogger.d("")
        }

        return fragmentsNames
    }

    fun getFragmentNames(
        fragmentsInfoList: ArrayList<FragmentKey>,
        isOldScreenIdFormat: Boolean
    ): TreeSet<String> {
        val names = TreeSet<String>()
        for (fragmentKey in fragmentsInfoList) {
            if (isOldScreenIdFormat && fragmentKey.fragmentLevel != 0) {
                continue
            }
            names.add(fragmentKey.fragmentName)
        }
        return names
    }

    fun collectVisibleFragments(
        fragmentManager: FragmentManager?,
        visibleFragmentsList: ArrayList<FragmentKey>,
        hierarchyLevel: Int = 0
    ) {
        if (fragmentManager == null) {
            PendoLogger.e("")
            return
        }

        for (fragment in fragmentManager.fragments.filterNotNull()) {
            val hasAfmScrollAncestor = ScreenTracker.instance.isIncludePageViewTexts() && isInsideScrollView(fragment.view?.parent)
            if (fragment.isVisibleToUser() && !hasAfmScrollAncestor) {
                visibleFragmentsList.add(FragmentKey(fragment.javaClass.simpleName, hierarchyLevel, fragment.view?.hashCode()?: -1))
                collectVisibleFragments(fragment.childFragmentManager, visibleFragmentsList, hierarchyLevel + 1)
            }
        }
    }

    /**
     * Checks if the screen ID contains a fixed marker.
     *
     * @param currentScreenId The screen ID to check.
     * @return `true` if the screen ID contains the marker.
     */
    fun containsMarker(currentScreenId: String): Boolean {
        return currentScreenId.contains("")
    }

    /**
     * Checks if the screen ID contains another fixed marker.
     *
     * @param currentScreenId The screen ID to check.
     * @return `true` if the screen ID contains the marker.
     */
    fun containsOtherMarker(currentScreenId: String): Boolean {
        return currentScreenId.contains("")
    }

    /**
     * Returns the activity name for [activity]:
     * the Xamarin screen ID when running in a Xamarin app, otherwise the simple class name.
     */
    fun getActivityScreenName(activity: Activity): String {
        val activityScreenName: StringBuilder
        if (PlatformStateManager.isXamarinApp()) {
            activityScreenName = StringBuilder(PendoCore.getXamarinBridge().getScreenId())
        } else {
            val currentActivityName = activity.javaClass.simpleName
            activityScreenName = StringBuilder(currentActivityName)
        }
        return activityScreenName.toString()
    }


    /**
     * Checks if a view has a [NestedScrollView] or [ScrollView] ancestor.
     */
    private fun isInsideScrollView(parent: ViewParent?): Boolean {
        if (parent == null) {return false}
        if (parent is NestedScrollView || parent is ScrollView) {return true}
        return isInsideScrollView(parent.parent)
    }
}
