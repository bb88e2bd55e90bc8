package start

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode
import org.robolectric.annotation.GraphicsMode
import stubs.server.StandInServer
import java.io.File
import java.time.Duration

/**
 * Not a test: `./start.sh [uri]` runs it. Starts the app from the manifest's launcher intent (with the URI as an
 * ACTION_VIEW intent when given), lets it run, and writes the window to app/target/screen/screen.png and its
 * visible texts to app/target/screen/texts.txt. The app talks to the server stand-in (stubs/java/stubs/server), which
 * runs for the start and whose address is saved as every server of the app's settings before the activity is built.
 */
@RunWith(AppStartRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
// The JDK's TLS, which the stand-in's HTTPS clients use, fails to start with Robolectric's Conscrypt provider installed.
@ConscryptMode(ConscryptMode.Mode.OFF)
class StartApp {

    @Test
    fun start() {
        val context = RuntimeEnvironment.getApplication()
        val server = StandInServer.start()
        pointAppAt(server, context)
        // A device has an ANDROID_ID, and Android answers Settings.System reads of it from Settings.Secure; Robolectric has neither.
        android.provider.Settings.Secure.putString(context.contentResolver, android.provider.Settings.Secure.ANDROID_ID, "5a17d0c3e4b1f200")
        android.provider.Settings.System.putString(context.contentResolver, android.provider.Settings.Secure.ANDROID_ID, "5a17d0c3e4b1f200")
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.packageName)
        val component = context.packageManager.queryIntentActivities(launcher, 0).single().activityInfo
        val uri = System.getProperty("start.uri").orEmpty()
        val intent = if (uri.isEmpty()) launcher else Intent(Intent.ACTION_VIEW, Uri.parse(uri))
        intent.setClassName(component.packageName, component.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

        // Android hands the app the binder of a service it binds; Robolectric must be given it: the media session service.
        val player = Intent(context, cz.pridador.audioplayer.player.MediaPlayerService::class.java)
            .setAction(androidx.media3.session.MediaSessionService.SERVICE_INTERFACE)
        val binder = Robolectric.buildService(cz.pridador.audioplayer.player.MediaPlayerService::class.java, player).create().get().onBind(player)
        shadowOf(context).setComponentNameAndServiceForBindService(player.component, binder)

        var activity = Robolectric.buildActivity(Class.forName(component.name).asSubclass(android.app.Activity::class.java), intent)
            .setup().get()
        runFor()
        // The start activity may hand over to the next one (the tab shell); follow the started activities.
        while (true) {
            val next = shadowOf(activity).nextStartedActivity ?: break
            activity = Robolectric.buildActivity(Class.forName(next.component!!.className).asSubclass(android.app.Activity::class.java), next)
                .setup().get()
            runFor()
        }

        val root = activity.window.decorView
        val out = File(System.getProperty("start.out", "target/screen")).apply { mkdirs() }
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File(out, "screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val texts = mutableListOf("activity: ${activity.javaClass.name}")
        collectTexts(root, texts)
        File(out, "texts.txt").writeText(texts.joinToString("\n") + "\n")
        println("Screen written to ${out.absolutePath}")
        server.stop()
    }

    companion object {
        /** Before Robolectric creates the Application, so every HTTPS client the app builds trusts the stand-in. */
        @BeforeClass
        @JvmStatic
        fun trustStandIn() {
            StandInServer.trustInThisJvm()
        }
    }

    private fun collectTexts(view: View, texts: MutableList<String>) {
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotBlank()) texts += view.text.toString()
        composeTexts(view, texts)
        if (view is ViewGroup) for (i in 0 until view.childCount) collectTexts(view.getChildAt(i), texts)
    }

    /** Compose content: the texts of its semantics nodes. */
    private fun composeTexts(view: View, texts: MutableList<String>) {
        val owner = (view as? androidx.compose.ui.platform.ViewRootForTest)?.semanticsOwner ?: return
        fun walk(node: androidx.compose.ui.semantics.SemanticsNode) {
            node.config.getOrElseNullable(androidx.compose.ui.semantics.SemanticsProperties.Text) { null }?.forEach { texts += it.text }
            node.children.forEach(::walk)
        }
        walk(owner.unmergedRootSemanticsNode)
    }

    /** The app's network and database work runs on real threads: let real time pass while the main looper follows. */
    private fun runFor() = repeat(100) {
        Thread.sleep(100)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }
}
