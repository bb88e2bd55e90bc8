/*
 * Describes a challenge outcome: whether authentication passed, and a string payload.
 */
package cz.pridador.base.paymentcard.model.data

interface ChallengeResult {
    val isAuthenticated: Boolean
    val payload: String
}
