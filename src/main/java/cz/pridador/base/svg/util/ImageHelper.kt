package cz.pridador.base.svg.util

import android.content.Context
import com.bumptech.glide.Glide
import com.squareup.picasso.v_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch

/**
 * SupervisorJob keeps one failed launch from cancelling the others. Work runs on IO.
 */
class ImageHelper : CoroutineScope {
    override val coroutineContext = Dispatchers.IO + SupervisorJob()

    /**
     * The first call runs on the caller's thread. The rest runs in the background.
     */
    fun clearCache(context: Context) {
        Glide.d(context).c()

        launch {
            v_2.a.clearCache()

            Glide.d(context).b()

            coroutineContext.cancelChildren()
        }
    }
}
