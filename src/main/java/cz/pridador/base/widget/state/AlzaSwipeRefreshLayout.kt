/*
 * Swipe-to-refresh layout whose progress spinner is tinted with the interactive color. Both
 * constructors apply the color, so views built in code and views inflated from XML look the same.
 */
package cz.pridador.base.widget.state

import android.content.Context
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class AlzaSwipeRefreshLayout : SwipeRefreshLayout {

    constructor(context: Context) : super(context) {
        setColorSchemeColors(ContextCompat.getColor(context, R.color.interactive))
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        setColorSchemeColors(ContextCompat.getColor(context, R.color.interactive))
    }
}
