/*
 * Key type manager for XChaCha20-Poly1305 AEAD keys: it generates, parses and validates the
 * protobuf key records and builds an XChaCha20Poly1305Aead from a key's raw bytes. New keys get 32
 * bytes from Random2.randBytes and version getVersion(), the same length and version that
 * validateKey checks. register adds a fresh manager to Registry2, with the package-private
 * constructor used only through it or the package.
 */
package crypto.aead;

import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;

import crypto.Aead;
import crypto.KeyTypeManager;
import crypto.Registry2;

import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;

import proto.KeyData;
import proto.XChaCha20Poly1305Key;
import proto.XChaCha20Poly1305KeyFormat;

import subtle.KeyValidator;
import subtle.Random2;
import subtle.XChaCha20Poly1305Aead;

/**
 * This key manager produces new instances of {@code XChaCha20Poly1305Aead}.
 */
public class XChaCha20Poly1305KeyManager extends KeyTypeManager<XChaCha20Poly1305Key> {
    XChaCha20Poly1305KeyManager() {
        super(
                XChaCha20Poly1305Key.class,
                new KeyTypeManager.PrimitiveFactory<Aead, XChaCha20Poly1305Key>(Aead.class) {
                    @Override
                    public Aead getPrimitive(XChaCha20Poly1305Key keyProto) throws InvalidKeyException {
                        // No length check happens here; validateKey is the method that enforces
                        // the 32-byte size, and the Aead constructor may throw
                        // InvalidKeyException.
                        return new XChaCha20Poly1305Aead(keyProto.getKeyValue().H());
                    }
                });
    }
    @Override
    public String getKeyType() {
        return "type.googleapis.com/google.crypto.tink.XChaCha20Poly1305Key";
    }

    public int getVersion() {
        return 0;
    }

    @Override
    public KeyTypeManager.KeyFactory<XChaCha20Poly1305KeyFormat, XChaCha20Poly1305Key> keyFactory() {
        return new KeyTypeManager.KeyFactory<XChaCha20Poly1305KeyFormat, XChaCha20Poly1305Key>(XChaCha20Poly1305KeyFormat.class) {
            @Override
            public XChaCha20Poly1305Key createKey(XChaCha20Poly1305KeyFormat format) {
                // The format argument is not read: every new key is 32 fresh random bytes with the
                // current version, so two calls give two different key values.
                return XChaCha20Poly1305Key.newBuilder().setVersion(getVersion()).setKeyValue(ByteString.k(
                                Random2.randBytes(32))).build();
            }

            @Override
            public XChaCha20Poly1305KeyFormat parseKeyFormat(ByteString byteString)
                    throws InvalidProtocolBufferException {
                return XChaCha20Poly1305KeyFormat.parseFrom(byteString, ExtensionRegistryLite.b());
            }

            @Override
            public void validateKeyFormat(XChaCha20Poly1305KeyFormat format) {}
        };
    }

    @Override
    public KeyData.KeyMaterialType keyMaterialType() {
        // SYMMETRIC because the raw key bytes are stored inside the key record itself.
        return KeyData.KeyMaterialType.SYMMETRIC;
    }

    @Override
    public XChaCha20Poly1305Key parseKey(ByteString byteString)
            throws InvalidProtocolBufferException {
        return XChaCha20Poly1305Key.parseFrom(byteString, ExtensionRegistryLite.b());
    }

    @Override
    public void validateKey(XChaCha20Poly1305Key keyProto) throws GeneralSecurityException {
        KeyValidator.validateVersion(keyProto.getVersion(), getVersion());
        // XChaCha20-Poly1305 uses a 256-bit key, so any value not exactly 32 bytes long, including
        // an empty one, is rejected after the version check.
        if (keyProto.getKeyValue().size() != 32) {
            throw new GeneralSecurityException("invalid XChaCha20Poly1305Key: incorrect key length");
        }
    }

    public static void register(boolean newKeyAllowed) throws GeneralSecurityException {
        Registry2.registerKeyManager(new XChaCha20Poly1305KeyManager(), newKeyAllowed);
    }
}
