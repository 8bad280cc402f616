/*
 * Lists the text and binary transfer modes with their labels, and maps a label back to a mode.
 */
package diplomat.model;

/**
 * The mode for transmission:  text-based or binary data.
 */
public enum TransferMode {
  ASCII("ASCII"),
  BINARY("Binary");

  private static final TransferMode[] VALUES = { ASCII, BINARY };
  private String label;

  private TransferMode(String value) {
    label = value;
    }

  public static TransferMode[] getAll() {
    return VALUES;
    }

  /**
   * Matching ignores case, so "binary" gives BINARY. An unknown label yields null, so callers must
   * handle that case.
   */
  public static TransferMode fromLabel(String target) {
    for (int i = 0; i < VALUES.length; i++)
      if (VALUES[i].toString().equalsIgnoreCase(target))
        return VALUES[i];

    return null;
    }

  @Override
  public String toString() {
    return label;
    }
  }
