/*
 * Base type for activity-level toolbar delegates, with a tag that is empty unless overridden and a
 * factory that builds a delegate for a DelegateActivity.
 */
package cz.pridador.base.delegate.toolbar

import cz.pridador.base.delegate.activity.ActivityDelegate
import cz.pridador.base.delegate.activity.DelegateActivity

open class ToolbarDelegate : ActivityDelegate() {
    open val tag: String = ""

    fun interface Factory {
        fun create(
            activity: DelegateActivity
        ): ToolbarDelegate
    }

}
