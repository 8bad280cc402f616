/*
 * Lists the supported operating systems with their display labels, and maps a label back to a
 * constant.
 */
package diplomat.model;

/**
 * The supported operating systems.
 */
public enum OperatingSystem {
  WINDOWS("Windows"),
  LINUX("Linux"),
  SOLARIS("Solaris"),
  AIX("AIX"),
  HPUX("HP-UX"),
  MAC_OSX("Mac OS X");

  private static final OperatingSystem[] VALUES = { WINDOWS, LINUX, SOLARIS, AIX, HPUX, MAC_OSX };
  String label;

  private OperatingSystem(String name) {
    label = name;
    }

  /**
   * The match is exact and case-sensitive. "Linux" gives LINUX, but "linux", null or an unknown
   * label falls through to WINDOWS instead of failing.
   */
  public static OperatingSystem fromLabel(String item) {
    for (int i = 0; i < VALUES.length; i++)
      if (VALUES[i].toString().equals(item))
        return VALUES[i];

    return WINDOWS;
    }

  @Override
  public String toString() {
    return label;
    }
  }
