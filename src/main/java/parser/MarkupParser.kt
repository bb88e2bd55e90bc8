package parser

import org.jsoup.Jsoup
import org.jsoup.nodes.Element
import org.jsoup.nodes.Node
import org.jsoup.nodes.TextNode
import org.xml.sax.ContentHandler
import org.xml.sax.InputSource
import org.xml.sax.helpers.AttributesImpl

/**
 * A lenient HTML-like markup parser: reads text with inline tags (no root element needed) and reports
 * it as SAX events to the content handler. Tag and attribute names come lower-cased.
 */
class MarkupParser {

    private var contentHandler: ContentHandler? = null

    fun setContentHandler(handler: ContentHandler) {
        contentHandler = handler
    }

    fun parse(input: InputSource) {
        val handler = requireNotNull(contentHandler) { "No content handler set" }
        val markup = input.characterStream?.readText() ?: input.byteStream.reader().readText()
        handler.startDocument()
        Jsoup.parseBodyFragment(markup).body().childNodes().forEach { emit(it, handler) }
        handler.endDocument()
    }

    private fun emit(node: Node, handler: ContentHandler) {
        when (node) {
            is TextNode -> node.wholeText.toCharArray().let { handler.characters(it, 0, it.size) }
            is Element -> {
                val name = node.tagName()
                val attributes = AttributesImpl()
                node.attributes().forEach { attributes.addAttribute("", it.key, it.key, "CDATA", it.value) }
                handler.startElement("", name, name, attributes)
                node.childNodes().forEach { emit(it, handler) }
                handler.endElement("", name, name)
            }
        }
    }
}
