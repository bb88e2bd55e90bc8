/*
 * Transformers that turn a response of type T into satellite models.
 */
package cz.pridador.media.homepage.model.transform

import cz.pridador.catalog.homepage.model.transform.Transformer
import cz.pridador.media.homepage.model.data.Satellite

interface SatelliteTransformer<T> : Transformer<T, List<Satellite>>
