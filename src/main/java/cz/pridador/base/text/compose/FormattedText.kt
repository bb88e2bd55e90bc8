/*
 * Builds a Compose AnnotatedString from a string resource and a list of TextFormat ranges. It
 * pairs that string with a map from annotation keys to NavigationReference values, so a tap on
 * linked text can be traced back to its reference. create resolves the text with the current
 * Android context and adds one SpanStyle per format. For navigation formats it also adds a link
 * style and a string annotation whose key indexes the map. plus joins two instances and keeps
 * their text, spans and map in step.
 */
package cz.pridador.base.text.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import cz.pridador.base.style.res.compose.theme.LocalColors
import cz.pridador.base.text.util.TextFormat
import cz.pridador.base.text.util.TextFormat.TextBoldFormat
import cz.pridador.base.text.util.TextFormat.TextColorFormat
import cz.pridador.base.text.util.TextFormat.TextNavigationReferenceFormat
import cz.pridador.base.text.util.TextFormat.TextSizeAbsoluteFormat
import cz.pridador.base.text.util.TextFormat.TextSizeRelativeFormat
import cz.pridador.base.text.util.TextFormat.TextSuperscriptFormat
import cz.pridador.base.text.util.TextFormat.TextUnderlineFormat
import cz.pridador.base.utils.resource.StringResource
import cz.pridador.base.utils.resource.resolve
import app.navigation.resolve.NavigationReference

/**
 * Keys in navigationReferences are the values of the string annotations in annotatedString; a key
 * with no map entry makes a tap on that range do nothing.
 */
class FormattedText(
    val annotatedString: AnnotatedString,
    val navigationReferences: Map<String, NavigationReference>,
) {

    /**
     * AnnotatedString.plus shifts the other string's spans and annotations by this text's length,
     * so their ranges stay valid; with Map.plus, an entry from other replaces one here that has
     * the same key.
     */
    operator fun plus(other: FormattedText): FormattedText = FormattedText(
        annotatedString.plus(other.annotatedString),
        navigationReferences.plus(other.navigationReferences),
    )

    companion object {

        @Composable
        fun create(text: StringResource, formats: List<TextFormat>): FormattedText {
            val navigationReferenceStrings = mutableMapOf<String, NavigationReference>()
            val annotatedString = buildAnnotatedString {
                append(text.resolve(LocalContext.current))
                // Every format adds one SpanStyle even when it sets nothing, so a navigation
                // format gets an all-unspecified base style followed by the link style.
                formats.forEach { format ->
                    // Negative positions count from the end of the text.
                    fun formatPosition(i: Int): Int = if (i < 0) length + i + 1 else i
                    // With a 10-character text, -1 maps to 10 and -3 to 8, while non-negative
                    // values are used as given.
                    val start = formatPosition(format.startExclusive)
                    val end = formatPosition(format.endExclusive)
                    addStyle(
                        SpanStyle(
                            color = if (format is TextColorFormat) {
                                colorResource(format.colorResId)
                            } else {
                                Color.Unspecified
                            },
                            fontSize = if (format is TextSizeRelativeFormat) {
                                // Relative sizes scale 14, so a fontSize of 1.5 gives 21.sp.
                                val relativeValue = format.fontSize * 14f
                                relativeValue.sp
                            } else if (format is TextSizeAbsoluteFormat) {
                                format.fontSizeInSp.sp
                            } else {
                                TextUnit.Unspecified
                            },
                            fontWeight = if (format is TextBoldFormat) {
                                FontWeight.Bold
                            } else {
                                null
                            },
                            baselineShift = if (format is TextSuperscriptFormat) {
                                BaselineShift.Superscript
                            } else {
                                null
                            },
                            textDecoration = if (format is TextUnderlineFormat) {
                                TextDecoration.Underline
                            } else {
                                null
                            }
                        ),
                        start,
                        end
                    )
                    if (format is TextNavigationReferenceFormat) {
                        addStyle(
                            SpanStyle(
                                color = LocalColors.current.blue500,
                                textDecoration = TextDecoration.Underline,
                            ),
                            start = start,
                            end = end,
                        )
                        // Two formats with equal hash codes share a key, and the later one's
                        // reference replaces the earlier one in the map.
                        val key = format.hashCode().toString()
                        navigationReferenceStrings[key] = format.navigationReference
                        // Tag and annotation both hold the key, and the click handler reads the
                        // annotation value back to look up the map.
                        addStringAnnotation(
                            tag = key,
                            annotation = key,
                            start = start,
                            end = end,
                        )
                    }
                }
            }
            return FormattedText(annotatedString, navigationReferenceStrings)
        }
    }
}
