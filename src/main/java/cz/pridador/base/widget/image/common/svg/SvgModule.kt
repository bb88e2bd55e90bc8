/*
 * Lets Glide decode an InputStream into an SVG with SvgDecoder and then turn that SVG into a
 * PictureDrawable with SvgDrawableTranscoder, so SVG sources load like other images.
 */
package cz.pridador.base.widget.image.common.svg

import android.content.Context
import android.graphics.drawable.PictureDrawable
import com.bumptech.glide.module.AppGlideModule
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.caverock.androidsvg.SVG
import app.glide.SvgDecoder
import app.glide.SvgDrawableTranscoder
import java.io.InputStream

class SvgModule : AppGlideModule() { // Registers the SVG type in Glide

    override fun registerComponents(
        context: Context,
        glide: Glide,
        registry: Registry
    ) {
        // append puts the SVG decoder after any decoders already registered for InputStream.
        registry
            .register(SVG::class.java, PictureDrawable::class.java, SvgDrawableTranscoder())
            .append(InputStream::class.java, SVG::class.java, SvgDecoder())
    }
}
