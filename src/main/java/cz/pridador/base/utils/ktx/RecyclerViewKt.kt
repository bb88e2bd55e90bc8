package cz.pridador.base.utils.ktx

import android.graphics.Rect
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import cz.pridador.base.utils.ktx.Variant.First
import cz.pridador.base.utils.ktx.Variant.Second
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.scan
import kotlin.math.abs

/**
 * Function that returns Flow of Unit items that everytime when adapter is somehow changed.
 * @see [RecyclerView.AdapterDataObserver]
 */
fun RecyclerView.Adapter<*>.anyChanges(): Flow<Unit> = callbackFlow {
    val listener = object : RecyclerView.AdapterDataObserver() {
        override fun onChanged() {
            safeOffer(Unit)
        }

        override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
            safeOffer(Unit)
        }

        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            safeOffer(Unit)
        }

        override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
            safeOffer(Unit)
        }

        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
            safeOffer(Unit)
        }

        override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) {
            // The base payload overload calls the two-argument onItemRangeChanged, which
            // emits, so one payload change emits once.
            super.onItemRangeChanged(positionStart, itemCount, payload)
        }
    }

    registerAdapterDataObserver(listener)

    // Unregisters when the collector cancels, so the adapter holds no stale observer.
    awaitClose { unregisterAdapterDataObserver(listener) }
}

/**
 * View holder coroutine scope available through ViewHolder's itemView
 */
inline val RecyclerView.ViewHolder.scope: CoroutineScope
    get() = (itemView.getTag(R.id.scopeTag) as? MainCoroutineScope)
        ?: MainCoroutineScope().also {
            // Cached in the tag so every later access returns the same scope for this holder.
            itemView.setTag(R.id.scopeTag, it)
        }

/**
 * Creates and returns ItemDecoration to add margins
 * @param adapter Recycler view adapter
 * @param addMargin Function to add margins with parameters - Rect to be added to the decoration, int as view holder of a certain viewType and view for layout parameters
 */
fun marginItemDecoration(
    adapter: RecyclerView.Adapter<*>,
    addMargin: (Rect, Int, View) -> Unit
): RecyclerView.ItemDecoration = object : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // Resets outRect to zero, so addMargin always starts from an empty rect.
        super.getItemOffsets(outRect, view, parent, state)
        val position = parent.getChildAdapterPosition(view)
        // Views being removed have no adapter position (-1), and getItemViewType(-1) must not be
        // asked.
        if (position >= 0) {
            val viewType = adapter.getItemViewType(position)
            addMargin(outRect, viewType, view)
        }
    }
}

/**
 * Function that returns Flow of Unit items that emit a change every-time when the list is scrolled
 * and the last item it is there, which is defined by the offset parameter.
 * @param offset how many items before the last item triggers change signal
 */
fun RecyclerView.onBottomApproached(offset: Int = 5) = onEdgeApproached(
    diff = offset, edge = Second,
)

/**
 * Function that returns Flow of Unit items that emit a change every-time when the list is scrolled
 * and the last item it is there
 */
fun RecyclerView.onBottomReached(): Flow<Unit> = callbackFlow {
    val listener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            // Emits at each idle state while the list cannot scroll further down, so repeated
            // flings at the bottom emit again.
            if (!canScrollVertically(1) && newState == RecyclerView.SCROLL_STATE_IDLE) {
                safeOffer(Unit)
            }
        }
    }

    addOnScrollListener(listener)
    awaitClose { removeOnScrollListener(listener) }
}

/**
 * Function that returns Flow of Unit items that emit a change every-time when the list is scrolled
 * and the item is there, which is defined by the diff parameter.
 * @param diff how many items before the first/last item triggers change signal
 * @param edge [Variant.First] for first, whilst [Variant.Second] for last edge
 */
fun RecyclerView.onEdgeApproached(
    diff: Int,
    edge: Variant,
): Flow<Unit> = callbackFlow {
    val listener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            val itemCount = layoutManager?.itemCount ?: 0
            // Requires a LinearLayoutManager. A null or different layout manager throws
            // ClassCastException on the first state change.
            val firstItem = (layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
            val visibleItemCount = layoutManager?.childCount ?: 0
            val isNearEnd = when (edge) {
                // findFirstVisibleItemPosition returns -1 when nothing is shown, so an empty list
                // always counts as near the top.
                First -> firstItem < diff
                // With 50 items, first visible 40 and 6 visible, 50 - 46 = 4 is below 5, so it
                // emits. This emits on every state change, dragging included, not just once.
                Second -> itemCount - (firstItem + visibleItemCount) < diff
            }
            if (isNearEnd) {
                safeOffer(Unit)
            }
        }
    }

    addOnScrollListener(listener)
    awaitClose { removeOnScrollListener(listener) }
}

/**
 * Function that returns Flow of Unit items that emit a change every-time when the list is scrolled
 * and the first item it is there, which is defined by the offset parameter.
 * @param offset how many items before the first item triggers change signal
 */
fun RecyclerView.onTopApproached(offset: Int = 5) = onEdgeApproached(
    diff = offset, edge = First,
)

/**
 * Function that returns Flow of Int items that holds information about scrolling state.
 * Values of integer are following:
 * {@link RecyclerView.SCROLL_STATE_DRAGGING}
 * {@link RecyclerView.SCROLL_STATE_SETTLING}
 * {@link RecyclerView.SCROLL_STATE_IDLE}
 */
