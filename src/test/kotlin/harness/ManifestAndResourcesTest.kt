/*
 * Checks under Robolectric that the manifest declares exactly one launcher activity,
 * HomeProxyActivity, and that the app's string resources load.
 */
package harness

import android.app.Application
import android.content.Intent
import org.robolectric.RuntimeEnvironment
import cz.pridador.media.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The build hands Robolectric the app's manifest and the resources APK that aapt made. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ManifestAndResourcesTest {

    @Test
    fun launcherIntentResolvesToTheStartActivityAndResourcesLoad() {
        val context = RuntimeEnvironment.getApplication()
        // Limiting the query to the app's own package keeps other packages' launcher activities
        // out of the result.
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.packageName)
        // single() throws when no activity or several activities match, and that fails the test.
        val found = context.packageManager.queryIntentActivities(launcher, 0).single()
        assertEquals("cz.pridador.base.setup.activity.HomeProxyActivity", found.activityInfo.name)
        assertEquals("Media", context.getString(R.string.app_name))
    }
}
