/*
 * Carries one key operation to the server. requestType selects the operation, and the other fields
 * are optional parameters for it, stored by plain setters and returned unchanged by the getters.
 * getManagerName sends every request to the same executor, named by its fully qualified class
 * name, and isWriteRequest classifies the operation from its index alone.
 */
package diplomat.model;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * A key-related request handled by the key executor on the server. The request type
 * indexes REQUEST_NAMES.
 */

public class KeyRequest implements ServerRequest, Serializable {
  /**
   * These fields have no defaults beyond Java's (false, 0 and null) until they are set.
   */
  boolean enabled;
  int retryCount;
  Date timestamp;
  /**
   * The setters store the given char arrays themselves, so any later change the caller makes to
   * those arrays shows up here.
   */
  char[] secret;
  String alias;
  boolean exportable;
  long sizeBytes;
  String label;
  List keyList;
  KeyAlgorithm2 source;
  long expiresAt;
  PassphraseOption owner;
  boolean flagged;
  char[] passphrase;

  
  /**
   * The no-arg constructor leaves this at 0, which is "Can We Add Key".
   */
  int requestType;
  String keyName;
  
  public KeyRequest() {
  }
  
  public KeyRequest(int requestType) {
    this.requestType = requestType;
  }
  
  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
  }
  
  public void setRetryCount(int retryCount) {
    this.retryCount = retryCount;
  }
  
  public void setTimestamp(Date timestamp) {
    this.timestamp = timestamp;
  }
  
  public void setSecret(char[] secret) {
    this.secret = secret;
  }
  
  public void setAlias(String alias) {
    this.alias = alias;
  }
  
  public void setExportable(boolean exportable) {
    this.exportable = exportable;
  }
  
  public void setSizeBytes(long sizeBytes) {
    this.sizeBytes = sizeBytes;
  }
  
  public void setLabel(String label) {
    this.label = label;
  }
  
  public void setKeyList(List keyList) {
    this.keyList = keyList;
  }
  
  public void setSource(KeyAlgorithm2 source) {
    this.source = source;
  }
  
  public void setExpiresAt(long expiresAt) {
    this.expiresAt = expiresAt;
  }
  
  public void setOwner(PassphraseOption owner) {
    this.owner = owner;
  }
  
  public void setFlagged(boolean flagged) {
    this.flagged = flagged;
  }
  
  public void setPassphrase(char[] passphrase) {
    this.passphrase = passphrase;
  }
  
  public void setKeyName(String keyName) {
    this.keyName = keyName;
  }
  
  public boolean isEnabled() {
    return enabled;
  }

  public int getRetryCount() {
    return retryCount;
  }

  public Date getTimestamp() {
    return timestamp;
  }

  public char[] getSecret() {
    return secret;
  }

  public String getAlias() {
    return alias;
  }

  public boolean isExportable() {
    return exportable;
  }

  public long getSizeBytes() {
    return sizeBytes;
  }

  public String getLabel() {
    return label;
  }

  public List getKeyList() {
    return keyList;
  }

  public KeyAlgorithm2 getSource() {
    return source;
  }

  public long getExpiresAt() {
    return expiresAt;
  }

  public PassphraseOption getOwner() {
    return owner;
  }

  public boolean isFlagged() {
    return flagged;
  }

  public char[] getPassphrase() {
    return passphrase;
  }

  public int getRequestType() {
    return requestType;
  }

  public String getKeyName() {
    return keyName;
  }
  
  public String getManagerName() {
    // The same class name string is returned for every request type.
    return "diplomat.server.managers.KeyExecutor";
  }
  
  /**
   * The create, delete, import and recover requests count as writes. Reordering REQUEST_NAMES
   * changes which requests count as writes.
   */
  public boolean isWriteRequest() {
    // Request types are indexes into REQUEST_NAMES
    return (requestType == 2 || requestType == 3 || requestType == 4 || requestType == 20 ||
            requestType == 21 || requestType == 23);
  }
  
  public String toString() {
    // A requestType outside 0 to 27 throws ArrayIndexOutOfBoundsException here; for example, type
    // 4 gives "KeyRequest Delete Key".
    return "KeyRequest " + REQUEST_NAMES[requestType];
  }
  
  /**
   * Each position is a request type code, so inserting an entry shifts every later code; the 28
   * entries cover codes 0 to 27.
   */
  public static final String[] REQUEST_NAMES = {
    "Can We Add Key",
    "Check Key Creation",
    "Create Secret Key",
    "Create SubKey",
    "Delete Key",
    "Does Key Exist",
    "Export Public Key",
    "Export Secret Key",
    "Find Key",
    "Get Default KeyStore",
    "Get Deleted Keys",
    "Get Full Key",
    "Get # Keys Used",
    "Get # Unused Keys",
    "Get Public Encryption Keys",
    "Get Public Keys",
    "Get Public Signature Keys",
    "Get Secret Encryption Keys",
    "Get Secret Keys",
    "Get Secret Signature Keys",
    "Import Public Keys",
    "Import Secret Keys",
    "Read Keys",
    "Recover Keys",
    "Validate Key Name",
    "Validate Key Passphrases",
    "Validate Passphrase",
    "Validate Recoverable Passphrase",
  };
}
