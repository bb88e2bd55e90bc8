package app.navigation.library

import android.content.Intent
import cz.pridador.base.utils.navigation.command.NavCommand

interface LibraryNavigation {

    fun library(): NavCommand
    fun audioLibrary(): NavCommand
    fun magazines(): NavCommand
    fun magazine(intId: String): NavCommand
    fun book(intId: String): NavCommand
    fun audio(intId: String): NavCommand
    fun openApp(): NavCommand
    /**
     * This overload opens the app with the given Intent.
     */
    fun openApp(intent: Intent): NavCommand
    /**
     * A product may lack any of the four previews; the id and the name are non-null.
     */
    fun bookPreview(
        previewPdf: String?,
        previewPdfReader: String?,
        previewEPub: String?,
        previewKindle: String?,
        id: String,
        name: String,
    ): NavCommand
}
