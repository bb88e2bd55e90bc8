/*
 * Turns each ProductDetail into a navigation command that, when run against an activity, schedules
 * a reminder alarm before the product's startTime and shows a toast saying how soon it fires.
 * productDetailReminderCreator.isTimeToFirst chooses between the two lead times. Nothing is
 * scheduled inside the flow; the work waits until the emitted command's consumeExecute runs.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail.usecase.modify

import androidx.fragment.app.FragmentActivity
import cz.pridador.base.reminder.util.ReminderAlarmScheduler
import cz.pridador.base.utils.ktx.toast
import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.catalog.product.detail.model.general.data.ProductDetail
import cz.pridador.catalog.product.detail.util.ProductDetailReminderActions
import cz.pridador.catalog.product.detail.util.ProductDetailReminderCreator
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import resources.AppStringIds

class RemindUseCase<T>(
    private val productDetailReminderActions: ProductDetailReminderActions,
    private val productDetailReminderCreator: ProductDetailReminderCreator,
    private val reminderCreator: ReminderAlarmScheduler,
    private val onSuccess: (NavCommand) -> T
) : UseCase<ProductDetail, T> {

    /**
     * Emits a command that schedules the reminder and shows a confirmation toast.
     */
    override fun Flow<ProductDetail>.process(): Flow<T> = flatMapLatest { productDetail ->
        flow {
            val isFirstNotification = productDetailReminderCreator.isTimeToFirst(
                productDetail.startTime
            )
            // Subtracts 300000 (5 * 60 * 1000) for a first notification and 60000 otherwise, so a
            // startTime of 1000000 gives 700000 or 940000.
            val alarmTime =
                if (isFirstNotification) productDetail.startTime - 5 * 60 * 1000
                else productDetail.startTime - 60 * 1000
            // Holds the same offset as alarmTime as a count, five or one, for the toast's format
            // placeholder.
            val remindIn = if (isFirstNotification) 5L else 1L
            val navCommand = object : NavCommand() {

                override fun consumeExecute(target: FragmentActivity) {
                    // The request code is the hash of the product id's string form, so one product
                    // always yields the same code; for example, id 42 gives "42".hashCode() =
                    // 1662.
                    reminderCreator.createReminder(
                        context = target,
                        i = productDetailReminderCreator.getCountdownIntent(
                            context = target,
                            startTime = productDetail.startTime,
                            name = productDetail.product.name,
                            id = productDetail.product.id,
                            action = productDetailReminderActions.getRemindAction()
                        ),
                        requestCode = productDetail.product.id.toString().hashCode(),
                        time = alarmTime
                    )
                    target.toast(
                        target.getString(AppStringIds.text_reminder_set).format(remindIn.toShort())
                    )
                }
            }
            // Only the command is emitted here; the caller must execute it for the alarm and toast
            // to happen.
            emit(onSuccess(navCommand))
        }
    }
}
