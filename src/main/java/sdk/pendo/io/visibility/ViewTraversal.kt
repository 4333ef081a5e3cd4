package sdk.pendo.io.visibility

import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup

import androidx.annotation.VisibleForTesting

import sdk.pendo.io.guide.DrawingOrderHelper
import sdk.pendo.io.guide.ClickableViews
import sdk.pendo.io.guide.ViewUtils
import sdk.pendo.io.logging.PendoLogger

class ViewTraversal {

    @JvmField
    val visibilityCollector = VisibleViewCollector()

    companion object

    class ZIndexCounter(@JvmField var zIndex: Int) {

        fun getZIndex(): Int {
            return zIndex
        }

        fun setZIndex(zIndex: Int) {
            this.zIndex = zIndex
        }

        override fun equals(other: Any?): Boolean {
            val z = true
            val o = other
            return if (this === o) {
                z
            } else when (o) {
                is ZIndexCounter -> zIndex == o.zIndex
                else -> false
            }
        }

        override fun hashCode(): Int {
            return zIndex.hashCode()
        }

        override fun toString(): String {
            return "" + zIndex + ""
        }
    }

    interface ScreenTraversalListener {
        fun onViewTraversed(view: View, isParentAList: Boolean, zIndex: Int)
    }

    /**
     * Entry point - collects the visible rects starting from the given view
     * and traversing all subviews recursively.
     */
    fun findVisibleRects(
        view: View,
        isParentAList: Boolean,
        viewZIndex: ZIndexCounter,
        overallVisibleViewsOnScreen: ArrayList<Rect>,
        screenTraversalListener: ScreenTraversalListener
    ): ArrayList<Rect> {
        val visibleViewsUnderSameParent = ArrayList<Rect>()
        val scrollableView = ViewUtils.isScrollableView(view)
        var isAncestorClassFound = false

        if (view is ViewGroup) {
            var traverseStartIndex = view.childCount - 1
            val stack = ArrayList<View>()

            isAncestorClassFound = visibilityCollector.prepareChildren(stack, view, traverseStartIndex)

            while (stack.isNotEmpty()) {
                val childView = stack.removeLast()
                val previousRect = ViewUtils.getGlobalRect(childView)

                // Traverse the child only if it is drawn, visible and not covered by rects collected so far.
                if (visibilityCollector.handleChildView(childView,
                        previousRect,
                        overallVisibleViewsOnScreen,
                        visibleViewsUnderSameParent)) {
                    visibleViewsUnderSameParent.addAll(findVisibleRects(childView,
                        scrollableView,
                        viewZIndex,
                        overallVisibleViewsOnScreen,
                        screenTraversalListener))
                }

                traverseStartIndex--
                if (!isAncestorClassFound) {
                    isAncestorClassFound = visibilityCollector.prepareChildren(stack,
                        view,
                        traverseStartIndex)
                }
            }
            visibilityCollector.addVisibleChildren(view,
                visibleViewsUnderSameParent,
                overallVisibleViewsOnScreen)
        }
        viewZIndex.setZIndex(viewZIndex.getZIndex() - 1)
        screenTraversalListener.onViewTraversed(view, isParentAList, viewZIndex.getZIndex())
        return visibilityCollector.collectRects(view, visibleViewsUnderSameParent)
    }

    @VisibleForTesting
    class VisibleViewCollector {
        /**
         * Clears the list and fills it with the child views of a ViewGroup that should be visited next.
         * Returns true when no further calls are needed for the remaining children.
         */
        fun prepareChildren(
            childrenListToIterate: ArrayList<View>,
            viewGroup: ViewGroup,
            currentIndex: Int,
        ): Boolean {
            childrenListToIterate.clear()
            var isAncestorClassFound = true

            val drawingOrderHelper = DrawingOrderHelper

            if (drawingOrderHelper.shouldSortChildren(viewGroup) && viewGroup.childCount > 0) {
                childrenListToIterate.addAll(drawingOrderHelper.sortedChildViews(viewGroup, currentIndex))
            } else if (currentIndex < 0) {
                isAncestorClassFound = false
            } else if (drawingOrderHelper.isChildInDrawingPosition(viewGroup, currentIndex)) {
                // Get the child view based on the current index in iteration
                val childAt = viewGroup.getChildAt(currentIndex)
                childrenListToIterate.add(childAt)
                isAncestorClassFound = false
            } else {
                childrenListToIterate.addAll(
                    drawingOrderHelper.sortedChildViews(viewGroup, currentIndex))
            }

            return isAncestorClassFound
        }

