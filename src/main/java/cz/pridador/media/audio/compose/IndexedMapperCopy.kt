/*
 * Works exactly like IndexedMapper: it returns mapper(items[index]) and throws when the index is
 * out of range.
 */
package cz.pridador.media.audio.compose

import kotlin.jvm.internal.Lambda

class IndexedMapperCopy(
    private val mapper: Function1<Any?, Any?>,
    private val items: List<Any?>,
) : Lambda<Any?>(1), Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        return mapper(items[index])
    }
}
