/*
 * Clears Glide's memory cache right away, then clears Picasso's cache and Glide's disk cache in a
 * coroutine on the IO dispatcher.
 */
package cz.pridador.base.svg.util

import android.content.Context
import com.bumptech.glide.Glide
import com.squareup.picasso.PicassoCache
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch

class ImageHelper : CoroutineScope {
    override val coroutineContext = Dispatchers.IO + SupervisorJob()

    fun clearCache(context: Context) {
        // Glide clears memory on the main thread and the disk cache off it, which is why the work
        // is split.
        Glide.get(context).clearMemory()

        launch {
            PicassoCache.INSTANCE.clearCache()

            Glide.get(context).clearDiskCache()

            coroutineContext.cancelChildren()
        }
    }
}
