/*
 * Bundles an intent with its ResolveInfo query matches and a class name.
 */
package cz.pridador.base.setup.model.data.homeproxy

import android.content.Intent
import android.content.pm.ResolveInfo

data class HomeProxyIntentData(
    val intent: Intent,
    val queryResults: List<ResolveInfo>,
    val javaClassName: String,
)
