/*
 * Checks how requestBodyList turns form values into request entries, once as flat query pairs and
 * once as a JSON object. A value without content is left out of both forms. A set expands into
 * indexed keys. The values of sub-forms join the query as plain keys, but in JSON they stay nested
 * as an array of objects.
 */
package cz.pridador.base.form.api

import cz.pridador.base.utils.form.model.data.Form
import cz.pridador.base.utils.form.model.data.Value
import cz.pridador.base.utils.navigation.model.data.Meta
import org.junit.Assert.assertEquals
import org.junit.Test
import org.json.JSONObject

class RequestBodyListTest {

    /**
     * "empty" has no value, "pick" has two entries, and "rows" holds two sub-forms that both use
     * the key qty.
     */
    private val values = listOf(
        Value.TextValue(name = "note", value = "hi"),
        Value.TextValue(name = "empty"),
        Value.IntegerValue(name = "qty", value = 2),
        Value.BooleanValue(name = "agree", value = true),
        Value.SetValue(name = "pick", value = setOf("a", "b"), options = emptyList()),
        Value.FormArrayValue(
            name = "rows",
            value = listOf(
                Form(Meta("https://f"), listOf(Value.IntegerValue(name = "qty", value = 1))),
                Form(Meta("https://f"), listOf(Value.IntegerValue(name = "qty", value = 3))),
            ),
        ),
    )

    @Test
    fun valuesWithoutAValueAreLeftOutSetsAreIndexedAndSubFormsFlattenIntoTheQuery() {
        // Each entry gives a list of pairs, which are flattened in order.
        val query = values.requestBodyList().flatMap { it.getUrlQueryBody(false) }

        // qty appears three times: 2 from the top level, then 1 and 3 from the two sub-forms, with
        // no prefix.
        assertEquals(
            listOf("note" to "hi", "qty" to "2", "agree" to "true", "pick[0]" to "a", "pick[1]" to "b", "qty" to "1", "qty" to "3"),
            query,
        )
    }

    @Test
    fun jsonBodyKeepsTypesAndNestsSubFormsAsAnArray() {
        val json = JSONObject().apply { values.requestBodyList().forEach { it.addToJsonObject(this) } }

        assertEquals(2, json.getInt("qty"))
        assertEquals(true, json.getBoolean("agree"))
        assertEquals(false, json.has("empty"))
        // Index 1 is the second sub-form, whose qty is 3.
        assertEquals(3, json.getJSONArray("rows").getJSONObject(1).getInt("qty"))
    }
}