fun RecyclerView.scrollStateChanges(): Flow<Int> = callbackFlow {
    val listener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            safeOffer(newState)
        }
    }
    addOnScrollListener(listener)
    awaitClose { removeOnScrollListener(listener) }
}

/**
 * Function that returns Flow of Int items that holds information about scrolling offset when
 * recycler view is being scrolled
 */
fun RecyclerView.scrollingDiff(): Flow<Int> = callbackFlow {
    val listener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            safeOffer(dy)
        }
    }
    addOnScrollListener(listener)
    awaitClose { removeOnScrollListener(listener) }
}

/**
 * Starts custom smooth scrolling utilising linear smooth scroller and uses it to move with recycler view
 * @param position item's position to scroll to smoothly
 * @param snapMode trying to snap to certain position, defaults to {@link LinearSmoothScroller.SNAP_TO_START}
 */
fun RecyclerView.smoothSnapToPosition(
    position: Int,
    snapMode: Int = LinearSmoothScroller.SNAP_TO_START,
    speedPerPixel: Float? = null,
) {
    val smoothScroller = object : LinearSmoothScroller(context) {
        override fun getHorizontalSnapPreference(): Int {
            return snapMode
        }

        override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
            // Divides the given value by the current vertical scroll offset and caps it at the
            // default, so a scroller far from the top gets faster but never slower than default.
            // With 100 and an offset of 2000 this gives 0.05 ms per pixel. At offset 0 the float
            // division yields Infinity, which the cap turns back into the default.
            return speedPerPixel?.div(computeVerticalScrollOffset())?.coerceAtMost(
                super.calculateSpeedPerPixel(
                    displayMetrics
                )
            )
                ?: super.calculateSpeedPerPixel(displayMetrics)
        }

        override fun getVerticalSnapPreference(): Int {
            return snapMode
        }
    }
    smoothScroller.targetPosition = position
    // With no layout manager nothing scrolls.
    layoutManager?.startSmoothScroll(smoothScroller)
}

/**
 * Function that returns Flow of [ScrollEvent] items holding the total vertical scroll offset
 * and the absolute difference of the last scroll
 */
fun RecyclerView.verticalScrollEvents(): Flow<ScrollEvent> {
    return callbackFlow<ScrollEvent> {
        val listener = object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Total starts as 0 here and is filled in by scan; the third argument keeps the
                // direction, since scan stores only the absolute diff.
                safeOffer(ScrollEvent(0, dy, dy >= 0))
            }
        }
        addOnScrollListener(listener)
        awaitClose { removeOnScrollListener(listener) }
    }.mergeWith(
        scrollStateChanges().filter { it == RecyclerView.SCROLL_STATE_IDLE }
            .map {
                // Diff 0 makes scan take the measured offset, correcting drift from summed dy
                // values.
                ScrollEvent(computeVerticalScrollOffset(), 0)
            }
    ).scan(ScrollEvent(computeVerticalScrollOffset(), 0)) { acc, value ->
        value.copy(
            total = if (value.diff == 0) {
                computeVerticalScrollOffset()
            } else {
                // A diff of 0 marks an idle resync, so the real offset replaces the running total.
                // Otherwise the signed dy is added to a total floored at 0: -10 plus 30 gives 30.
                // An onScrolled with dy 0 also takes the resync branch.
                acc.total.coerceAtLeast(0) + value.diff
            },
            diff = abs(value.diff)
        )
    }.distinctUntilChanged()
}

@Suppress("NOTHING_TO_INLINE")
inline fun viewHolder(view: View): RecyclerView.ViewHolder {
    return object : RecyclerView.ViewHolder(
        view
    ) {}
}

/**
 * Utility function to get recycler view's content width. It either calculates the value if the
 * recycler view is already laid out or registers on a view layout change event to later on calculate it.
 */
fun RecyclerView.withContentWidth(func: (contentWidth: Int) -> Unit) {
    if (width > 0) {
        func(width - paddingStart - paddingEnd)
    } else {
        (parent as? View)?.run {
            // Uses the parent's width minus both paddings. A 1080 parent with 16+16 padding and a
            // recycler with 8+8 padding gives 1032.
            if (ViewCompat.isLaidOut(this) && !isLayoutRequested) {
                func(
                    width - paddingStart - paddingEnd -
                        this@withContentWidth.paddingStart - this@withContentWidth.paddingEnd
                )
            } else {
                addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        view: View,
                        l: Int,
                        t: Int,
                        r: Int,
                        b: Int,
                        oldL: Int,
                        oldT: Int,
                        oldR: Int,
                        oldB: Int
                    ) {
                        // Removed before calling func, so func runs only for the first layout.
                        view.removeOnLayoutChangeListener(this)
                        func(
                            view.width - view.paddingStart - view.paddingEnd -
                                this@withContentWidth.paddingStart - this@withContentWidth.paddingEnd
                        )
                    }
                })
            }
        }
    }
}

@Suppress("NOTHING_TO_INLINE")
inline fun viewHolder(
    @LayoutRes layoutResId: Int,
    parent: ViewGroup
): RecyclerView.ViewHolder {
    // attachToRoot is false because RecyclerView adds the view itself; parent only supplies layout
    // params.
    val view = LayoutInflater.from(parent.context).inflate(layoutResId, parent, false)
    return viewHolder(view)
}
