/*
 * Turns kotlinx date and time values into display strings and string resources for one locale.
 * Formatters are built lazily from that locale and then reused; the combined time-day formatter is
 * built on top of the day-month pattern and the short time formatter. The smart and relative
 * methods pick a format by asking SystemDateTimeProvider whether a date is today, yesterday or
 * this year, or by checking the locale's current week. Less recent dates get fuller formats.
 * Values are converted to java.time types before formatting.
 */
package cz.pridador.base.utils.locale

import cz.pridador.base.utils.resource.StringResource

import java.text.SimpleDateFormat
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeFormatterBuilder
import java.time.format.FormatStyle
import java.time.format.TextStyle
import java.time.temporal.TemporalAdjusters
import java.time.temporal.WeekFields
import java.util.Locale

import kotlin.time.DurationUnit
import kotlin.time.toDuration

import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toJavaLocalDate
import kotlinx.datetime.toJavaLocalDateTime
import kotlinx.datetime.toLocalDateTime

import org.ocpsoft.prettytime.PrettyTime

class LocaleDateFormatter(private val locale: Locale) {

    /**
     * Only exact matches on US, UK or a bare "hu" tag get their own order, so a locale such as
     * hu-HU or en-CA falls through to the dotted day-month form.
     */
    private val dayMonthPattern: String by lazy {
        when {
            locale == Locale.US -> "M/d" // month/day
            locale == Locale.UK -> "d/M" // day/month
            locale == Locale.forLanguageTag("hu") -> "M.d."
            else -> "d.M."
        }
    }

