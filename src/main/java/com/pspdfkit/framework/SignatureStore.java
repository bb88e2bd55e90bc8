package com.pspdfkit.framework;

import com.pspdfkit.annotations.signatures.Signature;

import java.util.List;

/**
 * Declares reading, appending one, and replacing the whole list of Signature objects an
 * implementation holds.
 */
public interface SignatureStore {
    List<Signature> getSignatures();

    void addSignature( Signature signature );

    void setSignatures( List<Signature> signatures );
}
