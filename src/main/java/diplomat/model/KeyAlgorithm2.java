package diplomat.model;

/**
 * The public key algorithm options for key definitions.
 */
public enum KeyAlgorithm2 {
  DSA("DH/DSS"),
  RSA("RSA");

  /**
   * Returns a shared array, so callers must not modify it.
   */
  private static final KeyAlgorithm2[] VALUES = {DSA, RSA};
  private String label;

  private KeyAlgorithm2(String value) {
    label = value;
    }

  public static KeyAlgorithm2[] getAll() {
    return VALUES;
    }

  @Override
  public String toString() {
    return label;
    }
  }
