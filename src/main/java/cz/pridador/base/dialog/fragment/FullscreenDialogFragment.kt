/*
 * Hosts a subclass's content either in a full-screen bottom sheet dialog or in a height-capped
 * alert dialog. The mode is chosen in onCreate: a large screen gets the alert dialog unless show
 * was called with cancelable true. onCreateDialog builds the chosen dialog, puts the subclass view
 * from initContentView into the content_ll container and then calls onDialogCreated; onResume
 * slides a fresh sheet up from its hidden state. Back presses, swipes, close clicks and outside
 * touches first go to the optional DismissListener, and a true result stops the default close. The
 * coroutine scope only carries the sheet-state collection and is cancelled in onDestroy.
 */
package cz.pridador.base.dialog.fragment

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Outline
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialog
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import com.google.android.material.bottomsheet.BottomSheetBehavior

import coroutines.dispatchers.DispatchersProvider
import app.configuration.ConfigurationProvider
import navigation.gdpr.GdprNavigation

import cz.pridador.base.dialog.R
import cz.pridador.base.delegate.fragment.DelegateActivity
import cz.pridador.base.utils.ktx.asFlow
import cz.pridador.base.utils.ktx.collectInScope
import cz.pridador.base.utils.ktx.isDetachedOrRemoving
import cz.pridador.base.utils.ktx.safeOffer

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/**
 * Base dialog that shows as a fullscreen BottomSheet (with animations)
 * or as a classic Android dialog (on larger screens).
 */
abstract class FullscreenDialogFragment : DelegateActivity() {
    companion object

    protected lateinit var dummyInject: GdprNavigation
    /**
     * Assigned only in the fullscreen branch of onCreateDialog, so every access is guarded by
     * isFullscreen or an isInitialized check.
     */
    private lateinit var fullscreenDialog: FullscreenDialog

    /**
     * Must be set before onCreate, which reads it once to pick the mode; reading it unset throws.
     */
    lateinit var configurationProvider: ConfigurationProvider

    private lateinit var rootView: View
    /**
     * Set by show before the fragment is committed, so onCreate sees it; true forces fullscreen
     * whatever the screen size.
     */
    private var cancelableOnShow = false
    private val supervisorJob = SupervisorJob()
    /**
     * Runs on the main dispatcher, so collectors can touch views; the SupervisorJob lets the scope
     * be cancelled as a whole in onDestroy.
     */
    private val scope = CoroutineScope(supervisorJob + DispatchersProvider.instance.main)
    private var isFullscreen: Boolean = true

    /**
     * Read from resources on every access and compared directly with view heights in pixels, so
     * the resource holds a pixel count.
     */
    private val maxDialogHeight: Int
        get() = resources.getInteger(R.integer.max_dialog_height)

    /**
     * Shared by both dialog kinds: it is passed on to FullscreenDialog, and FragmentDialog reads
     * it through dialogDismissListener.
     */
    private var dismissListener: DismissListener? = null

    /**
     * Both dialog layouts must contain content_ll, otherwise findViewById returns null and addView
     * fails.
     */
    private fun initCommonViews(view: View, savedInstanceState: Bundle?) {
        val container = view.findViewById<LinearLayout>(R.id.content_ll)
        val contentView = initContentView(container, savedInstanceState)
        container.addView(contentView)
    }

