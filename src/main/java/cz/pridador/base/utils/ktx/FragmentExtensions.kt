package cz.pridador.base.utils.ktx

import android.content.Context
import android.os.Parcelable
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.transition.ChangeBounds
import androidx.transition.ChangeImageTransform
import androidx.transition.Transition
import androidx.transition.TransitionListenerAdapter
import androidx.transition.TransitionSet

/**
 * Retrieves the application context from the fragment's activity.
 *
 * @return the application context.
 */
val Fragment.appContext: Context get() = requireActivity().appContext

/**
 * Checks whether the fragment is either detached, not added, in the process of removal,
 * or having its state saved.
 *
 * @return true if the fragment is detached, not added, removing or has its state saved, false otherwise
 */
val Fragment.isDetachedOrRemoving get() = isDetached || !isAdded || isRemoving || isStateSaved

/**
 * Extension function to retrieve a required value from the Bundle arguments of the Fragment.
 * Throws an IllegalArgumentException if the value is missing.
 *
 * @param key The key to retrieve the value associated with.
 * @return The value associated with the provided key.
 */
inline fun <reified T : Any> Fragment.requireAlzaParcelable(key: String): T = requireArguments().requireAlzaParcelable<T>(key)

/**
 * Extension function to retrieve a required value from the Bundle arguments of the Fragment.
 * Throws an IllegalArgumentException if the value is missing.
 *
 * @param key The key to retrieve the value associated with.
 * @return The value associated with the provided key.
 */
fun Fragment.requireBoolean(key: String): Boolean = requireArguments().requireBoolean(key)

/**
 * Extension function to retrieve a required value from the Bundle arguments of the Fragment.
 * Throws an IllegalArgumentException if the value is missing.
 *
 * @param key The key to retrieve the value associated with.
 * @return The value associated with the provided key.
 */
fun Fragment.requireInt(key: String): Int = requireArguments().requireInt(key)

/**
 * Retrieves a required Parcelable object from the arguments of the [Fragment].
 *
 * If the Parcelable object is not found or is null, an IllegalArgumentException
 * will be thrown.
 *
 * @param key The key of the required Parcelable object.
 * @param T The type of the Parcelable object to retrieve.
 *
 * @return The Parcelable object associated with the provided key.
 *
 * @throws IllegalArgumentException if no Parcelable object with the
 *                                  specified key is found, or if it is null.
 */
fun <T : Parcelable> Fragment.requireParcelable(key: String): T = requireArguments().requireParcelable(key)

/**
 * Retrieves a required Parcelable List object from the arguments of the [Fragment].
 *
 * If the Parcelable List object is not found or is null, an IllegalArgumentException
 * will be thrown.
 *
 * @param key The key of the required Parcelable List object.
 * @param T The type of item inside list to retrieve.
 *
 * @return The Parcelable List object associated with the provided key.
 *
 * @throws IllegalArgumentException if no Parcelable List object with the
 *                                  specified key is found, or if it is null.
 */
fun <T : Parcelable> Fragment.requireParcelableList(key: String): List<T> = requireArguments().requireParcelableList(key)

/**
 * Extension function to retrieve a required value from the Bundle arguments of the Fragment.
 * Throws an IllegalArgumentException if the value is missing.
 *
 * @param key The key to retrieve the value associated with.
 * @return The value associated with the provided key.
 */
fun Fragment.requireString(key: String): String = requireArguments().requireString(key)

/**
 * Sets a custom shared element enter transition on the Fragment. The transition set
 * plays two transitions together over 250 ms and allows callers to set callbacks
 * for when the transition starts and ends.
 *
 * @param onStart A lambda function to be invoked at the start of the transition animation.
 *                By default, this is null.
 * @param onEnd A lambda function to be invoked when the transition animation ends or is cancelled.
 *               By default, this is null.
 */
fun Fragment.setToolbarTransition(
    onStart: (() -> Unit)? = null,
    onEnd: (() -> Unit)? = null,
) {
    val transitionSet = TransitionSet().apply {
        // Children run at the same time, so the whole set lasts 250 ms rather than 2 × 250 = 500
        // ms in sequence.
        setOrdering(TransitionSet.ORDERING_TOGETHER)
        // The set passes this duration on to every child, including children added after this
        // call.
        setDuration(250)
        addTransition(ChangeBounds())
        addTransition(ChangeImageTransform())
    }.apply {
        // The listener is attached to the set, so the callbacks fire for the set as a whole, not
        // once per child transition.
        addListener(object : TransitionListenerAdapter() {
            // A cancelled transition also calls onEnd, so cleanup placed in onEnd runs even when
            // the animation is interrupted.
            override fun onTransitionCancel(transition: Transition) {
                onEnd?.invoke()
            }

            override fun onTransitionEnd(transition: Transition) {
                onEnd?.invoke()
            }

            // onStart fires when the set begins, before either child has produced any visible
            // change.
            override fun onTransitionStart(transition: Transition) {
                onStart?.invoke()
            }
        })
    }
    // Affects only shared elements when this fragment enters; it must be set before the
    // transaction that shows the fragment runs.
    sharedElementEnterTransition = transitionSet
}

/**
 * Displays a toast message to the user.
 * This is a convenient wrapper around [Activity.toast].
 *
 * @param message The message to display.
 * @param duration The duration of the toast, can be [Toast.LENGTH_SHORT] or [Toast.LENGTH_LONG].
 */
fun Fragment.toast(message: String, duration: Int = Toast.LENGTH_SHORT) {
    // requireActivity throws when the fragment is not attached, so check isDetachedOrRemoving
    // before calling from late callbacks.
    requireActivity().toast(message, duration)
}

/**
 * Displays a toast message to the user.
 * This is a convenient wrapper around [Activity.toast].
 *
 * @param resId The resource id of the string to display.
 * @param duration The duration of the toast, can be [Toast.LENGTH_SHORT] or [Toast.LENGTH_LONG].
 */
fun Fragment.toast(@StringRes resId: Int, duration: Int = Toast.LENGTH_SHORT) {
    // Same attachment rule as the String overload: calling after the fragment is detached throws
    // instead of showing nothing.
    requireActivity().toast(resId, duration)
}
