package cz.pridador.base.api.dialog.api.model

import cz.pridador.base.serialization.SerializerRegistry
import cz.pridador.base.utils.resource.StringResource
import cz.pridador.base.utils.text.format.model.data.TextToBeFormatted
import kotlinx.serialization.Serializable

/**
 * All available types of dialogs, which can be shown
 */
@Serializable(with = InfoDialogParams.InfoDialogParamsSerializer::class)
sealed class InfoDialogParams {

    /**
     * Title of the dialog
     */
    abstract val title: StringResource

    /**
     * Message of the dialog
     */
    abstract val message: MessageType

    /**
     * Optional request code of the dialog
     */
    abstract val requestCode: Int?

    /**
     * All types of message which can be shown in the dialog
     */
    @Serializable(with = MessageType.MessageTypeSerializer::class)
    sealed class MessageType {

        // @Serializable generates the serializer() that the registry entry below refers to.
        @Serializable
        data class TypeStringResource(
            val message: StringResource,
        ) : MessageType()

        // Holds text to be formatted rather than a plain resource. Its generated serializer is
        // registered below beside TypeStringResource.
        @Serializable
        data class TypeText(
            val message: TextToBeFormatted,
        ) : MessageType()

        // The two message variants are registered the same way, so a new MessageType subclass must
        // also get an entry here.
        object MessageTypeSerializer : SerializerRegistry<MessageType>(
            name = "InfoDialogParams.MessageType",
            classes = listOf(
                SerializerRegistry.Entry(
                    klass = TypeStringResource::class,
                    serializer = TypeStringResource.serializer(),
                ),
                SerializerRegistry.Entry(
                    klass = TypeText::class,
                    serializer = TypeText.serializer(),
                ),
            ),
        )
    }

    /**
     * Dialog, which shows just an OK button
     */
    @Serializable
    data class Ok(
        override val title: StringResource,
        override val message: MessageType,
        override val requestCode: Int? = null,
    ) : InfoDialogParams()

    /**
     * Dialog, which just shows an X button
     */
    @Serializable
    data class Close(
        override val title: StringResource,
        override val message: MessageType,
        override val requestCode: Int? = null,
    ) : InfoDialogParams()


    /**
     * Dialog, which shows just an OK and Cancel buttons
     */
    @Serializable
    data class OkCancel(
        override val title: StringResource,
        override val message: MessageType,
        override val requestCode: Int? = null,
    ) : InfoDialogParams()

    /**
     * Dialog, which shows user's custom values for confirm and cancel button.
     */
    @Serializable
    data class Custom(
        override val title: StringResource,
        override val message: MessageType,
        override val requestCode: Int? = null,
        val positiveBtnText: StringResource?,
        val negativeBtnText: StringResource?,
    ) : InfoDialogParams()

    object InfoDialogParamsSerializer : SerializerRegistry<InfoDialogParams>(
        name = "cz.pridador.base.api.dialog.api.model.InfoDialogParams",
        classes = listOf(
            SerializerRegistry.Entry(
                klass = Ok::class,
                serializer = Ok.serializer(),
            ),
            SerializerRegistry.Entry(
                klass = Close::class,
                serializer = Close.serializer(),
            ),
            SerializerRegistry.Entry(
                klass = OkCancel::class,
                serializer = OkCancel.serializer(),
            ),
            SerializerRegistry.Entry(
                klass = Custom::class,
                serializer = Custom.serializer(),
            ),
        ),
    )

    companion object {

        const val TAG = "InfoDialogParams"
    }
}
