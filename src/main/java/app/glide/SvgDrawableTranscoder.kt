/*
 * Second stage of the SVG pipeline: the decoded SVG is recorded once into a Picture, and wrapping
 * that Picture yields a drawable that Glide can deliver to targets.
 */
package app.glide

import android.graphics.drawable.PictureDrawable
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.resource.SimpleResource
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder
import com.caverock.androidsvg.SVG

// Convert the SVG object into a PictureDrawable object.
class SvgDrawableTranscoder : ResourceTranscoder<SVG, PictureDrawable> {

    override fun transcode(toTranscode: Resource<SVG>, options: Options): Resource<PictureDrawable> {
        val picture = PictureDrawable(toTranscode.get().renderToPicture())
        return SimpleResource(picture)
    }
}
