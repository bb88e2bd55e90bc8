/*
 * Lets a page state expose its header data wrapped in a DataResult.
 */
package app.pagestate

import cz.pridador.base.utils.mvi.DataResult

interface HeaderStateProvider<T> {
    val headerState: DataResult<T>
}
