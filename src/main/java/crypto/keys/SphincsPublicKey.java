/*
 * Holds a SPHINCS-256 public key built from an X.509 public key structure. Construction pulls the
 * tree digest identifier from the algorithm parameters and obtains the key parameters from
 * PublicKeyFactory. getEncoded serialises the key back to X.509 form. Equality depends only on the
 * tree digest and the key bytes.
 */
package crypto.keys;

import java.io.IOException;
import java.security.Key;
import java.security.PublicKey;

import org.bouncycastle.asn1.k_2;

import encoding.EncodableObject;
import keyparams.SphincsPublicParams;
import keyutil.PublicKeyEncoder;
import keyutil.PublicKeyFactory;
import sphincs.ObjectIds;
import sphincs.SphincsKeyParams;
import util.ByteArrays;
import x509.AlgorithmId;
import x509.PublicKeyInfo;

public class SphincsPublicKey
  implements PublicKey, Key
{
  private transient k_2 treeParams;
  private transient SphincsPublicParams keyParams;

  public SphincsPublicKey(PublicKeyInfo keyInfo)
    throws IOException
  {
    populate(keyInfo);
  }

  private void populate(PublicKeyInfo keyInfo)
    throws IOException
  {
    // The tree digest is reached through the same chain as for the private key: the algorithm
    // parameters, then the tree params, then the digest.
    k_2 sequence = SphincsKeyParams.getInstance(keyInfo.getAlgorithm().getParameters()).getTreeParams().getTreeDigest();
    this.treeParams = sequence;
    this.keyParams = ((SphincsPublicParams)PublicKeyFactory.createKey(keyInfo));
  }

  public final String getAlgorithm()
  {
    return "SPHINCS-256";
  }

  public String getFormat()
  {
    return "X.509";
  }

  public byte[] getEncoded()
  {
    try
    {
      EncodableObject jcaX509EncodedKeySpec = null;
      // When optional data is present, PublicKeyEncoder does the encoding. Otherwise the key info
      // is rebuilt from the SPHINCS-256 identifier, the wrapped tree digest and the raw key bytes.
      if (this.keyParams.getOptionalData() != null)
      {
        jcaX509EncodedKeySpec = PublicKeyEncoder.encode(this.keyParams);
      }
      else
      {
        AlgorithmId algorithmId = new AlgorithmId(ObjectIds.SPHINCS256, new SphincsKeyParams(new AlgorithmId(this.treeParams)));
        jcaX509EncodedKeySpec = new PublicKeyInfo(algorithmId, this.keyParams.getKeyData());
      }

      return jcaX509EncodedKeySpec.getEncoded();
    }
    catch (IOException e)
    {
    }
    // Reached only when encoding throws an IOException, so callers see null.
    return null;
  }

  public int hashCode()
  {
    return this.treeParams.hashCode() + 37 * ByteArrays.hashCode(this.keyParams.getKeyData());
  }

  public boolean equals(Object o)
  {
    if (o == this)
    {
      return true;
    }
    if (!(o instanceof SphincsPublicKey))
    {
      return false;
    }
    SphincsPublicKey otherKey = (SphincsPublicKey)o;
    // Both the tree digest and the key bytes must match. These are the same inputs hashCode uses.
    return (this.treeParams.A(otherKey.treeParams)) && (ByteArrays.areEqual(this.keyParams.getKeyData(), otherKey.keyParams.getKeyData()));
  }
}
