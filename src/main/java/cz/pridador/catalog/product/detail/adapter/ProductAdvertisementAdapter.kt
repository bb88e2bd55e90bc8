/*
 * Shows a product's advertisement texts in one list cell and slides the text in from above. When
 * animation is enabled and there is more than one text, it then cross-fades through them every few
 * seconds. Taps go into advertisementEvents, which callers read through getAdvertisementClick.
 * bind shows the first advertisement, waits for layout if the view has no size yet, and runs the
 * slide-in. The slide-in's end action runs AdvertisementLoopTask, which collects the looping flow
 * in the holder's scope.
 */
package cz.pridador.catalog.product.detail.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import cz.pridador.base.utils.ktx.collectInScope
import cz.pridador.base.utils.ktx.scope
import cz.pridador.base.utils.ktx.sharedLatest
import cz.pridador.base.widget.list.adapter.ItemDelegate
import cz.pridador.catalog.product.detail.R
import cz.pridador.catalog.product.detail.model.promo.data.ProductAdvertisement
import cz.pridador.catalog.product.detail.model.promo.data.ProductAdvertisements
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.flow

class ProductAdvertisementAdapter : ItemDelegate<ProductAdvertisementAdapter.AdvertisementViewHolder, ProductAdvertisements> {

    /**
     * Fed by tryEmit from click handlers, so emitting never suspends.
     */
    private val advertisementEvents = sharedLatest<ProductAdvertisement>()

    fun getAdvertisementClick(): Flow<ProductAdvertisement> {
        // Read-only view, so only this adapter emits into it.
        return advertisementEvents.asSharedFlow()
    }

    override fun onCreateViewHolder(parent: ViewGroup): AdvertisementViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.advertisement, parent, false)
        return AdvertisementViewHolder(view)
    }

    override fun onBindViewHolder(holder: AdvertisementViewHolder, data: ProductAdvertisements) {
        holder.bind(data, advertisementEvents::tryEmit)
    }

    class AdvertisementViewHolder(val view: View) : RecyclerView.ViewHolder(view) {

        companion object {}

        private val advertisementsText: TextView = view.findViewById(R.id.advertisements_tv)

        // Emits the advertisements over and over, waiting 4 seconds after each one.
        private fun loop(advertisements: List<ProductAdvertisement>): Flow<ProductAdvertisement> = flow {
            // Ends only when its collector's scope is cancelled.
            while (true) {
                for (item in advertisements) {
                    emit(item)
                    delay(4000)
                }
            }
        }

        /**
         * Runs when the slide-in ends. It does nothing for a single advertisement, which is all
         * bind keeps when animation is disabled.
         */
        private class AdvertisementLoopTask(
            private val advertisements: ProductAdvertisements,
            private val holder: AdvertisementViewHolder,
            private val advertisementClick: (ProductAdvertisement) -> Unit
        ) : Runnable {

            override fun run() {
                if (advertisements.advertisements.size > 1) {
                    // drop(1) skips the first item, which bind already shows. With A, B, C the
                    // text becomes B about 4000 ms after the task starts, then C, then A again.
                    holder.loop(advertisements.advertisements).drop(1)
                        .collectInScope(holder.scope) { advertisement ->

                            holder.advertisementsText.animate()
                                .alpha(0F)
                                .setDuration(500)
                                .withEndAction {
                                    // Text and click target change only after the 500 ms fade-out.
                                    // The 500 ms fade-in fits inside the 4000 ms gap.
                                    holder.advertisementsText.text = advertisement.text
                                    holder.advertisementsText.setOnClickListener {
                                        advertisementClick(advertisement)
                                    }
                                    holder.advertisementsText.animate()
                                        .alpha(1F)
                                        .setDuration(500)
                                        .start()
                                }
                                .start()
                        }
                }
            }
        }

        fun bind(
            productAdvertisement: ProductAdvertisements,
            advertisementClick: (ProductAdvertisement) -> Unit
        ) {
            // Keeping only the first item stops the loop. An empty advertisements list makes
            // first() throw.
            val advertisements = if (!productAdvertisement.isAnimationEnabled) {
                productAdvertisement.copy(
                    advertisements = listOf(productAdvertisement.advertisements.first())
                )
            } else {
                productAdvertisement
            }
            advertisementsText.text = advertisements.advertisements.first().text
            advertisementsText.setOnClickListener {
                advertisementClick(advertisements.advertisements.first())
            }
            // The slide-in offset is the view's height, which is known only after layout. If
            // layout is pending, the setup waits for the next layout pass.
            if (!ViewCompat.isLaidOut(view) || view.isLayoutRequested) {
                view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        view: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        // Removed on its first call so later layouts don't restart the slide-in.
                        view.removeOnLayoutChangeListener(this)
                        // Starts one view height above, e.g. -120 for a 120 px cell, and slides to
                        // 0 over 500 ms after a 300 ms delay.
                        advertisementsText.translationY = -this@AdvertisementViewHolder.view.height.toFloat()
                        advertisementsText.animate()
                            .setDuration(500)
                            .translationY(0f)
                            .setStartDelay(300)
                            .withEndAction(AdvertisementLoopTask(advertisements, this@AdvertisementViewHolder, advertisementClick))
                    }

                })
            } else {
                // Already laid out, so the current height is used at once.
                advertisementsText.translationY = -this.view.height.toFloat()
                advertisementsText.animate()
                    .setDuration(500)
                    .translationY(0f)
                    .setStartDelay(300)
                    .withEndAction(AdvertisementLoopTask(advertisements, this@AdvertisementViewHolder, advertisementClick))
            }
        }
    }
}
