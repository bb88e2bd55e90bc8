/*
 * Carries an empty message resource, which messageWithFallback treats as absent before falling
 * back.
 */
package cz.pridador.base.repository.utils

import cz.pridador.base.utils.resource.StringResource

class SilentFailException : AlzaApiException(StringResource.empty())
