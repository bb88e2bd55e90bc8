package cz.pridador.base.utils.ktx

import androidx.constraintlayout.motion.widget.MotionLayout
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/**
 * Set the user defined callback function to handle the [MotionLayout.TransitionListener].
 * The callback will deliver all events from the [MotionLayout.TransitionListener].
 *
 * @param onStart Provides the start id and the end id.
 * @param onChange Provides the start id, the end id and the progress.
 * @param onComplete Provides the current transition id.
 * @param onTrigger Provides the trigger id, direction and progress.
 */
fun MotionLayout.addTransitionListener(
    onStart: (startId: Int, endId: Int) -> Unit = DefaultOnStart,
    onChange: (startId: Int, endId: Int, progress: Float) -> Unit = DefaultOnChange,
    onComplete: (currentId: Int) -> Unit = DefaultOnComplete,
    onTrigger: (triggerId: Int, direction: Boolean, progress: Float) -> Unit = DefaultOnTrigger
): MotionLayout.TransitionListener =
    CallbackTransitionListener(onStart, onChange, onComplete, onTrigger).also {
        // The listener is returned so the caller can later pass it to removeTransitionListener.
        // This function never removes it.
        addTransitionListener(it)
    }

/**
 * Get a flow which gives you an instance of
 * [Int] that is currentId every time transition is complete.
 */
fun MotionLayout.transitionCompletes(): Flow<Int> = callbackFlow {
    // Each collector registers its own listener, so several collectors can observe the same layout
    // independently.
    val listener = SendingTransitionListener(this)
    addTransitionListener(listener)

    // The listener is removed on cancel or close, so the layout stops holding the producer once
    // collection ends.
    awaitClose { removeTransitionListener(listener) }
}

/**
 * These shared empty lambdas let callers pass only the events they care about.
 */
private val DefaultOnStart: (startId: Int, endId: Int) -> Unit = { _, _ -> }

private val DefaultOnChange: (startId: Int, endId: Int, progress: Float) -> Unit = { _, _, _ -> }

private val DefaultOnComplete: (currentId: Int) -> Unit = { _ -> }

private val DefaultOnTrigger: (triggerId: Int, direction: Boolean, progress: Float) -> Unit =
    { _, _, _ -> }

/**
 * Forwards each event to its matching lambda and drops the MotionLayout argument.
 */
private class CallbackTransitionListener(
    private val onStart: (Int, Int) -> Unit,
    private val onChange: (Int, Int, Float) -> Unit,
    private val onComplete: (Int) -> Unit,
    private val onTrigger: (Int, Boolean, Float) -> Unit
) : MotionLayout.TransitionListener {

    override fun onTransitionChange(
        motionLayout: MotionLayout?,
        startId: Int,
        endId: Int,
        progress: Float
    ) {
        onChange(startId, endId, progress)
    }

    override fun onTransitionCompleted(motionLayout: MotionLayout?, currentId: Int) {
        onComplete(currentId)
    }

    override fun onTransitionStarted(motionLayout: MotionLayout?, startId: Int, endId: Int) {
        onStart(startId, endId)
    }

    override fun onTransitionTrigger(
        motionLayout: MotionLayout?,
        triggerId: Int,
        direction: Boolean,
        progress: Float
    ) {
        onTrigger(triggerId, direction, progress)
    }
}

/**
 * Only completions reach the flow. Start, change and trigger events are ignored.
 */
private class SendingTransitionListener(
    private val channel: ProducerScope<Int>
) : MotionLayout.TransitionListener {

    override fun onTransitionChange(
        motionLayout: MotionLayout?,
        startId: Int,
        endId: Int,
        progress: Float
    ) {
        // no-op
    }

    override fun onTransitionCompleted(motionLayout: MotionLayout?, currentId: Int) {
        // trySend never suspends inside the callback. Its result is ignored, so if the channel is
        // closed or its buffer is full, the id is not delivered.
        channel.trySend(currentId)
    }

    override fun onTransitionStarted(motionLayout: MotionLayout?, startId: Int, endId: Int) {
        // no-op
    }

    override fun onTransitionTrigger(
        motionLayout: MotionLayout?,
        triggerId: Int,
        direction: Boolean,
        progress: Float
    ) {
        // no-op
    }
}
