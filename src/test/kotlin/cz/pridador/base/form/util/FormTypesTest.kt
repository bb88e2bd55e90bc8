/*
 * Reads form items through a Gson built with registerFormTypes and through kotlinx serialization.
 * The tests check the defaults for missing fields, a null result for an item without a name, and a
 * single string read as a set.
 */
package cz.pridador.base.form.util

import com.google.gson.GsonBuilder
import cz.pridador.base.utils.form.model.response.DateTimeValue
import cz.pridador.base.utils.form.model.response.DecimalValue
import cz.pridador.base.utils.form.model.response.SetValue
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class FormTypesTest {

    /**
     * The adapters from registerFormTypes handle the response item classes read below.
     */
    private val gson = GsonBuilder().registerFormTypes().create()

    @Test
    fun aDecimalItemNeedsTypeAndNameAndTakesDefaultsForTheRest() {
        val decimal = gson.fromJson("""{"itemType":"decimal","name":"price","value":1.5,"isValid":null}""", DecimalValue::class.java)

        assertEquals(1.5, decimal.value!!, 0.0)
        // isValid sent as null still ends up true, like the fields that are absent.
        assertEquals(listOf(false, true, true, true), listOf(decimal.isHidden, decimal.isValid, decimal.isRequired, decimal.isEditable))
        assertEquals("common", decimal.semanticItemType)
        // Without a name the item reads as null rather than throwing.
        assertNull(gson.fromJson("""{"itemType":"decimal"}""", DecimalValue::class.java))
    }

    @Test
    fun aDateTimeItemReadsIsEditableLikeTheOtherValueTypes() {
        val dateTime = gson.fromJson("""{"itemType":"dateTime","name":"from","isEditable":false}""", DateTimeValue::class.java)

        assertEquals(false, dateTime.isEditable)
    }

    @Test
    fun aSetItemWhoseValueIsOneStringHoldsThatString() {
        val set = Json.decodeFromString(SetValue.serializer(), """{"itemType":"set","name":"reason","value":"a"}""")

        // The single string "a" becomes a set with one element.
        assertEquals(setOf("a"), set.value)
    }
}
