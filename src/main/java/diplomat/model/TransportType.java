/*
 * Enumerates the supported transports, each with a label, a longer description, capability flags,
 * default and alternate ports and whether size or hash checks can verify transfers.
 * getEnabledNames filters the descriptions through a License's features, fromLabel and
 * fromDescription map text back to a constant, and getChecksumTypes derives the verification modes
 * a transport offers.
 */
package diplomat.model;

import java.util.ArrayList;
import java.util.List;

public enum TransportType
{
  /**
   * After the two strings the constructor takes cloud, email, fileSystem, ftp, http, secure, ssh,
   * tls, port, alternatePort, sizeSupported and hashSupported, in that order.
   */
  CLOUD("Cloud", "Cloud Connector", true,
    false, false, false, false, false, false, false, 8082, 8082, true, true),

  /**
   * EMAIL is the only type whose two ports differ, 110 and 25.
   */
  EMAIL("EMAIL", "EMAIL", false,
    true, false, false, false, false, false, false, 110, 25, false, false),

  FTP("FTP", "FTP", false,
    false, false, true, false, false, false, false, 21, 21, true, false),

  /**
   * FTPS and SFTP both set the ftp flag, so licensing treats them as FTP; FTPS sets tls but not
   * secure.
   */
  FTPS("FTPS", "FTPS (TLS/SSL)", false, false,
    false, true, false, false, false, true, 21, 21, true, false),

  /**
   * FILE_SYSTEM has no port, marked -1 for both.
   */
  FILE_SYSTEM("Local Network", "Local Network", false,
    false, true, false, false, false, false, false, -1, -1, true, false),

  HTTP("HTTP", "HTTP", false,
    false, false, false, true, false, false, false, 80, 80, true, false),

  HTTPS("HTTPS", "HTTPS", false,
    false, false, false, true, true, false, true, 443, 443, true, false),

  SFTP("SFTP", "SFTP (SSH2)", false,
    false, false, true, false, false, true, false, 22, 22, true, false);

  /**
   * Fixes the order used by getEnabledNames and the lookups, which differs from declaration order:
   * FILE_SYSTEM comes after HTTPS here.
   */
  private static final TransportType[] ALL_TYPES = { CLOUD, EMAIL, FTP, FTPS, HTTP, HTTPS, 
    FILE_SYSTEM, SFTP };

  private static String[] cachedNames = null;

  private String label;
  private String description;
  boolean cloud;
  boolean email;
  boolean fileSystem;
  boolean ftp;
  boolean http;
  boolean secure;
  boolean ssh;
  boolean tls;
  int port;
  int alternatePort;
  boolean sizeSupported;
  boolean hashSupported;

  TransportType(String label, String description, boolean cloud, boolean email, boolean fileSystem, boolean ftp, boolean http, boolean secure, boolean ssh, boolean tls, int port, int alternatePort, boolean sizeSupported, boolean hashSupported)
  {
    this.label = label;
    this.description = description;
    this.cloud = cloud;
    this.email = email;
    this.fileSystem = fileSystem;
    this.ftp = ftp;
    this.http = http;
    this.secure = secure;
    this.ssh = ssh;
    this.tls = tls;
    this.port = port;
    this.alternatePort = alternatePort;
    this.sizeSupported = sizeSupported;
    this.hashSupported = hashSupported;
  }

  /**
   * Tests flags in the order cloud, email, ftp, http, so each type falls under the first that
   * applies; a type with none of them, such as FILE_SYSTEM, is always listed. With a license
   * holding only FTP_TRANSPORT the result is FTP, FTPS (TLS/SSL), Local Network and SFTP (SSH2).
   */
  public static String[] getEnabledNames(License license)
  {
    List result = new ArrayList();

    for (int i = 0; i < ALL_TYPES.length; i++) {
      TransportType tt = ALL_TYPES[i];
      if (tt.isCloud()) {
        if (license.hasFeature(ServerFeature.CLOUD_TRANSPORT))
          result.add(tt.getDescription());
      }
      else if (tt.isEmail()) {
        if (license.hasFeature(ServerFeature.EMAIL_TRANSPORT))
          result.add(tt.getDescription());
      }
      else if (tt.isFtp()) {
        if (license.hasFeature(ServerFeature.FTP_TRANSPORT))
          result.add(tt.getDescription());
      }
      else if (tt.isHttp()) {
        if (license.hasFeature(ServerFeature.HTTP_TRANSPORT))
          result.add(tt.getDescription());
      } else {
        result.add(tt.getDescription());
      }
    }

    return (String[])result.toArray(new String[0]);
  }

  /**
   * Matches toString exactly, so "Cloud" works but "Cloud Connector" does not; no match gives
   * null.
   */
  public static TransportType fromLabel(String label)
  {
    TransportType result = null;
    for (int i = 0; i < ALL_TYPES.length; i++) {
      if (ALL_TYPES[i].toString().equals(label)) {
        result = ALL_TYPES[i];
        break;
      }
    }
    return result;
  }

  /**
   * Reverses getEnabledNames, whose entries are descriptions; the match is case-sensitive and
   * gives null when nothing fits.
   */
  public static TransportType fromDescription(String description) {
    TransportType result = null;
    for (int i = 0; i < ALL_TYPES.length; i++) {
      if (ALL_TYPES[i].getDescription().equals(description)) {
        result = ALL_TYPES[i];
        break;
      }
    }
    return result;
  }

  public int getPort() {
    return this.port;
  }

  /**
   * Returns the same value as getPort.
   */
  public int getPortNumber() {
    return this.port;
  }
  public int getAlternatePort() {
    return this.alternatePort;
  }

  public String getDescription() {
    return this.description;
  }

  /**
   * Always ends with NONE; for EMAIL the list is just NONE, for CLOUD it is SIZE, HASH, NONE.
   */
  public List getChecksumTypes() {
    List result = new ArrayList();
    if (supportsSize()) {
      result.add(VerificationMode.SIZE);
    }
    if (supportsHashing()) {
      result.add(VerificationMode.HASH);
    }
    result.add(VerificationMode.NONE);
    return result;
  }

  public boolean isCloud()
  {
    return this.cloud;
  }

  public boolean isEmail()
  {
    return this.email;
  }

  public boolean isFileSystem() {
    return this.fileSystem;
  }
  public boolean isFtp() {
    return this.ftp;
  }
  public boolean isHttp() {
    return this.http;
  }
  public boolean isSecure() {
    return this.secure;
  }
  public boolean isSsh() {
    return this.ssh;
  }
  public boolean isTls() {
    return this.tls;
  }
  public boolean supportsHashing() {
    return this.hashSupported;
  }
  public boolean supportsSize() {
    return this.sizeSupported;
  }

  @Override
  public String toString()
  {
    return this.label;
  }
}
