/*
 * List utilities that return new lists and leave the receiver unchanged: merging, finding by type,
 * replacing matching items, grouping items into runs, and listing the k-element combinations of a
 * list in index order.
 */
package cz.pridador.base.utils.ktx

/**
 * Merges the given lists into one list.
 * @return When lists are empty, return empty list
 */
fun <T> merge(vararg lists: List<T>): List<T> {
    return lists.toList().flatten()
}

/**
 * Null lists are dropped first, then null items inside the remaining lists.
 */
fun <T> mergeNotNull(vararg lists: List<T?>?): List<T> {
    return lists.toList().filterNotNull().flatten().filterNotNull()
}

fun <T> List<T>.plusAll(vararg items: T): List<T> {
    return this.plus(items.toList())
}

inline fun <reified R : Any> List<*>.findInstanceOrNull(): R? {
    return this.find { it is R } as R?
}

inline fun <T, reified S : T> Iterable<T>.firstOrNull(): S? {
    return this.find { it is S } as? S
}

fun <T> List<T>.toArrayList(): ArrayList<T> = ArrayList(this)

/**
 * Every matching item is replaced, not only the first.
 */
fun <T> List<T>.withUpdatedItem(matcher: (T) -> Boolean, modifier: (T) -> T): List<T> {
    return this.map { item ->
        if (matcher(item)) {
            modifier(item)
        } else {
            item
        }
    }
}

/**
 * A new group starts when an item's key differs from the key of the current group's first item;
 * for example, [1,1,2,1] by identity gives [[1,1],[2],[1]], and an empty list gives an empty
 * result.
 */
fun <T, K> List<T>.splitBy(selector: (T) -> K?): List<MutableList<T>> {
    val result = ArrayList<MutableList<T>>()
    this.forEach { item ->
        if (result.isEmpty() || selector(result.last().first()) != selector(item)) result.add(mutableListOf(item))
        else result.last().add(item)
    }
    return result
}

/**
 * Here a new group starts when the predicate on the current group's first item and the new item is
 * true.
 */
fun <T> List<T>.splitIf(predicate: (T, T) -> Boolean): List<MutableList<T>> {
    val result = ArrayList<MutableList<T>>()
    this.forEach { item ->
        if (result.isEmpty() || predicate(result.last().first(), item)) result.add(mutableListOf(item))
        else result.last().add(item)
    }
    return result
}

fun <T> List<T>.combination(k: Int): List<List<T>> {
    // optimization
    if (k >= size) {
        return listOf(this)
    }

    val firstleft = size - k
    // combinationSet holds the size - k excluded indices in ascending order, starting as
    // k..size-1, and every other index goes into resultSet.
    val combinationSet = IntArray(firstleft)
    val resultSet = IntArray(k)
    val combinationList: MutableList<List<T>> = mutableListOf()

    for (i in 0 until firstleft) {
        combinationSet[i] = k + i
    }

    cycle@while (true) {
        var iteratorCombinationSet = 0
        var iteratorResultSet = 0

        // For example, size 3 with k 2 gives the index sets [0,1], [0,2] and [1,2], so [a,b,c]
        // yields [a,b], [a,c] and [b,c].
        for (i in 0 until size) {
            if (iteratorResultSet >= k) {
                break
            }

            if (i != combinationSet[iteratorCombinationSet]) {
                resultSet[iteratorResultSet] = i
                iteratorResultSet++
            } else {
                if (iteratorCombinationSet != firstleft - 1) {
                    iteratorCombinationSet++
                }
            }
        }

        combinationList.add(resultSet.map { this[it] })

        // Moves an excluded index down and resets the ones below it to just under it; stops once
        // none can move.
        for (i in 0 until firstleft) {
            if (combinationSet[i] > i) {
                combinationSet[i]--

                for (j in 0 until i) {
                    combinationSet[j] = combinationSet[i] - i + j
                }

                continue@cycle
            }
        }
        break
    }

    return combinationList
}

/**
 * True when at least one of the values is false.
 */
fun Iterable<Boolean>.anyFalse(): Boolean = any { !it }
