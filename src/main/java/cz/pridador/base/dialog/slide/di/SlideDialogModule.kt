/*
 * Binds concrete router classes to the navigation interfaces used by the slide dialog. It also
 * supplies a view model creator through the companion object.
 */
package cz.pridador.base.dialog.slide.di

import app.ui.actions.ActionClickViewModel
import android.annotation.SuppressLint
import cz.pridador.base.mvi.viewmodel.ViewModelCreator
import cz.pridador.base.navigation.router.ContentNavigator
import cz.pridador.base.navigation.router.ContentRouter
import app.di.instance.ComposeSlideDialogRouter
import app.di.instance.SlideDialogRouter

internal abstract class SlideDialogModule {

    /**
     * Exposes ComposeSlideDialogRouter wherever a ContentRouter is requested.
     */
    abstract fun bindSlideDialogComposeFragmentRouter(router: ComposeSlideDialogRouter): ContentRouter

    /**
     * Exposes SlideDialogRouter wherever a ContentNavigator is requested.
     */
    abstract fun bindSlideDialogFragmentRouter(router: SlideDialogRouter): ContentNavigator

    companion object {

        /**
         * The creator is typed with a star projection, and its lambda builds a new
         * ActionClickViewModel each time it runs.
         */
        @SuppressLint("JvmStaticProvidesInObjectDetector")
        @JvmStatic
        fun providePickSelectableItemViewModel(): ViewModelCreator<*> = ViewModelCreator { ActionClickViewModel() }
    }
}
