/*
 * Key type manager for KMS envelope AEAD keys: it parses and validates stored keys, creates new
 * keys from a key format, and turns a key into an Aead primitive. The primitive is built from the
 * key's parameters alone: the KEK URI leads to an Aead obtained through KmsClients, and the DEK
 * template is handed with it to KmsEnvelopeAead. register puts a fresh manager into Registry2,
 * while the constructor itself is package-private.
 */
package crypto.aead;

import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;

import crypto.Aead;
import crypto.KeyTypeManager;
import crypto.KmsClients;
import crypto.Registry2;

import java.security.GeneralSecurityException;

import proto.KeyData;
import proto.KmsEnvelopeAeadKey;
import proto.KmsEnvelopeAeadKeyFormat;

import subtle.KeyValidator;

/**
 * This key manager produces new instances of {@code KmsEnvelopeAead}.
 */
public class KmsEnvelopeAeadKeyManager extends KeyTypeManager<KmsEnvelopeAeadKey> {
    KmsEnvelopeAeadKeyManager() {
        super(
                KmsEnvelopeAeadKey.class,
                new KeyTypeManager.PrimitiveFactory<Aead, KmsEnvelopeAeadKey>(Aead.class) {
                    @Override
                    public Aead getPrimitive(KmsEnvelopeAeadKey key) throws GeneralSecurityException {
                        // The same KEK URI is passed to KmsClients.a and then to getAead on its
                        // result.
                        String typeUrl = key.getParams().getKekUri();
                        Aead kekAead = KmsClients.a(typeUrl).getAead(typeUrl);
                        return new KmsEnvelopeAead(key.getParams().getDekTemplate(), kekAead);
                    }
                });
    }

    @Override
    public String getKeyType() {
        return "type.googleapis.com/google.crypto.tink.KmsEnvelopeAeadKey";
    }

    /**
     * Version 0 is written into every key createKey makes and is the value validateKey compares
     * stored versions with.
     */
    public int getVersion() {
        return 0;
    }

    @Override
    public KeyTypeManager.KeyFactory<KmsEnvelopeAeadKeyFormat, KmsEnvelopeAeadKey> keyFactory() {
        return new KeyTypeManager.KeyFactory<KmsEnvelopeAeadKeyFormat, KmsEnvelopeAeadKey>(KmsEnvelopeAeadKeyFormat.class) {
            @Override
            public KmsEnvelopeAeadKey createKey(KmsEnvelopeAeadKeyFormat format) {
                // No random bytes are generated here; the key is built from the given format and
                // stamped with getVersion().
                return KmsEnvelopeAeadKey.newBuilder().v(format).setVersion(getVersion()).build();
            }

            @Override
            public KmsEnvelopeAeadKeyFormat parseKeyFormat(ByteString byteString) throws InvalidProtocolBufferException {
                return KmsEnvelopeAeadKeyFormat.parseFrom(byteString, ExtensionRegistryLite.b());
            }

            @Override
            public void validateKeyFormat(KmsEnvelopeAeadKeyFormat format) {}
        };
    }

    @Override
    public KeyData.KeyMaterialType keyMaterialType() {
        // REMOTE because getPrimitive reads only the key's parameters and obtains its Aead through
        // the KEK URI, so no key bytes are read from the key itself.
        return KeyData.KeyMaterialType.REMOTE;
    }

    @Override
    public KmsEnvelopeAeadKey parseKey(ByteString byteString)
            throws InvalidProtocolBufferException {
        return KmsEnvelopeAeadKey.parseFrom(byteString, ExtensionRegistryLite.b());
    }

    @Override
    public void validateKey(KmsEnvelopeAeadKey keyProto) throws GeneralSecurityException {
        KeyValidator.validateVersion(keyProto.getVersion(), getVersion());
    }

    /**
     * newKeyAllowed is passed to Registry2 unchanged; each call registers a new manager instance.
     */
    public static void register(boolean newKeyAllowed) throws GeneralSecurityException {
        Registry2.registerKeyManager(new KmsEnvelopeAeadKeyManager(), newKeyAllowed);
    }
}
