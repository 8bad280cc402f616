/*
 * Lists the choices for signing, encrypting, or both, each with its display label.
 */
package diplomat.model;

/**
 * The signing and encryption options.
 */
public enum SigningMode {
  SIGN_ONLY("Sign only"),
  ENCRYPT_ONLY("Encrypt only"),
  ENCRYPT_AND_SIGN("Encrypt and Sign");

  private static final SigningMode[] VALUES = { SIGN_ONLY, ENCRYPT_ONLY, ENCRYPT_AND_SIGN };
  private String label;

  private SigningMode(String value) {
    label = value;
    }

  @Override
  public String toString() {
    return label;
    }
  }
