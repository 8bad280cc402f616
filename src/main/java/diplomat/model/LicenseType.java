/*
 * Three license types, each with a display name shown by toString and a key returned by getKey;
 * for every value here both strings are equal.
 */
package diplomat.model;

//Represents a license type.  Possible option values are paid, trial, or preview
public enum LicenseType
{
  PAID("Paid", "Paid"),
  TRIAL("Trial", "Trial"),
  PREVIEW("Preview", "Preview");

  private static final LicenseType[] VALUES = new LicenseType[] {PAID,TRIAL,PREVIEW};

  private String displayName;
  private String key;

  private LicenseType(String displayName, String key)
  {
    this.displayName = displayName;
    this.key = key;
  }

  public String toString()
  {
    return displayName;
  }

  public static LicenseType fromDisplayName(String s)
  {
    // Lookup is by exact, case-sensitive display name, so "paid" or an unknown name returns null.
    for (int i = 0; i < VALUES.length; i++)
    {
      LicenseType option = VALUES[i];

      if (option.toString().equals(s))
      {
        return option;
      }
    }
    return null;
  }
  
  public String getKey()
  {
    return key;
  }
}
