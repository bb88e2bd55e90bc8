/*
 * Renders list rows that show one piece of text, with an animated skeleton placeholder while the
 * item is null. The adapter inflates the layout named by its TextAppearance. On each bind it turns
 * a non-null item into a deferred function from Context to text, while a null item passes no
 * function and asks for the skeleton. The holder reapplies the appearance settings and then either
 * runs the skeleton or shows the text.
 */
package cz.pridador.base.widget.list

import android.content.Context
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.text.parseAsHtml
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import cz.pridador.base.resource.ViewSizing
import cz.pridador.base.utils.resource.StringResource
import cz.pridador.base.utils.resource.resolve
import cz.pridador.base.widget.list.adapter.ItemDelegate
import cz.pridador.base.widget.state.view.SkeletonFrameLayout

/**
 * Because the constructor is private, only the nested subclasses can be created, and each supplies
 * its own item-to-text conversion.
 */
abstract class TextItemAdapter<T> private constructor(
        private val appearance: TextAppearance,
        private val stringify: (T, Context) -> CharSequence
) : ItemDelegate<TextItemAdapter.TextViewHolder, T> {
    override fun onCreateViewHolder(parent: ViewGroup): TextViewHolder =
            LayoutInflater.from(parent.context).inflate(appearance.layoutId, parent, false).let(::TextViewHolder)

    /**
     * Wrapping stringify in a lambda delays building the text until the holder has a Context, and
     * skips it for skeleton rows.
     */
    override fun onBindViewHolder(holder: TextViewHolder, data: T) =
            holder.bind(
                            transformation = data?.let {
                                { context: Context ->
                                    stringify(it, context)
                                }
                            },
                            showSkeleton = data == null,
                            appearance = appearance
                    )

    class TextViewHolder(view: View) : RecyclerView.ViewHolder(view), ViewSizing {
        private val textView = view.findViewById<TextView>(ListIds.text)
        private val skeletonFrame = view.findViewById<SkeletonFrameLayout>(ListIds.skeletonFrame)
        private val skeletonText = view.findViewById<View>(ListIds.skeletonText)

        fun bind(transformation: ((Context) -> CharSequence)?, showSkeleton: Boolean = transformation == null, appearance: TextAppearance) {
            // The margin values are applied as the row's inner padding, not as layout margins.
            itemView.setPadding(appearance.marginLeft, appearance.marginTop, appearance.marginRight, appearance.marginBottom)

            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, appearance.textSize.asPx.toFloat())

            with(skeletonText) {
                val layoutParams = skeletonText.layoutParams
                // The skeleton bar is as tall as the text size in pixels, so a size resolving to
                // 42 px gives a 42 px bar. Assigning the params back makes the view request a new
                // layout.
                layoutParams.height = appearance.textSize.asPx
                this.layoutParams = layoutParams
            }

            textView.setTextColor(appearance.textColor.resolve(textView.context))

            textView.layoutParams = (textView.layoutParams as? FrameLayout.LayoutParams)?.apply { gravity = appearance.layoutGravity }

            // Values of zero or below leave the gravity from the layout in place.
            if (appearance.textGravity > 0) {
                textView.gravity = appearance.textGravity
            }

            skeletonText.layoutParams.width = appearance.skeletonTextWidth.asPx
            skeletonFrame.layoutParams = (skeletonFrame.layoutParams as? FrameLayout.LayoutParams)?.apply { gravity = appearance.layoutGravity }

            // This runs after the size and color are set, so a style that defines either one
            // overrides them.
            if (appearance.styleResId > 0) {
                textView.setTextAppearance(appearance.styleResId)
            }

            // INVISIBLE keeps the text view's space, so the row height does not change while the
            // skeleton shows.
            if (showSkeleton) {
                skeletonFrame.start()
                skeletonFrame.isVisible = true
                textView.isInvisible = true
            } else {
                skeletonFrame.stop()
                skeletonFrame.isVisible = false
                textView.isVisible = true

                // CharSequenceAdapter yields a String, so its text goes through HTML parsing, and
                // "a <b>b</b>" shows a bold b.
                val rawText = transformation?.invoke(textView.context)

                // Spannable text is shown as is, any other text is parsed as HTML
                val renderedText = when (rawText) {
                    null -> null
                    is Spanned -> rawText
                    else -> rawText.toString().parseAsHtml()
                }
                textView.text = renderedText
                // Links in Spanned text respond to taps only with a LinkMovementMethod, and text
                // parsed from HTML gets none here.
                if (rawText is Spanned) textView.movementMethod = LinkMovementMethod()
            }
        }
    }

    /**
     * Converting to String drops any spans, so input from this adapter is always parsed as HTML.
     */
    class CharSequenceAdapter(appearance: TextAppearance = TextAppearance()) : TextItemAdapter<CharSequence>(appearance,
            { text, _ -> text.toString() })

    /**
     * The resource is resolved with the holder's Context and then rendered by the same
     * Spanned-or-HTML rule.
     */
    class StringResourceAdapter(appearance: TextAppearance = TextAppearance()) : TextItemAdapter<StringResource>(appearance,
            StringResource::resolve)
}
