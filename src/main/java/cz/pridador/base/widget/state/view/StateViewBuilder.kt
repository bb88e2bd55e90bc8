/*
 * Declares a chainable builder for a state view with a title, description, button and image; every
 * setter returns StateViewBuilder, so calls can be chained. Text setters come in pairs taking
 * either a String or a string resource id. The button listener accepts either a Kotlin function or
 * a View.OnClickListener. The image can come from a URL, a drawable resource or an ImageResource,
 * and its size is given in pixels.
 */
package cz.pridador.base.widget.state.view

import android.content.Context
import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.Px
import androidx.annotation.StringRes
import cz.pridador.base.resource.ImageResource

interface StateViewBuilder {

    fun setTitle(title: String?): StateViewBuilder
    fun setTitle(@StringRes resId: Int): StateViewBuilder
    fun setDescription(description: String?): StateViewBuilder
    fun setDescription(@StringRes resId: Int?): StateViewBuilder

    fun setButtonText(label: String?): StateViewBuilder
    fun setButtonText(@StringRes labelId: Int): StateViewBuilder
    fun setButtonOnClickListener(onClickListener: Function0<Unit>?): StateViewBuilder
    fun setButtonOnClickListener(onClickListener: View.OnClickListener?): StateViewBuilder
    fun setButtonVisibility(visibility: Int): StateViewBuilder

    fun setImageVisibility(visibility: Int): StateViewBuilder
    fun setImageUrl(url: String?): StateViewBuilder
    fun setImageResource(@DrawableRes resource: Int): StateViewBuilder
    fun setImageSize(@Px size: Int): StateViewBuilder
    fun setImage(imgResource: ImageResource): StateViewBuilder

    fun requireContext(): Context
}
