/*
 * Captures the current screen as a bitmap in one of two ways, chosen in takeScreenshot by
 * isPreOreo. On that branch it reads the window manager's private global lists of root views and
 * their layout params by reflection, keeps the shown roots with their on-screen frames, shifts the
 * frames so the smallest top and left become 0, reorders dialog and activity roots sharing a
 * window token, and draws every root onto one bitmap on the UI thread. Otherwise PixelCopy copies
 * the activity window's pixels and the result arrives on the main looper. Failures the code
 * catches reach the caller as a null bitmap.
 */
package cz.pridador.base.feedback.util

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.view.PixelCopy
import android.view.View
import android.view.WindowManager
import cz.pridador.base.utils.ktx.isPreOreo
import java.lang.reflect.Field
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicReference

object ScreenshotHelper {
    /**
     * winFrame starts in screen coordinates from getLocationOnScreen and is shifted in place by
     * offsetRootsTopLeft; the type checks treat TYPE_BASE_APPLICATION as an activity window and
     * TYPE_APPLICATION as a dialog window.
     */
    class ViewRootInfo(
        val view: View,
        val winFrame: Rect,
        val layoutParams: WindowManager.LayoutParams,
    ) {
        fun context(): Context = view.context

        fun getWindowToken(): IBinder = layoutParams.token

        fun isActivityType(): Boolean = layoutParams.type == WindowManager.LayoutParams.TYPE_BASE_APPLICATION

        fun isDialogType(): Boolean = layoutParams.type == WindowManager.LayoutParams.TYPE_APPLICATION
    }

    private fun drawRootToBitmap(rootInfo: ViewRootInfo?, bitmap: Bitmap) {
        if (rootInfo == null) {
            return
        }
        if (rootInfo.layoutParams.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND ==
            WindowManager.LayoutParams.FLAG_DIM_BEHIND
        ) {
            // The whole bitmap is filled with black at alpha 255 * dimAmount before this root is
            // drawn, darkening roots drawn earlier; dimAmount 0.6 gives alpha 153.
            val dimColor = (255 * rootInfo.layoutParams.dimAmount).toInt()
            val backgroundCanvas = Canvas(bitmap)
            backgroundCanvas.drawARGB(dimColor, 0, 0, 0)
        }
        val canvas = Canvas(bitmap)
        // Translating by the frame origin makes the view draw at its place on the shared bitmap
        // instead of at 0,0.
        canvas.translate(rootInfo.winFrame.left.toFloat(), rootInfo.winFrame.top.toFloat())
        rootInfo.view.draw(canvas)
    }

    private fun drawRootsToBitmap(rootInfo: List<ViewRootInfo>?, bitmap: Bitmap) {
        if (rootInfo != null) {
            for (root in rootInfo) {
                // Roots are drawn in list order onto one bitmap, so later roots cover earlier
                // ones.
                drawRootToBitmap(root, bitmap)
            }
        }
    }

    /**
     * Moves an activity root in front of a dialog root that shares its window token,
     * so that the dialog is drawn after its parent activity.
     */
    private fun ensureDialogsAreAfterItsParentActivities(rootInfo: MutableList<ViewRootInfo>?) {
        if (rootInfo != null && rootInfo.size > 1) {
            // The bound is fixed before the loop; remove followed by add keeps the size unchanged,
            // so indices stay valid.
            for (iActivity in 0..<rootInfo.size - 1) {
                val activityInfo = rootInfo[iActivity]
                if (activityInfo.isDialogType()) {
                    for (iDialog in iActivity + 1..<rootInfo.size) {
                        val dialogInfo = rootInfo[iDialog]
                        if (dialogInfo.isActivityType() &&
                            dialogInfo.getWindowToken() == activityInfo.getWindowToken()
                        ) {
                            // A later activity-type root with the same token as the dialog-type
                            // root at iActivity is moved to iActivity, pushing the dialog one
                            // place later; [dialog A, activity A] becomes [activity A, dialog A].
                            rootInfo.remove(dialogInfo)
                            rootInfo.add(iActivity, dialogInfo)
                            break
                        }
                    }
                }
            }
        }
    }

