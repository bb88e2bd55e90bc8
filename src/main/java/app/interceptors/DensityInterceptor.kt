/*
 * Adds image hints to requests for the configured server host. When supportSvg is not already set,
 * it sets supportSvg=true and a density parameter chosen as the supported density nearest the
 * device's configured one. Every other request proceeds unchanged.
 */
package app.interceptors

import app.configuration.ConfigurationProvider
import cz.pridador.base.serverconfig.repository.ServerRepository
import kotlin.math.abs
import okhttp3.Interceptor
import okhttp3.Response

class DensityInterceptor(
    private val configurationProvider: ConfigurationProvider,
    private val serverConfigRepository: ServerRepository,
) : Interceptor {

    // Picks the supported density closest to the device density.
    private fun getNearestDensity(deviceDensity: Float): Float {
        // Example: a device density of 2.75 is 0.25 from 3 and 0.75 from 2, so 3 is chosen.
        // minByOrNull keeps the first of equal distances, so 1.25 gives 1 rather than 1.5.
        return densities.minByOrNull { abs(deviceDensity - it) } ?: densities.last()
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val originalHttpUrl = request.url

        // Asks for SVG images and the nearest density unless the request already sets supportSvg.
        return if (
            serverConfigRepository.isAlzaHostUrl(originalHttpUrl.toString()) &&
            originalHttpUrl.queryParameter(SVG_QUERY_PARAMS_KEY).isNullOrEmpty()
        ) {
            request.run {
                val newRequest = newBuilder().url(
                    url.newBuilder()
                        .setQueryParameter(SVG_QUERY_PARAMS_KEY, "true")
                        .setQueryParameter(
                            DENSITY_QUERY_PARAMS_KEY,
                            getNearestDensity(
                                configurationProvider.configuration().density
                            ).toString()
                        )
                        .build()
                ).build()
                // The density is written with Float.toString, so the values sent look like "1.5"
                // or "3.0".
                chain.proceed(newRequest)
            }
        } else {
            chain.proceed(chain.request())
        }
    }

    companion object {
        private const val SVG_QUERY_PARAMS_KEY = "supportSvg"
        private const val DENSITY_QUERY_PARAMS_KEY = "density"
        private val densities = floatArrayOf(1f, 1.5f, 2f, 3f, 4f)
    }
}
