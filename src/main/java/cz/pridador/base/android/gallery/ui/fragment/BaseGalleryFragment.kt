/*
 * Base class for the gallery fragments. Each subclass takes its GalleryViewModel from the hosting
 * activity. Each subclass also gets a 200 ms shared-element enter transition that combines bounds,
 * image-matrix and transform changes.
 */
package cz.pridador.base.android.gallery.ui.fragment

import android.os.Bundle
import cz.pridador.base.gallery.viewmodel.GalleryViewModel
import cz.pridador.base.mvi.fragment.MviFragment
import androidx.transition.ChangeBounds
import androidx.transition.ChangeImageTransform
import androidx.transition.ChangeTransform
import androidx.transition.TransitionSet

abstract class BaseGalleryFragment : MviFragment() {

    companion object {}

    // The view model is shared with the hosting activity.
    override val viewModel: GalleryViewModel by MviFragment.ViewModelDelegate(GalleryViewModel::class) {
        requireActivity()
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // The enter transition is postponed only on first creation; after a restore it is not held
        // back.
        if (bundle == null) {
            postponeEnterTransition()
        }
        sharedElementEnterTransition = TransitionSet().addTransition(ChangeBounds()).addTransition(ChangeImageTransform())
            .addTransition(ChangeTransform()).setDuration(200L)
    }
}
