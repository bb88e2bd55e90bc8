/*
 * Turns a StringResource into display text by matching its concrete subtype and reading the text
 * through the Context's resources. Name-keyed variants are turned into ids at runtime, while
 * id-keyed variants use their id directly. Format arguments are themselves StringResources and are
 * resolved recursively before substitution, so nested values become plain strings first. A subtype
 * with no branch here throws IllegalStateException.
 */
package cz.pridador.base.utils.resource

import android.content.Context

class StringResolver(private val context: Context) {

    /**
     * Looks the name up as a string resource in the app's own package; getIdentifier returns 0
     * when no such name exists, and getString then throws Resources.NotFoundException.
     */
    private fun resIdFromName(resName: String) =
        context.resources.getIdentifier(resName, "string", context.packageName)

    fun resolve(resource: StringResource): String {
        return when (resource) {
            is StringResource.ConcatStringResource -> {
                // Each part is resolved in list order and joined with no separator; an empty list
                // gives an empty string.
                resource.others.joinToString("") { resolve(it) }
            }

            is StringResource.KeyQuantityFormatResource -> {
                val argArray = resource.formatArgs
                    .map { resolve(it) }
                    .toTypedArray()
                context.getString(resIdFromName(resource.resKey), *argArray)
            }

            is StringResource.KeyQuantityResource -> {
                // Searches the plurals type rather than string, so the key must name a plurals
                // resource.
                val resId = context.resources.getIdentifier(
                    resource.resKey,
                    "plurals",
                    context.packageName,
                )
                // Quantity is passed twice: once to choose the plural form and once as its format
                // argument, so quantity 3 fills "%d items" as "3 items".
                context.resources.getQuantityString(
                    resId,
                    resource.quantity,
                    resource.quantity,
                )
            }

            is StringResource.KeyStringResource -> resource.formatArgs
                ?.let {
                    // Runs only when formatArgs is non-null, so even an empty list goes through
                    // this formatting call; null falls back to the unformatted lookup below.
                    context.getString(
                        resIdFromName(resource.resKey),
                        *it.map { arg -> resolve(arg) }.toTypedArray(),
                    )
                }
                ?: context.getString(resIdFromName(resource.resKey))

            is StringResource.TextStringResource -> {
                resource.text
            }

            is AndroidStringResource.IntStringResource -> resource.formatArgs
                ?.let {
                    val argArray = it
                        .map { string -> resolve(string) }
                        .toTypedArray()
                    context.getString(resource.resId, *argArray)
                }
                ?: context.getString(resource.resId)

            is AndroidStringResource.IntQuantityResource -> {
                context.resources.getQuantityString(
                    resource.resId,
                    resource.quantity,
                    resource.quantity,
                )
            }

            is AndroidStringResource.IntQuantityFormatResource -> {
                val argArray = resource.formatArgs
                    .map { resolve(it) }
                    .toTypedArray()
                context.getString(resource.resId, *argArray)
            }

            else -> throw IllegalStateException("String resource type must be added to resolver")
        }
    }
}
