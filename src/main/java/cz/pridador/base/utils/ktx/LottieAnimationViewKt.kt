/*
 * Exposes a Lottie view's animation end and repeat callbacks as cold flows. Each collection adds
 * its own animator listener and sends Unit for each callback, then removes that listener when
 * collection stops.
 */
package cz.pridador.base.utils.ktx

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.airbnb.lottie.LottieAnimationView
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/**
 * Emits each time the animation ends, while collected.
 */
fun LottieAnimationView.animationEnd(): Flow<Unit> = callbackFlow {
    val listener = object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            // trySend never blocks the animator callback, and a value the channel cannot take is
            // dropped.
            trySend(Unit)
        }
    }
    addAnimatorListener(listener)
    // Suspends until the collector cancels, then unregisters the listener.
    awaitClose { removeAnimatorListener(listener) }
}

/**
 * Emits each time the animation starts a new repetition, while collected.
 */
fun LottieAnimationView.animationRepeat(): Flow<Unit> = callbackFlow {
    val listener = object : AnimatorListenerAdapter() {
        override fun onAnimationRepeat(animation: Animator) {
            trySend(Unit)
        }
    }
    addAnimatorListener(listener)
    awaitClose { removeAnimatorListener(listener) }
}