    /**
     * Any exception from the reflective lookup, including access failures, turns into null.
     */
    private fun getFieldValue(fieldName: String, target: Any?): Any? =
        try {
            getFieldValueUnchecked(fieldName, target)
        } catch (_: Exception) {
            null
        }

    /** Get all visible view roots of the activity's window manager, in draw order */
    private fun getRootViews(activity: Activity): List<ViewRootInfo> {
        val windowManager = activity.windowManager
        // mRoots and mParams are read as parallel lists, so index i of one belongs with index i of
        // the other; a null from either makes the cast throw, which takeScreenshotBitmap catches.
        val windowManagerGlobal: Any? = getFieldValue("mGlobal", windowManager)
        val rootViews: Any? = getFieldValue("mRoots", windowManagerGlobal)
        val rootViewArray = (rootViews as List<*>).toTypedArray<Any?>()
        val winParams: Any? = getFieldValue("mParams", windowManagerGlobal)
        val winParamsArray = (winParams as List<WindowManager.LayoutParams>).toTypedArray()
        val rootInfo = viewRootData(rootViewArray, winParamsArray)
        if (rootInfo.isEmpty()) {
            return emptyList()
        }
        offsetRootsTopLeft(rootInfo)
        ensureDialogsAreAfterItsParentActivities(rootInfo)
        return rootInfo
    }

    /** Ensure that root windows are all at non-negative positions  */
    private fun offsetRootsTopLeft(rootInfo: List<ViewRootInfo>) {
        // Example: frames with top -24 and left 0 are all moved down by 24; if the smallest top is
        // 63, every frame moves up by 63, so the highest root starts at 0.
        var globalTop = Int.MAX_VALUE
        var globalLeft = Int.MAX_VALUE
        for (root in rootInfo) {
            if (root.winFrame.top < globalTop) {
                globalTop = root.winFrame.top
            }
            if (root.winFrame.left < globalLeft) {
                globalLeft = root.winFrame.left
            }
        }
        for (root in rootInfo) {
            root.winFrame.offset(-globalLeft, -globalTop)
        }
    }

    /** Retain all required view root data, with invisible roots filtered out  */
    private fun viewRootData(
        rootViewArray: Array<Any?>,
        winParams: Array<WindowManager.LayoutParams>,
    ): MutableList<ViewRootInfo> {
        val data: MutableList<ViewRootInfo> = ArrayList()
        for (i in rootViewArray.indices) {
            // The cast throws when a root has no mView; roots whose view is not shown are skipped,
            // and their params index is skipped with them.
            val view = getFieldValue("mView", rootViewArray[i]) as View
            if (view.isShown) {
                val viewPosition = intArrayOf(0, 0)
                view.getLocationOnScreen(viewPosition)
                data.add(
                    ViewRootInfo(
                        view,
                        Rect(
                            viewPosition[0], viewPosition[1],
                            viewPosition[0] + view.width, viewPosition[1] + view.height
                        ),
                        winParams[i]
                    )
                )
            }
        }
        return data
    }

    // Draws the roots on the UI thread and waits until drawing has finished
    @Suppress("TooGenericExceptionCaught")
    @Throws(InterruptedException::class)
    fun drawRootsToBitmapOtherThread(
        activity: Activity,
        rootsContent: List<ViewRootInfo>?,
        bitmap: Bitmap,
    ) {
        // The AtomicReference carries an exception thrown on the UI thread back to this thread,
        // where it is rethrown once the latch releases.
        val exception: AtomicReference<Exception> = AtomicReference()
        val drawCompleteSignal = CountDownLatch(1)
        activity.runOnUiThread {
            try {
                drawRootsToBitmap(rootsContent, bitmap)
            } catch (e: Exception) {
                exception.set(e)
            } finally {
                drawCompleteSignal.countDown()
            }
        }
        // Blocks until the UI-thread block has run; this must not be called on the UI thread
        // itself, and takeScreenshotBitmap calls it only from other threads.
        drawCompleteSignal.await()
        exception.get()?.let { throw it }
    }

