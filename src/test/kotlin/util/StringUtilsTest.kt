package util

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class StringUtilsTest {

    @Test
    fun whitespaceIsBlankButNotEmpty() {
        assertFalse(StringUtils.isEmpty(" \t"))
        assertTrue(StringUtils.isBlank(" \t"))
        assertTrue(StringUtils.isEmpty(null))
    }
}
