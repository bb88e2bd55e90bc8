/*
 * Robolectric checks that the app's Glide setup hands out its own request manager type and
 * registers an SVG decoder from Uri to PictureDrawable. A further check covers how SVG bitmaps are
 * sized for views not yet measured.
 */
package app.glide

import android.app.Application
import android.graphics.Picture
import android.graphics.drawable.PictureDrawable
import com.bumptech.glide.Glide
import com.caverock.androidsvg.SVG
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import android.net.Uri

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GlideSetupTest {

    @Test
    fun glideHandsOutTheAppsRequestManagerAndDecodesSvgToPictures() {
        val context = RuntimeEnvironment.getApplication()

        assertTrue(GlideAppHelper.requestManagerOf(context) is GlideRequestManager)
        val registry = Glide.get(context).registry
        // The list holds what Glide can decode a Uri into on the way to a PictureDrawable; SVG
        // there means the app's decoder is registered.
        assertTrue(registry.getRegisteredResourceClasses(Uri::class.java, Any::class.java, PictureDrawable::class.java).contains(SVG::class.java))
    }

    @Test
    fun aTallSvgInAViewNotYetMeasuredStillGetsAOnePixelWideBitmap() {
        val picture = Picture().apply { beginRecording(10, 30); endRecording() }

        // A zero width would make Bitmap creation throw, so the expected width is one pixel.
        val bitmap = SvgUtils.drawableToBitmap(PictureDrawable(picture), 0, 0)

        assertEquals(1, bitmap.width)
    }
}
