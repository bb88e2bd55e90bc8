/*
 * Abstracts color, drawable, string and string-array lookup by resource id, so code can resolve
 * resources without holding a Context; AndroidResourceProvider backs it with one.
 */
package cz.pridador.base.resource

import android.graphics.drawable.Drawable
import androidx.annotation.ArrayRes
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

interface ResourceProvider {

    fun resolveColor(@ColorRes resId: Int): Int

    fun resolveDrawable(@DrawableRes resId: Int): Drawable?

    fun resolveString(@StringRes resId: Int): String

    fun resolveStringArray(@ArrayRes resId: Int): Array<String>
}
