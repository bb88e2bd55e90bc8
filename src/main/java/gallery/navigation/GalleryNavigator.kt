/*
 * Contract building NavCommands to open a gallery at a position and to switch it between grid and
 * full-screen views, using shared-element tags.
 */
package gallery.navigation

import cz.pridador.base.api.gallery.navigation.model.ImageUrl
import cz.pridador.base.utils.navigation.command.NavCommand

interface GalleryNavigator {

    fun gallery(images: List<ImageUrl>, sharedElements: List<String?>, position: Int): NavCommand

    fun switchToGrid(sharedElementNestedTag: List<Any?>): NavCommand

    fun switchToFullScreen(sharedElementNestedTag: List<Any?>): NavCommand
}
