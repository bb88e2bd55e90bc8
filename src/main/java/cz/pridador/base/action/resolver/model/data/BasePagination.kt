/*
 * Holds the accumulated, transformed list that every paginator shares.
 */
package cz.pridador.base.action.resolver.model.data

abstract class BasePagination<R, D>(
  protected val valuesTransformer: (R) -> D,
  var value: List<D> = emptyList()
) {

  /**
   * With held [a,b] and new [c] transformed to c': asLast gives [a,b,c'], otherwise [c',a,b];
   * without keepOldValues the result is [c']. The result also replaces value.
   */
  protected fun updateAndGetValue(value: List<R>, keepOldValues: Boolean, asLast: Boolean): List<D> {
    return if (keepOldValues) {
      if (asLast) {
        this.value + value.map(valuesTransformer)
      } else {
        value.map(valuesTransformer) + this.value
      }
    } else {
      value.map(valuesTransformer)
    }.also {
      this.value = it
    }
  }

  abstract val hasNext: Boolean
}
