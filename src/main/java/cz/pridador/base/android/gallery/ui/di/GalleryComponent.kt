/*
 * Injection contract for the gallery activity, with a nested factory interface whose method
 * returns the component.
 */
package cz.pridador.base.android.gallery.ui.di

import cz.pridador.base.android.gallery.ui.activity.GalleryActivity

interface GalleryComponent {
    fun inject(galleryActivity: GalleryActivity)

    interface Factory {
        fun getComponent(factory: Factory): GalleryComponent
    }
}