    private val shortTimeFormatter: DateTimeFormatter by lazy {
        DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT).withLocale(locale)
    }

    /**
     * Gives the day-month pattern, a space and then the locale's short time. With the fallback
     * pattern, 5 March becomes "5.3." followed by the time.
     */
    private val timeDayFormatter: DateTimeFormatter by lazy {
        DateTimeFormatterBuilder()
            .appendPattern(dayMonthPattern)
            .appendLiteral(" ")
            .append(shortTimeFormatter)
            .toFormatter(locale)
    }

    private val dayFormatter: DateTimeFormatter by lazy {
        DateTimeFormatter.ofPattern(dayMonthPattern, locale)
    }

    private val longDateFormatter: DateTimeFormatter by lazy {
        DateTimeFormatter.ofLocalizedDate(FormatStyle.FULL).withLocale(locale)
    }

    private val dayFullDateNoTimeFormatter: DateTimeFormatter by lazy {
        DateTimeFormatter.ofLocalizedDate(FormatStyle.SHORT).withLocale(locale)
    }

    private val dayFullDateTimeFormatter: DateTimeFormatter by lazy {
        DateTimeFormatter.ofLocalizedDateTime(FormatStyle.SHORT).withLocale(locale)
    }

    private val loggingTimeFormatter: DateTimeFormatter by lazy {
        DateTimeFormatter.ofPattern("HH:mm:ss", locale)
    }

    // 24-hour time format
    private val shortTimeSDF by lazy {
        SimpleDateFormat("HH:mm", locale)
    }

    private fun getDay(date: LocalDate): String {
        return date.toJavaLocalDate().format(dayFormatter)
    }

    /**
     * Splits the duration into hours, minutes and seconds and drops the sub-second part; hours
     * appear only when they are above zero. For example, 3725000 ms gives 01:02:05, and 65000 ms
     * with isRemaining gives -01:05.
     */
    fun getFormattedDuration(milliseconds: Long, isRemaining: Boolean): String =
        milliseconds.toDuration(DurationUnit.MILLISECONDS).toComponents { hours, minutes, seconds, _ ->
            buildString {
                if (isRemaining) append("-")
                if (hours > 0) append(String.Companion.format("%02d:", hours))
                append(String.Companion.format("%02d:%02d", minutes, seconds))
            }
        }

    fun getFullDateTime(date: LocalDateTime): String {
        return date.toJavaLocalDateTime().format(dayFullDateTimeFormatter)
    }

    fun getFullDateWithoutTime(date: LocalDateTime): String {
        return date.toJavaLocalDateTime().format(dayFullDateNoTimeFormatter)
    }

    fun getFullDateWithoutTime(date: LocalDate): String {
        return date.toJavaLocalDate().format(dayFullDateNoTimeFormatter)
    }

    fun getLoggingTime(date: LocalDateTime): String {
        return date.toJavaLocalDateTime().format(loggingTimeFormatter)
    }

    fun getLongDate(date: LocalDateTime): String {
        return date.toJavaLocalDateTime().format(longDateFormatter)
    }

    fun getLongDate(date: LocalDate): String {
        return date.toJavaLocalDate().format(longDateFormatter)
    }

    fun getPrettyTime(localDateTime: LocalDateTime): String {
        return PrettyTime(locale).format(localDateTime.toJavaLocalDateTime())
    }

    /**
     * Picks the text by age. Under a minute today gives the just-now key. Later today or yesterday
     * goes through getSmartDateFormat, which returns the today or yesterday key. Earlier this year
     * gives day and time, and anything older gives the full short date and time. The date checks
     * use the device time zone, while the one-minute test uses the given now.
     */
    fun getRelativeTimeDisplayString(referenceTime: Instant, now: Instant): StringResource {
        val localDateTime = referenceTime.toLocalDateTime(TimeZone.currentSystemDefault())
        return if (SystemDateTimeProvider.isToday(localDateTime)) {
            // A reference time after now gives a negative difference, which also counts as under
            // one minute.
            if ((now - referenceTime).inWholeMinutes < 1) {
                StringResource.fromResKey("text_just_now")
            } else {
                getSmartDateFormat(localDateTime)
            }
        } else if (SystemDateTimeProvider.isYesterday(localDateTime)) {
            getSmartDateFormat(localDateTime)
        } else if (SystemDateTimeProvider.isSameYear(localDateTime)) {
            StringResource.fromString(getTimeDay(localDateTime))
        } else {
            StringResource.fromString(getFullDateTime(localDateTime))
        }
    }

    fun getSmartDateFormat(localDateTime: LocalDateTime, sameWeekNames: Boolean = false): StringResource {
        return getSmartDateFormat(localDateTime.date, sameWeekNames)
    }

    /**
     * Order matters: today and yesterday win over the weekday name, and the weekday name is tried
     * only when sameWeekNames is set, before the same-year day-month form.
     */
    fun getSmartDateFormat(date: LocalDate, sameWeekNames: Boolean = false): StringResource {
        return when {
            SystemDateTimeProvider.isToday(date) -> StringResource.fromResKey("text_today")
            SystemDateTimeProvider.isYesterday(date) -> StringResource.fromResKey("text_yesterday")
            sameWeekNames && isSameWeek(date) -> StringResource.fromString(date.dayOfWeek.getDisplayName(TextStyle.FULL_STANDALONE, locale))
            SystemDateTimeProvider.isSameYear(date) -> StringResource.fromString(getDay(date))
            else -> {
                StringResource.fromString(getFullDateWithoutTime(date))
            }
        }
    }

    /**
     * Today shows only the time; any other day, yesterday included, adds the day-month prefix.
     */
    fun getSmartTimeFormat(localDateTime: LocalDateTime): String {
        return when {
            SystemDateTimeProvider.isToday(localDateTime.date) -> getTime(localDateTime)
            else -> getTimeDay(localDateTime)
        }
    }

    fun getTime(date: LocalDateTime): String {
        return date.toJavaLocalDateTime().format(shortTimeFormatter)
    }

    fun getTimeDay(date: LocalDateTime): String {
        return date.toJavaLocalDateTime().format(timeDayFormatter)
    }

    /**
     * Checks whether the date falls into the current week; the first day of the week depends on the locale.
     */
    fun isSameWeek(localDateTime: LocalDateTime): Boolean {
        return isSameWeek(localDateTime.date)
    }

    /**
     * The week starts on the locale's first weekday on or before today, found with previousOrSame,
     * so today itself is the start when it is that weekday. Today comes from java.time's system
     * clock and default zone, not from SystemDateTimeProvider.
     */
    fun isSameWeek(currentDate: LocalDate): Boolean {
        val thatDayKt = currentDate.toJavaLocalDate()
        val sundayPrevWeek: java.time.LocalDate = java.time.LocalDate
            .now()
            .with(
                TemporalAdjusters.previousOrSame(
                    WeekFields.of(locale).firstDayOfWeek
                )
            )
        val sundayNextWeek = sundayPrevWeek.plusDays(7)
        // The start is inclusive and the end exclusive, so the window covers 7 days. For
        // Monday-first, a Wednesday today matches this Monday through Sunday.
        return (thatDayKt.isAfter(sundayPrevWeek) || thatDayKt == sundayPrevWeek) && (thatDayKt.isBefore(
            sundayNextWeek
        ))
    }

    companion object
}
