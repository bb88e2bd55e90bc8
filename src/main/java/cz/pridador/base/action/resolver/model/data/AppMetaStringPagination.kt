/*
 * Uses the same paging scheme as the form variant but keys it by URL strings from Paging;
 * subclasses implement get(url), and the helpers pick which URL to load.
 */
package cz.pridador.base.action.resolver.model.data

abstract class AppMetaStringPagination<R, D>(
  valuesTransformer: (R) -> D,
  var paging: Paging? = null,
  value: List<D> = emptyList()
) : BasePagination<R, D>(valuesTransformer, value) {

  abstract suspend fun get(url: String?, keepOldValues: Boolean = true, asLast: Boolean = true): List<D>

  /**
   * A null url falls back to paging.firstUrl, and old values are cleared.
   */
  suspend fun getFirst(url: String? = null): List<D> {
    return get(url ?: paging?.firstUrl, keepOldValues = false)
  }

  suspend fun getLast(): List<D> {
    return get(paging?.lastUrl, keepOldValues = false)
  }

  suspend fun getNext(keepOldValues: Boolean = true): List<D> {
    return get(paging?.nextUrl, keepOldValues = keepOldValues)
  }

  /**
   * asLast = false prepends the loaded page, so list order holds when paging backwards.
   */
  suspend fun getPrevious(keepOldValues: Boolean = true): List<D> {
    return get(paging?.previousUrl, keepOldValues = keepOldValues, asLast = false)
  }

  override val hasNext: Boolean
    get() {
      return paging?.nextUrl != null
    }
}
