/*
 * Turns the navigation icon into an arrow (progress 1). When an activity is found, a tap hides the
 * keyboard and then goes back.
 */
package cz.pridador.base.utils.ktx

import androidx.appcompat.graphics.drawable.DrawerArrowDrawable
import androidx.appcompat.widget.Toolbar

fun Toolbar.setAsUpNavigation() = apply {
    navigationIcon = DrawerArrowDrawable(context).apply { progress = 1f }
    findActivity()?.let { activity ->
        setNavigationOnClickListener {
            activity.window.decorView.rootView.hideKeyboard()
            activity.onBackPressed()
        }
    }
}
