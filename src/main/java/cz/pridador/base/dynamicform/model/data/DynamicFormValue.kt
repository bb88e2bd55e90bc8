/*
 * Holds the kinds of values a dynamic form field can carry and moves them across Android Parcels.
 * Each case of the sealed class writes its fields to a Parcel in a fixed order and rebuilds itself
 * by reading them back in that same order. Plain Parcel calls carry the title list and strings,
 * and kotlinx.serialization encoders and decoders from BundleSerializers carry the error message
 * and the typed Value. The two small interfaces group the fields that the text-input and titled
 * cases share.
 */
package cz.pridador.base.dynamicform.model.data

import android.os.Parcel
import android.os.Parcelable
import cz.pridador.base.resource.ResourceTitle
import cz.pridador.base.utils.form.model.data.Value
import cz.pridador.base.utils.resource.StringResource
import serialization.config.BundleSerializers
import serialization.config.ParcelDecoder
import serialization.config.ParcelEncoder
import serialization.config.ParcelStream
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.serializer

/**
 * The type parameter ties each case to one Value subtype, so the value of a Text is always a
 * Value.TextValue. Because the class is sealed, a `when` over its cases can be exhaustive.
 */
sealed class DynamicFormValue<T : Value> : Parcelable {

    /**
     * A free-text field. It keeps the raw entered text, a validation state and an optional error
     * message beside the parsed value, and it satisfies both shared interfaces.
     */
    data class Text(
        override val title: List<ResourceTitle>,
        override val textRepresentation: String,
        override val errorMessage: StringResource?,
        override val validationState: ValidationState,
        override val value: Value.TextValue
    ) : DynamicFormValue<Value.TextValue>(), ValueWithTitle, TextInputValue {

        /**
         * Reads fields in the exact order writeToParcel writes them: title, text, error message,
         * validation state, value. A missing title list or string makes requireNotNull throw
         * IllegalArgumentException. A separate decoder is built for each serialized field over the
         * same parcel, so the next read depends on the previous one leaving the parcel at the
         * following field.
         */
        @OptIn(ExperimentalSerializationApi::class)
        constructor(parcel: Parcel) : this(
            title = requireNotNull(parcel.createTypedArrayList(ResourceTitle.CREATOR)),
            textRepresentation = requireNotNull(parcel.readString()),
            errorMessage = ParcelDecoder(BundleSerializers.serializersModule, ParcelStream(parcel))
                .decodeNullableSerializableValue(BundleSerializers.serializersModule.serializer<StringResource?>()),
            validationState = ValidationState.valueOf(requireNotNull(parcel.readString())),
            value = ParcelDecoder(BundleSerializers.serializersModule, ParcelStream(parcel))
                .decodeSerializableValue(BundleSerializers.serializersModule.serializer<Value.TextValue>())
        )

        /**
         * Any change to the order or number of writes here must be made in the Parcel constructor
         * too, or later fields are read from the wrong position.
         */
        @OptIn(ExperimentalSerializationApi::class)
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeTypedList(title)
            parcel.writeString(textRepresentation)
            val serializers = BundleSerializers
            ParcelEncoder(serializers.serializersModule, ParcelStream(parcel))
                .encodeNullableSerializableValue(serializers.serializersModule.serializer<StringResource>(), errorMessage)
            // The state is stored by its constant name. For example, VALID is written as "VALID"
            // and turned back into VALID by valueOf. A name with no matching constant makes
            // valueOf throw IllegalArgumentException, so renaming a constant changes what can be
            // read.
            parcel.writeString(validationState.name)
            ParcelEncoder(serializers.serializersModule, ParcelStream(parcel))
                .encodeSerializableValue(serializers.serializersModule.serializer<Value.TextValue>(), value)
        }

        /**
         * Zero means the parcel carries no file descriptors.
         */
        override fun describeContents(): Int = 0

