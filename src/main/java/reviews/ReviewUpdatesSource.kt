package reviews

import kotlinx.coroutines.flow.Flow

/**
 * Source of information that review data has been changed and the information should be reloaded.
 */
interface ReviewUpdatesSource {
    /**
     * Emits information if there is any review that has been changed.
     */
    fun reviewsUpdate(): Flow<Unit>
}
