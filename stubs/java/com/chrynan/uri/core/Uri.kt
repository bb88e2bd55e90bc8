// Stand-in for chrynan's uri-core library (not served here): a URI held as its string, parsed with
// java.net.URI. Only the members the app calls.
package com.chrynan.uri.core

import java.net.URI
import java.net.URLDecoder

interface Uri {
    val uriString: String

    companion object
}

private class UriString(override val uriString: String) : Uri {
    override fun equals(other: Any?) = other is Uri && other.uriString == uriString
    override fun hashCode() = uriString.hashCode()
    override fun toString() = uriString
}

/** A string without a scheme (a bare path such as "null") is no URI: it throws, and fromStringOrNull gives null. */
fun Uri.Companion.fromString(uriString: String): Uri =
    UriString(URI(uriString).also { require(it.scheme != null) { "No scheme in $uriString" } }.toString())

fun Uri.Companion.fromStringOrNull(uriString: String): Uri? = runCatching { fromString(uriString) }.getOrNull()

/** The decoded path split at "/" (a leading slash gives an empty first segment). */
val Uri.pathSegments: List<String>
    get() = URI(uriString).path.orEmpty().let { if (it.isEmpty()) emptyList() else it.split("/") }

/** The decoded query parameters; for a repeated key the first value wins. */
fun Uri.queryParameters(): Map<String, String> =
    URI(uriString).rawQuery.orEmpty().split("&").filter { it.isNotEmpty() }.reversed().associate { part ->
        val key = part.substringBefore("=")
        val value = if ("=" in part) part.substringAfter("=") else ""
        URLDecoder.decode(key, "UTF-8") to URLDecoder.decode(value, "UTF-8")
    }

/** The host, or null when the URI has none (a relative link). */
val Uri.host: String?
    get() = URI(uriString).host

/** The scheme, or "" when the URI has none. */
val Uri.scheme: String
    get() = URI(uriString).scheme.orEmpty()

/** The decoded path, or "" when the URI has none. */
val Uri.path: String
    get() = URI(uriString).path.orEmpty()

/** The decoded authority, or null when the URI has none. */
val Uri.authority: String?
    get() = URI(uriString).authority
