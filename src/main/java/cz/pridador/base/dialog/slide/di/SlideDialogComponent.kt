/*
 * Declares the injection entry points for the slide dialog, through which the activity and its
 * toolbar delegate each receive their dependencies.
 */
package cz.pridador.base.dialog.slide.di

import cz.pridador.base.dialog.slide.activity.SlideDialogActivity
import cz.pridador.base.dialog.slide.activity.SlideDialogToolbarDelegate

interface SlideDialogComponent {
    fun inject(activity: SlideDialogActivity)
    fun inject(delegate: SlideDialogToolbarDelegate)

    interface Factory {
        fun getComponent(factory: Factory): SlideDialogComponent
    }
}
