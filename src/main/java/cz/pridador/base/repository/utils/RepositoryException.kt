/*
 * Common parent of repository-layer errors, adding nothing beyond the message resource of
 * AlzaApiException.
 */
package cz.pridador.base.repository.utils

import cz.pridador.base.utils.resource.StringResource

open class RepositoryException(message: StringResource) : AlzaApiException(message)
