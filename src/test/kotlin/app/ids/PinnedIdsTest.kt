/*
 * Resolves real resources through numbers from id holders in several packages. A string must read
 * "Try again", and one layout must contain the Toolbar and button those holders name.
 */
package app.ids

import android.app.Application
import android.view.LayoutInflater
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.Toolbar
import app.ids.main.ButtonIds
import app.ids.main.LayoutIds
import app.resource.attrs.ViewIds
import app.ui.resources.StringIds
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The numbers that the *Ids holders carry reach the resources that public.xml pins to them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PinnedIdsTest {

    @Test
    fun numericIdsResolveToThePinnedResources() {
        val context = RuntimeEnvironment.getApplication()
        assertEquals("Try again", context.getString(StringIds.labelId))

        // The Toolbar reads AppCompat theme attributes, so the layout is inflated through an
        // AppCompat theme wrapper rather than the bare application context.
        val themed = ContextThemeWrapper(context, androidx.appcompat.R.style.Theme_AppCompat_Light)
        val layout = LayoutInflater.from(themed).inflate(LayoutIds.LAYOUT_ONE, null)
        // findViewById returns null for an id absent from the tree, so each assertion shows the
        // number reaches a view here.
        assertNotNull(layout.findViewById<Toolbar>(ViewIds.viewEmpty))
        assertNotNull(layout.findViewById<android.view.View>(ButtonIds.BUTTON_FOUR))
    }
}
