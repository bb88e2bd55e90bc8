/*
 * Hosts a dialog's fragment content inside a bottom sheet that can be dismissed by swiping down,
 * tapping the close view or pressing back. Every dismissal goes through close, which emits a
 * Closure to collectors of closings or, with none, finishes the activity. onCreate sets up the
 * sheet and reads the intent's SlideDialogAction to add or replace the first fragment. onStart
 * attaches sheet callbacks that fade the background and detect hiding, and onStop removes them
 * again. Once finishAfterTransition has set finishing, later close calls do nothing. Activity
 * results and permission results are passed on to the fragment in appContentFL.
 */
package cz.pridador.base.dialog.slide.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import cz.pridador.base.api.dialog.slide.api.model.Closure
import cz.pridador.base.delegate.activity.ActivityDelegate
import cz.pridador.base.delegate.activity.DelegateActivity
import cz.pridador.base.dialog.slide.model.SlideDialogAction
import cz.pridador.base.navigation.router.FragmentReplacer
import cz.pridador.base.utils.ktx.getAppContext
import app.configuration.ConfigurationProvider
import app.slide.SlideDownController
import cz.pridador.base.dialog.slide.di.SlideDialogComponent
import kotlinx.coroutines.flow.MutableSharedFlow
import javax.inject.Inject
import kotlin.collections.plus

open class SlideDialogActivity : DelegateActivity(), SlideDownController, FragmentReplacer {

    @Inject
    lateinit var configurationProvider: ConfigurationProvider

    protected lateinit var slideBottomSheet: BottomSheetBehavior<LinearLayout>
    protected lateinit var closeFL: View
    protected lateinit var backgroundView: View

    /**
     * With one extra buffer slot, tryEmit succeeds without suspending even if a collector is still
     * busy; if that slot is already full, tryEmit returns false and the closure is dropped.
     */
    override val closings = MutableSharedFlow<Closure>(extraBufferCapacity = 1)
    /**
     * Set only in finishAfterTransition and never reset, so it blocks every close call after
     * finishing starts.
     */
    private var finishing = false
    /**
     * Both callbacks are kept so onStop can remove exactly the instances added in onStart, and the
     * next onStart does not stack duplicates.
     */
    private var slideCallback: BottomSheetBehavior.BottomSheetCallback? = null
    private var hideCallback: BottomSheetBehavior.BottomSheetCallback? = null

    override fun prepareDelegates(): List<ActivityDelegate> {
        // Appends the transition delegate, so finishing and starting activities for a result get
        // the slide animations.
        return super.prepareDelegates() + SlideDialogTransitionDelegate(this)
    }

    // Without a collector of closings the activity finishes itself.
    private fun close(closure: Closure) {
        if (finishing) return
        // The count is read when close runs, so a collector that subscribes later does not stop an
        // earlier close from finishing the activity.
        if (closings.subscriptionCount.value == 0) {
            finishAfterTransition()
        } else {
            closings.tryEmit(closure)
        }
    }

    override fun finishAfterTransition() {
        finishing = true
        // Hiding the sheet also reaches the STATE_HIDDEN callback registered in onStart, whose
        // close(Closure.SwipeDown) then returns at once because finishing is set.
        slideBottomSheet.state = BottomSheetBehavior.STATE_HIDDEN
        super.finishAfterTransition()
    }

    override fun finish() {
        super.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.delegate_slide_dialog_activity)

        slideBottomSheet = BottomSheetBehavior.from(findViewById(R.id.bottom_sheet_ll))
        slideBottomSheet.state = BottomSheetBehavior.STATE_EXPANDED
        // The peek height comes from the injected configuration, so configurationProvider must
        // already be injected when onCreate runs.
        slideBottomSheet.peekHeight = configurationProvider.configuration().height.px
        // Hiding must be allowed, or neither the swipe nor slideDown could reach STATE_HIDDEN,
        // which is what triggers close.
        slideBottomSheet.isHideable = true

        closeFL = findViewById(R.id.close_fl)
        backgroundView = findViewById(R.id.background_view)
        backgroundView.isFocusableInTouchMode = true
        backgroundView.requestFocus()