        /**
         * Android looks up a static field named CREATOR to rebuild a Parcelable. Naming the
         * companion CREATOR exposes it under that name.
         */
        companion object CREATOR : Parcelable.Creator<Text> {

            override fun createFromParcel(parcel: Parcel) = Text(parcel)

            /**
             * Returns an array of the requested size filled with nulls, for the framework to fill.
             */
            override fun newArray(size: Int): Array<Text?> = arrayOfNulls(size)
        }
    }

    /**
     * A numeric field with a decimal value. It uses the same five fields and read/write order as
     * Text; only the Value type differs.
     */
    data class Decimal(
        override val title: List<ResourceTitle>,
        override val textRepresentation: String,
        override val errorMessage: StringResource?,
        override val validationState: ValidationState,
        override val value: Value.DecimalValue
    ) : DynamicFormValue<Value.DecimalValue>(), ValueWithTitle, TextInputValue {

        /**
         * Same read order and null checks as Text, but it decodes a Value.DecimalValue.
         */
        @OptIn(ExperimentalSerializationApi::class)
        constructor(parcel: Parcel) : this(
            title = requireNotNull(parcel.createTypedArrayList(ResourceTitle.CREATOR)),
            textRepresentation = requireNotNull(parcel.readString()),
            errorMessage = ParcelDecoder(BundleSerializers.serializersModule, ParcelStream(parcel))
                .decodeNullableSerializableValue(BundleSerializers.serializersModule.serializer<StringResource?>()),
            validationState = ValidationState.valueOf(requireNotNull(parcel.readString())),
            value = ParcelDecoder(BundleSerializers.serializersModule, ParcelStream(parcel))
                .decodeSerializableValue(BundleSerializers.serializersModule.serializer<Value.DecimalValue>())
        )

        @OptIn(ExperimentalSerializationApi::class)
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeTypedList(title)
            parcel.writeString(textRepresentation)
            val serializers = BundleSerializers
            ParcelEncoder(serializers.serializersModule, ParcelStream(parcel))
                .encodeNullableSerializableValue(serializers.serializersModule.serializer<StringResource>(), errorMessage)
            parcel.writeString(validationState.name)
            ParcelEncoder(serializers.serializersModule, ParcelStream(parcel))
                .encodeSerializableValue(serializers.serializersModule.serializer<Value.DecimalValue>(), value)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<Decimal> {

            override fun createFromParcel(parcel: Parcel) = Decimal(parcel)

            override fun newArray(size: Int): Array<Decimal?> = arrayOfNulls(size)
        }
    }

    /**
     * A numeric field with an integer value. Its parcel layout matches Text and Decimal. Inside
     * DynamicFormValue the bare name Integer means this class, not a platform integer type.
     */
    data class Integer(
        override val title: List<ResourceTitle>,
        override val textRepresentation: String,
        override val errorMessage: StringResource?,
        override val validationState: ValidationState,
        override val value: Value.IntegerValue
    ) : DynamicFormValue<Value.IntegerValue>(), ValueWithTitle, TextInputValue {

        /**
         * Same read order as Text, decoding a Value.IntegerValue last.
         */
        @OptIn(ExperimentalSerializationApi::class)
        constructor(parcel: Parcel) : this(
            title = requireNotNull(parcel.createTypedArrayList(ResourceTitle.CREATOR)),
            textRepresentation = requireNotNull(parcel.readString()),
            errorMessage = ParcelDecoder(BundleSerializers.serializersModule, ParcelStream(parcel))
                .decodeNullableSerializableValue(BundleSerializers.serializersModule.serializer<StringResource?>()),
            validationState = ValidationState.valueOf(requireNotNull(parcel.readString())),
            value = ParcelDecoder(BundleSerializers.serializersModule, ParcelStream(parcel))
                .decodeSerializableValue(BundleSerializers.serializersModule.serializer<Value.IntegerValue>())
        )

        @OptIn(ExperimentalSerializationApi::class)
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeTypedList(title)
            parcel.writeString(textRepresentation)
            val serializers = BundleSerializers
            ParcelEncoder(serializers.serializersModule, ParcelStream(parcel))
                .encodeNullableSerializableValue(serializers.serializersModule.serializer<StringResource>(), errorMessage)
            parcel.writeString(validationState.name)
            ParcelEncoder(serializers.serializersModule, ParcelStream(parcel))
                .encodeSerializableValue(serializers.serializersModule.serializer<Value.IntegerValue>(), value)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<Integer> {

            override fun createFromParcel(parcel: Parcel) = Integer(parcel)

            override fun newArray(size: Int): Array<Integer?> = arrayOfNulls(size)
        }
    }

    /**
     * A field that holds only its value, with no title or error message. Inside DynamicFormValue
     * the bare name Boolean refers to this class, so kotlin.Boolean must be written in full there.
     */
    data class Boolean(
        override val value: Value.BooleanValue
    ) : DynamicFormValue<Value.BooleanValue>() {

        /**
         * The parcel holds only the serialized value, so this single decode reads everything
         * writeToParcel wrote.
         */
        constructor(parcel: Parcel) : this(
            value = ParcelDecoder(BundleSerializers.serializersModule, ParcelStream(parcel))
                .decodeSerializableValue(BundleSerializers.serializersModule.serializer<Value.BooleanValue>())
        )

        /**
         * Writes just the value, matching the single read in the Parcel constructor.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            val serializers = BundleSerializers
            ParcelEncoder(serializers.serializersModule, ParcelStream(parcel))
                .encodeSerializableValue(serializers.serializersModule.serializer<Value.BooleanValue>(), value)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<Boolean> {

            override fun createFromParcel(parcel: Parcel) = Boolean(parcel)

            override fun newArray(size: Int): Array<Boolean?> = arrayOfNulls(size)
        }
    }

    /**
     * A titled field with a set value. It has no text representation or validation state, so its
     * parcel holds three entries: title, error message, value. Inside DynamicFormValue the bare
     * name Set means this class, not a collection type.
     */
    data class Set(
        override val title: List<ResourceTitle>,
        override val errorMessage: StringResource?,
        override val value: Value.SetValue
    ) : DynamicFormValue<Value.SetValue>(), ValueWithTitle {

        /**
         * Reads title, error message and value in the order writeToParcel writes them. A missing
         * title list throws IllegalArgumentException.
         */
        @OptIn(ExperimentalSerializationApi::class)
        constructor(parcel: Parcel) : this(
            title = requireNotNull(parcel.createTypedArrayList(ResourceTitle.CREATOR)),
            errorMessage = ParcelDecoder(BundleSerializers.serializersModule, ParcelStream(parcel))
                .decodeNullableSerializableValue(BundleSerializers.serializersModule.serializer<StringResource?>()),
            value = ParcelDecoder(BundleSerializers.serializersModule, ParcelStream(parcel))
                .decodeSerializableValue(BundleSerializers.serializersModule.serializer<Value.SetValue>())
        )

        /**
         * Any change to this three-step order must be made in the Parcel constructor too.
         */
        @OptIn(ExperimentalSerializationApi::class)
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeTypedList(title)
            val serializers = BundleSerializers
            ParcelEncoder(serializers.serializersModule, ParcelStream(parcel))
                .encodeNullableSerializableValue(serializers.serializersModule.serializer<StringResource>(), errorMessage)
            ParcelEncoder(serializers.serializersModule, ParcelStream(parcel))
                .encodeSerializableValue(serializers.serializersModule.serializer<Value.SetValue>(), value)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<Set> {

            override fun createFromParcel(parcel: Parcel) = Set(parcel)

            override fun newArray(size: Int): Array<Set?> = arrayOfNulls(size)
        }
    }

    /**
     * Wraps a submit button. Like Boolean, its parcel holds only the serialized value.
     */
    data class Button(
        override val value: Value.SubmitButton
    ) : DynamicFormValue<Value.SubmitButton>() {

        constructor(parcel: Parcel) : this(
            value = ParcelDecoder(BundleSerializers.serializersModule, ParcelStream(parcel))
                .decodeSerializableValue(BundleSerializers.serializersModule.serializer<Value.SubmitButton>())
        )

        /**
         * Writes only the serialized value, mirroring the single decode in the Parcel constructor.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            val serializers = BundleSerializers
            ParcelEncoder(serializers.serializersModule, ParcelStream(parcel))
                .encodeSerializableValue(serializers.serializersModule.serializer<Value.SubmitButton>(), value)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<Button> {

            override fun createFromParcel(parcel: Parcel) = Button(parcel)

            override fun newArray(size: Int): Array<Button?> = arrayOfNulls(size)
        }
    }

    /**
     * A titled field with an attachment value. Its parcel layout of title, error message and value
     * matches Set.
     */
    data class Attachment(
        override val title: List<ResourceTitle>,
        override val errorMessage: StringResource?,
        override val value: Value.AttachmentValue
    ) : DynamicFormValue<Value.AttachmentValue>(), ValueWithTitle {

        /**
         * Reads title, error message and value in the same three steps as Set, decoding a
         * Value.AttachmentValue last.
         */
        @OptIn(ExperimentalSerializationApi::class)
        constructor(parcel: Parcel) : this(
            title = requireNotNull(parcel.createTypedArrayList(ResourceTitle.CREATOR)),
            errorMessage = ParcelDecoder(BundleSerializers.serializersModule, ParcelStream(parcel))
                .decodeNullableSerializableValue(BundleSerializers.serializersModule.serializer<StringResource?>()),
            value = ParcelDecoder(BundleSerializers.serializersModule, ParcelStream(parcel))
                .decodeSerializableValue(BundleSerializers.serializersModule.serializer<Value.AttachmentValue>())
        )

        @OptIn(ExperimentalSerializationApi::class)
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeTypedList(title)
            val serializers = BundleSerializers
            ParcelEncoder(serializers.serializersModule, ParcelStream(parcel))
                .encodeNullableSerializableValue(serializers.serializersModule.serializer<StringResource>(), errorMessage)
            ParcelEncoder(serializers.serializersModule, ParcelStream(parcel))
                .encodeSerializableValue(serializers.serializersModule.serializer<Value.AttachmentValue>(), value)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<Attachment> {

            override fun createFromParcel(parcel: Parcel) = Attachment(parcel)

            override fun newArray(size: Int): Array<Attachment?> = arrayOfNulls(size)
        }
    }

    /**
     * A titled field with a date-time value. It uses the same three-entry layout as Set and
     * Attachment.
     */
    data class DateTime(
        override val title: List<ResourceTitle>,
        override val errorMessage: StringResource?,
        override val value: Value.DateTimeValue
    ) : DynamicFormValue<Value.DateTimeValue>(), ValueWithTitle {

        /**
         * Reads title, error message and value in the same three steps as Set, decoding a
         * Value.DateTimeValue last.
         */
        @OptIn(ExperimentalSerializationApi::class)
        constructor(parcel: Parcel) : this(
            title = requireNotNull(parcel.createTypedArrayList(ResourceTitle.CREATOR)),
            errorMessage = ParcelDecoder(BundleSerializers.serializersModule, ParcelStream(parcel))
                .decodeNullableSerializableValue(BundleSerializers.serializersModule.serializer<StringResource?>()),
            value = ParcelDecoder(BundleSerializers.serializersModule, ParcelStream(parcel))
                .decodeSerializableValue(BundleSerializers.serializersModule.serializer<Value.DateTimeValue>())
        )

        @OptIn(ExperimentalSerializationApi::class)
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeTypedList(title)
            val serializers = BundleSerializers
            ParcelEncoder(serializers.serializersModule, ParcelStream(parcel))
                .encodeNullableSerializableValue(serializers.serializersModule.serializer<StringResource>(), errorMessage)
            ParcelEncoder(serializers.serializersModule, ParcelStream(parcel))
                .encodeSerializableValue(serializers.serializersModule.serializer<Value.DateTimeValue>(), value)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<DateTime> {

            override fun createFromParcel(parcel: Parcel) = DateTime(parcel)

            override fun newArray(size: Int): Array<DateTime?> = arrayOfNulls(size)
        }
    }

    /**
     * Implemented by Text, Decimal, Integer, Set, Attachment and DateTime, so code can read a
     * title and error from those cases without knowing which one it has.
     */
    interface ValueWithTitle {
        val title: List<ResourceTitle>
        val errorMessage: StringResource?
    }

    /**
     * Implemented by Text, Decimal and Integer. errorMessage is declared here and in
     * ValueWithTitle with the same type, so one property in each case satisfies both.
     */
    interface TextInputValue {
        val textRepresentation: String
        val errorMessage: StringResource?
        val validationState: ValidationState
    }

    /**
     * Persisted by name in the parcel, so a constant's name is part of the parcel layout.
     */
    enum class ValidationState {
        NOT_VALIDATED, VALID, INVALID
    }

    /**
     * Overridden by each case with its own Value subtype. It is written last in every parcel
     * layout.
     */
    abstract val value: T
}
