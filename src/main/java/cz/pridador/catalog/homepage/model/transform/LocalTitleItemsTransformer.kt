/*
 * Transformer specialised to produce homepage title adapter data from any input type.
 */
package cz.pridador.catalog.homepage.model.transform

import cz.pridador.catalog.homepage.model.data.LocalTitleAdapterData

interface LocalTitleItemsTransformer<T> : Transformer<T, List<LocalTitleAdapterData<*>>>
