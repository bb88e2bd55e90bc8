/*
 * Shows a confirmation overlay with a Lottie animation, title, description and action button for
 * progress, error and success states. Callers pass states to initializeWith, which queues them on
 * a buffered channel. A coroutine on the main dispatcher handles them one by one: it maps each
 * state to display data, may wait for the running animation, updates the views, and for a state
 * with a success action waits for the animation to end before calling it. The pipeline starts in
 * init, restarts on attach if none of the job's children is active, and detaching cancels those
 * children.
 */
package cz.pridador.base.widget.state

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.RawRes
import androidx.core.content.ContextCompat
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import coroutines.dispatchers.DispatchersProvider
import cz.pridador.base.utils.ktx.animationEnd
import cz.pridador.base.utils.ktx.animationRepeat
import cz.pridador.base.utils.ktx.asFlow
import cz.pridador.base.utils.ktx.safeOffer
import cz.pridador.base.utils.resource.StringResource
import cz.pridador.base.utils.resource.resolve
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

/**
 * Confirm user action and provide success action after animation end.
 *
 * Supports **compact** or **full** layout that can be specified via XML **compactLayout** attr.
 **/
class ConfirmationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * A SupervisorJob whose children are cancelled on detach, not the job itself, so the same
     * scope can launch the pipeline again in onAttachedToWindow.
     */
    private val job = SupervisorJob()
    private val scope = CoroutineScope(job + DispatchersProvider.instance.main)

    /**
     * The buffer lets initializeWith queue states while the pipeline is still busy waiting for an
     * animation or a success action.
     */
    private val actionChannel = Channel<ConfirmationWithActions>(Channel.BUFFERED)

    private val useCompactLayout: Boolean

    internal val animationView: LottieAnimationView
    private val contentLayout: ViewGroup
    private val titleView: TextView
    private val descView: TextView
    private val actionButton: Button

    init {
        // When the view is built in code, attrs is null, typedArray stays null and the full layout
        // is used.
        val typedArray = attrs?.let {
            context.obtainStyledAttributes(it, R.styleable.ConfirmationView, 0, 0)
        }
        useCompactLayout =
            typedArray?.getBoolean(R.styleable.ConfirmationView_compactLayout, false) == true
        typedArray?.recycle()

        if (useCompactLayout) {
            setBackgroundResource(R.drawable.bg_confirmation_compact)
            LayoutInflater.from(context).inflate(R.layout.view_confirmation_compact, this)
        } else {
            setBackgroundResource(R.color.confirmation_background)
            LayoutInflater.from(context).inflate(R.layout.view_confirmation, this)
        }

        // Stays hidden until a state whose viewVisible is true reaches fillViews.
        visibility = View.GONE

        animationView = findViewById(R.id.animation_view)
        contentLayout = findViewById(R.id.content_ll)
        titleView = findViewById(R.id.title_tv)
        descView = findViewById(R.id.desc_tv)
        actionButton = findViewById(R.id.action_btn)


        // Runs after all view fields are assigned, because the stages read them. On the first
        // attach the child launched here is still active, so onAttachedToWindow does not start a
        // second collector.
        startPipeline()
    }

    private fun startPipeline() {
        actionChannel
            .asFlow()
            .mapToConfirmationStateData()
            .waitForPreviousAnimationEnd()
            .fillViews()
            .doActionAfterSuccessEnd()
            .launchIn(scope)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // After onDetachedFromWindow cancels the children, none is active, so re-attaching starts
        // collecting the channel again.
        if (job.children.none { it.isActive }) {
            startPipeline()
        }
    }

    /**
     * This is the last stage and flow stages run in sequence, so the next queued state is not
     * handled until this wait and the success action finish. Only Success and ProgressWithSuccess
     * carry a successAction. Progress, whose animation repeats forever, carries none and never
     * waits here.
     */
    private fun Flow<ConfirmationStateData>.doActionAfterSuccessEnd() = flow {
        collect {
            if (it.animationResId != null
                && it.successAction != null
            ) {
                animationView.animationEnd().first()
                it.successAction()
            }
            emit(Unit)
        }
    }

    private fun Flow<ConfirmationStateData>.fillViews() = onEach {
        // Main content
        visibility = if (it.viewVisible) {
            View.VISIBLE
        } else {
            View.GONE
        }

        // Animation view
        if (it.animationResId != null) {
            // Skipped when animationResId is null, as for Idle, so the last animation keeps its
            // state.
            with(animationView) {
                repeatCount = it.animationRepeatCount
                setAnimation(it.animationResId)
                playAnimation()
            }
        }

        // Title view
        if (it.title != null) {
            titleView.text = it.title.resolve(context)
        }
        if (it.titleColorResId != null) {
            titleView.setTextColor(
                ContextCompat.getColor(context, it.titleColorResId)
            )
        }

        // Description view
        if (it.desc != null) {
            descView.text = it.desc.resolve(context)
        }

        // Action button
        if (it.errorActionLabel != null) {
            actionButton.text = it.errorActionLabel.resolve(context)
            // The listener is replaced only when a label is given. Otherwise the old listener
            // stays, but the button is hidden below.
            actionButton.setOnClickListener { _ ->
                it.errorReloadClickedAction?.invoke()
            }
        }

        // Visibility of inner views
        TransitionManager.beginDelayedTransition(
            contentLayout,
            AutoTransition()
        )
        // beginDelayedTransition is called before these visibility changes so that AutoTransition
        // animates them inside contentLayout.
        titleView.visibility =
            if (it.title != null) {
                View.VISIBLE
            } else {
                View.GONE
            }
        descView.visibility =
            if (it.desc != null) {
                View.VISIBLE
            } else {
                View.GONE
            }
        actionButton.visibility =
            if (it.errorActionLabel != null) {
                View.VISIBLE
            } else {
                View.GONE
            }

    }

    /**
     * @param errorReloadClickedAction if state is [PlaceHolderState.Error] and user clicked on the
     * error action button / label
     */
    fun initializeWith(
        state: PlaceHolderState,
        successAction: () -> Unit,
        errorReloadClickedAction: (() -> Unit)? = null,
    ) {
        actionChannel.safeOffer(
            ConfirmationWithActions(
                state,
                successAction,
                errorReloadClickedAction
            )
        )
    }

    /**
     * Error and Success read isAnimating when the state is mapped. If a Progress animation is
     * still looping, they wait for it in waitForPreviousAnimationEnd. Progress and
     * ProgressWithSuccess leave the flag false and replace the animation at once.
     */
    private fun Flow<ConfirmationWithActions>.mapToConfirmationStateData() = map { actionState ->
        when (val initState = actionState.state) {

            is PlaceHolderState.Idle -> {
                // Only hides the whole view. All other fields keep their defaults, so fillViews
                // leaves the animation and texts as they were.
                ConfirmationStateData(
                    viewVisible = false,
                )
            }

            is PlaceHolderState.Progress -> {
                // LottieDrawable.INFINITE makes this animation loop until another state sets a new
                // animation.
                ConfirmationStateData(
                    title = initState.title,
                    titleColorResId = R.color.confirmation_progress,
                    animationRepeatCount = LottieDrawable.INFINITE,
                    animationResId = R.raw.confirmation_progress,
                )
            }

            is PlaceHolderState.Error -> {
                ConfirmationStateData(
                    title = initState.title,
                    titleColorResId = R.color.confirmation_error,
                    desc = initState.desc,
                    errorActionLabel = initState.actionLabel,
                    waitForPreviousAnimationEnd = animationView.isAnimating,
                    errorReloadClickedAction = actionState.errorReloadClickedAction,
                    animationResId = R.raw.confirmation_error,
                )
            }

            is PlaceHolderState.Success -> {
                ConfirmationStateData(
                    title = initState.title,
                    titleColorResId = R.color.confirmation_success,
                    waitForPreviousAnimationEnd = animationView.isAnimating,
                    successAction = actionState.successAction,
                    animationResId = R.raw.confirmation_success,
                )
            }

            is PlaceHolderState.ProgressWithSuccess -> {
                ConfirmationStateData(
                    title = initState.title,
                    titleColorResId = R.color.confirmation_success,
                    successAction = actionState.successAction,
                    animationResId = R.raw.confirmation_progress_success,
                )
            }
        }
    }

    private fun Flow<ConfirmationStateData>.waitForPreviousAnimationEnd() = flow {
        collect {
            if (it.waitForPreviousAnimationEnd) {
                // A repeat count of 0 means the animation plays once, so its end is awaited. A
                // looping animation such as Progress (INFINITE) never ends, so the code waits for
                // its next repeat. The following state then starts at a cycle boundary.
                if (animationView.repeatCount == 0) {
                    animationView.animationEnd().first()
                } else {
                    animationView.animationRepeat().first()
                }
            }
            emit(it)
        }
    }

    /**
     * Cancelling drops any pending animation wait. Because the flag is read at mapping time, a
     * state queued after re-attach still waits if the animation is running then.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancels the pipeline started in init or on attach, including any pending animation wait. A
        // successAction still waiting for its animation will not run after detach.
        job.cancelChildren()
    }

    /**
     * Bundles a state with its callbacks so both travel through the channel together.
     */
    private data class ConfirmationWithActions(
        val state: PlaceHolderState,
        val successAction: () -> Unit,
        val errorReloadClickedAction: (() -> Unit)?,
    )

    /**
     * The defaults describe a visible view with no animation, texts or wait. Each mapped state
     * overrides only the fields it needs.
     */
    private data class ConfirmationStateData(
        val viewVisible: Boolean = true,
        val title: StringResource? = null,
        @ColorRes val titleColorResId: Int? = null,
        val desc: StringResource? = null,
        val errorActionLabel: StringResource? = null,
        val waitForPreviousAnimationEnd: Boolean = false,
        val successAction: (() -> Unit)? = null,
        val errorReloadClickedAction: (() -> Unit)? = null,
        val animationRepeatCount: Int = 0,
        @RawRes val animationResId: Int? = null,
    )
}
