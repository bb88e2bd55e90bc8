/*
 * Lets a page state expose its footer data wrapped in a DataResult.
 */
package app.pagestate

import cz.pridador.base.utils.mvi.DataResult

interface FooterStateProvider<T> {
    val footerState: DataResult<T>
}
