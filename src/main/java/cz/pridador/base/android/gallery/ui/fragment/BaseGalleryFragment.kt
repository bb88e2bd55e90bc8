package cz.pridador.base.android.gallery.ui.fragment

import android.os.Bundle
import cz.pridador.base.gallery.viewmodel.GalleryViewModel
import cz.pridador.base.mvi.fragment.MviFragment
import q4.c0_2
import q4.d_2
import q4.e_2
import q4.f_2

abstract class BaseGalleryFragment : MviFragment() {

    companion object

    // The view model is shared with the hosting activity.
    override val viewModel: GalleryViewModel by MviFragment.ViewModelDelegate(GalleryViewModel::class) {
        requireActivity()
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Postponed only on first creation. After recreation from saved state it is not postponed.
        if (bundle == null) {
            postponeEnterTransition()
        }
        // Set on every creation, including restore from a bundle, unlike the postponement above.
        sharedElementEnterTransition = c0_2().q0(d_2()).q0(e_2()).q0(f_2()).e0(200L)
    }
}
