/*
 * Pages through results addressed by forms taken from the current AppPage paging links, and hands
 * each load to the abstract form-based get.
 */
package cz.pridador.base.action.resolver.model.data

import cz.pridador.base.utils.action.model.data.AppAction
import cz.pridador.base.utils.form.model.data.Form

abstract class AppMetaFormPagination<R, D>(
  valuesTransformer: (R) -> D,
  var paging: Paging.AppPage? = null,
  value: List<D> = emptyList()
) : BasePagination<R, D>(valuesTransformer, value) {

  abstract suspend fun get(form: Form?, keepOldValues: Boolean = true, asLast: Boolean = true): List<D>

  suspend fun get(action: AppAction, keepOldValues: Boolean = true, asLast: Boolean = true): List<D> {
    return get(action.form, keepOldValues, asLast)
  }

  /**
   * An explicit form wins over paging.first; either way, earlier values are dropped, as in
   * getLast.
   */
  suspend fun getFirst(form: Form? = null): List<D> {
    return get(form ?: paging?.first?.form, keepOldValues = false)
  }

  suspend fun getLast(): List<D> {
    return get(paging?.last?.form, keepOldValues = false)
  }

  suspend fun getNext(keepOldValues: Boolean = true): List<D> {
    return get(paging?.next?.form, keepOldValues = keepOldValues)
  }

  /**
   * Passes asLast = false so the previous page is put before the values already held.
   */
  suspend fun getPrevious(keepOldValues: Boolean = true): List<D> {
    return get(paging?.previous?.form, keepOldValues = keepOldValues, asLast = false)
  }

  /**
   * True only when the paging holds a nextUrl.
   */
  override val hasNext: Boolean
    get() {
      return paging?.nextUrl != null
    }
}
