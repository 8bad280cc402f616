package diplomat.model;

/**
 * The cipher options for a key.
 */
public enum CipherAlgorithm {
  AES_256("AES-256", false),
  AES_192("AES-192", false),
  AES_128("AES-128", false),
  BLOWFISH("BLOWFISH", false),
  CAST5("CAST5", true),
  DES("DES", false),
  IDEA("IDEA", false),
  SAFER("SAFER", false),
  TRIPLE_DES("TRIPLE-DES", true),
  TWOFISH("TWOFISH", false);

  /**
   * Lists every cipher, in declaration order.
   */
  private static final CipherAlgorithm[] VALUES = { AES_256, AES_192, AES_128, BLOWFISH, CAST5, DES, IDEA, SAFER, TRIPLE_DES, TWOFISH };

  private String label;
  /**
   * Marks CAST5 and TRIPLE_DES, the two ciphers shared with LEGACY_ORDER besides AES_256.
   */
  boolean legacy;

  private CipherAlgorithm(String value, boolean flag) {
    label = value;
    legacy = flag;
    }

  /**
   * The list order is the priority order; the arrays are shared, so callers must not modify them.
   */
  public static final CipherAlgorithm[] LEGACY_ORDER = {
      CAST5, AES_256, TRIPLE_DES
      };

  public static final CipherAlgorithm[] DEFAULT_ORDER = {
      AES_256, TRIPLE_DES, CAST5
      };

  /**
   * Identifies the default cipher algorithm.
   *
   * @return the default cipher algorithm
   */
  public static CipherAlgorithm getDefault() {
    // This default is independent of the first entry in either priority order.
    return CipherAlgorithm.TRIPLE_DES;
    }

  /**
   * Provides the default priority ordering for cipher algorithms.
   *
   * @return the ordered priority list of cipher algorithms
   */
  public static CipherAlgorithm[] getDefaultOrder() {
    return DEFAULT_ORDER;
    }

  /**
   * Provides the appropriate priority ordering for the given key version.
   *
   * @param  legacy <CODE>true</CODE> if we should use the legacy algorithms,
   *         <CODE>false</CODE> otherwise
   *
   * @return the ordered priority list of cipher algorithms
   */
  public static CipherAlgorithm[] orderFor(boolean legacy) {
    // True selects LEGACY_ORDER, which puts CAST5 first; false selects DEFAULT_ORDER, which puts
    // AES_256 first.
    return (legacy ? LEGACY_ORDER : DEFAULT_ORDER);
    }

  @Override
  public String toString() {
    return label;
    }
  }
