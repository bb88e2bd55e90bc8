package cz.pridador.base.dynamicform.viewmodel.form.usecase

import cz.pridador.base.dynamicform.model.data.DynamicFormValue
import cz.pridador.base.utils.form.model.data.Value
import cz.pridador.base.utils.locale.SystemDateTimeProvider
import cz.pridador.base.utils.mvi.UseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toInstant
import kotlinx.datetime.toLocalDateTime

class TimePickedUseCase<T>(
    private val onTimeValid: (DynamicFormValue.DateTime) -> T
) : UseCase<TimePickedUseCase.TimePickedParams, T> {

    /**
     * The fallback takes today's date in the system zone; the picked time is stored as it is.
     */
    override fun Flow<TimePickedParams>.process(): Flow<T> =
        map { (dateTime, hour, min) ->
            val selectedDateTime = dateTime.value.value
            // Keep the already selected date, or fall back to today's date
            val date = (selectedDateTime
                ?: SystemDateTimeProvider.now().toLocalDateTime(TimeZone.currentSystemDefault())).date
            // Hour must be 0..23 and minute 0..59, or this constructor throws. Seconds become
            // zero.
            val instant = LocalDateTime(
                date.year,
                date.monthNumber,
                date.dayOfMonth,
                hour,
                min
            )

            onTimeValid(
                dateTime.copy(
                    value = dateTime.value.copy(
                        value = instant
                    )
                )
            )
        }


    data class TimePickedParams(
        val value: DynamicFormValue.DateTime,
        val hour: Int,
        val minute: Int
    )
}
