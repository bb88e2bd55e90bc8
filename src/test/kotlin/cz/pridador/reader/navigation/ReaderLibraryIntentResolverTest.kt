/*
 * Checks that ReaderLibraryIntentResolver turns only the reader's debug-package library and
 * magazine actions into navigation commands. It uses a provider whose build type adds .debug to
 * package names, and it expects null for every other action.
 */
package cz.pridador.reader.navigation

import android.app.Application
import android.content.Intent
import app.storage.AppInfoProvider
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Intents that open the reader's library or magazines, in the form the media router sends them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ReaderLibraryIntentResolverTest {

    private val debugBuild = object : AppInfoProvider {
        override fun app() = throw UnsupportedOperationException()
        // Appends .debug, so cz.pridador.reader becomes cz.pridador.reader.debug.
        override fun getPackageWithBuildType(targetPackage: String) = "$targetPackage.debug"
        // Prefixes the action with the build-type package; a null package throws on the !!.
        override fun getActionWithPackage(action: String, targetPackage: String?) =
            getPackageWithBuildType(targetPackage!!) + action
    }

    @Test
    fun libraryAndMagazineActionsOfTheBuildTypeOpenTheirScreensAndOthersAreLeft() {
        val resolver = ReaderLibraryIntentResolver(debugBuild)

        assertTrue(resolver.resolveIntent(Intent("cz.pridador.reader.debug.intent.action.OPEN_LIBRARY")) is ReaderNavigationCommand)
        assertTrue(resolver.resolveIntent(Intent("cz.pridador.reader.debug.intent.action.OPEN_MAGAZINES_DIRECT")) is ReaderBookNavigationCommand)
        // The same action without .debug belongs to no package of this build, so it gives null.
        assertNull(resolver.resolveIntent(Intent("cz.pridador.reader.intent.action.OPEN_LIBRARY")))
        // A debug action of another package also gives null.
        assertNull(resolver.resolveIntent(Intent("cz.pridador.music.debug.intent.action.OPEN_AUDIO_LIBRARY")))
    }
}
