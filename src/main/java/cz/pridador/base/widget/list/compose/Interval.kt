/*
 * A run of size positions from startIndex sharing one content.
 */
package cz.pridador.base.widget.list.compose

internal class Interval<T>(
    val startIndex: Int,
    val size: Int,
    val content: T,
)
