/*
 * Turns each activity result from the upstream flow into a ServerListIntent. It reads the
 * DynamicFormResultData stored under the "resultData" bundle extra of the result's Intent and
 * takes its list of form values, then chooses a branch by request code. Request code 789 yields
 * HeaderChanged, 123 yields IpAddressChanged and 456 yields PortChanged, with empty-string or zero
 * defaults where the data is missing. Any other code throws IllegalArgumentException, which
 * escapes from collect.
 */
package cz.pridador.base.debug.fragment

import cz.pridador.base.api.dynamicform.navigation.model.DynamicFormResultData
import cz.pridador.base.debug.viewmodel.serverlist.ServerListIntent
import cz.pridador.base.delegate.fragment.FragmentEventDelegate.Event
import cz.pridador.base.serverconfig.repository.model.header.Header
import cz.pridador.base.serverconfig.repository.model.uri.IpAddress
import cz.pridador.base.serverconfig.repository.model.uri.Port
import cz.pridador.base.utils.form.model.data.Value
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ServerListEventFlow(
    private val flow: Flow<Event.OnActivityResult>,
) : Flow<ServerListIntent?> {
    override suspend fun collect(collector: FlowCollector<ServerListIntent?>) {
        flow.collect(ServerListEventMapCollector(collector))
    }

    class ServerListEventMapCollector(private val collector: FlowCollector<ServerListIntent?>) :
        FlowCollector<Event.OnActivityResult> {
        override suspend fun emit(value: Event.OnActivityResult) = collector.emit(
            with(value) {
                // value.data is the returned Intent. A null Intent or a missing bundle leaves data
                // null, and the branches below then produce empty labels and values instead of
                // failing.
                val intent = value.data
                // Form values returned by the dynamic form in the "resultData" bundle
                val data = when {
                    intent != null -> {
                        val bundleExtra = intent.getBundleExtra("resultData")
                        val resultData: DynamicFormResultData? = if (bundleExtra == null) {
                            null
                        } else {
                            serialization.config.decodeFromBundle(serialization.config.f_2(serialization.config.l_2), bundleExtra, DynamicFormResultData::class, 0)
                        }
                        resultData?.data
                    }

                    else -> null
                }
                // requestCode is read from the event through the with(value) receiver.
                when (requestCode) {
                    789 -> {
                        // Only the first form value is used. A non-null value that is not a
                        // TextValue throws ClassCastException, and an empty list throws on get(0).
                        val header = data?.get(0) as Value.TextValue?

                        ServerListIntent.HeaderChanged(
                            label = header?.label.orEmpty(),
                            header = Header(
                                name = header?.name.orEmpty(),
                                value = header?.value.orEmpty(),
                                oldName = header.let {
                                    it?.name.orEmpty()
                                },
                                oldValue = header.let {
                                    it?.value ?: ""
                                },
                            ),
                        )
                    }

                    123 -> {
                        // Takes the first TextValue among the values named IpAddressPickerValue.
                        // If there is none, or data is null, the IP falls back to an empty string.
                        val ip = data?.filter {
                            it.name.contentEquals("IpAddressPickerValue")
                        }?.find {
                            it is Value.TextValue
                        } as? Value.TextValue

                        ServerListIntent.IpAddressChanged(
                            label = ip?.label.orEmpty(),
                            ip = IpAddress(
                                ip.let {
                                    it?.value.orEmpty()
                                },
                            ),
                        )
                    }

                    456 -> {
                        // Does the same lookup for PortPickerValue as an IntegerValue, and the
                        // port defaults to 0 when nothing matches.
                        val port = data?.filter {
                            it.name.contentEquals("PortPickerValue")
                        }?.find {
                            it is Value.IntegerValue
                        } as? Value.IntegerValue

                        ServerListIntent.PortChanged(
                            label = port?.label.orEmpty(),
                            port = Port(
                                port.let {
                                    it?.value ?: 0
                                },
                            ),
                        )
                    }

                    else -> throw IllegalArgumentException("Unknown request code")
                }
            },
        )
    }

}
