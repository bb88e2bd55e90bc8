/*
 * Lists one SerializerRegistry entry for each of the eight StringResource subtypes that
 * StringResolver handles. Each entry pairs a subtype's class with that subtype's serializer.
 */
package cz.pridador.base.utils.resource

import cz.pridador.base.serialization.SerializerRegistry.Entry

/**
 * The class and the serializer in each entry must name the same subtype. The out projection lets
 * entries for different subtypes share one list.
 */
val serializers: List<Entry<out StringResource>> = listOf(
    Entry(StringResource.KeyStringResource::class, StringResource.KeyStringResource.serializer()),
    Entry(StringResource.KeyQuantityResource::class, StringResource.KeyQuantityResource.serializer()),
    Entry(
        StringResource.KeyQuantityFormatResource::class,
        StringResource.KeyQuantityFormatResource.serializer()
    ),
    Entry(StringResource.TextStringResource::class, StringResource.TextStringResource.serializer()),
    Entry(
        StringResource.ConcatStringResource::class,
        StringResource.ConcatStringResource.serializer()
    ),
    Entry(
        AndroidStringResource.IntStringResource::class,
        AndroidStringResource.IntStringResource.serializer()
    ),
    Entry(
        AndroidStringResource.IntQuantityResource::class,
        AndroidStringResource.IntQuantityResource.serializer()
    ),
    Entry(
        AndroidStringResource.IntQuantityFormatResource::class,
        AndroidStringResource.IntQuantityFormatResource.serializer()
    ),
)
