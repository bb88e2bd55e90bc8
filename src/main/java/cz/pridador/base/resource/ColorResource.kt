/*
 * Wraps a color resource id in a Parcelable value that becomes a packed color int only when a
 * Context is supplied, so it can be stored in bundles before any context is available.
 */
package cz.pridador.base.resource

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import kotlinx.parcelize.Parcelize

interface ColorResource : Parcelable {

    @ColorInt
    fun resolve(context: Context): Int

    // Resolves against the hosting activity
    @ColorInt
    fun resolve(fragment: Fragment): Int {
        // requireActivity throws if the fragment is not attached, so call this only while it is
        // attached.
        return resolve(fragment.requireActivity())
    }

    @Parcelize
    private data class IntColorResource(
        @ColorRes val resId: Int,
        val formatArgs: Bundle? = null
    ) : ColorResource {

        @ColorInt
        override fun resolve(context: Context): Int {
            return ContextCompat.getColor(context, resId)
        }
    }

    companion object {
        fun fromInt(@ColorRes resId: Int): ColorResource {
            return IntColorResource(resId)
        }
    }
}
