package callbacks

import android.content.Intent

/**
 * Provides intents for various actions.
 */
interface IntentProvider {
    /**
     * Gets an intent for specific action. It is the responsibility of the [IntentProvider] implementation to handle the [action] appropriately.
     *
     * @param action The action requiring an intent from the [IntentProvider].
     * @return An [Intent] for the action.
     */
    fun getIntentForAction(action: String): Intent
}
