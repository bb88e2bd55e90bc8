/*
 * Builds every supported digest through its own static factory, each call returning a fresh
 * instance. When the class loads, a static block calls most of these factories once, reads each
 * digest's algorithm name and records it as a key in a shared map. Callers can use the factories
 * directly, so instances are never shared and carry no state between uses.
 */
package crypto.algorithms;

import hashing.Digest;

import java.util.HashMap;
import java.util.Map;

import digests.SeedDigest;
import digests.MessageDigest;
import digests.PrfDigest;
import digests.HashDigest;
import digests.TreeDigest;
import digests.SizedHashDigest;
import digests.ChainDigest;
import digests.MacDigest;
import digests.WideMacDigest;

public final class DigestRegistry
{
  /**
   * Raw map, filled only by the static block below. Keys are the names reported by freshly built
   * digests, so if two digests reported the same name, the later put would replace the earlier
   * entry.
   */
  private static final Map algorithms = new HashMap();

  // One entry per supported digest, keyed by its algorithm name
  static
  {
    // Each put builds a digest only to read its name. That instance is then dropped, and the map
    // keeps just the name and an empty placeholder object.
    algorithms.put(createSeedDigest().getAlgorithmName(), new Object()
    {
    });
    algorithms.put(createMessageDigest().getAlgorithmName(), new Object()
    {
    });
    algorithms.put(createPrfDigest().getAlgorithmName(), new Object()
    {
    });
    algorithms.put(createHashDigest().getAlgorithmName(), new Object()
    {
    });
    algorithms.put(createTreeDigest().getAlgorithmName(), new Object()
    {
    });
    algorithms.put(createChainDigest().getAlgorithmName(), new Object()
    {
    });
    algorithms.put(createHash224().getAlgorithmName(), new Object()
    {
    });
    algorithms.put(createHash256().getAlgorithmName(), new Object()
    {
    });
    algorithms.put(createHash384().getAlgorithmName(), new Object()
    {
    });
    algorithms.put(createHash512().getAlgorithmName(), new Object()
    {
    });
    algorithms.put(createMac128().getAlgorithmName(), new Object()
    {
    });
    algorithms.put(createMac256Wide().getAlgorithmName(), new Object()
    {
    });
  }

  public static Digest createSeedDigest()
  {
    return new SeedDigest();
  }

  public static Digest createMessageDigest()
  {
    return new MessageDigest();
  }

  public static Digest createPrfDigest()
  {
    return new PrfDigest();
  }

  public static Digest createHashDigest()
  {
    return new HashDigest();
  }

  public static Digest createTreeDigest()
  {
    return new TreeDigest();
  }

  /**
   * The four sized hashes share one class and differ only in the bit size given to it: 224, 256,
   * 384 or 512.
   */
  public static Digest createHash224()
  {
    return new SizedHashDigest(224);
  }

  public static Digest createHash256()
  {
    return new SizedHashDigest(256);
  }

  public static Digest createHash384()
  {
    return new SizedHashDigest(384);
  }

  public static Digest createHash512()
  {
    return new SizedHashDigest(512);
  }

  public static Digest createChainDigest()
  {
    return new ChainDigest();
  }

  /**
   * The MAC factories pick between two classes by size: MacDigest for 224 and 256, and
   * WideMacDigest for 128 and for the wide 256 variant.
   */
  public static Digest createMac224()
  {
    return new MacDigest(224);
  }

  public static Digest createMac256()
  {
    return new MacDigest(256);
  }

  public static Digest createMac128()
  {
    return new WideMacDigest(128);
  }

  public static Digest createMac256Wide()
  {
    return new WideMacDigest(256);
  }
}
