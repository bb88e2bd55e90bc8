/*
 * Implements the gallery navigation interface by returning NavCommand objects that act on a
 * FragmentActivity when executed. gallery builds a GalleryNavCommand from the image URLs. The two
 * switch commands replace the fragment in fragmentContainer with a new fullscreen or grid
 * fragment. Both new fragments fade over the system short animation time.
 */
package cz.pridador.base.android.gallery.ui.navigation

import android.view.View
import androidx.fragment.app.FragmentActivity
import cz.pridador.base.android.gallery.ui.fragment.BaseGalleryFragment
import cz.pridador.base.android.gallery.ui.fragment.FullscreenFragment
import cz.pridador.base.android.gallery.ui.fragment.GridFragment
import cz.pridador.base.android.gallery.ui.navigation.command.GalleryNavCommand
import cz.pridador.base.api.gallery.navigation.model.ImageUrl
import cz.pridador.base.utils.ktx.findViewWithNestedTag
import cz.pridador.base.utils.navigation.command.NavCommand
import gallery.navigation.GalleryNavigator as GalleryNavigation
import androidx.transition.Fade
import resources.Id

internal class GalleryNavigator : GalleryNavigation {

    override fun gallery(
        images: List<ImageUrl>,
        sharedElements: List<String?>,
        position: Int,
    ): NavCommand {
        // Null shared-element names are dropped, so three names with one null pass on two.
        return GalleryNavCommand(
            images = images,
            sharedElements = sharedElements.filterNotNull(),
            position = position,
        )
    }

    override fun switchToFullScreen(sharedElementNestedTag: List<Any?>): NavCommand {
        return object : NavCommand() {
            /**
             * The view lookup and fragment swap happen only when the command is executed, not when
             * it is created.
             */
            override fun consumeExecute(target: FragmentActivity) {
                switchFragment(target, sharedElementNestedTag, FullscreenFragmentFactory)
            }
        }
    }

    override fun switchToGrid(sharedElementNestedTag: List<Any?>): NavCommand {
        return object : NavCommand() {
            override fun consumeExecute(target: FragmentActivity) {
                switchFragment(target, sharedElementNestedTag, GridFragmentFactory)
            }
        }
    }

    private fun switchFragment(
        activity: FragmentActivity,
        list: List<Any?>,
        factory: () -> BaseGalleryFragment,
    ) {
        // Searches from the activity's root view by a chain of nested tags, with nulls removed
        // first. When no view matches, the transaction goes ahead without a shared element, and a
        // matching view is shared under its own transition name.
        val view = activity.findViewById<View>(android.R.id.content)
            .rootView.findViewWithNestedTag<View>(*list.filterNotNull().toTypedArray())

        with(activity.supportFragmentManager.beginTransaction()) {
            view?.let { addSharedElement(it, it.transitionName) }
            setReorderingAllowed(true)
            replace(
                Id.fragmentContainer, factory().apply {
                    enterTransition = Fade()
                        .setDuration(activity.resources.getInteger(android.R.integer.config_shortAnimTime).toLong())
                    exitTransition = Fade()
                        .setDuration(activity.resources.getInteger(android.R.integer.config_shortAnimTime).toLong())
                }
            )
            commit()
        }
    }

    private object FullscreenFragmentFactory : () -> BaseGalleryFragment {
        /**
         * Passes fromGrid as true with no image lists or position, so the new fragment sends an
         * empty list and position 0 from its arguments.
         */
        override fun invoke(): BaseGalleryFragment = FullscreenFragment.newInstance(fromGrid = true)
    }

    private object GridFragmentFactory : () -> BaseGalleryFragment {
        override fun invoke(): BaseGalleryFragment = GridFragment.newInstance()
    }
}
