/*
 * Implements ResourceProvider by handing each lookup to the Context passed in, so results follow
 * that context's theme, configuration and locale.
 */
package cz.pridador.base.resource

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat

class AndroidResourceProvider(private val context: Context) : ResourceProvider {
    override fun resolveColor(resId: Int): Int {
        // ContextCompat applies the context's theme where the platform supports it and throws if
        // the id does not exist.
        return ContextCompat.getColor(context, resId)
    }

    override fun resolveDrawable(resId: Int): Drawable? {
        return ContextCompat.getDrawable(context, resId)
    }

    override fun resolveString(resId: Int): String {
        return context.getString(resId)
    }

    override fun resolveStringArray(resId: Int): Array<String> {
        return context.resources.getStringArray(resId)
    }
}
