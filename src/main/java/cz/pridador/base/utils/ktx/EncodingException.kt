package cz.pridador.base.utils.ktx

/**
 * Encoding failure caught by [encode]; not thrown in practice.
 */
internal class EncodingException : Exception()
