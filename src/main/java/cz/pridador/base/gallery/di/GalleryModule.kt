/*
 * Supplies a ViewModelCreator that builds a GalleryViewModel around the given GalleryNavigator.
 */
package cz.pridador.base.gallery.di

import android.annotation.SuppressLint
import cz.pridador.base.gallery.viewmodel.GalleryViewModel
import cz.pridador.base.mvi.viewmodel.ViewModelCreator
import gallery.navigation.GalleryNavigator

abstract class GalleryModule {

    companion object {
        @JvmStatic
        @SuppressLint("JvmStaticProvidesInObjectDetector")
        fun providesOrderViewModel(
            galleryNavigationRouter: GalleryNavigator
        ): ViewModelCreator<*> =
            ViewModelCreator { GalleryViewModel(galleryNavigationRouter) }
    }
}
