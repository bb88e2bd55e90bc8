/*
 * Base for tooltips that carry a key and an enabled flag, are built through a factory, and are
 * shown next to a view for a lifecycle owner.
 */
package cz.pridador.base.api.tooltip.api

import android.view.View
import androidx.lifecycle.LifecycleOwner

abstract class Tooltip(
    val tooltipKey: String,
    protected val isEnabled: Boolean,
) {
    fun interface TooltipFactory {
        fun create(tooltipKey: String, isEnabled: Boolean): Tooltip
    }

    abstract fun showTooltip(view: View, text: String, owner: LifecycleOwner)
}
