package cz.pridador.base.dialog.slide.di

import cz.pridador.base.dialog.slide.activity.SlideDialogActivity
import cz.pridador.base.dialog.slide.activity.SlideDialogToolbarDelegate

interface SlideDialogComponent {
    fun inject(activity: SlideDialogActivity)
    fun inject(delegate: SlideDialogToolbarDelegate)

    interface Factory {
        // An extension on Factory, so it is read as `component` only within a Factory receiver.
        val Factory.component: SlideDialogComponent
    }
}
