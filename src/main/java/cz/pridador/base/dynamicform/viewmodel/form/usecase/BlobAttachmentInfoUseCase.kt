/*
 * Turns each blob attachment value into an Attachments model that holds the value plus a localized
 * hint listing allowed file types, maximum size in megabytes and, when set, the maximum count.
 * process wraps the upstream in MappedAttachmentsFlow, and nothing is mapped until that flow is
 * collected. Each collection subscribes the upstream with a MappedAttachmentsCollector, which
 * builds the model in emit and passes it straight on to the downstream collector.
 */
package cz.pridador.base.dynamicform.viewmodel.form.usecase

import cz.pridador.base.api.dynamicform.navigation.model.Attachments
import cz.pridador.base.utils.form.model.data.Value
import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.base.utils.resource.AndroidStringResource
import cz.pridador.base.utils.resource.StringResource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import resources.R

internal class BlobAttachmentInfoUseCase : UseCase<Value.BlobAttachmentValue, Attachments> {

    override fun Flow<Value.BlobAttachmentValue>.process(): Flow<Attachments> =
        MappedAttachmentsFlow(this)

    internal class MappedAttachmentsFlow(
        private val upstream: Flow<Value.BlobAttachmentValue>
    ) : Flow<Attachments> {

        override suspend fun collect(collector: FlowCollector<Attachments>) =
            upstream.collect(MappedAttachmentsCollector(collector))

        internal class MappedAttachmentsCollector<T>(
            private val collector: FlowCollector<Attachments>
        ) : FlowCollector<T> {

            override suspend fun emit(value: T) {
                // The cast throws if an item is not a BlobAttachmentValue, but process only ever
                // feeds this collector a flow of that type.
                val blob = value as Value.BlobAttachmentValue
                // A type such as "image/png" becomes "PNG", and "application/pdf" becomes "PDF"; a
                // null list becomes empty, so the joined type text is empty.
                val subtitle = blob.allowedContentTypes
                    ?.map { it.substringAfterLast("/").uppercase() }
                    ?: emptyList()

                collector.emit(
                    Attachments(
                        value = blob,
                        // attachment size is shown in megabytes
                        attachmentInfo = if (blob.maxCount != null) {
                            AndroidStringResource.fromInt(
                                R.string.dynamic_form_attachment_information,
                                StringResource.fromString(blob.maxCount.toString()),
                                StringResource.fromString(subtitle.joinToString(", ")),
                                StringResource.fromString((blob.maxAttachmentSize / 1_000_000).toInt().toString())
                            )
                        } else {
                            AndroidStringResource.fromInt(
                                R.string.dynamic_form_attachment_information_simple,
                                StringResource.fromString(subtitle.joinToString(", ")),
                                StringResource.fromString((blob.maxAttachmentSize / 1_000_000).toInt().toString())
                            )
                        }
                    )
                )
            }
        }
    }

    companion object
}
