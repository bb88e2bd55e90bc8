/*
 * Shows a product video as a YouTube preview image in a RecyclerView row and reports taps on the
 * row to subscribers of videoClick. On each bind the delegate passes the holder the private flow's
 * tryEmit as its click callback. The holder loads the preview image for the video's youtubeHash.
 * It reveals the container and play button only after that load succeeds.
 */
package cz.pridador.catalog.product.detail.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import cz.pridador.base.svg.util.ImageRequestBuilder
import cz.pridador.base.utils.ktx.sharedLatest
import cz.pridador.base.widget.list.adapter.ItemDelegate
import cz.pridador.catalog.product.detail.model.general.data.ProductDetailVideo
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

internal class VideoAdapter : ItemDelegate<VideoAdapter.VideoViewHolder, ProductDetailVideo> {

    /**
     * Emits the tapped ProductDetailVideo. Only this delegate writes to it, through the callback
     * it hands to each holder.
     */
    private val videoClicks = sharedLatest<ProductDetailVideo>()
    val videoClick: SharedFlow<ProductDetailVideo>
        get() = videoClicks.asSharedFlow()

    override fun onCreateViewHolder(parent: ViewGroup): VideoViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(zp.R.layout.product_detail_video_item, parent, false)

        return VideoViewHolder(view)
    }

    override fun onBindViewHolder(holder: VideoViewHolder, data: ProductDetailVideo) {
        holder.bind(data, videoClicks::tryEmit)
    }

    class VideoViewHolder(
        view: View,
    ) : RecyclerView.ViewHolder(view) {

        internal val videoVG: ViewGroup = itemView.findViewById(zp.R.id.video_vg)
        internal val videoIV: ImageView = itemView.findViewById(zp.R.id.image_iv)
        internal val playBtn: View = itemView.findViewById(zp.R.id.video_play_iv)

        fun bind(
            video: ProductDetailVideo,
            videoClick: (ProductDetailVideo) -> Unit,
        ) {
            // Hidden first so a recycled row does not show a play button until this video's
            // preview has loaded.
            playBtn.isVisible = false
            videoVG.setOnClickListener { videoClick(video) }
            // On success the container and play button become visible. On error the whole
            // container is hidden, so a video whose preview fails does not appear in the row.
            ImageRequestBuilder.with(videoIV.context)
                .load(getYouTubePreviewImageUrl(video.youtubeHash))
                .into(videoIV, loadCallback = object : ImageRequestBuilder.LoadCallback {

                    override fun onSuccess() {
                        videoVG.isVisible = true
                        playBtn.isVisible = true
                    }

                    override fun onError() {
                        videoVG.isVisible = false
                    }
                })
        }

        /**
         * Builds the thumbnail address by inserting the id into a fixed template; for an id of abc
         * the path ends in /vi/abc/0.jpg. The id is inserted without escaping.
         */
        private fun getYouTubePreviewImageUrl(
            videoId: String,
        ): String = "https://img.youtube.com/vi/$videoId/0.jpg"
    }
}
