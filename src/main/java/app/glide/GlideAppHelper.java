/*
 * Gets Glide's request manager for the context and casts it to GlideRequestManager, which throws
 * ClassCastException if Glide built another type.
 */
package app.glide;

import android.content.Context;

public final class GlideAppHelper {

    public static GlideRequestManager requestManagerOf(Context context) {
        return (GlideRequestManager) com.bumptech.glide.Glide.with(context);
    }
}
