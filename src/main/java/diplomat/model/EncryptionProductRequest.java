/*
 * Asks the server to act on an encryption product: list keys, preview a command or test the
 * product. It optionally carries the product settings and a transaction. It is never treated as a
 * write.
 */
package diplomat.model;

import java.io.Serializable;

/**
 * A class used to perform actions associated with third-party encryption
 * products.
 */
public class EncryptionProductRequest implements ServerRequest, Serializable {
  /**
   * Index into OPERATIONS, 0 to 2, used by toString.
   */
  int type;
  EncryptionProductSettings command;
  Transaction key;

  public EncryptionProductRequest() {
    }

  public EncryptionProductRequest(int type) {
    this.type = type;
    }

  public void setSettings(EncryptionProductSettings settings) {
    command = settings;
    }

  public void setTransaction(Transaction transaction) {
    key = transaction;
    }

  public int getType() {
    return type;
    }

  public EncryptionProductSettings getSettings() {
    return command;
    }

  public Transaction getTransaction() {
    return key;
    }

  /**
   * Returns the name of the server executor for this request.
   */
  @Override
  public String getManagerName() {
    return "diplomat.server.thirdPartyEncryption.EncryptionProductExecutor";
    }

  @Override
  public boolean isWriteRequest() {
    return false;
    }

  @Override
  public String toString() {
    // Type 2 gives "EncryptionProductRequest Test Encryption Product". An index outside 0 to 2
    // throws.
    return new StringBuffer("EncryptionProductRequest " + OPERATIONS[type]).toString();
    }

  public final static String[] OPERATIONS = {
      "Key List",
      "Preview Encryption Product Command",
      "Test Encryption Product"
      };
  }
