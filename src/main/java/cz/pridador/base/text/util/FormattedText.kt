/*
 * Models display text as string resources paired with formatting ranges. It is either one piece or
 * a flat, ordered concatenation of pieces. A single piece keeps a mutable format list that
 * addFormat appends to in place. Every plus operator returns a ConcatFormattedTextResource whose
 * list holds only single pieces, so concatenations never nest. The companion factories build
 * single pieces, copying any given formats into a new mutable list.
 */
package cz.pridador.base.text.util

import androidx.annotation.StringRes
import cz.pridador.base.utils.resource.AndroidStringResource
import cz.pridador.base.utils.resource.StringResource

sealed class FormattedText {

    data class SingleFormattedTextResource(
        val text: StringResource,
        val formats: MutableList<TextFormat> = mutableListOf(),
    ) : FormattedText() {
        constructor(text: String) : this(StringResource.fromString(text))
        constructor(@StringRes textResId: Int) : this(AndroidStringResource.fromInt(textResId))

        /**
         * Mutates this instance and returns it so calls can chain, and every list or copy that
         * references this object sees the added format.
         */
        fun addFormat(format: TextFormat): SingleFormattedTextResource {
            formats.add(format)
            return this
        }

        operator fun plus(other: SingleFormattedTextResource): ConcatFormattedTextResource =
            ConcatFormattedTextResource(listOf(this, other))
    }

    data class ConcatFormattedTextResource(
        val texts: List<SingleFormattedTextResource>,
    ) : FormattedText() {

        constructor(textFormatted: SingleFormattedTextResource) : this(listOf(textFormatted))

        operator fun plus(other: ConcatFormattedTextResource): ConcatFormattedTextResource =
            ConcatFormattedTextResource(texts = texts + other.texts)
    }

    /**
     * Dispatches on both runtime types and keeps left-to-right order; for example, Single a +
     * Concat[b, c] gives Concat[a, b, c], and even two singles produce a concat.
     */
    operator fun plus(other: FormattedText): FormattedText = when (this) {
        is ConcatFormattedTextResource -> when (other) {
            is ConcatFormattedTextResource -> this + other
            is SingleFormattedTextResource -> ConcatFormattedTextResource(this.texts + other)
        }

        is SingleFormattedTextResource -> when (other) {
            is ConcatFormattedTextResource -> ConcatFormattedTextResource(listOf(this) + other.texts)
            is SingleFormattedTextResource -> ConcatFormattedTextResource(listOf(this, other))
        }
    }

    companion object {
        fun fromInt(@StringRes textResId: Int): SingleFormattedTextResource =
            SingleFormattedTextResource(textResId)

        fun fromText(text: String): SingleFormattedTextResource =
            SingleFormattedTextResource(text = text)

        /**
         * The vararg array is turned into a mutable list so later addFormat calls can append to
         * it.
         */
        fun fromText(text: StringResource, vararg format: TextFormat): SingleFormattedTextResource =
            SingleFormattedTextResource(text = text, formats = format.toMutableList())

        fun fromText(text: StringResource, formats: List<TextFormat>): SingleFormattedTextResource =
            SingleFormattedTextResource(text = text, formats = formats.toMutableList())
    }
}
