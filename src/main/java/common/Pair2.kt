package common

/**
 * The code's name for kotlin.Pair: values saved as Pair2 are read back as Pair and the reverse.
 */
typealias Pair2<A, B> = Pair<A, B>
