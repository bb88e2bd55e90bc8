/*
 * Empty hooks to override for before and after a task identified by taskId.
 */
package cz.pridador.base.delegate.fragment

import android.os.Bundle

abstract class TaskProgressDelegate : FragmentDelegate() {

    open fun onPreExecute(taskId: Int, params: Bundle) {}

    open fun onPostExecute(
        taskId: Int,
        resultCode: Int,
        params: Bundle
    ) {}
}
