/*
 * Looks up the ImageView with id ViewIds.imageView under a given view, as a reusable function
 * object.
 */
package cz.pridador.catalog.product.detail.fragment

import android.view.View
import android.widget.ImageView
import res.ViewIds

internal object ImageViewFinder : (View) -> ImageView {
    override fun invoke(view: View): ImageView = view.findViewById(ViewIds.imageView)
}
