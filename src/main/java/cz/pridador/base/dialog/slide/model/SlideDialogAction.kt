/*
 * Parcelable commands for the slide dialog. Open and Replace each carry only a
 * FragmentContentFactory, so receivers tell them apart by subclass alone.
 */
package cz.pridador.base.dialog.slide.model

import android.os.Parcelable
import cz.pridador.base.utils.navigation.router.FragmentContentFactory
import kotlinx.parcelize.Parcelize

sealed class SlideDialogAction : Parcelable {

    @Parcelize
    data class Open(
        val contentFactory: FragmentContentFactory<*>
    ) : SlideDialogAction()

    @Parcelize
    data class Replace(
        val contentFactory: FragmentContentFactory<*>
    ) : SlideDialogAction()

    companion object {
        const val TAG = "SlideDialogAction"
    }
}
