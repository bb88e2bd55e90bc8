/*
 * Mixin interface giving implementers Dimension conversions, Dimension-based padding and
 * touch-area expansion. All of these resolve against a Context taken from the implementer's own
 * type. On a class that is not a ViewHolder, View, Fragment or Activity, every conversion throws.
 */
package cz.pridador.base.resource

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.view.TouchDelegate
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

interface ViewSizing {

    //
    // Touch delegation
    //

    fun View.expandViaTouchDelegate(size: Dimension) {
        fun Rect.expand(byDimension: Int): Rect {
            top -= byDimension
            right += byDimension
            bottom += byDimension
            left -= byDimension

            return this
        }

        (parent as View?)?.let {
            // Posting moves the measurement to a later turn of the UI thread, typically after
            // layout, so getHitRect reads laid-out bounds. The parent holds one delegate, so a
            // later call replaces this one.
            it.post {
                val rect = Rect()
                getHitRect(rect)

                // size.asPx uses the implementer's context, not this view's; e.g. hit rect
                // (10,10,50,50) grown by 8 px becomes (2,2,58,58).
                val delegate = TouchDelegate(rect.expand(size.asPx), this)
                it.touchDelegate = delegate
            }
        }
    }

    //
    // Conversion
    //

    val Dimension.asDp: Float
        get() = asDp(context)

    val Dimension.asPx: Int
        get() = asPx(context)

    val Dimension.asSp: Float
        get() = asSp(context)

    fun View.setPadding(left: Dimension, top: Dimension, right: Dimension, bottom: Dimension) {
        setPadding(
            left.asPx,
            top.asPx,
            right.asPx,
            bottom.asPx
        )
    }

    companion object {

        private val ViewSizing.context: Context
            get() = when (this) {
                is RecyclerView.ViewHolder -> itemView.context
                is View -> this.context
                is Fragment -> requireContext()
                is Activity -> this
                else -> throw RuntimeException("Cannot find context in this entity ($this)")
            }
    }
}
