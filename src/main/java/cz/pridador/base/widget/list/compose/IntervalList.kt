/*
 * Appends intervals so each starts where the previous one ended, and maps a flat index to its
 * interval by binary search; totalSize, the sum of all sizes, is the exclusive upper bound.
 */
package cz.pridador.base.widget.list.compose

internal class IntervalList<T> {

    var totalSize = 0
        private set

    private val intervals = ArrayList<Interval<T>>()

    fun add(size: Int, content: T) {
        // Skipping empty runs keeps start indexes strictly rising, which the search depends on.
        if (size == 0) {
            return
        }
        val interval = Interval(
            startIndex = totalSize,
            size = size,
            content = content,
        )
        totalSize += size
        intervals.add(interval)
    }

    fun intervalForIndex(index: Int): Interval<T> {
        if (index < 0 || index >= totalSize) {
            throw IndexOutOfBoundsException("Index $index, size $totalSize")
        }
        // The bounds check ensures the list is non-empty before searching.
        return intervals[findIndexOfHighestValueLesserThan(intervals, index)]
    }

    // Binary search for the interval whose start index is the highest one not above [value]
    private fun findIndexOfHighestValueLesserThan(list: List<Interval<T>>, value: Int): Int {
        var start = 0
        var end = list.lastIndex
        while (start < end) {
            val middle = (start + end) / 2
            val interval = list[middle]
            val intervalLowerBound = interval.startIndex
            if (intervalLowerBound == value) {
                return middle
            }
            if (intervalLowerBound < value) {
                // Example with starts 0, 1, 4 and value 2: middle is 1, 1 < 2 < 4, so interval 1
                // is returned.
                if (value < list[middle + 1].startIndex) {
                    return middle
                }
                start = middle + 1
            } else {
                end = middle - 1
            }
        }
        return start
    }
}
