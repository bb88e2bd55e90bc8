/*
 * Starts the gallery activity for a list of images at a start position, with a scene transition
 * animated from views on the current screen. Each shared-element string is looked up as a view tag
 * under the window's root view, and tags that match no view are skipped.
 */
package cz.pridador.base.android.gallery.ui.navigation.command

import android.view.View
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import androidx.core.util.Pair
import androidx.fragment.app.FragmentActivity
import cz.pridador.base.android.gallery.ui.activity.GalleryActivity
import cz.pridador.base.api.gallery.navigation.model.ImageUrl
import cz.pridador.base.utils.navigation.command.NavCommand

@Suppress("MagicNumber")
class GalleryNavCommand(
    private val images: List<ImageUrl>,
    private val sharedElements: List<String> = listOf(),
    private val position: Int = 0
) : NavCommand() {
    override fun consumeExecute(target: FragmentActivity) {

        val intent = GalleryActivity.getIntent(target, images, position)

        val views = ArrayList<View>()
        for (element in sharedElements) {
            val view = target.window.decorView.rootView.findViewWithTag<View>(element)
            if (view != null) {
                views.add(view)
            }
        }
        // Each view is paired with its own transition name, so the views in the started activity
        // must carry the same names for the animation to link them.
        val elementsArray = views.map { Pair(it, it.transitionName) }.toTypedArray()

        ContextCompat.startActivity(
            target,
            intent,
            ActivityOptionsCompat.makeSceneTransitionAnimation(
                target,
                *elementsArray
            )
                .toBundle()
        )
    }
}