        /**
         * Determines whether a given child view is drawn, visible and not fully covered
         * by the rects collected inside its layout or on the screen.
         */
        fun handleChildView(
            childView: View,
            childRect: Rect,
            visibleViewsOnScreenRectList: List<Rect>,
            visibleViewsInsideLayoutList: List<Rect>): Boolean {
            val isDrawn = isDrawnOnScreen(childView)
            var returnValue = false

            if (!isDrawn) {
                PendoLogger.i("" + childView + "")
            } else if (isVisible(childView)) {
                if (visibleViewsInsideLayoutList.isNotEmpty() &&
                    isCoveredBy(childRect, visibleViewsInsideLayoutList)) {
                    PendoLogger.i("" + childView)
                } else if (visibleViewsOnScreenRectList.isNotEmpty() &&
                    isCoveredBy(childRect, visibleViewsOnScreenRectList)) {
                    PendoLogger.i("" + childView)
                } else {
                    returnValue = true
                }
            }

            return returnValue
        }

        /**
         * Returns the rects collected for the view: the children's rects for a view group
         * without background that isn't clickable, otherwise the view's own global rect.
         */
        fun collectRects(
            view: View,
            visibleViewsUnderSameParentList: ArrayList<Rect>,
        ): ArrayList<Rect> {
            if (view is ViewGroup && hasNoBackground(view) && !view.isClickable) {
                return visibleViewsUnderSameParentList
            }
            return arrayListOf(ViewUtils.getGlobalRect(view))
        }

        /**
         * Adds to the overall visible views either the children's rects, when the parent has no
         * background and isn't clickable, or the parent's own global rect.
         */
        fun addVisibleChildren(
            view: ViewGroup,
            visibleViewsUnderSameParentList: ArrayList<Rect>,
            overallVisibleViewsOnScreen: ArrayList<Rect>,
        ) {
            if (hasNoBackground(view) && !view.isClickable) {
                overallVisibleViewsOnScreen.addAll(visibleViewsUnderSameParentList)
            } else {
                overallVisibleViewsOnScreen.add(ViewUtils.getGlobalRect(view))
            }
        }

        /**
         * Checks whether the view is transparent, or an empty view group without background,
         * unless it is clickable.
         */
        fun isVisible(view: View): Boolean {
            val logPrefix = ""
            var returnValue = false
            if (view is ViewGroup) {
                if (view.alpha == 0.0f && !ClickableViews.isClickable(view)) {
                    PendoLogger.i(logPrefix + view + "")
                } else if (hasNoBackground(view) && view.childCount == 0 && !ClickableViews.isClickable(view)) {
                    PendoLogger.i(logPrefix + view + "")
                } else {
                    returnValue = true
                }
            } else if ((hasNoBackground(view) || view.alpha == 0.0f) && !ClickableViews.isClickable(view)) {
                PendoLogger.i(logPrefix + view + "")
            } else {
                returnValue = true
            }
            return returnValue
        }

        /**
         * Checks whether the given rectangle is fully contained within any single
         * rectangle of the list.
         */
        fun isCoveredBy(
            viewRect: Rect,
            visibleViewsOnScreenRectList: List<Rect>,
        ): Boolean =
            visibleViewsOnScreenRectList.any { it.contains(viewRect) }

        /**
         * Checks whether the view is drawn on the screen and its visibility is VISIBLE.
         */
        fun isDrawnOnScreen(view: View): Boolean {
            return ViewUtils.isVisibleInRect(view, 0) && view.visibility == View.VISIBLE
        }

        /**
         * Checks if the view has no background or a fully transparent color background.
         */
        fun hasNoBackground(view: View): Boolean {
            val background = view.background
            return if (background is ColorDrawable) {
                background.color == Color.TRANSPARENT || background.alpha == 0
            } else {
                background == null
            }
        }
    }
}
