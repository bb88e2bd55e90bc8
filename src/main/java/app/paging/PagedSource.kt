/*
 * Pairs a count with a Sequence of values of type T.
 */
package app.paging

interface PagedSource<T> {

    val count: Int

    val values: Sequence<T>
}
