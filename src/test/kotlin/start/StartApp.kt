package start

import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode
import stubs.server.StandInServer
import java.io.File

/**
 * Not a test: `./start.sh [uri]` runs it. Starts the app from the manifest's launcher intent (with the URI as an
 * ACTION_VIEW intent when given), lets it run, and writes the window to app/target/screen/screen.png and its
 * visible texts to app/target/screen/texts.txt. The app talks to the server stand-in (stubs/java/stubs/server), which
 * runs for the start and whose address is saved as every server of the app's settings before the activity is built.
 */
@RunWith(AppStartRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        val server = StandInServer.start()
        val uri = System.getProperty("start.uri").orEmpty()
        val activity = ActivityStack(startFromLauncher(server, uri.takeIf { it.isNotEmpty() }?.let(Uri::parse))).follow()

        val root = activity.window.decorView
        val out = File(System.getProperty("start.out", "target/screen")).apply { mkdirs() }
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File(out, "screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        File(out, "texts.txt").writeText((listOf("activity: ${activity.javaClass.name}") + screenTexts(activity)).joinToString("\n") + "\n")
        println("Screen written to ${out.absolutePath}")
        server.stop()
    }
}
