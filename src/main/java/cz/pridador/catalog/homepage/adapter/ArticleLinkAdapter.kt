/*
 * Renders article links as clickable image rows inside a delegating RecyclerView adapter and
 * republishes taps as a flow. Each created row gets start and end margins of the given padding
 * plus 12dp. Each bind loads the link's image into the row and routes its clicks into a private
 * flow, which onArticleLinkClick exposes read-only.
 */
package cz.pridador.catalog.homepage.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import cz.pridador.base.resource.Dimension
import cz.pridador.base.svg.util.ImageRequestBuilder
import cz.pridador.base.utils.ktx.sharedLatest
import cz.pridador.base.widget.list.adapter.ItemDelegate
import cz.pridador.catalog.homepage.model.data.ArticleLink
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import res.LayoutRes

class ArticleLinkAdapter(
    private val padding: Int
) : ItemDelegate<ArticleLinkAdapter.ArticleLinkViewHolder, ArticleLink> {
    override fun onCreateViewHolder(parent: ViewGroup): ArticleLinkViewHolder {
        // Inflating with the parent but without attaching gives RecyclerView.LayoutParams, which
        // the cast below expects. With padding 16px and 12dp at density 2 (24px), each margin is
        // 40px.
        val view = LayoutInflater.from(parent.context).inflate(LayoutRes.item_article_link, parent, false).apply {
            (layoutParams as RecyclerView.LayoutParams).apply {
                marginStart = padding + Dimension.getDp(12).asPx(parent.context)
                marginEnd = padding + Dimension.getDp(12).asPx(parent.context)
            }
        }
        // The item layout's root must be an ImageView, or this cast throws.
        return ArticleLinkViewHolder(view as ImageView)
    }

    override fun onBindViewHolder(holder: ArticleLinkViewHolder, data: ArticleLink) {
        holder.bind(data) { articleLinkClickFlow.tryEmit(it) }
    }

    val onArticleLinkClick: SharedFlow<ArticleLink>
        get() = articleLinkClickFlow.asSharedFlow()
    private val articleLinkClickFlow = sharedLatest<ArticleLink>()

    class ArticleLinkViewHolder(private val imgIV: ImageView) : RecyclerView.ViewHolder(imgIV) {
        fun bind(articleLink: ArticleLink, onClick: (ArticleLink) -> Unit) {
            imgIV.setOnClickListener { onClick(articleLink) }
            ImageRequestBuilder.with(imgIV.context)
                .load(articleLink.imgUrl)
                .into(imgIV)
        }
    }
}
