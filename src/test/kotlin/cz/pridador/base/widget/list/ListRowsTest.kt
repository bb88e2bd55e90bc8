package cz.pridador.base.widget.list

import android.app.Application
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ListRowsTest {

    private val parent = FrameLayout(ContextThemeWrapper(RuntimeEnvironment.getApplication(), androidx.appcompat.R.style.Theme_AppCompat))

    @Test
    fun aReloadTapOnTheErrorRowReachesItsCollector() = runBlocking {
        val adapter = ErrorItemAdapter()
        val holder = adapter.onCreateViewHolder(parent)
        adapter.onBindViewHolder(holder, Unit)
        val click = async(start = CoroutineStart.UNDISPATCHED) { withTimeout(1_000) { adapter.onReloadClick.first() } }

        holder.itemView.findViewById<View>(R.id.reload).performClick()

        assertEquals(Unit, click.await())
    }

    @Test
    fun aPlaceholderRowShowsItsTextsAndItsButtonOnlyWithALabel() {
        val withButton = PlaceHolderItemAdapter(R.string.error_tittle, R.string.refresh_screen, R.drawable.ic_breadcrumb_divider, R.string.error_try_again)
        val holder = withButton.onCreateViewHolder(parent).also { withButton.onBindViewHolder(it, Unit) }
        val plain = PlaceHolderItemAdapter(R.string.error_tittle, null, R.drawable.ic_breadcrumb_divider)
        val plainHolder = plain.onCreateViewHolder(parent).also { plain.onBindViewHolder(it, Unit) }

        assertEquals("Something went wrong", holder.itemView.findViewById<TextView>(R.id.no_items_tv).text.toString())
        assertEquals("Refresh the screen to try again.", holder.itemView.findViewById<TextView>(R.id.no_item_small_tv).text.toString())
        assertEquals(View.VISIBLE, holder.itemView.findViewById<View>(R.id.action_btn).visibility)
        assertEquals(View.GONE, plainHolder.itemView.findViewById<View>(R.id.action_btn).visibility)
    }
}
