/*
 * Checks the logger's capped history and how error details attach to a logged request by its tag.
 */
package cz.pridador.base.api.net.api.util

import org.junit.Assert.assertEquals
import org.junit.Test

class RequestLoggerTest {

    private fun log(tag: Int) = RequestLogger.RequestLog("GET", "https://x/$tag", null, 200, 0L, tag)

    @Test
    fun keepsTheTwentyNewestLogsOldestFirst() {
        val logger = RequestLogger()
        (1..25).forEach { logger.addLog(log(it)) }

        // After 25 logs with a 20-entry cap, tags 1 to 5 are gone and 6..25 stay in the order they
        // were added.
        assertEquals((6..25).toList(), logger.listLogs().map { it.tag })
    }

    @Test
    fun errorInfoGoesToTheFirstLogWithTheTag() {
        val logger = RequestLogger()
        listOf(1, 2, 2).forEach { logger.addLog(log(it)) }

        logger.setErrorInfo(2, 500, "boom")

        // Two logs share tag 2, but only the first one (index 1) gets code 500 and the message,
        // and the other keeps 0.
        assertEquals(listOf(0, 500, 0), logger.listLogs().map { it.errorCode })
        assertEquals("boom", logger.listLogs()[1].errorMessage)
    }
}