    /**
     * The outline is made taller than the view by the radius, which pushes the bottom rounded
     * corners below the visible area so only the top corners are clipped; a 400 px tall view gets
     * an outline from 0 to 420 with radius 20.
     */
    private fun roundTopCorners(view: View?) {
        view?.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(_view: View, outline: Outline?) {
                if (outline != null) {
                    val cornerRadius = 20.0F
                    outline.setRoundRect(
                        0,
                        0,
                        _view.width,
                        (_view.height + cornerRadius).toInt(),
                        cornerRadius
                    )
                }
            }
        }
        view?.clipToOutline = true
    }

    /**
     * The returned view must not have a parent yet, because initCommonViews adds it to the
     * container itself.
     */
    abstract fun initContentView(
        container: ViewGroup,
        savedInstanceState: Bundle?
    ): View

    /**
     * Called after [initContentView].
     */
    open fun onDialogCreated(view: View, savedInstanceState: Bundle?) = Unit

    /**
     * Does not consult the dismiss listener; in fullscreen an already hidden sheet is cancelled at
     * once, otherwise the sheet animates down and its hidden callback cancels.
     */
    override fun dismiss() {
        if (isFullscreen) {
            fullscreenDialog.cancelConsideringSwipeDismiss()
        } else {
            dialog?.cancel()
        }
    }

    /**
     * Each back, swipe or click dismiss emits Unit while the flow is collected, and the listener
     * returns true, so none of these closes the dialog. Collecting replaces any listener set
     * earlier, and closing the flow sets the listener to null, whichever one is set at that time.
     */
    protected fun dismissesWithoutClose(): Flow<Unit> {
        class DismissListener(private val producer: ProducerScope<Unit>) : FullscreenDialogFragment.DismissListener {
            override fun onBackPressedDismiss(): Boolean {
                producer.channel.safeOffer(Unit)
                return true
            }

            override fun onSwipeDismiss(): Boolean {
                producer.channel.safeOffer(Unit)
                return true
            }

            override fun onClickDismiss(): Boolean {
                producer.channel.safeOffer(Unit)
                return true
            }
        }

        return callbackFlow {
            this@FullscreenDialogFragment.setDismissListener(DismissListener(this))

            awaitClose {
                this@FullscreenDialogFragment.setDismissListener(null)
            }
        }
    }

    /**
     * Reads and writes the same field as setDismissListener, but the setter does not pass the new
     * value on to an existing FullscreenDialog.
     */
    internal var dialogDismissListener: DismissListener?
        get() = dismissListener
        set(value) {
            dismissListener = value
        }

    /**
     * Always returns true, so the key listeners consume the back key; when the listener handles
     * it, nothing closes.
     */
    protected open fun onBackPressed(): Boolean {
        val handled = dismissListener?.onBackPressedDismiss()
        if (handled != true) {
            // Hiding the sheet with isDismissed set leads the sheet callback to cancel without
            // asking onSwipeDismiss.
            if (isFullscreen) fullscreenDialog.closeWithAnimation()
            else dialog?.dismiss()
        }
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // For example, a large screen with show(fm, tag, true) is fullscreen, a large screen with
        // plain show uses FragmentDialog, and a small screen is always fullscreen.
        isFullscreen = cancelableOnShow || !configurationProvider.configuration().isLargeScreen
        // Only the fullscreen mode sets a style; FragmentDialog gets its theme passed in directly.
        if (isFullscreen) {
            setStyle(
                DialogFragment.STYLE_NORMAL,
                R.style.FullscreenBottomDialog
            )
        }
    }

    /**
     * [FragmentDialog] instance is used when [isFullscreen] is false.
     * Otherwise [FullscreenDialogFragment.FullscreenDialog] instance is created, what shows dialog
     * as fullscreen bottomsheet.
     */
    @SuppressLint("InflateParams")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return if (isFullscreen) {
            fullscreenDialog = FullscreenDialog(context, theme)
            // setDismissListener called before this point only stored the listener, so it is
            // passed on here.
            fullscreenDialog.setDismissListener(dismissListener)
            rootView = View.inflate(context, R.layout.dialog_fullscreen_bottomsheet, null)
            // The overridden setContentView wraps rootView in the bottom sheet, which makes
            // bottom_sheet its parent, so the cast below has a parent to use.
            fullscreenDialog.setContentView(rootView)
            (rootView.parent as View).setBackgroundColor(Color.TRANSPARENT)
            roundTopCorners(rootView.findViewById(R.id.content_ll))
            initCommonViews(rootView, savedInstanceState)
            // After a restore onDialogCreated runs at once; on a fresh creation it waits until the
            // sheet first reaches collapsed or expanded, and skips the call if the fragment has
            // meanwhile lost its activity or is being removed.
            if (savedInstanceState != null) {
                onDialogCreated(rootView, savedInstanceState)
            } else {
                fullscreenDialog.stateChangedChannel
                    .asFlow()
                    .collectInScope(scope) {
                        if (activity != null && !isDetachedOrRemoving) {
                            onDialogCreated(rootView, savedInstanceState)
                        }
                    }
            }
            fullscreenDialog.setOnKeyListener { _, keyCode, event ->
                when {
                    // Only ACTION_UP is matched, so one back press is handled once and the
                    // ACTION_DOWN event returns false.
                    event.action == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK ->
                        onBackPressed()
                    else -> false
                }
            }
            fullscreenDialog
        } else {
            rootView = LayoutInflater.from(requireContext())
                .inflate(R.layout.dialog_not_fullscreen, null, false)

            FragmentDialog(requireContext(), R.style.Dialog, this).apply {
                setView(rootView)
                create()
                // Clearing both focus flags once shown lets views in the dialog take focus and
                // work with the soft keyboard.
                setOnShowListener { window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM) }
                // Outside touches do not cancel the dialog through the framework;
                // FragmentDialog.onTouchEvent handles them and asks the listener first.
                setCanceledOnTouchOutside(false)
                setOnKeyListener { _, keyCode, event ->
                    when {
                        event.action == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK ->
                            this@FullscreenDialogFragment.onBackPressed()
                        else -> false
                    }
                }
                // Runs on every layout pass; with a max of 600 and content 800 high, the window
                // becomes 600 high and keeps the width from its current attributes.
                rootView.addOnLayoutChangeListener { _view, _, _, _, _, _, _, _, _ ->
                    if (_view.height > maxDialogHeight) {
                        val params = WindowManager.LayoutParams().apply {
                            copyFrom(window?.attributes)
                        }
                        window?.setLayout(params.width, maxDialogHeight)
                    }
                }

                initCommonViews(rootView, savedInstanceState)
                onDialogCreated(rootView, savedInstanceState)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return super.onCreateView(inflater, container, savedInstanceState).also {
            if (isFullscreen) {
                // Makes the window transparent so only the sheet and its background view are
                // drawn.
                fullscreenDialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
            }
        }
    }

    override fun onDestroy() {
        // Cancelling first stops the state collector, so onDialogCreated cannot run while the
        // fragment is torn down.
        supervisorJob.cancel()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Posted so the expansion runs after layout; showWithAnimation acts only on a hidden
        // sheet, so later resumes leave an open sheet as it is.
        if (isFullscreen) rootView.post { fullscreenDialog.showWithAnimation() }
    }

    fun setDismissListener(listener: DismissListener?) {
        dismissListener = listener
        // fullscreenDialog is only initialized once a fullscreen dialog is created, and touching it
        // before would throw. onCreateDialog passes the listener on when it creates the dialog.
        if (isFullscreen && ::fullscreenDialog.isInitialized) fullscreenDialog.setDismissListener(dismissListener)
    }

    fun show(fragmentManager: FragmentManager?, tag: String?, cancelable: Boolean) {
        // Nothing happens for a null manager, after state is saved, where a commit would throw, or
        // when a fragment with the same tag is already present.
        if (fragmentManager != null && !fragmentManager.isStateSaved && fragmentManager.findFragmentByTag(tag) == null) {
            cancelableOnShow = cancelable
            super.show(fragmentManager, tag)
        }
    }

    override fun show(fragmentManager: FragmentManager, tag: String?) {
        // Passes false, so a default show picks the mode by screen size alone.
        show(fragmentManager, tag, false)
    }

    /**
     * Interface for a listener that should be notified of close events.
     */
    interface DismissListener {
        /**
         * Return false if standard action should happen or true if you want to override it.
         */
        fun onBackPressedDismiss(): Boolean

        /**
         * Return false if standard action should happen or true if you want to override it.
         */
        fun onSwipeDismiss(): Boolean

        /**
         * Return false if standard action should happen or true if you want to override it.
         */
        fun onClickDismiss(): Boolean
    }

    /**
     * Wraps whatever content is set into a coordinator whose BottomSheetBehavior starts hidden;
     * opening and closing are state changes, reaching the hidden state cancels the dialog, and the
     * slide moves the scale of the close area and the alpha of the background.
     */
    private class FullscreenDialog : AppCompatDialog {
        lateinit var behavior: BottomSheetBehavior<View> private set
        private lateinit var containerFL: FrameLayout
        internal lateinit var closeFL: FrameLayout
        internal lateinit var containerBackgroundView: View

        /**
         * Carries the first collapsed or expanded state to the fragment's collector; it has no
         * buffer.
         */
        @Suppress("DEPRECATION")
        val stateChangedChannel: Channel<Int> =
            Channel(Channel.RENDEZVOUS)
        val swipeDismissChannel: Channel<Boolean> =
            Channel(Channel.RENDEZVOUS)
        /**
         * Stays true until the first collapsed or expanded state and is saved, so a restored
         * dialog does not signal again.
         */
        internal var firstRun = true
        /**
         * Tells a hide started by code apart from a user swipe in onStateChanged.
         */
        internal var isDismissed = false

        private var dismissListener: DismissListener? = null

        internal var dialogDismissListener: DismissListener?
            get() = dismissListener
            set(value) {
                dismissListener = value
            }

        /**
         * Full display height in pixels; as peek height it makes the collapsed sheet show as much
         * as the expanded one.
         */
        private val screenHeight: Int
            get() = Resources.getSystem().displayMetrics.heightPixels

        /**
         * The no-title feature is requested here because window features must be requested before
         * any content is set.
         */
        constructor(context: Context?, theme: Int) : super(context, theme) {
            supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        }

        @Suppress("UNUSED")
        constructor(
            context: Context?,
            cancelable: Boolean,
            cancelListener: DialogInterface.OnCancelListener?
        ) : super(
            context,
            cancelable,
            cancelListener
        ) {
            supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        }

        @SuppressLint("ClickableViewAccessibility")
        private fun wrapInBottomSheet(
            layoutResId: Int,
            contentView: View?,
            params: ViewGroup.LayoutParams?
        ): View? {
            containerFL = View.inflate(context, R.layout.fullscreen_dialog_bottomsheet, null) as FrameLayout
            val container: CoordinatorLayout = containerFL.findViewById(R.id.coordinator)

            // A layout resource is inflated only when no view is given; setContentView(View)
            // passes 0 and the view.
            val view = if (layoutResId != 0 && contentView == null) {
                layoutInflater.inflate(layoutResId, container, false)
            } else contentView
            val bottomSheet: FrameLayout = container.findViewById(R.id.bottom_sheet)
            behavior = BottomSheetBehavior.from(bottomSheet)
            behavior.isHideable = true
            behavior.peekHeight = screenHeight
            // Starting hidden lets showWithAnimation slide the sheet up from the bottom.
            behavior.setState(BottomSheetBehavior.STATE_HIDDEN)
            behavior.addBottomSheetCallback(sheetCallback)
            if (params == null) {
                bottomSheet.addView(view)
            } else {
                bottomSheet.addView(view, params)
            }
            // Consumes touches that no child of the sheet used, so they do not reach the close
            // area or background underneath.
            bottomSheet.setOnTouchListener { _, _ -> true }
            closeFL = containerFL.findViewById(R.id.close_fl)
            containerBackgroundView = containerFL.findViewById(R.id.background_v)
            closeFL.setOnClickListener {
                val handled = dismissListener?.onClickDismiss()
                if (handled != true) {
                    closeWithAnimation()
                }
            }
            // Zero scale and alpha match the hidden sheet; animateViews raises them as the sheet
            // slides in.
            closeFL.scaleX = 0F
            closeFL.scaleY = 0F
            containerBackgroundView.alpha = 0F
            return containerFL
        }

        /**
         * Cancels dialog only when state is set to hidden.
         */
        fun cancelConsideringSwipeDismiss() {
            // A hidden sheet would produce no further state change, so it is cancelled directly
            // instead of waiting for the callback.
            if (behavior.state == BottomSheetBehavior.STATE_HIDDEN) {
                cancel()
            } else {
                closeWithAnimation()
            }
        }

        fun closeWithAnimation() {
            // Set before hiding so the hidden callback cancels without asking onSwipeDismiss.
            isDismissed = true
            behavior.setState(BottomSheetBehavior.STATE_HIDDEN)
        }

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            window?.clearFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS or WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
            )
            window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            // Together with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS this makes the window cover the
            // whole screen.
            window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }

        override fun onRestoreInstanceState(savedInstanceState: Bundle) {
            super.onRestoreInstanceState(savedInstanceState)
            // The key must match the one written in onSaveInstanceState; closeFL and
            // containerBackgroundView already exist because setContentView ran in onCreateDialog.
            val restored = savedInstanceState.get("FullscreenDialog.SavedState")
            if (restored is FullscreenDialog.SavedState) {
                closeFL.scaleX = restored.scaleX
                closeFL.scaleY = restored.scaleY
                containerBackgroundView.alpha = restored.alpha
                firstRun = restored.firstRun
            }
        }

        override fun onSaveInstanceState(): Bundle {
            val state = super.onSaveInstanceState()
            // Saves the animated view state and firstRun, so a recreated dialog shows the same
            // close button scale, background alpha and first-state flag.
            state.putParcelable(
                "FullscreenDialog.SavedState",
                FullscreenDialog.SavedState(
                    closeFL.scaleX,
                    closeFL.scaleY,
                    containerBackgroundView.alpha,
                    firstRun
                )
            )
            return state
        }

        /**
         * All three overloads route through wrapInBottomSheet, so content is always placed inside
         * the sheet.
         */
        override fun setContentView(layoutResID: Int) {
            super.setContentView(wrapInBottomSheet(layoutResID, null, null))
        }

        override fun setContentView(view: View) {
            super.setContentView(wrapInBottomSheet(0, view, null))
        }

        override fun setContentView(view: View, params: ViewGroup.LayoutParams?) {
            super.setContentView(wrapInBottomSheet(0, view, params))
        }

        fun setDismissListener(listener: DismissListener?) {
            dismissListener = listener
        }

        fun showWithAnimation() {
            if (behavior.state == BottomSheetBehavior.STATE_HIDDEN) {
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
            }
        }

        private val sheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                animateViews(slideOffset)
            }

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // On the first opening, reaching expanded clears firstRun and offers the state
                // once; later expansions offer nothing.
                if (firstRun && newState in listOf(BottomSheetBehavior.STATE_COLLAPSED, BottomSheetBehavior.STATE_EXPANDED)) {
                    firstRun = false
                    stateChangedChannel.safeOffer(newState)
                }
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    // A user swipe asks onSwipeDismiss and cancels unless it returns true; a hide
                    // started by closeWithAnimation always cancels.
                    if (!isDismissed) {
                        val handled = dialogDismissListener?.onSwipeDismiss()
                        if (handled != true) {
                            cancel()
                        }
                    } else {
                        cancel()
                    }
                }
            }

            private fun animateViews(slideOffset: Float) {
                // Only offsets from -1 (hidden) to 0 (collapsed) animate; with peek height at
                // screen height the collapsed-to-expanded range adds nothing. An offset of -0.25
                // gives scale and alpha 0.75, and -1 gives 0.
                if (slideOffset.isNaN() || slideOffset < -1 || slideOffset > 0) {
                    return
                }

                val scale = 1 + slideOffset
                closeFL.scaleX = scale
                closeFL.scaleY = scale
                containerBackgroundView.alpha = scale
            }
        }

        /**
         * Fields are written and read back in the same order, with firstRun stored as 1 or 0.
         */
        class SavedState(
            val scaleX: Float,
            val scaleY: Float,
            val alpha: Float,
            val firstRun: Boolean
        ) : Parcelable {
            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeFloat(scaleX)
                out.writeFloat(scaleY)
                out.writeFloat(alpha)
                out.writeInt(if (firstRun) 1 else 0)
            }

            @Suppress("UNUSED")
            override fun describeContents(): Int = 0

            companion object {
                @Suppress("ACCIDENTAL_OVERRIDE")
                @JvmField
                val CREATOR: Parcelable.Creator<FullscreenDialog.SavedState> = SavedState.SavedStateCreator()
            }

            private class SavedStateCreator :
                android.os.Parcelable.Creator<FullscreenDialog.SavedState> {
                override fun createFromParcel(source: Parcel): FullscreenDialog.SavedState {
                    return SavedState(
                        source.readFloat(),
                        source.readFloat(),
                        source.readFloat(),
                        source.readInt() != 0
                    )
                }

                override fun newArray(size: Int): Array<FullscreenDialog.SavedState?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Handles outside touches itself because the fragment turns off cancel on outside touch for
     * this dialog.
     */
    inner class FragmentDialog(
        context: Context,
        themeResId: Int,
        private val dialogFragment: FullscreenDialogFragment
    ) : AlertDialog(
        context,
        themeResId
    ) {
        /**
         * Coordinates are relative to the window, and the slop margin ignores touches just past
         * the edge; with slop 16 and width 300, x 310 is inside and x 317 is outside. Without a
         * window the result is false.
         */
        private fun isOutOfBounds(context: Context, event: MotionEvent): Boolean {
            return window?.run {
                val x = event.x.toInt()
                val y = event.y.toInt()
                val slop = ViewConfiguration.get(context).scaledWindowTouchSlop
                val decorView = this.decorView
                (x < -slop) || (y < -slop) || (x > decorView.width + slop) || (y > decorView.height + slop)
            } ?: false
        }


    /**
     * Close the dialog if user touches outside the window's bounds
     */
        override fun onTouchEvent(event: MotionEvent): Boolean {
            // Here dialogDismissListener is the outer fragment's property; the outside ACTION_DOWN
            // is consumed whether or not the listener handled it.
            if (event.action == MotionEvent.ACTION_DOWN && isOutOfBounds(context, event)) {
                val handled = dialogDismissListener?.onClickDismiss()
                if (handled != true) {
                    dialogFragment.dismissAllowingStateLoss()
                }
                return true
            }

            return super.onTouchEvent(event)
        }
    }
}
