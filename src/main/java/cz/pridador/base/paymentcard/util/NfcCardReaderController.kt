/*
 * Turns NfcReader callbacks into a Flow of ResourceState<NfcCard> bound to an activity lifecycle.
 * Card discovery becomes Loading, a read card becomes Success, and unsupported cards, a missing
 * chip or a lost connection become Error, each offered to one conflated channel. The lifecycle
 * observer activates the reader on start, pauses it on stop and closes the channel on destroy.
 */
package cz.pridador.base.paymentcard.util

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import cz.pridador.base.api.mvi.api.ResourceState
import cz.pridador.base.repository.utils.AlzaApiException
import cz.pridador.base.utils.ktx.safeOffer
import cz.pridador.base.utils.resource.AndroidStringResource
import kotlinx.coroutines.channels.ConflatedBroadcastChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.consumeAsFlow

import nfc.NfcReader
import resources.R

internal class NfcCardReaderController(activity: FragmentActivity) {
    /**
     * Being conflated, it hands a new subscriber the latest state, and a slow collector may miss
     * states in between.
     */
    internal val channel = ConflatedBroadcastChannel<ResourceState<NfcCard>>()

    private val lifecycleObserver = LifecycleEventObserver { _, event ->
        when (event) {
            Lifecycle.Event.ON_START -> nfcReader?.setActive(true)
            Lifecycle.Event.ON_STOP -> nfcReader?.pause()
            Lifecycle.Event.ON_DESTROY -> channel.close()
            else -> Unit
        }
    }

    private val callback = object : NfcReader.Callback {
        override fun onError(error: NfcReader.Error) {
            // Error values other than these two emit nothing.
            when (error) {
                NfcReader.Error.CARD_UNSUPPORTED -> {
                    channel.safeOffer(
                        ResourceState.Error(
                            AlzaApiException(
                                AndroidStringResource.fromInt(R.string.nfc_card_not_supported)
                            )
                        )
                    )
                }

                NfcReader.Error.CONNECTION_LOST -> {
                    channel.safeOffer(
                        ResourceState.Error(
                            AlzaApiException(
                                AndroidStringResource.fromInt(R.string.nfc_card_connection_error)
                            )
                        )
                    )
                }

                else -> Unit
            }
        }

        override fun onCardDiscovered() {
            channel.safeOffer(ResourceState.Loading)
        }

        // A detected chip emits nothing here; only a missing chip reports an error.
        override fun onChipDiscovered(chipDetected: Boolean) {
            if (!chipDetected) {
                channel.safeOffer(
                    ResourceState.Error(
                        AlzaApiException(
                            AndroidStringResource.fromInt(R.string.nfc_card_not_supported)
                        )
                    )
                )
            }
        }

        override fun onCardRead(card: NfcCard) {
            channel.safeOffer(ResourceState.Success(card))
        }
    }

    /**
     * create may return null, so every use is null-safe and the reader-dependent calls become
     * no-ops.
     */
    private val nfcReader: NfcReader? = NfcReader.create(activity, callback)

    /**
     * Properties initialize in declaration order, so nfcReader exists before the observer is added
     * and replays lifecycle events up to the current state.
     */
    init {
        activity.lifecycle.addObserver(lifecycleObserver)
    }

    /**
     * Each read of this getter opens a separate subscription that ends when its collection is
     * cancelled.
     */
    val events: Flow<ResourceState<NfcCard>> get() = channel.openSubscription().consumeAsFlow()

    /**
     * A missing reader counts as NFC being unavailable.
     */
    fun isNfcEnabled(): Boolean = nfcReader?.isNfcAvailable() ?: false
}
