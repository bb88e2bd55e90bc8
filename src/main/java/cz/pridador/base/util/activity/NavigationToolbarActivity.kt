package cz.pridador.base.util.activity

import android.graphics.drawable.Drawable
import android.util.TypedValue
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.Toolbar
import androidx.core.graphics.drawable.DrawableCompat
import cz.pridador.base.delegate.activity.DelegateActivity
import cz.pridador.media.R

/**
 * The activity of the legacy Java screens (reader, music, activation). Each sets its own content view
 * holding a toolbar with the id toolbar; the screens reach that toolbar and a themed up indicator
 * through here, and add their toolbar delegate themselves.
 */
abstract class NavigationToolbarActivity : DelegateActivity() {

    /** The toolbar of the content view, or null before the view is set or when it has none. */
    fun getToolbar(): Toolbar? = findViewById(R.id.toolbar)

    /**
     * The drawable tinted with the theme's colorControlNormal, the colour the toolbar's own up
     * indicator takes; untinted when the theme does not set it.
     */
    fun getStyledUpNavigationDrawable(drawableId: Int): Drawable? {
        val drawable = AppCompatResources.getDrawable(this, drawableId)?.mutate() ?: return null
        val value = TypedValue()
        if (theme.resolveAttribute(androidx.appcompat.R.attr.colorControlNormal, value, true)) {
            val color = if (value.resourceId != 0) getColor(value.resourceId) else value.data
            DrawableCompat.setTint(drawable, color)
        }
        return drawable
    }
}
