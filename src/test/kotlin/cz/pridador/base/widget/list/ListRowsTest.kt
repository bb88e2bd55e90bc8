/*
 * Drives single list-row adapters and custom views under Robolectric, one behaviour per test, with
 * no RecyclerView attached. Each adapter test creates a holder through onCreateViewHolder on the
 * shared themed parent, binds it directly, and then reads views by id or collects the adapter's
 * click flows. The drawing tests render into fresh ARGB_8888 bitmaps with native graphics and read
 * single pixels, where 0 means fully transparent.
 */
package cz.pridador.base.widget.list

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.os.Parcel
import android.os.Parcelable
import android.util.SparseArray
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.recyclerview.widget.RecyclerView
import cz.pridador.base.info.adapter.InfoAdapter
import cz.pridador.base.info.model.data.Desc
import cz.pridador.base.info.model.data.Info
import cz.pridador.base.menu.adapter.viewholder.MenuButtonAdapter
import cz.pridador.base.menu.model.data.MenuItem
import cz.pridador.base.resource.Dimension
import cz.pridador.base.utils.action.model.data.AppAction
import cz.pridador.base.utils.form.model.data.Form
import cz.pridador.base.utils.ktx.touches
import cz.pridador.base.utils.navigation.model.data.Meta
import cz.pridador.base.widget.misc.CornerStickerView
import cz.pridador.base.widget.text.view.ButtonWithDrawable
import cz.pridador.base.widget.list.view.MultiplePositionalRecyclerView
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.withTimeoutOrNull
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ListRowsTest {

    /**
     * The parent's context carries an AppCompat theme so that inflated row layouts using AppCompat
     * attributes resolve their theme values.
     */
    private val parent = FrameLayout(ContextThemeWrapper(RuntimeEnvironment.getApplication(), androidx.appcompat.R.style.Theme_AppCompat))

    @Test
    fun aReloadTapOnTheErrorRowReachesItsCollector() = runBlocking {
        val adapter = ErrorItemAdapter()
        val holder = adapter.onCreateViewHolder(parent)
        adapter.onBindViewHolder(holder, Unit)
        // UNDISPATCHED runs the collector up to its first suspension right away, so it is
        // subscribed before the click below. Without it, the async body would only start once
        // runBlocking suspends at await, after the click was already sent.
        val click = async(start = CoroutineStart.UNDISPATCHED) { withTimeout(1_000) { adapter.onReloadClick.first() } }

        holder.itemView.findViewById<View>(R.id.reload).performClick()

        assertEquals(Unit, click.await())
    }

    @Test
    fun aPlaceholderRowShowsItsTextsAndItsButtonOnlyWithALabel() {
        // The second, null text and a fourth label argument decide what the bound row shows: this
        // row has a label, and the next one has neither a second text nor a label.
        val withButton = PlaceHolderItemAdapter(R.string.error_tittle, R.string.refresh_screen, R.drawable.ic_breadcrumb_divider, R.string.error_try_again)
        val holder = withButton.onCreateViewHolder(parent).also { withButton.onBindViewHolder(it, Unit) }
        val plain = PlaceHolderItemAdapter(R.string.error_tittle, null, R.drawable.ic_breadcrumb_divider)
        val plainHolder = plain.onCreateViewHolder(parent).also { plain.onBindViewHolder(it, Unit) }

        // The expected texts are the English values of the string resources passed in above.
        assertEquals("Something went wrong", holder.itemView.findViewById<TextView>(R.id.no_items_tv).text.toString())
        assertEquals("Refresh the screen to try again.", holder.itemView.findViewById<TextView>(R.id.no_item_small_tv).text.toString())
        assertEquals(View.VISIBLE, holder.itemView.findViewById<View>(R.id.action_btn).visibility)
        assertEquals(View.GONE, plainHolder.itemView.findViewById<View>(R.id.action_btn).visibility)
    }

    @Test
    fun aMenuRowReboundAsASkeletonSendsNoClickForItsEarlierButton() = runBlocking {
        val adapter = MenuButtonAdapter()
        val holder = adapter.onCreateViewHolder(parent)
        adapter.onBindViewHolder(holder, MenuItem.Button(title = null, onClicked = null))
        // Binding null after a Button binding reuses the same holder. This is the skeleton case in
        // the test name.
        adapter.onBindViewHolder(holder, null)
        // withTimeoutOrNull yields null if no click arrives within 500 ms, which is the outcome
        // asserted.
        val click = async(start = CoroutineStart.UNDISPATCHED) { withTimeoutOrNull(500) { adapter.buttonClick.first() } }

        holder.itemView.performClick()

        assertNull(click.await())
    }

    @Test
    fun anInfoBoxReboundWithoutActionsShowsNoneOfTheEarlierActions() {
        // Builds params with zero dimensions around an anonymous Info, so that only the actions
        // list differs between the two bindings.
        fun params(actions: List<AppAction>?) = InfoAdapter.InfoParams<Info>(Dimension.getDp(0), Dimension.getDp(0), Dimension.getDp(0), Dimension.getDp(0), object : Info {
            override val title: String? = null
            override val desc: Desc = Desc.NotFormattedText("Info")
            override val imgUrl: String? = null
            override val backgroundColor: String? = null
            override val textColor: String? = null
            override val isClickActionEnabled = false
            override val actions = actions
        })
        val adapter = InfoAdapter<Info>()
        val holder = adapter.onCreateViewHolder(parent)
        // The first binding fills the nested action list with one action. The second binding must
        // empty that list.
        adapter.onBindViewHolder(holder, params(listOf(AppAction("", Form(Meta("href")), "Buy", true))))
        adapter.onBindViewHolder(holder, params(null))

        // The nested list's diff runs off the main thread and lands on it.
        repeat(100) { if (holder.getOnlyBindAdapter().itemCount > 0) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle() } }
        // The loop above polls up to 100 times, about two seconds, and stops early once the list
        // is empty.
        assertEquals(0, holder.getOnlyBindAdapter().itemCount)
    }

    @Test
    fun itemsAppendedToAListAreNotifiedAsInserted() {
        // The adapter is never attached to a RecyclerView, so no holder is created. Only the
        // notifications sent to the observer matter.
        val adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount() = 0
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = error("not shown")
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
        }
        val inserted = mutableListOf<Pair<Int, Int>>()
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) { inserted += positionStart to itemCount }
        })

        // Going from [a, b] to [a, b, c] keeps the first two items and adds c at index 2.
        adapter.notifyChanges(listOf("a", "b"), listOf("a", "b", "c")) {}

        // A single insertion of one item at position 2 is expected, with no other range events.
        assertEquals(listOf(2 to 1), inserted)
    }

    @Test
    fun savedScrollPositionsComeBackFromTheSavedStateParcel() {
        val saved = SparseArray<Parcelable>()
        // Hierarchy state is keyed by view id, so the saving view and the restoring view both use
        // id 1.
        MultiplePositionalRecyclerView(parent.context).apply { id = 1; saveScrollPosition("list", 7, 40) }.saveHierarchyState(saved)
        // Writing the saved state to a real Parcel and rewinding it with setDataPosition(0)
        // exercises the state class's own parceling, not just the in-memory object.
        val parcel = Parcel.obtain().apply { writeParcelable(saved[1], 0); setDataPosition(0) }
        // The view's class loader is passed so that the nested saved-state class can be found
        // while reading.
        val restored = SparseArray<Parcelable>().apply { put(1, parcel.readParcelable(MultiplePositionalRecyclerView::class.java.classLoader)) }

        val view = MultiplePositionalRecyclerView(parent.context).apply { id = 1; restoreHierarchyState(restored) }

        assertEquals(7 to 40, view.getScrollPosition("list"))
    }

    @Test
    fun oneTapOnAViewWhoseTouchesAreCollectedClicksItOnce() = runBlocking {
        var clicks = 0
        val view = View(parent.context).apply { setOnClickListener { clicks++ } }
        // The Unconfined dispatcher starts collecting at once, so the touch listener is in place
        // before the events below are dispatched.
        val touches = launch(Dispatchers.Unconfined) { view.touches().collect {} }

        // DOWN, MOVE and UP all land on the same point (1, 1), which forms a single tap.
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP).forEach { view.dispatchTouchEvent(MotionEvent.obtain(0, 0, it, 1f, 1f, 0)) }
        touches.cancel()

        // Exactly one click is expected: collecting the touches neither swallows the tap nor
        // clicks twice.
        assertEquals(1, clicks)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aBottomRightCornerStickerLeavesTheTopLeftHalfEmpty() {
        // The corner attribute value is the one the test name calls bottom-right, and the size is
        // 10 px.
        val attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.corner, "3").addAttribute(R.attr.cornerSize, "10px").build()
        val bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)

        CornerStickerView(parent.context, attrs).apply { layout(0, 0, 100, 100); draw(Canvas(bitmap)) }

        // The point (5, 20) has x + y = 25, which is inside the top-left triangle of the 100 by
        // 100 view, so it must stay transparent.
        assertEquals(0, bitmap.getPixel(5, 20))
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aBottomRightCornerStickerWithoutACornerSizeLeavesTheTopLeftHalfEmpty() {
        val attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.corner, "3").build()
        val bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)

        CornerStickerView(parent.context, attrs).apply { layout(0, 0, 100, 100); draw(Canvas(bitmap)) }

        // The same check without cornerSize uses (20, 20), also in the top-left half.
        assertEquals(0, bitmap.getPixel(20, 20))
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aCornerStickerDrawnAgainAfterShrinkingKeepsNoShapeOfItsEarlierSize() {
        // The first draw happens at 100 by 100 and its bitmap is thrown away. It only leaves
        // behind whatever the view keeps from that size.
        val sticker = CornerStickerView(parent.context).apply { layout(0, 0, 100, 100); draw(Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888))) }
        // A fresh 50 by 50 bitmap means any pixel that is set comes only from the second draw.
        val bitmap = Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888)

        sticker.apply { layout(0, 0, 50, 50); draw(Canvas(bitmap)) }

        assertEquals(0, bitmap.getPixel(40, 40))
    }

    @Test
    fun aLeftIconSetInCodeStaysWhenTheTextColourChanges() {
        val attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.buttonWithDrawable_leftSrc, "@drawable/ic_breadcrumb_divider").build()
        // The XML attribute sets one left icon, and setLeftIcon in code replaces it.
        val button = ButtonWithDrawable(parent.context, attrs).apply { setLeftIcon(R.drawable.ic_play) }
        val icon = button.findViewById<ImageView>(R.id.left_iv).drawable

        button.setTextColor(Color.RED)

        // assertSame checks that it is the same drawable instance, so changing the text colour
        // must not reload the icon from the attributes.
        assertSame(icon, button.findViewById<ImageView>(R.id.left_iv).drawable)
    }
}
