/*
 * Hosts a Compose banner pager as a single RecyclerView row and republishes banner clicks and
 * banner impressions as two separate flows. The row is a ComposeView padded horizontally by the
 * given amount. Each bind replaces its content with BannersPager, whose callbacks emit into the
 * private flows behind bannerClick and bannerShow.
 */
package cz.pridador.catalog.homepage.adapter

import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.recyclerview.widget.RecyclerView
import cz.pridador.base.utils.ktx.sharedLatest
import cz.pridador.base.widget.list.adapter.ItemDelegate
import cz.pridador.catalog.homepage.compose.BannersPager
import cz.pridador.catalog.homepage.model.data.Banner
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class BannerAdapter(private val padding: Int) :
	ItemDelegate<BannerAdapter.BannerViewHolder, List<Banner>?> {

	override fun onCreateViewHolder(parent: ViewGroup): BannerViewHolder {
		return BannerViewHolder(
			ComposeView(parent.context).apply {
				// Only start and end take the padding; the current top and bottom values are kept.
				setPaddingRelative(padding, paddingTop, padding, paddingBottom)
			}
		)
	}

	override fun onBindViewHolder(holder: BannerViewHolder, data: List<Banner>?) {
		holder.bind(data, { bannerClickFlow.tryEmit(it) }, { bannerShowFlow.tryEmit(it) })
	}

	val bannerClick: SharedFlow<Banner>
		get() = bannerClickFlow.asSharedFlow()
	private val bannerClickFlow = sharedLatest<Banner>()

	val bannerShow: SharedFlow<Banner>
		get() = bannerShowFlow.asSharedFlow()
	private val bannerShowFlow = sharedLatest<Banner>()

	class BannerViewHolder(val view: ComposeView) : RecyclerView.ViewHolder(view) {

		init {
			// Keeps the composition alive across detach and reattach while rows are recycled, and
			// disposes it only when the view tree's lifecycle is destroyed.
			view.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
		}

		fun bind(banners: List<Banner>?, onBannerClick: (Banner) -> Unit, onBannerShow: (Banner) -> Unit) {
			view.setContent {
				BannersPager(banners, bannerClick = onBannerClick, bannerShow = onBannerShow)
			}
		}
	}
}
