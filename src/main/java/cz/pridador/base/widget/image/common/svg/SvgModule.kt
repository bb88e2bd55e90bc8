package cz.pridador.base.widget.image.common.svg

import android.content.Context
import android.graphics.drawable.PictureDrawable
import b7.a_2
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.caverock.androidsvg.SVG
import app.glide.SvgDecoder
import app.glide.SvgDrawableTranscoder
import java.io.InputStream

/**
 * The type pairs link InputStream through SVG to PictureDrawable, so the decoder and transcoder
 * are registered together in one chain.
 */
class SvgModule : a_2() { // Registers the SVG type in Glide

    override fun registerComponents(
        context: Context,
        glide: Glide,
        registry: Registry
    ) {
        registry
            .p(SVG::class.java, PictureDrawable::class.java, SvgDrawableTranscoder())
            .a(InputStream::class.java, SVG::class.java, SvgDecoder())
    }
}
