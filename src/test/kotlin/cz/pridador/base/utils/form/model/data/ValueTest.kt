/*
 * Tests Value's polymorphic JSON serialization and the companion helpers copyWithValue and
 * getValue on a list of Values. The fixture holds one item of each of several subtypes, including
 * a FormArrayValue nesting a Form with a BooleanValue.
 */
package cz.pridador.base.utils.form.model.data

import cz.pridador.base.utils.form.model.data.Value.Companion.copyWithValue
import cz.pridador.base.utils.form.model.data.Value.Companion.getValue
import cz.pridador.base.utils.navigation.model.data.Meta
import kotlinx.datetime.LocalDateTime
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test

class ValueTest {

    /**
     * The helper tests depend on this order: index 2 is the IntegerValue "count".
     */
    private val values: List<Value> = listOf(
        Value.TextValue(name = "note", value = "hi", semanticItemType = Value.TextValue.Type.EMAIL),
        Value.DateTimeValue(name = "when", value = LocalDateTime(2024, 3, 1, 10, 30), dateOnly = true),
        Value.IntegerValue(name = "count", value = 3, min = 1, max = 9),
        Value.SetValue(name = "pick", value = setOf("a"), options = listOf(Value.SetValue.Option("A", "a"))),
        Value.BlobAttachmentValue(
            label = null, name = "files", uploadUrl = "https://upload",
            attachments = listOf(Value.BlobAttachmentValue.Attachment("1", name = "x.png")),
        ),
        Value.FormArrayValue(name = "rows", value = listOf(Form(Meta("https://form"), listOf(Value.BooleanValue(name = "b", value = true))))),
    )

    @Test
    fun everyKindOfValueComesBackAsTheSameSubtypeAfterJson() {
        // The whole list must decode to equal values of the same subtypes, so every field of each
        // subtype has to survive the round trip.
        val json = Json.encodeToString(ListSerializer(Value.serializer()), values)

        assertEquals(values, Json.decodeFromString(ListSerializer(Value.serializer()), json))
    }

    @Test
    fun aValueWithAnUnknownOrMissingNameDoesNotDecode() {
        // The subtype name sits in "serialName" and the fields under "value"; an unknown name and
        // a missing one must both throw.
        assertThrows(Exception::class.java) {
            Json.decodeFromString(Value.serializer(), """{"serialName":"nope","value":{"name":"x"}}""")
        }
        assertThrows(Exception::class.java) {
            Json.decodeFromString(Value.serializer(), """{"value":{"name":"x"}}""")
        }
    }

    @Test
    fun copyWithValueChangesOnlyTheNamedItemAndOnlyWithAFittingType() {
        // copyWithValue finds the item by name; getValue returns it cast to the asked subtype.
        val changed = values.copyWithValue("count", 7)
        assertEquals(7, changed.getValue<Value.IntegerValue>("count")?.value)
        assertEquals(setOf("b"), values.copyWithValue("pick", setOf("b")).getValue<Value.SetValue>("pick")?.value)

        // A string does not fit an IntegerValue, so the item is left as it was, the very same
        // instance.
        val mismatched = values.copyWithValue("count", "seven")
        assertSame(values[2], mismatched[2])
        // The change to "count" leaves every item after it equal.
        assertEquals(values.drop(3), changed.drop(3))
    }
}
