/*
 * Shows a list of image URLs as a wrapping row of thumbnails inside a RecyclerView item and
 * reports taps to observers. onCreateViewHolder wraps a new ComposeView in a holder.
 * onBindViewHolder gives the holder the list and the adapter's tryEmit, and the holder's Compose
 * content calls it back with the tapped position and the full list. Every holder bound by this
 * adapter feeds the one actionClicks flow, which callers collect through onActionClick.
 */
package cz.pridador.catalog.detail.review.adapter.list

import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.recyclerview.widget.RecyclerView
import com.google.accompanist.flowlayout.FlowRow
import cz.pridador.base.api.gallery.navigation.model.ImageUrl
import cz.pridador.base.utils.ktx.sharedLatest
import cz.pridador.base.widget.image.compose.loadImage
import cz.pridador.base.widget.list.adapter.ItemDelegate
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class ImageListAdapter :
    ItemDelegate<ImageListAdapter.ImageListViewHolder, List<ImageUrl>> {

    private val actionClicks = sharedLatest<Pair<Int, List<ImageUrl>>>()
    val onActionClick: SharedFlow<Pair<Int, List<ImageUrl>>>
        get() = actionClicks.asSharedFlow()

    override fun onCreateViewHolder(parent: ViewGroup): ImageListViewHolder =
        ComposeView(parent.context).let { ImageListViewHolder(it) }

    override fun onBindViewHolder(
        holder: ImageListViewHolder,
        data: List<ImageUrl>
    ) {
        // tryEmit does not suspend, so the click handler can call it directly on the UI thread.
        holder.bind(
            categories = data,
            onClick = actionClicks::tryEmit
        )
    }

    class ImageListViewHolder(private val composeView: ComposeView)
        : RecyclerView.ViewHolder(composeView) {

        fun bind(
            categories: List<ImageUrl>,
            onClick: (Pair<Int, List<ImageUrl>>) -> Unit
        ) {
            // setContent replaces any earlier composition, so a recycled holder shows only the
            // newly bound list. An empty list leaves only the padded, empty row.
            composeView.setContent {
                FlowRow(
                    modifier = Modifier.padding(top = 4.dp, bottom = 4.dp, start = 4.dp, end = 4.dp)
                ) {
                    // Each thumbnail emits its position plus the whole list. indexOf returns the
                    // first equal URL, so for [a, b, a] a tap on the third image emits 0.
                    categories.forEach { item ->
                        Image(
                            bitmap = loadImage(item.previewUrl),
                            contentDescription = null,
                            modifier = Modifier
                                .height(80.dp)
                                .padding(top = 4.dp, bottom = 4.dp, start = 4.dp, end = 4.dp)
                                .clip(RoundedCornerShape(4.dp))
                                .clickable { onClick(categories.indexOf(item) to categories) },
                            contentScale = ContentScale.FillHeight,
                        )
                    }
                }
            }
        }
    }
}
