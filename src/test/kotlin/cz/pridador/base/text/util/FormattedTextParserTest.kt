/*
 * Tests FormattedTextParser, which removes markup tags from a string and keeps formats as start
 * and end indexes into the cleaned text, and checks that joining FormattedText values stays flat.
 * The parser knows only the action "go".
 */
package cz.pridador.base.text.util

import app.navigation.resolve.NavigationReference
import cz.pridador.base.utils.action.model.data.AppAction
import cz.pridador.base.utils.form.model.data.Form
import cz.pridador.base.utils.navigation.model.data.Meta
import cz.pridador.base.utils.resource.StringResource
import cz.pridador.base.utils.text.format.model.data.TextToBeFormatted
import org.junit.Assert.assertEquals
import org.junit.Test

class FormattedTextParserTest {

    /**
     * The action's name "here" is what the parser inserts for an empty action tag.
     */
    private val action = AppAction("app://x", Form(Meta("https://x")), name = "here", enabled = true)

    private fun parse(text: String) =
        FormattedTextParser(TextToBeFormatted(text, mapOf("go" to action))).format() as FormattedText.SingleFormattedTextResource

    @Test
    fun tagsBecomeFormatsOverTheTextTheyEncloseAndAreRemovedFromIt() {
        // Traced: "ab" ends at 2, bold "cd" spans 2 to 4, EM in upper case still underlines "e" at
        // 4 to 5, the space sits at 5, the unknown tag is dropped but its "f" at 6 stays
        // unformatted, and bold "g" spans 7 to 8.
        val parsed = parse("ab<strong>cd</strong><EM>e</EM> <unknown>f</unknown><strong>g</strong>")

        assertEquals(StringResource.fromString("abcde fg"), parsed.text)
        assertEquals(
            listOf(TextFormat.TextBoldFormat(2, 4), TextFormat.TextUnderlineFormat(4, 5), TextFormat.TextBoldFormat(7, 8)),
            parsed.formats,
        )
    }

    @Test
    fun aKnownActionInsertsItsNameAsALinkAndAnUnknownOneOnlyItsText() {
        // "Click " is six characters, so "here" spans 6 to 10; the unknown action "nope" keeps
        // only its text x, with no format.
        val parsed = parse("Click <action name=\"go\"></action>! <action name=\"nope\">x</action>")

        assertEquals(StringResource.fromString("Click here! x"), parsed.text)
        assertEquals(
            listOf(TextFormat.TextNavigationReferenceFormat(NavigationReference.AppActionReference(action), 6, 10)),
            parsed.formats,
        )
    }

    @Test
    fun concatenationStaysFlatInOrder() {
        val a = FormattedText.fromText("a")
        val b = FormattedText.fromText("b")
        val c = FormattedText.fromText("c")

        // Adding a third text to a concatenation must give one ConcatFormattedTextResource listing
        // a, b and c in order, not a nested one.
        val joined = (a + b) + (c as FormattedText)

        assertEquals(listOf(a, b, c), (joined as FormattedText.ConcatFormattedTextResource).texts)
    }
}
