/*
 * Extension helpers for View, in four groups: listener-backed flows, popups, clipboard copying,
 * and small layout, keyboard and styling tools. Each flow built with callbackFlow registers its
 * listener when collection starts and removes or clears it in awaitClose. Several flows use
 * single-slot setters such as setOnClickListener, setOnTouchListener, setOnKeyListener and
 * setOnApplyWindowInsetsListener. For those, a second collector or a later direct call replaces
 * the earlier listener. showDropDown and showBottomSheet pass their content builder a dismiss
 * callback, which setCopyable uses to close its drop-down.
 */
package cz.pridador.base.utils.ktx

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.util.TypedValue
import android.view.HapticFeedbackConstants
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.TouchDelegate
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowInsets
import android.view.inputmethod.InputMethodManager
import android.widget.PopupWindow
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.snackbar.Snackbar
import coroutines.dispatchers.DispatchersProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.launch

/**
 * Clearing to null on cancel removes any click listener set after collection began, and does not
 * bring back one set before it.
 */
fun View.clicks(): Flow<Unit> = callbackFlow {
    setOnClickListener { safeOffer(Unit) }
    awaitClose { setOnClickListener(null) }
}

fun View.copy(value: CharSequence, snack: Boolean = true) {
    context.copy(value, snack)
    performHapticFeedback(if (isPreR()) HapticFeedbackConstants.CONTEXT_CLICK else HapticFeedbackConstants.CONFIRM)
}

/**
 * The listener only reacts to future attach events, so on an already attached view onAttach waits
 * for the next attach; it removes itself after the first, so onAttach runs once.
 */
inline fun View.doOnAttach(crossinline onAttach: (view: View) -> Unit) {
    addOnAttachStateChangeListener(
        object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                onAttach(this@doOnAttach)
                removeOnAttachStateChangeListener(this)
            }

            override fun onViewDetachedFromWindow(v: View) = Unit
        }
    )
}

fun View.expandViaTouchDelegate(pixels: Int) {
    // Returns without effect when the view has no parent.
    val parent = parent as View? ?: return
    // Posting defers reading the hit rect until after pending layout. The rect is in the parent's
    // coordinates, as TouchDelegate expects. A parent holds one touchDelegate, so expanding a
    // sibling replaces it.
    parent.post {
        val rect = Rect().also(::getHitRect)
        parent.touchDelegate = TouchDelegate(rect.expand(pixels), this)
    }
}

/**
 * Unwraps ContextWrapper layers recursively until an Activity is found; yields null for any
 * context that is neither.
 */
private fun Context.findActivity(): Activity? = when (this) {
    is Activity -> this
    is ContextWrapper -> baseContext?.findActivity()
    else -> null
}

fun View.findActivity() = context.findActivity()

/**
 * Each tag is searched inside the view found for the previous one, so tags form a nesting path:
 * ("a", "b") finds "b" within "a". Any miss gives null.
 */
fun <T : View> View.findViewWithNestedTag(vararg tags: Any): T? =
    tags.fold(this as View?) { view, tag -> view?.findViewWithTag(tag) } as? T

val View.appContext: Context
    get() = context.applicationContext

// The getter returns a color value, the setter takes a color resource id.
var View.tint: Int?
    get() = backgroundTintList?.defaultColor
    set(@ColorRes value) {
        // Null clears the tint. The getter reads back the resolved color's defaultColor, never the
        // resource id.
        backgroundTintList =
            value?.let { ColorStateList.valueOf(ContextCompat.getColor(context, it)) }
    }

/**
 * Index 1 of the location array is the y coordinate in screen pixels.
 */
fun View.getTopOnScreen(): Int =
    IntArray(2).also { getLocationOnScreen(it) }[1]

/**
 * The current height is emitted only when the view is laid out with no layout pending, so it is
 * not stale.
 */
fun View.heightChanges(emitCurrent: Boolean = false): Flow<Int> = callbackFlow {
    if (emitCurrent && ViewCompat.isLaidOut(this@heightChanges) && !isLayoutRequested) safeOffer(height)

    val listener = View.OnLayoutChangeListener { _, _, top, _, bottom, _, oldTop, _, oldBottom ->
        val newHeight = bottom - top
        val oldHeight = oldBottom - oldTop
        // Only vertical size is compared, so width-only changes and pure moves emit nothing.
        if (newHeight != oldHeight) safeOffer(newHeight)
    }
    addOnLayoutChangeListener(listener)
    awaitClose { removeOnLayoutChangeListener(listener) }
}

fun View.hideKeyboard() {
    val manager = ContextCompat.getSystemService(context, InputMethodManager::class.java) ?: return
    manager.hideSoftInputFromWindow(windowToken, 0)
}

fun View.insets(): Flow<WindowInsets> = callbackFlow {
    // Returning the insets unchanged passes them on, but while this listener is set the view's own
    // onApplyWindowInsets is not called.
    setOnApplyWindowInsetsListener { _, insets -> safeOffer(insets); insets }
    awaitClose { setOnApplyWindowInsetsListener(null) }
}

/**
 * Compares top edges only. A view at screen y 100 under a parent at y 150 gives false.
 */
fun View.isNotCroppedFromTop(): Boolean {
    val top = getTopOnScreen()
    var p = parent as? View
    while (p != null) {
        if (p.getTopOnScreen() > top) return false
        p = p.parent as? View
    }
    return true
}

