/*
 * Wraps a Material app bar in a FrameLayout that also holds a gradient scrim spacer and a
 * container for extra views below the toolbar. A layout listener on the app bar keeps the spacer
 * the same height, so the scrim covers whatever the app bar currently occupies. addExtraContent
 * records the tallest extra view's height, and scrollToolbar uses that height to shrink and fade
 * the container as the page scrolls. While no extra view has reported a height, scrolling only
 * hides the search menu item.
 */
package cz.pridador.catalog.homepage.fragment

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import com.google.android.material.appbar.AppBarLayout
import cz.pridador.catalog.homepage.R
import kotlin.math.max
import kotlin.math.min

class HomepageAppBarLayout @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : FrameLayout(context, attributeSet, defStyleAttr, defStyleRes) {

    private val spacerView: View

    private val appBar: AppBarLayout

    val toolbar: Toolbar

    private val extraContentContainer: FrameLayout

    private var extraContentHeight = 0

    private var searchMenuItem: MenuItem? = null

    /**
     * Setting this also updates the search item right away: it is shown when the flag is off, or
     * when extra content exists and is already more than half faded.
     */
    var hideSearchOnScroll: Boolean = false
        set(value) {
            getSearchMenuIcon()?.isVisible =
                !value || (extraContentHeight > 0 && extraContentContainer.alpha < 0.5f)
            field = value
        }

    init {
        spacerView = View(context).apply {
            setBackgroundResource(R.drawable.scrim_gradient_bottom)
        }
        // Adding the spacer first makes the FrameLayout draw it beneath the app bar.
        super.addView(spacerView, LayoutParams(
            LayoutParams.MATCH_PARENT,
            0, // layout params height will be set in layout change listener
        ))
        appBar = AppBarLayout(context).apply {
            background = null
            outlineProvider = null
            // The spacer copies the app bar's height on every layout. If the app bar grows from 56
            // to 112 px, the spacer follows.
            addOnLayoutChangeListener { _, _, top, _, bottom, _, _, _, _ ->
                val layoutParams = spacerView.layoutParams
                val newHeight = bottom - top
                if(layoutParams.height != newHeight) {
                    layoutParams.height = newHeight
                }
                // Assigning layoutParams back to the view requests a new layout, so a changed
                // height is actually applied.
                spacerView.layoutParams = layoutParams
            }
        }
        super.addView(appBar, LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT,
        ))
        LayoutInflater.from(context).inflate(R.layout.layout_appbar, appBar)
        // findViewById on this frame searches its descendants, including the toolbar just inflated
        // into the app bar.
        toolbar = findViewById<Toolbar>(R.id.toolbar).apply {
            navigationIcon = null
        }
        extraContentContainer = FrameLayout(context)
        // AppBarLayout stacks its children vertically, so the container sits under the inflated
        // toolbar.
        appBar.addView(extraContentContainer, LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT,
        ))
    }

    /**
     * Forces the caller's params to center the view vertically. It records the view's height now
     * if it is already laid out, or else on its first layout. Taking the max means the tallest
     * view wins: two 56 px views give 56.
     */
    fun addExtraContent(view: View, layoutParams: LayoutParams) {
        layoutParams.gravity = Gravity.CENTER_VERTICAL
        extraContentContainer.addView(view, layoutParams)
        if(ViewCompat.isLaidOut(view) && !view.isLayoutRequested) {
            extraContentHeight = max(extraContentHeight, view.height)
        } else {
            view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    view: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int,
                ) {
                    // The listener removes itself, so only the first layout after adding is
                    // recorded.
                    view.removeOnLayoutChangeListener(this)
                    extraContentHeight = max(extraContentHeight, view.height)
                }
            })
        }
    }

    fun removeLogo() {
        toolbar.removeView(toolbar.findViewById(R.id.toolbar_logo))
    }

    /**
     * offset is the scrolled distance in pixels, and the container height is clamped to the range
     * 0 to extraContentHeight. With a height of 56: an offset of 20 gives 36 and alpha 0.64, so
     * search stays hidden; 40 gives 16 and alpha 0.29, so search shows; -10 is clamped back to 56.
     */
    fun scrollToolbar(offset: Int) {
        if(extraContentHeight > 0) {
            val newHeight = min(max(extraContentHeight - offset, 0), extraContentHeight)
            val layoutParams = extraContentContainer.layoutParams
            // Only changing params when the height differs avoids a layout request on every scroll
            // event.
            if(layoutParams.height != newHeight) {
                layoutParams.height = newHeight
                extraContentContainer.layoutParams = layoutParams
            }
            val alpha = newHeight.toFloat() / extraContentHeight
            extraContentContainer.alpha = alpha
            if(hideSearchOnScroll) {
                getSearchMenuIcon()?.isVisible = alpha < 0.5f
            }
        } else {
            if(hideSearchOnScroll) {
                getSearchMenuIcon()?.isVisible = false
            }
        }
    }

    /**
     * Falls back to looking the item up in the toolbar menu on each call, and returns null when
     * the menu has no search action.
     */
    private fun getSearchMenuIcon(): MenuItem? {
        return searchMenuItem ?: toolbar.menu.findItem(R.id.action_search)
    }
}
