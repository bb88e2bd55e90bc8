/*
 * Implements LibraryNavigation by turning each audio, book, magazine or library request into an
 * Intent and wrapping it through openApp(intent) into an OpenAppNavCommand. Each action string
 * comes from AppInfoProvider with a suffix and one of three packages (media, music or reader). The
 * OpenAppParams, however, always name the media package and AppNameResources' app name, so only
 * the action and extras vary between commands. Extras carry ids as Strings, except that magazine
 * converts its id to a Long.
 */
package navigation.router

import android.content.Intent
import androidx.core.os.bundleOf
import app.ids.aux.AppNameResources
import app.navigation.library.LibraryNavigation
import app.storage.AppInfoProvider
import cz.pridador.base.gateway.model.OpenAppParams
import cz.pridador.base.gateway.navigation.command.OpenAppNavCommand
import cz.pridador.base.utils.navigation.command.NavCommand

class MediaNavigationRouterImpl(private val appProvider: AppInfoProvider) : LibraryNavigation {

    /**
     * Default launch action for the media package, used only by the no-argument openApp.
     */
    private fun getOpenAppAction(): String {
        return appProvider.getActionWithPackage(
            ".intent.action.LAUNCH_MEDIA",
            "cz.pridador.media"
        )
    }

    /**
     * Puts the id under "parent" and the fixed Int 2 under "groupId", with the action taken from
     * the music package.
     */
    override fun audio(intId: String): NavCommand {
        return openApp(
            intent = Intent(appProvider.getActionWithPackage(
                ".intent.action.OPEN_ALBUM_DETAIL",
                "cz.pridador.music"
            ))
                .putExtra("parent", intId)
                .putExtra("groupId", 2)
        )
    }

    override fun audioLibrary(): NavCommand {
        return openApp(
            intent = Intent(appProvider.getActionWithPackage(
                ".intent.action.OPEN_AUDIO_LIBRARY",
                "cz.pridador.music"
            ))
        )
    }

    override fun book(intId: String): NavCommand {
        return openApp(
            intent = Intent(appProvider.getActionWithPackage(".intent.action.OPEN_BOOK_DETAIL", "cz.pridador.media"))
                .putExtra("intId", intId)
        )
    }

    /**
     * Uses the same action as book but adds the preview sources, which bundleOf stores as null
     * when absent, plus isPreview set to true. The key is "previewEpub" while the parameter is
     * named previewEPub.
     */
    override fun bookPreview(
        previewPdf: String?,
        previewPdfReader: String?,
        previewEPub: String?,
        previewKindle: String?,
        id: String,
        name: String,
    ): NavCommand {
        return openApp(
            intent = Intent(appProvider.getActionWithPackage(".intent.action.OPEN_BOOK_DETAIL", "cz.pridador.media"))
                .putExtras(
                    bundleOf(
                        "previewPdf" to previewPdf,
                        "previewPdfReader" to previewPdfReader,
                        "previewEpub" to previewEPub,
                        "previewKindle" to previewKindle,
                        "intId" to id,
                        "name" to name,
                        "isPreview" to true
                    )
                )
        )
    }

    override fun library(): NavCommand {
        return openApp(
            intent = Intent(appProvider.getActionWithPackage(".intent.action.OPEN_LIBRARY", "cz.pridador.reader"))
        )
    }

    /**
     * intId.toLong() throws NumberFormatException for a non-numeric id such as "12a", while "42"
     * becomes 42L.
     */
    override fun magazine(intId: String): NavCommand {
        return openApp(
            intent = Intent(appProvider.getActionWithPackage(
                ".intent.action.ACTION_OPEN_MAGAZINE_DETAIL", "cz.pridador.reader"))
                .putExtra("intId", intId.toLong())
        )
    }

    override fun magazines(): NavCommand {
        return openApp(
            intent = Intent(appProvider.getActionWithPackage(".intent.action.OPEN_MAGAZINES", "cz.pridador.reader"))
        )
    }

    override fun openApp(): NavCommand {
        return openApp(
            intent = Intent(getOpenAppAction())
        )
    }

    override fun openApp(intent: Intent): NavCommand {
        return OpenAppNavCommand(
            OpenAppParams(
                AppNameResources.appNameResId,
                appProvider.getPackageWithBuildType("cz.pridador.media")
            ),
            intent
        )
    }
    companion object Companion
}