// Only keys accepted by [handled] consume the event; unhandled ones are emitted too when [emitUnhandled] is set.
fun View.keyEvents(handled: (View?, Int, KeyEvent?) -> Boolean, emitUnhandled: Boolean = false): Flow<KeyEventData> = callbackFlow {
    // handled sees every key event, including downs and ups; for accepted keys the listener
    // returns safeOffer's result.
    val listener = View.OnKeyListener { v, keyCode, event ->
        if (handled(v, keyCode, event)) safeOffer(KeyEventData(keyCode, event))
        else {
            if (emitUnhandled) safeOffer(KeyEventData(keyCode, event))
            false
        }
    }
    setOnKeyListener(listener)
    awaitClose { setOnKeyListener(null) }
}

inline fun View.onGlobalLayout(crossinline func: () -> Unit) {
    viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // Removing before func runs keeps func to a single call even if it triggers another
            // layout; the observer is fetched again because a view's observer can change once
            // attached.
            viewTreeObserver.removeOnGlobalLayoutListener(this)
            func()
        }
    })
}

inline fun View.onInsetsApplied(crossinline callback: (v: View, insets: WindowInsets) -> WindowInsets) {
    // Shares the one insets-listener slot with insets(), so either replaces the other.
    setOnApplyWindowInsetsListener { v, insets -> callback(v, insets) }
}

/**
 * Swaps View.postDelayed's argument order so the block can trail the call.
 */
inline fun View.postDelayed(delayMillis: Long, crossinline runnable: () -> Unit) =
    postDelayed({ runnable() }, delayMillis)

fun <T : View> T.referencedClicks() = callbackFlow<T> {
    setOnClickListener { safeOffer(this@referencedClicks) }
    awaitClose { setOnClickListener(null) }
}

fun View.setCopyable(value: CharSequence) {
    setCopyable { value }
}

/**
 * value is evaluated at copy time, so the current text is copied. Long press copies at once; a tap
 * opens the drop-down, whose click copies and closes it.
 */
fun View.setCopyable(value: () -> CharSequence) {
    setOnLongClickListener { copy(value()); true }
    setOnClickListener {
        showDropDown { c, onDismiss ->
            View.inflate(c, R.layout.kt_copyable_drop_down, null).also { v ->
                CoroutineScope(DispatchersProvider.instance.main).launch {
                    v.setOnClickListener { copy(value()); onDismiss() }
                    // The drop-down also closes by itself three seconds after it is inflated.
                    delay(3_000)
                    onDismiss()
                }
            }
        }
    }
}

fun View.setScale(to: Float) {
    scaleX = to
    scaleY = to
}

fun View.setStroke(layerId: Int, width: Int, color: Int) {
    // The background must be a LayerDrawable whose layer at layerId is a GradientDrawable;
    // otherwise the casts throw.
    val layer = background as LayerDrawable
    val ring = layer.findDrawableByLayerId(layerId) as GradientDrawable
    ring.setStroke(width, color)
    background = layer
}

/**
 * The color is resolved with the passed context, not the view's own.
 */
fun View.setStroke(context: Context, layerId: Int, width: Int, @ColorRes colorRes: Int) =
    setStroke(layerId, width, ContextCompat.getColor(context, colorRes))

fun View.showBottomSheet(content: (Context, onDismiss: () -> Unit) -> View) {
    val dialog = BottomSheetDialog(context)
    // The content is inflated with the dialog's context and gets a callback that dismisses the
    // dialog.
    dialog.setContentView(content(dialog.context) { dialog.dismiss() })
    dialog.show()
}

fun View.showDropDown(popupView: (Context, onDismiss: () -> Unit) -> View) {
    val context = context
    var popup: PopupWindow? = null
    // popup is still null while the builder runs, so onDismiss called during building does
    // nothing.
    val v = popupView(context) { popup?.dismiss() }
    popup = PopupWindow(v, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    // An UNSPECIFIED measure gives the content's natural width, which the x offset below needs.
    v.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
    popup.isFocusable = true
    // An offset of width minus measuredWidth lines up the right edges: a 200px anchor with a 300px
    // popup gives -100.
    popup.showAsDropDown(this, -v.measuredWidth + width, 0)
    popup.elevation = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, 4f, context.resources.displayMetrics
    )
}

fun View.showKeyboard() {
    val manager = ContextCompat.getSystemService(context, InputMethodManager::class.java) ?: return
    manager.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}

fun View.snack(text: CharSequence) {
    // The text color is forced to white whatever the theme.
    Snackbar.make(this, text, Snackbar.LENGTH_SHORT)
        .apply { (view.findViewById<View>(com.google.android.material.R.id.snackbar_text) as TextView).setTextColor(Color.WHITE); show() }
}

fun View.snack(@StringRes textRes: Int) {
    snack(resources.getText(textRes))
}

fun View.touches(): Flow<Pair<View, MotionEvent>> = callbackFlow {
    setOnTouchListener { v, event ->
        safeOffer(v to event)
        // Only the release runs performClick; every event is consumed when a click listener is set.
        if (event.action == MotionEvent.ACTION_UP) performClick() else hasOnClickListeners()
    }
    awaitClose { setOnTouchListener(null) }
}

/**
 * Emits one Unit at the next global layout, then stops listening; the flow stays open until its
 * collector cancels it.
 */
fun View.waitForLayout(): Flow<Unit> = callbackFlow {
    val listener = object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            viewTreeObserver.removeOnGlobalLayoutListener(this)
            safeOffer(Unit)
        }
    }
    viewTreeObserver.addOnGlobalLayoutListener(listener)
    awaitClose { viewTreeObserver.removeOnGlobalLayoutListener(listener) }
}
