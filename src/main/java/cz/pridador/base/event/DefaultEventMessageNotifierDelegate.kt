/*
 * Shows event messages from a lazily obtained provider as toasts while the host activity is
 * resumed. onResume launches a collector on an IO-dispatched scope and onPause cancels it, so each
 * resume starts one fresh collection. Message text is resolved against the context, and the code
 * switches to the main dispatcher to display it.
 */
package cz.pridador.base.event

import android.content.Context
import cz.pridador.base.delegate.activity.ActivityDelegate
import cz.pridador.base.utils.event.EventMessageProvider
import cz.pridador.base.utils.event.Severity
import cz.pridador.base.utils.ktx.toast
import cz.pridador.base.utils.resource.resolve
import coroutines.dispatchers.DispatchersProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach

/**
 * Delegate, that listens to [EventMessageProvider]'s flow and displays async
 * errors as Toasts.
 *
 * Messages are shown only while the provider has exactly one subscriber, so
 * only one activity with DefaultEventMessageNotifierDelegate can show them at a time.
 */
class DefaultEventMessageNotifierDelegate(
    private val asyncErrorNotifier: dagger.Lazy<EventMessageProvider>,
    private val context: Context,
) : ActivityDelegate() {
    /**
     * As a SupervisorJob that is never cancelled itself, it keeps the scope usable for new
     * launches after each pause.
     */
    private val supervisorJob = SupervisorJob()
    private val scope = CoroutineScope(supervisorJob + DispatchersProvider.IO)

    override fun onPause() {
        super.onPause()
        supervisorJob.cancelChildren()
    }

    override fun onResume() {
        super.onResume()
        scope.launch {
            // combine re-emits whenever either flow changes, so the latest message can show again
            // when the count returns to 1; null and NONE-severity messages are dropped.
            asyncErrorNotifier.get().eventMessages
                .combine(asyncErrorNotifier.get().subscriptionCount) { eventMessage, count ->
                    eventMessage.takeIf { count == 1 }
                }
                .onEach { eventMessage -> eventMessage?.value }
                .mapNotNull { eventMessage ->
                    eventMessage
                        ?.takeIf { it.value?.severity != Severity.NONE }
                        ?.asEvent
                }
                .collect { value ->
                    value.message.resolve(context)
                        .takeIf(String::isNotEmpty)
                        ?.let { text ->
                            withContext(DispatchersProvider.Main) {
                                // Toasts run on the main thread, hence the switch away from the IO
                                // scope.
                                context.toast(text)
                            }
                        }
                }
        }
    }
}