    // Reflection utility: walkup class hierarchy to find and return field matching name arg
    fun findField(name: String, clazz: Class<*>): Field? {
        var currentClass: Class<*>? = clazz
        // Checks the declared fields of each class up the hierarchy, stopping before Object, so a
        // field in a subclass is found before a same-named one in a superclass.
        while (currentClass != Any::class.java) {
            if (currentClass != null) {
                for (field in currentClass.declaredFields) {
                    if (name == field.name) {
                        return field
                    }
                }
            }
            currentClass = currentClass?.superclass
        }
        return null
    }

    // Reflection utility: get the object field from a matching member name, if it exists
    @Throws(
        IllegalAccessException::class,
    )
    fun getFieldValueUnchecked(
        fieldName: String,
        target: Any?,
    ): Any? {
        if (target == null) {
            return null
        }
        val field: Field? = findField(fieldName, target.javaClass)
        if (field == null) {
            return null
        }
        // setAccessible lets private fields such as mGlobal and mRoots be read.
        field.setAccessible(true)
        return field.get(target)
    }

    /**
     * Copies the activity's window into a bitmap with PixelCopy and passes it to [callback],
     * or null when the copy fails.
     */
    fun getScreenshotFromActivity(activity: Activity, callback: (Bitmap?) -> Unit) {
        activity.window?.let { window ->
            val decorView = activity.window.decorView
            val rootView = decorView.rootView
            // A zero-sized view cannot back a bitmap, so this returns null before createBitmap is
            // reached.
            if (rootView.width <= 0 || rootView.height <= 0) {
                callback(null)
                return
            }
            val dest = Bitmap.createBitmap(rootView.width, rootView.height, Bitmap.Config.ARGB_8888)
            val location = IntArray(2)
            // PixelCopy takes the source rectangle in window coordinates, hence the location in
            // the window and not on screen.
            rootView.getLocationInWindow(location)
            try {
                PixelCopy.request(
                    window,
                    Rect(
                        location[0],
                        location[1],
                        location[0] + rootView.width,
                        location[1] + rootView.height
                    ),
                    dest,
                    { copyResult: Int ->
                        if (copyResult == PixelCopy.SUCCESS) {
                            callback(dest)
                        } else {
                            callback(null)
                        }
                    },
                    Handler(Looper.getMainLooper())
                )
            } catch (e: IllegalArgumentException) {
                // PixelCopy may throw IllegalArgumentException, make sure to handle it
                callback(null)
            }
        }
    }

    fun takeScreenshot(activity: Activity, callback: (Bitmap?) -> Unit) {
        if (isPreOreo()) {
            // On this branch the bitmap is built synchronously and the callback runs on the
            // caller's thread; on the other branch it runs later on the main thread.
            callback(takeScreenshotBitmap(activity))
        } else {
            getScreenshotFromActivity(activity, callback)
        }
    }

    @Suppress("TooGenericExceptionCaught")
    fun takeScreenshotBitmap(activity: Activity): Bitmap? =
        try {
            val rootInfo = getRootViews(activity)
            if (rootInfo.isEmpty()) {
                null
            } else {
                // The generated bitmap's size will be global to guarantee all view content roots get drawn
                var globalBitmapRight = Int.MIN_VALUE
                var globalBitmapBottom = Int.MIN_VALUE
                for (root in rootInfo) {
                    if (root.winFrame.right > globalBitmapRight) {
                        globalBitmapRight = root.winFrame.right
                    }
                    if (root.winFrame.bottom > globalBitmapBottom) {
                        globalBitmapBottom = root.winFrame.bottom
                    }
                }
                val bitmap = Bitmap.createBitmap(
                    globalBitmapRight,
                    globalBitmapBottom,
                    Bitmap.Config.ARGB_8888
                )
                // Views must be drawn on the UI thread, so off that thread the drawing is handed
                // over and this thread waits.
                val uiThread = Looper.myLooper() == Looper.getMainLooper()
                if (uiThread) {
                    drawRootsToBitmap(rootInfo, bitmap)
                } else {
                    drawRootsToBitmapOtherThread(activity, rootInfo, bitmap)
                }
                bitmap
            }
        } catch (_: Exception) {
            null
        }
}
