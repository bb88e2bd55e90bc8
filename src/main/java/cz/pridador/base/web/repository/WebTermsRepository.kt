/*
 * Contract for loading WebTerms for a URL as a Flow.
 */
package cz.pridador.base.web.repository

import cz.pridador.base.web.model.data.WebTerms
import kotlinx.coroutines.flow.Flow

interface WebTermsRepository {
    suspend fun getWebTerms(url: String): Flow<WebTerms?>
}
