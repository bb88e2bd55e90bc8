/*
 * Answers, for each upstream item, whether the Google Pay client is ready to pay, and drops a
 * pending check when a newer item arrives. A callback flow turns the task listener into one
 * boolean, and errors downstream become false.
 */
package cz.pridador.base.payment.viewmodel.googlepay.usecase

import app.payment.googlepay.GooglePayRequestFactory
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import cz.pridador.base.payment.di.PaymentsClientProvider
import cz.pridador.base.utils.ktx.catchAndPrint
import cz.pridador.base.utils.ktx.safeOffer
import cz.pridador.base.utils.mvi.UseCase
import coroutines.dispatchers.DispatchersProvider
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.suspendCancellableCoroutine

open class IsReadyToPayGooglePayUseCase(
    private val paymentsClient: PaymentsClientProvider
) : UseCase<Any, Boolean>
{

    // Suspends until the task finishes, rethrowing its failure
    suspend fun Task<Void>.await()
    {
        return suspendCancellableCoroutine { cont ->
            addOnSuccessListener { cont.resume(Unit) }
            addOnFailureListener { cont.resumeWithException(it) }
        }
    }

    override fun Flow<Any>.process(): Flow<Boolean> = flatMapLatest {
        callbackFlow {
            val request = GooglePayRequestFactory.getIsReadyToPayRequest()
            val client = paymentsClient.getClient()
            // Without a client, readiness is reported as false straight away instead of failing.
            if (client != null) {
                client.isReadyToPay(request)?.addOnCompleteListener { task ->
                    try {
                        // A null result counts as not ready; getResult rethrows a failed task's
                        // error, which closes the flow with that error.
                        safeOffer(task.getResult(ApiException::class.java) ?: false)
                        close()
                    } catch (e: Exception) {
                        close(e)
                    }
                }
            } else {
                safeOffer(false)
                close()
            }
            // Holds the flow open until a listener calls close or the collector cancels.
            awaitClose()
        }.flowOn(DispatchersProvider.IO).catchAndPrint {
            // Any error, including one passed to close, is turned into a false answer.
            emit(false)
        }
    }
}