        // After recreation the fragment manager restores the fragments itself, so acting on the
        // intent again would add a second copy.
        if (savedInstanceState == null) {
            val intent = intent
            handleActionFromIntent(intent)
        }
    }

    override fun inject() {
        // The application context must implement SlideDialogComponent.Factory, or this cast throws
        // ClassCastException.
        val factory = getAppContext() as SlideDialogComponent.Factory
        factory.getComponent(factory).inject(this)
    }

    override fun onBackPressed() {
        val isBackStackEmpty = supportFragmentManager.backStackEntryCount == 0

        // The back stack state is read before enabled callbacks get a chance to pop it.
        if (onBackPressedDispatcher.hasEnabledCallbacks()) super.onBackPressed()

        // With entries on the back stack, back only pops a fragment; the dialog closes only when
        // the first fragment is showing.
        if (isBackStackEmpty) {
            close(Closure.BackPress)
        }
    }

    override fun onStart() {
        super.onStart()

        slideBottomSheet.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                // Offsets from -1 (hidden) to 0 (collapsed) map to 0 to 1, so -0.25 gives scale
                // and alpha 0.75; positive offsets, between collapsed and expanded, leave the last
                // values in place.
                if (!slideOffset.isNaN() && slideOffset in -1.0..0.0) {
                    closeFL.scaleX = (slideOffset + 1)
                    closeFL.scaleY = (slideOffset + 1)
                    backgroundView.alpha = (slideOffset + 1)
                }
            }

            override fun onStateChanged(bottomSheet: View, newState: Int) {
            }
        }.also { slideCallback = it })

        slideBottomSheet.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    // This fires for every hide, including one started by slideDown, so those
                    // dismissals are also reported as SwipeDown.
                    close(Closure.SwipeDown)
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }
        }.also { hideCallback = it })

        closeFL.setOnClickListener { close(Closure.Cross) }
    }

    override fun onStop() {
        // Once stopped, the sheet no longer runs these callbacks, so no close can come from the
        // sheet until onStart adds them again.
        slideCallback?.let { slideBottomSheet.removeBottomSheetCallback(it) }
        hideCallback?.let { slideBottomSheet.removeBottomSheetCallback(it) }
        slideCallback = null
        hideCallback = null
        super.onStop()
    }

    override fun slideDown() {
        // This does not call close itself; while started, the hide callback turns the hidden state
        // into close(Closure.SwipeDown).
        slideBottomSheet.state = BottomSheetBehavior.STATE_HIDDEN
    }

    /**
     * The four animations are enter, exit, pop enter and pop exit; with addToBackStack set, back
     * first pops this fragment instead of closing the dialog.
     */
    override fun replaceFragment(fragment: Fragment, addToBackStack: Boolean) {
        supportFragmentManager.beginTransaction()
                .setCustomAnimations(
                        R.anim.dslide_activity_anim_enter,
                        R.anim.dslide_activity_anim_exit,
                        R.anim.dslide_activity_anim_enter_back,
                        R.anim.dslide_activity_anim_exit_back
                )
                .replace(R.id.appContentFL, fragment)
                .apply { if (addToBackStack) addToBackStack(null) }
                .commit()
    }

    private fun handleActionFromIntent(intent: Intent) {
        // If the extra is missing or is not a SlideDialogAction, nothing is added and the
        // container stays empty.
        intent.getParcelableExtra<SlideDialogAction>("SlideDialogAction")
            ?.let {
                when (it) {
                    is SlideDialogAction.Open -> open(it)
                    is SlideDialogAction.Replace -> switch(it)
                }
            }
    }

    internal fun switch(action: SlideDialogAction.Replace) {
        // Always puts the transaction on the back stack, so back returns to the previous fragment.
        replaceFragment(action.contentFactory.createNewInstance(), true)
    }

    private fun open(open: SlideDialogAction.Open) {
        // Added without a back stack entry or animations, so a back press while this fragment
        // shows closes the dialog.
        supportFragmentManager.beginTransaction()
                .add(R.id.appContentFL, open.contentFactory.createNewInstance())
                .commit()
    }

    override fun onActivityResult(
            requestCode: Int, resultCode: Int, data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // If the container holds no fragment, the result goes only to the activity.
        supportFragmentManager.findFragmentById(R.id.appContentFL)?.onActivityResult(
                requestCode,
                resultCode,
                data
        )
    }

    override fun onRequestPermissionsResult(
            requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        supportFragmentManager.findFragmentById(R.id.appContentFL)?.onRequestPermissionsResult(
                requestCode,
                permissions,
                grantResults
        )
    }
}
