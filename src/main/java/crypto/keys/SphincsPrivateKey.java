/*
 * Holds a SPHINCS-256 private key built from a PKCS#8 structure. The constructor reads the tree
 * digest identifier out of the algorithm parameters and asks PrivateKeyFactory for the key
 * parameters. getEncoded turns those back into PKCS#8 bytes. equals and hashCode compare only the
 * tree digest and the raw key bytes, not the attributes.
 */
package crypto.keys;

import java.io.IOException;
import java.security.Key;
import java.security.PrivateKey;

import org.bouncycastle.asn1.k_2;
import org.bouncycastle.asn1.q_2;
import org.bouncycastle.asn1.s0_2;

import encoding.EncodableObject;
import keyparams.SphincsPrivateParams;
import keyutil.PrivateKeyEncoder;
import keyutil.PrivateKeyFactory;
import pkcs.PrivateKeyInfo;
import sphincs.ObjectIds;
import sphincs.SphincsKeyParams;
import util.ByteArrays;
import x509.AlgorithmId;

public class SphincsPrivateKey
  implements PrivateKey, Key
{
  /**
   * The fields are transient and are set only by populate during construction.
   */
  private transient k_2 treeParams;
  private transient SphincsPrivateParams keyParams;
  private transient q_2 attributes;

  public SphincsPrivateKey(PrivateKeyInfo keyInfo)
    throws IOException
  {
    populate(keyInfo);
  }

  private void populate(PrivateKeyInfo keyInfo) throws IOException
  {
    this.attributes = keyInfo.getAttributes();
    // The tree digest is reached through a chain: algorithm parameters, then SphincsKeyParams,
    // then tree params, then the digest itself. A missing link fails here, before any field is
    // set.
    k_2 sequence = SphincsKeyParams.getInstance(keyInfo.getPrivateKeyAlgorithm().getParameters()).getTreeParams().getTreeDigest();
    this.treeParams = sequence;
    this.keyParams = ((SphincsPrivateParams)PrivateKeyFactory.createKey(keyInfo));
  }

  public final String getAlgorithm()
  {
    return "SPHINCS-256";
  }

  public String getFormat()
  {
    return "PKCS#8";
  }

  public byte[] getEncoded()
  {
    try
    {
      EncodableObject jcaPKCS8EncodedKeySpec = null;
      // If the key parameters carry optional data, encoding is delegated together with the
      // attributes. Otherwise the PKCS#8 structure is rebuilt by hand from the SPHINCS-256
      // identifier, the wrapped tree digest and the key bytes.
      if (this.keyParams.getOptionalData() != null)
      {
        jcaPKCS8EncodedKeySpec = PrivateKeyEncoder.encode(this.keyParams, this.attributes);
      }
      else
      {
        AlgorithmId algorithmId = new AlgorithmId(ObjectIds.SPHINCS256, new SphincsKeyParams(new AlgorithmId(this.treeParams)));
        jcaPKCS8EncodedKeySpec = new PrivateKeyInfo(algorithmId, new s0_2(this.keyParams.getKeyData()), this.attributes);
      }

      return jcaPKCS8EncodedKeySpec.getEncoded();
    }
    catch (IOException e)
    {
    }
    // An IOException during encoding ends up here, so callers receive null instead of an
    // exception.
    return null;
  }

  public int hashCode()
  {
    // Built from the same two parts that equals compares, so keys that are equal always produce
    // equal hashes.
    return this.treeParams.hashCode() + 37 * ByteArrays.hashCode(this.keyParams.getKeyData());
  }

  public boolean equals(Object o)
  {
    if (o == this)
    {
      return true;
    }
    if (!(o instanceof SphincsPrivateKey))
    {
      return false;
    }
    SphincsPrivateKey otherKey = (SphincsPrivateKey)o;
    return (this.treeParams.A(otherKey.treeParams)) && (ByteArrays.areEqual(this.keyParams.getKeyData(), otherKey.keyParams.getKeyData()));
  }
}
