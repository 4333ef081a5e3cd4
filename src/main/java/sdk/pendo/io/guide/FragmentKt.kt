/*
 * True only when the fragment is visible, attached, added and not being removed, and
 * ViewUtils.isVisibleInRect accepts its view with 1.
 */
package sdk.pendo.io.guide

import android.annotation.SuppressLint
import androidx.fragment.app.Fragment

@SuppressLint("RestrictedApi")
fun Fragment.isVisibleToUser(): Boolean {
    return with(this)
    {

        this.isVisible
                && !this .isDetached
                && !isRemoving
                && isAdded && ViewUtils.isVisibleInRect(view, 1)
    }
}
