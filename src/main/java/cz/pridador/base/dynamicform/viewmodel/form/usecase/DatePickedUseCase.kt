package cz.pridador.base.dynamicform.viewmodel.form.usecase

import cz.pridador.base.dynamicform.model.data.DynamicFormValue
import cz.pridador.base.utils.locale.SystemDateTimeProvider
import cz.pridador.base.utils.mvi.UseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toInstant

class DatePickedUseCase<T>(
    private val onDateValid: (DynamicFormValue.DateTime) -> T,
    private val onPickTime: (DynamicFormValue.DateTime) -> T
) : UseCase<DatePickedUseCase.DatePickedParams, T> {

    data class DatePickedParams(
        val value: DynamicFormValue.DateTime,
        val year: Int,
        val month: Int,
        val day: Int
    )

    /**
     * Each picked date maps to exactly one result. Month and day are 1-based.
     */
    override fun Flow<DatePickedParams>.process(): Flow<T> {
        return map { (value, year, month, day) ->
            if (value.value.dateOnly) {
                // A date-only field stores midnight of the picked day. An impossible date such
                // as month 2, day 30 throws here.
                val date = LocalDateTime(year, month, day, 0, 0)
                onDateValid(
                    value.copy(
                        value = value.value.copy(
                            value = date
                        )
                    )
                )
            } else {
                // Keep the current time of day until the user picks a time
                val dateTime = SystemDateTimeProvider.currentLocalDateTime()
                // The local wall-clock hour and minute are kept as they are, so 14:30 local stays
                // 14:30. Seconds are dropped.
                val date = LocalDateTime(
                    year,
                    month,
                    day,
                    dateTime.hour,
                    dateTime.minute
                )
                // A date with a time still gets a time pick before it counts as complete.
                onPickTime(
                    value.copy(
                        value = value.value.copy(
                            value = date
                        )
                    )
                )
            }
        }
    }
}
