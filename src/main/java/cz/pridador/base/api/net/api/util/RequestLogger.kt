package cz.pridador.base.api.net.api.util

import androidx.collection.c_2
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

open class RequestLogger {

    /**
     * 20 is passed here and also used as the limit in addLog.
     */
    private val logs = c_2<RequestLog>(20)

    open fun addLog(log: RequestLog) {
        logs.a(log)
        if (logs.e() > 20) {
            logs.d(logs.e() - 20)
        }
    }

    fun listLogs(): List<RequestLog> = logs.let { list ->
        (0 until list.e()).mapNotNull { list.c(it) }
    }

    /**
     * Updates only the first entry with a matching tag; with no match nothing changes.
     */
    fun setErrorInfo(tag: Int, errorCode: Int, errorMessage: String?) {
        for (i in 0 until logs.e()) {
            if (logs.c(i).tag == tag) {
                logs.c(i).errorCode = errorCode
                logs.c(i).errorMessage = errorMessage
                break
            }
        }
    }

    override fun toString(): String =
        with(StringBuilder()) {
            for (i in 0 until logs.e()) {
                this.append(logs.c(i)).append("\n")
                // Checked after appending, so the result can pass 16000 chars by one entry.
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

        /**
         * Zero means no error code, and toString then leaves it out.
         */
        var errorCode: Int = 0
        var errorMessage: String? = null

        private val date: String
            get() =
                Date().let { date ->
                    date.time = time
                    // Locale.ROOT keeps the digits fixed; the time zone is still the device
                    // default.
                    SimpleDateFormat("MM-dd HH:mm:ss", Locale.ROOT).format(date)
                }

        /**
         * An empty body, a zero errorCode and an empty errorMessage are all left out.
         */
        override fun toString(): String =
            "$date $method($statusCode): $url${if (body.isNullOrEmpty()) "" else "\n$body"}${if (errorCode == 0) "" else ", $errorCode"}${if (errorMessage.isNullOrEmpty()) "" else ", $errorMessage"}"
    }

    companion object NetworkLoggerCompanion {
    }
}
