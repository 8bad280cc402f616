/*
 * Names the two supported key pair algorithms and converts between them, their text names and a
 * live KeyPair; fromName matches the text case-sensitively and returns null when nothing matches.
 */
package diplomat.model;

import java.security.KeyPair;

public enum KeyAlgorithm {
  DSS("DSS"),
  RSA("RSA");
  
  private static final KeyAlgorithm[] ALL_VALUES = {DSS, RSA};

  private String algorithm;

  KeyAlgorithm(String algorithm) {
    this.algorithm = algorithm;
  }
  
  public static KeyAlgorithm[] getAll() {
    return ALL_VALUES;
  }
  
  public static KeyAlgorithm fromName(String name) {
    for (int i = 0; i < ALL_VALUES.length; i++) {
      if (ALL_VALUES[i].toString().equals(name))
        return ALL_VALUES[i];
    }
    
    return null;
  }
  
  public static KeyAlgorithm fromKeyPair(KeyPair keyPair) {
    String algorithm = keyPair.getPublic().getAlgorithm();
    // Java reports DSA keys as "DSA", which maps to DSS; any other algorithm, such as "EC",
    // returns null.
    if (algorithm.equals("DSA"))
      return DSS;
    else if (algorithm.equals("RSA"))
      return RSA;
    
    return null;
  }
  
  public String toString() {
    return algorithm;
  }
}
