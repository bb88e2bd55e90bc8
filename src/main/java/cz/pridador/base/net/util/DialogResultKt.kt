/*
 * Suspends a coroutine until a dialog, launched by a caller-supplied function, reports back, then
 * maps its result code and bundle to a value. The launcher receives the application context and a
 * ResultReceiver. The first result resumes the caller, and the call yields null when the mapper
 * returns null or the process is not yet created.
 */
package cz.pridador.base.net.util

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.ResultReceiver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import kotlinx.coroutines.suspendCancellableCoroutine
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.resume

suspend fun <T : Any> getValueFromDialog(
    applicationContext: Context,
    showDialogActivity: (Context, ResultReceiver) -> Unit,
    resultMapper: (resultCode: Int, resultData: Bundle?) -> T?
): T? =
    suspendCancellableCoroutine { continuation ->
        val resumed = AtomicBoolean(false)
        // When the process lifecycle is below CREATED, no dialog is shown and the call resumes
        // with null at once.
        if (ProcessLifecycleOwner.get().lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
            // Binding the receiver to the main looper makes results arrive on the main thread.
            val handler = Handler(applicationContext.mainLooper)
            showDialogActivity(
                applicationContext,
                object : ResultReceiver(handler) {
                    override fun onReceiveResult(resultCode: Int, resultData: Bundle?) {
                        super.onReceiveResult(resultCode, resultData)
                        // The flag lets only the first result resume the continuation, because
                        // resuming twice would throw, and later results are ignored. The isActive
                        // check skips a caller that was cancelled in the meantime.
                        if (resumed.compareAndSet(false, true)) {
                            if (continuation.isActive) {
                                continuation.resume(resultMapper(resultCode, resultData))
                            }
                        }
                    }
                }
            )
        } else {
            if (resumed.compareAndSet(false, true)) {
                if (continuation.isActive) {
                    continuation.resume(null)
                }
            }
        }
    }
