/*
 * Turns the intent that launched the proxy screen into exactly one emitted value per init value. A
 * notification message that one of the resolvers recognises wins first and skips everything else.
 * Failing that, a click is reported to analytics using an optional state-change action and label.
 * Then an "AppAction" extra, if it resolves to a navigation command, is emitted. Both navigation
 * paths wrap the command so that the proxy activity finishes without animation after the target
 * screen opens. When neither path yields a command, onSuccess is emitted.
 */
package cz.pridador.base.setup.viewmodel.homeproxy.usecase

import androidx.fragment.app.FragmentActivity
import app.logging.api.EventLogger
import app.navigation.resolve.NavigationActionResolver
import cz.pridador.base.api.log.event.api.util.EventLogParams
import cz.pridador.base.api.notification.api.NotificationActions
import cz.pridador.base.api.notification.api.model.NotificationMsg
import cz.pridador.base.setup.model.data.homeproxy.HomeProxyInit
import cz.pridador.base.utils.action.model.data.AppAction
import cz.pridador.base.utils.ktx.finishWithoutAnimation
import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.base.utils.navigation.command.NavCommand
import serialization.config.BundleSerializers
import serialization.config.BundleCodec
import serialization.config.decodeFromBundle
import notification.NotificationResolver
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

class NotificationUseCase<T> constructor(
    private val resolvers: Set<@JvmSuppressWildcards NotificationResolver>,
    private val actionNavigationRouter: NavigationActionResolver,
    private val notificationAnalytics: NotificationActions,
    private val eventLogHelper: EventLogger,
    private val onNavCommand: (NavCommand) -> @UnsafeVariance T,
    private val onSuccess: () -> T,
) : UseCase<HomeProxyInit, T> {

    override fun Flow<HomeProxyInit>.process(): Flow<T> {
        // A new init value cancels the flow still handling the previous one.
        return flatMapLatest { initValue: HomeProxyInit ->
            flow {
                val intent = initValue.intentData?.intent

                // Reads the "actionMsg" parcelable and asks the resolvers in set iteration order;
                // the lazy sequence stops at the first non-null command. A null intent or a
                // missing extra yields null.
                fun resolve(): NavCommand? =
                    intent?.getParcelableExtra<NotificationMsg>("actionMsg")
                        ?.let { notificationMessage -> resolvers.asSequence().mapNotNull { it.resolveNotification(notificationMessage) }.firstOrNull() }

                resolve()?.let {
                    emit(onNavCommand(object : NavCommand() {
                        // Open the target screen and close the proxy activity
                        override fun consumeExecute(target: FragmentActivity) {
                            it.execute(target)
                            target.finishWithoutAnimation()
                        }
                    }))
                    // Returning here skips the click analytics and the success emission for
                    // notification-message launches.
                    return@flow
                }

                // This decoded action and the label are used only for analytics; each is null when
                // its extra is absent.
                val action: AppAction? = intent?.getBundleExtra("stateChangeAction")?.run {
                    decodeFromBundle(BundleCodec(BundleSerializers), this, AppAction::class, 0)
                }
                val label = intent?.getStringExtra("analyticsLabel")

                // An analytics failure is logged as a GENERAL_FCM error and does not stop
                // navigation or success.
                try {
                    notificationAnalytics.clicked(action, label)
                } catch (exception: Exception) {
                    eventLogHelper.sendLog(EventLogParams(EventLogParams.Severity.ERROR).errorType(EventLogParams.ErrorType.GENERAL_FCM).stackTrace(exception))
                }

                intent?.getBundleExtra("AppAction")?.run {
                    decodeFromBundle(BundleCodec(BundleSerializers), this, AppAction::class, 0)
                }?.let {
                    // Falls through to onSuccess when the action cannot be resolved or ignoreError
                    // returns null.
                    actionNavigationRouter.resolveAction(it)?.ignoreError()?.let { navCommand ->
                        emit(onNavCommand(object : NavCommand() {
                            override fun consumeExecute(target: FragmentActivity) {
                                navCommand.execute(target)
                                target.finishWithoutAnimation()
                            }
                        }))
                        return@flow
                    }
                }

                emit(onSuccess())
            }
        }
    }
}
