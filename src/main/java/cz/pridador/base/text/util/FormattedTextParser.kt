package cz.pridador.base.text.util

import cz.pridador.base.utils.action.model.data.AppAction
import cz.pridador.base.utils.resource.StringResource
import cz.pridador.base.utils.text.format.model.data.TextToBeFormatted
import java.io.StringReader
import java.util.ArrayDeque
import app.navigation.resolve.NavigationReference
import org.xml.sax.Attributes
import org.xml.sax.ContentHandler
import org.xml.sax.InputSource
import org.xml.sax.Locator
import parser.MarkupParser

class FormattedTextParser(private val textToBeFormatted: TextToBeFormatted) :
    ContentHandler {

    /**
     * Open-tag markers; each kind turns into one TextFormat when its closing tag arrives.
     */
    sealed class MarkObject {

        class Em : MarkObject() {
            companion object
        }

        class Strong : MarkObject() {
            companion object
        }

        class Action(
            val action: AppAction,
        ) : MarkObject() {
            companion object
        }
    }

    // text with removed XML tags
    private val text = StringBuilder()

    // opened tags or attributes
    private val openTags = ArrayDeque<Pair<Int, MarkObject>>()

    private val formats = mutableListOf<TextFormat>()

    /**
     * creates format range from the last [MarkObject] of the same [M] type
     * adds range into [formats]
     */
    private inline fun <reified M : MarkObject> StringBuilder.end() {
        // Takes the most recently opened marker of this type, so nested tags of one kind close
        // innermost first; a closing tag with none open adds nothing.
        val open = openTags.findLast { it.second is M }
            ?: return // end tag needs to start tag before
        openTags.removeLastOccurrence(open)
        addTextFormat(open.first, open.second)
    }

    /**
     * Returns the start position and the last open [MarkObject] of the type [M], or null if there is none.
     */
    private inline fun <reified M : MarkObject> getLast(): Pair<Int, M>? {
        val (startExclusive, tag) = openTags.findLast { it.second is M } ?: return null
        return startExclusive to tag as M
    }

    private fun StringBuilder.addTextFormat(startExclusive: Int, tag: MarkObject) {
        // The range runs from the length at the start tag to the length now, e.g.
        // "ab<strong>cd</strong>" gives 2 until 4.
        val endExclusive = length
        // em becomes underline, not italic.
        val format = when (tag) {
            is MarkObject.Strong -> TextFormat.TextBoldFormat(startExclusive, endExclusive)
            is MarkObject.Em -> TextFormat.TextUnderlineFormat(startExclusive, endExclusive)
            is MarkObject.Action -> TextFormat.TextNavigationReferenceFormat(
                NavigationReference.AppActionReference(tag.action),
                startExclusive,
                endExclusive,
            )
        }
        formats.add(format)
    }

    /**
     * adds [MarkObject] to the [openTags] with the position of the current length of the [StringBuilder]
     */
    private fun StringBuilder.start(tag: MarkObject) {
        val position = length
        openTags.addLast(position to tag) // tag "open"
    }

    private fun handleStartTag(localName: String, attributes: Attributes) {
        when {
            // Names match case-insensitively; any other element adds no format, only its text.
            localName.equals("strong", ignoreCase = true) -> text.start(MarkObject.Strong())
            localName.equals("em", ignoreCase = true) -> text.start(MarkObject.Em())
            localName.equals("action", ignoreCase = true) -> {
                // An unknown or missing name opens no marker and inserts nothing. A known one
                // inserts the action's name at the marker position, so it falls inside the
                // clickable range, followed by any text inside the element.
                val action = textToBeFormatted.actions[attributes.getValue("name")]
                if (action != null) {
                    text.start(MarkObject.Action(action))
                }
                text.append(action?.name ?: "")
            }
        }
    }

    private fun handleEndTag(localName: String) {
        when {
            localName.equals("strong", ignoreCase = true) -> text.end<MarkObject.Strong>()
            localName.equals("em", ignoreCase = true) -> text.end<MarkObject.Em>()
            localName.equals("action", ignoreCase = true) -> text.end<MarkObject.Action>()
        }
    }

    /**
     * Parsing appends to this instance's text and formats, so a second call on the same instance
     * repeats the content and formats; use one instance per call.
     */
    fun format(): FormattedText {
        val parser = MarkupParser()
        parser.setContentHandler(this)
        parser.parse(InputSource(StringReader(textToBeFormatted.text)))

        return FormattedText.fromText(
            text = StringResource.fromString(text.toString()),
            formats = formats,
        )
    }

    fun format(transform: ((List<TextFormat>) -> List<TextFormat>)? = null): FormattedText {
        val parser = MarkupParser()
        parser.setContentHandler(this)
        parser.parse(InputSource(StringReader(textToBeFormatted.text)))

        return FormattedText.fromText(
            text = StringResource.fromString(text.toString()),
            formats = transform?.invoke(formats) ?: formats,
        )
    }

    // <editor-fold desc="ContentHandler Interface">
    override fun startDocument() = Unit

    override fun endDocument() = Unit

    override fun startPrefixMapping(prefix: String?, uri: String?) = Unit

    override fun endPrefixMapping(prefix: String?) = Unit

    override fun startElement(
        uri: String,
        localName: String,
        qName: String,
        attributes: Attributes,
    ) {
        handleStartTag(localName, attributes)
    }

    override fun endElement(uri: String, localName: String, qName: String) {
        handleEndTag(localName)
    }

    override fun characters(ch: CharArray, start: Int, length: Int) {
        // A parser may split one text run across several calls, so each chunk is appended in
        // order.
        text.append((0 until length).fold(StringBuilder()) { buffer, i -> buffer.append(ch[start + i]) })
    }

    /**
     * Dropped whitespace is not added to the text, so no format position counts it.
     */
    override fun ignorableWhitespace(ch: CharArray?, start: Int, length: Int) = Unit

    override fun processingInstruction(target: String?, data: String?) = Unit

    override fun setDocumentLocator(locator: Locator?) = Unit

    override fun skippedEntity(name: String?) = Unit
    // </editor-fold>

    companion object {

        /**
         * Builds the [FormattedText] from the HTML like [cz.pridador.base.utils.text.format.model.response.TextToBeFormatted].
         * [TextToBeFormatted]'s attributes:
         * - text - basic element content is just regular text value (e.g. Lorem ipsum)
         * - strong - this element is bold text value (e.g. <strong>Lorem ipsum</strong>)
         * - em - this element is underline text value (e.g. <em>Lorem ipsum</em>)
         * - action - this element is clickable link/action as a [AppAction]
         *
         * Other elements are ignored and only text is saved.
         */
        fun buildFormattedText(
            textToBeFormatted: cz.pridador.base.utils.text.format.model.response.TextToBeFormatted,
        ): FormattedText =
            FormattedTextParser(TextToBeFormatted(textToBeFormatted)).format()
    }
}
