/*
 * Each value pairs a short display name, returned by toString, with a longer description. Both
 * lookups ignore case and return null when nothing matches, including for null input.
 */
package diplomat.model;

/**
 * These are the different ways of verifying file transfers.
 */

public enum VerificationMode {
  SIZE("File Size", "File Size"),
  HASH("Hash Value", "Checksum (SHA-256)"),
  NONE("No Verification", "None");
  
  private static final VerificationMode[] ALL_VALUES = new VerificationMode[] {
    SIZE,
    HASH,
    NONE
  };
    
  private String displayName;
  private String description;
  
  VerificationMode(String displayName, String description) {
    this.displayName = displayName;
    this.description = description;
  }

  public static VerificationMode fromDisplayName(String displayName) {
    for (int v = 0; v < ALL_VALUES.length; v++) {
      // For example, "hash value" gives HASH.
      if (ALL_VALUES[v].toString().equalsIgnoreCase(displayName))
        return ALL_VALUES[v];
    }
    return null;
  }

  public static VerificationMode fromDescription(String description) {
    for (int v = 0; v < ALL_VALUES.length; v++) {
      // For example, "checksum (sha-256)" gives HASH, and "File Size" finds SIZE under either
      // lookup.
      if (ALL_VALUES[v].description.equalsIgnoreCase(description))
        return ALL_VALUES[v];
    }
    return null;
  }

  public String getDescription() {
    return description;
  }
  
  public String toString() {
    return displayName;
  }  
}
