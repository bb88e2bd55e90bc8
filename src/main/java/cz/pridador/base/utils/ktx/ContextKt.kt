/*
 * Extension helpers on Context: copying text to the clipboard with an optional toast, turning a
 * drawable resource into a Bitmap of a requested size, loading a font with a fallback, checking
 * runtime permissions, showing toasts, and adding the new-task flag to intents. They are
 * independent and share no state. The only internal links are that copy shows its toast through
 * the resource overload of toast, and that the multi-permission check reuses the single-permission
 * check.
 */
@file:JvmName("ContextKt")

package cz.pridador.base.utils.ktx

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.VectorDrawable
import android.widget.Toast
import androidx.annotation.DrawableRes
import androidx.annotation.FontRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat

fun Context.copy(value: CharSequence, showToast: Boolean = false) {
    // Nothing is saved or shown when the clipboard service lookup returns null. The toast appears
    // only after save has been called on the manager.
    ContextCompat.getSystemService<ClipboardManager>(this, ClipboardManager::class.java)?.apply {
        save(value)
        if (showToast) toast(R.string.copiedToClipboard)
    }
}

inline fun Context.getBitmapResource(
    @DrawableRes drawableId: Int,
    desiredWidth: Int,
    desiredHeight: Int,
): Bitmap {
    // getDrawable can return null, which matches none of the typed branches and so takes the else
    // branch.
    val drawable = ContextCompat.getDrawable(this, drawableId)

    return when (drawable) {
        is BitmapDrawable -> {
            // Scaling happens only when both sizes are positive. For example, (200, 0) returns the
            // drawable's own bitmap at its original size.
            if (desiredHeight > 0 && desiredWidth > 0) {
                Bitmap.createScaledBitmap(
                    drawable.bitmap,
                    desiredWidth,
                    desiredHeight,
                    true
                )
            } else {
                drawable.bitmap
            }
        }

        is VectorDrawableCompat -> {
            drawable.scale(desiredWidth, desiredHeight)
        }

        is VectorDrawable -> {
            drawable.scale(desiredWidth, desiredHeight)
        }

        else -> {
            // Any other drawable type falls back to decoding the raw resource with BitmapFactory,
            // and then applies the same positive-size rule for scaling.
            val bitmap = BitmapFactory.decodeResource(
                resources,
                drawableId
            )
            if (desiredHeight > 0 && desiredWidth > 0) {
                Bitmap.createScaledBitmap(
                    bitmap,
                    desiredWidth,
                    desiredHeight,
                    true
                )
            } else {
                bitmap
            }
        }
    }
}

inline val Context.appContext: Context
    get() = applicationContext

// Kotlin callers write getAppContext(); the JVM name getAppContext belongs to [appContext].
@JvmName("appContextOf")
fun Context.getAppContext(): Context = applicationContext

/**
 * Gets font, create system font as default if error happened
 */
fun Context.getFont(@FontRes fontResId: Int): Typeface = try {
    // A thrown exception is turned into null, and so is a null return. Either way the elvis
    // operator falls back to the normal sans-serif typeface.
    ResourcesCompat.getFont(this, fontResId)
} catch (e: Exception) {
    null
} ?: Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL)

/**
 * Any result other than PERMISSION_GRANTED, such as PERMISSION_DENIED, gives false.
 */
fun Context.isDangerousPermissionGranted(permission: String): Boolean =
    ContextCompat.checkSelfPermission(
        this,
        permission
    ) == PackageManager.PERMISSION_GRANTED

/**
 * all() returns true for an empty array, so no permissions counts as granted.
 */
fun Context.isDangerousPermissionsGranted(permissions: Array<String>): Boolean =
    permissions.all { isDangerousPermissionGranted(it) }


fun Context.isIntentReceiverAvailable(intent: Intent?): Boolean = packageManager.isIntentReceiverAvailable(intent)

fun Context.toast(message: String, duration: Int = Toast.LENGTH_SHORT) {
    Toast.makeText(this, message, duration).show()
}

/**
 * getText keeps any styling in the string resource, unlike getString.
 */
fun Context.toast(@StringRes messageId: Int, duration: Int = Toast.LENGTH_SHORT) {
    Toast.makeText(this, resources.getText(messageId), duration).show()
}

/** Adds FLAG_ACTIVITY_NEW_TASK when [context] is not an activity, which startActivity then needs. */
fun Intent.newTaskIfNotActivity(context: Context): Intent =
    if (context is Activity) this else addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
