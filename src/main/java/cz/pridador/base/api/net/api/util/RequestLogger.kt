/*
 * Keeps the twenty most recent request logs, lets error details be attached later by tag, and
 * renders them as text of about 16,000 characters at most.
 */
package cz.pridador.base.api.net.api.util

import androidx.collection.CircularArray
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

open class RequestLogger {

    /**
     * The 20 is only a starting capacity, and the buffer grows when full, so addLog trims it
     * itself.
     */
    private val logs = CircularArray<RequestLog>(20)

    open fun addLog(log: RequestLog) {
        logs.addLast(log)
        // Adding a 21st entry makes the size 21, so the one oldest entry is removed from the
        // start.
        if (logs.size() > 20) {
            logs.removeFromStart(logs.size() - 20)
        }
    }

    fun listLogs(): List<RequestLog> = logs.let { list ->
        (0 until list.size()).mapNotNull { list.get(it) }
    }

    /**
     * Only the oldest entry with a matching tag gets the error, and later entries with the same
     * tag keep theirs.
     */
    fun setErrorInfo(tag: Int, errorCode: Int, errorMessage: String?) {
        for (i in 0 until logs.size()) {
            if (logs.get(i).tag == tag) {
                logs.get(i).errorCode = errorCode
                logs.get(i).errorMessage = errorMessage
                break
            }
        }
    }

    override fun toString(): String =
        with(StringBuilder()) {
            for (i in 0 until logs.size()) {
                this.append(logs.get(i)).append("\n")
                // The check runs after appending, so the text can pass 16,000 characters by up to
                // one entry.
                if (this.length > 16000) {
                    break // only first part of logs exceeding 16k chars
                }
            }
            return@with this.toString()
        }

    class RequestLog(
            val method: String,
            val url: String,
            var body: String?,
            val statusCode: Int,
            val time: Long,
            val tag: Int) {

        var errorCode: Int = 0
        var errorMessage: String? = null

        /**
         * Rebuilt on each access from time in epoch milliseconds, using the default time zone.
         */
        private val date: String
            get() =
                Date().let { date ->
                    date.time = time
                    SimpleDateFormat("MM-dd HH:mm:ss", Locale.ROOT).format(date)
                }

        /**
         * An empty body, a zero error code and an empty message are left out of the line.
         */
        override fun toString(): String =
            "$date $method($statusCode): $url${if (body.isNullOrEmpty()) "" else "\n$body"}${if (errorCode == 0) "" else ", $errorCode"}${if (errorMessage.isNullOrEmpty()) "" else ", $errorMessage"}"
    }

    companion object NetworkLoggerCompanion {
    }
}
