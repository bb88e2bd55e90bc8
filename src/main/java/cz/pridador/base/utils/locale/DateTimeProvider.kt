/*
 * Supplies date and time helpers as default interface methods, so an implementing object gets all
 * of them without overrides. Clock reads use the system clock, and conversions to local time use
 * the device's current default time zone, which is read again on every call. The today, yesterday
 * and same-year checks compare only the calendar date part.
 */
package cz.pridador.base.utils.locale

import kotlinx.datetime.Clock
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.minus
import kotlinx.datetime.todayAt
import kotlinx.datetime.toLocalDateTime

interface DateTimeProvider {

    fun now(): Instant = Clock.System.now()

    fun millisFromEpoch(isoString: String): Long {
        return Instant.parse(isoString).toEpochMilliseconds()
    }

    fun defaultLocalDateTime(instant: Instant): LocalDateTime {
        return instant.toLocalDateTime(TimeZone.currentSystemDefault())
    }

    fun currentLocalDateTime(
        timeZone: TimeZone = TimeZone.currentSystemDefault()
    ): LocalDateTime {
        return now().toLocalDateTime(timeZone)
    }

    fun isToday(localDate: LocalDate): Boolean {
        return localDate == Clock.System.todayAt(TimeZone.currentSystemDefault())
    }

    fun isToday(localDateTime: LocalDateTime): Boolean {
        return isToday(localDateTime.date)
    }

    /**
     * Multiplies seconds by 1000 to get milliseconds, so 90 becomes 90000 before the conversion to
     * local time.
     */
    fun ofEpochSecond(epochSecond: Long): LocalDateTime =
        Instant.fromEpochMilliseconds(epochSecond * 1000).toLocalDateTime(TimeZone.currentSystemDefault())

    fun parseIso(isoString: String): LocalDateTime =
        Instant.parse(isoString).toLocalDateTime(TimeZone.currentSystemDefault())

    fun isSameYear(date: LocalDateTime): Boolean {
        return isSameYear(date.date)
    }

    fun isSameYear(localDate: LocalDate): Boolean {
        return localDate.year == Clock.System.todayAt(TimeZone.currentSystemDefault()).year
    }

    /**
     * True only when the current local time is strictly after the given value; an equal value
     * gives false.
     */
    fun isOlderThanNow(date: LocalDateTime): Boolean {
        return now().toLocalDateTime(TimeZone.currentSystemDefault()) > date
    }

    fun isYesterday(localDate: LocalDate): Boolean {
        // Subtracts one calendar day from today's date in the default zone, so on 1 March the
        // match is the last day of February.
        return localDate == Clock.System.todayAt(TimeZone.currentSystemDefault()).minus(1, DateTimeUnit.DAY)
    }

    fun isYesterday(localDateTime: LocalDateTime): Boolean {
        return isYesterday(localDateTime.date)
    }

}
