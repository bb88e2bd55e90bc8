package cz.pridador.base.utils.ktx

import com.chrynan.uri.core.Uri
import android.net.Uri as AndroidUri

/**
 * AndroidUri conversion from chrynan-uri.
 */
fun Uri.toAndroidUri(): AndroidUri = AndroidUri.parse(this.uriString)
