/*
 * Renders one list row as a horizontal strip of category cards, using a ComposeView that a
 * RecyclerView holder owns. The adapter creates the view with horizontal padding and binds a list
 * of possibly-null categories into it. Each non-null card's click goes into a private shared flow,
 * which is exposed read-only as categoryClick. Null entries draw as skeleton placeholders.
 * Weighted spacers make up any shortfall against the configured column count.
 */
package cz.pridador.catalog.category.adapter

import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.recyclerview.widget.RecyclerView
import cz.pridador.base.resource.Dimension
import cz.pridador.base.style.res.compose.theme.LocalColors
import cz.pridador.base.style.theme.AlzaTheme
import cz.pridador.base.utils.ktx.sharedLatest
import cz.pridador.base.widget.image.compose.loadImage
import cz.pridador.base.widget.list.adapter.ItemDelegate
import cz.pridador.base.widget.misc.compose.AlzaCard
import cz.pridador.base.widget.misc.compose.ClickAction
import cz.pridador.base.widget.state.compose.skeleton
import cz.pridador.catalog.category.model.data.CategoryItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * padding is a pixel value added to the view's start and end padding, and columns is the number of
 * equal-width slots per row.
 */
internal class CategoryAdapter(
    private val padding: Int,
    private val columns: Int
) : ItemDelegate<CategoryAdapter.CategoryViewHolder, List<CategoryItem?>> {

    private val categoryClicks = sharedLatest<CategoryItem>()

    /**
     * Collectors get a read-only view, so only this adapter's click handler can emit.
     */
    val categoryClick: Flow<CategoryItem>
        get() = categoryClicks.asSharedFlow()

    override fun onBindViewHolder(
        holder: CategoryViewHolder,
        data: List<CategoryItem?>
    ) {
        // tryEmit is passed as a plain function so a click can hand off the item without
        // suspending. Its Boolean result is ignored, so a click the flow cannot accept is not
        // retried.
        holder.bind(data, columns, categoryClicks::tryEmit)
    }

    override fun onUnbind(holder: CategoryViewHolder) {
        super.onUnbind(holder)
    }

    override fun onBindViewHolder(
        holder: CategoryViewHolder,
        data: List<CategoryItem?>,
        payloads: MutableList<Any>
    ) {
        super.onBindViewHolder(holder, data, payloads)
    }

    override fun onCreateViewHolder(parent: ViewGroup): CategoryViewHolder {
        val context = parent.context
        val view = ComposeView(context).apply {
            with(Dimension) {
                // Only the start and end sides get padding, and vertical padding stays zero. For
                // example, with padding 16px and 6dp equal to 12px at density 2, each side gets
                // 28px. The inner Row then adds its own 6dp.
                setPaddingRelative(
                    padding + 6.dp.asPx(context),
                    0,
                    padding + 6.dp.asPx(context),
                    0
                )
            }
        }
        return CategoryViewHolder(view)
    }

    class CategoryViewHolder(val view: ComposeView) : RecyclerView.ViewHolder(view) {

        fun bind(categories: List<CategoryItem?>, columns: Int, onClick: (CategoryItem) -> Unit) {
            // setContent replaces the whole composition on every bind, so a recycled holder shows
            // only the newest list.
            view.setContent {
                AlzaTheme {
                    BoxWithConstraints {
                        Row(
                            modifier = Modifier.padding(6.dp),
                            horizontalArrangement = Arrangement.spacedBy(12.dp),
                            verticalAlignment = Alignment.Top
                        ) {
                            // Every entry, null or not, gets an equal weight-1 share of the row
                            // width.
                            categories.forEach {
                                AlzaCard(
                                    Modifier
                                        .weight(1f)
                                        .height(44.dp),
                                    ClickAction.Clickable({
                                        // A placeholder has no item, so tapping it emits nothing.
                                        it?.let(onClick)
                                    }),
                                ) {
                                    Row(
                                        verticalAlignment = Alignment.CenterVertically,
                                        modifier = Modifier.padding(horizontal = 12.dp, vertical = 4.dp)
                                    ) {
                                        // A null item passes a null URL to loadImage, and the
                                        // skeleton modifier covers the image while the item is
                                        // null.
                                        Image(
                                            bitmap = loadImage(
                                                it?.imgUrl
                                            ),
                                            modifier = Modifier
                                                .size(32.dp)
                                                .skeleton(it == null),
                                            contentDescription = it?.name,
                                        )
                                        Spacer(modifier = Modifier.size(12.dp))
                                        // Names longer than two lines are cut with an ellipsis.
                                        // The minimum width keeps the placeholder bar visible when
                                        // the text is empty.
                                        Text(
                                            text = it?.name.orEmpty(),
                                            modifier = Modifier
                                                .defaultMinSize(minWidth = 80.dp)
                                                .skeleton(it == null),
                                            color = LocalColors.current.text.primary,
                                            fontSize = 12.sp,
                                            fontWeight = FontWeight.Medium,
                                            letterSpacing = 0.03.sp,
                                            overflow = TextOverflow.Ellipsis,
                                            maxLines = 2,
                                        )
                                    }
                                }
                            }
                            // Fill the unused columns so the cards keep the same width
                            repeat((columns) - categories.size) {
                                // With columns 3 and two categories, one spacer is added and each
                                // card takes one third of the row. If the list is longer than
                                // columns, the count is negative, repeat runs zero times, and the
                                // cards share the width among themselves.
                                Spacer(modifier = Modifier.weight(1f))
                            }
                        }
                    }
                }
            }
        }
    }

}
