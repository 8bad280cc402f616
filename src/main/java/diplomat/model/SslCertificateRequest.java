/*
 * Asks the server to perform one SSL certificate operation, chosen by the integer type. It carries
 * an optional certificate name, storage location and overwrite flag, and reports whether the
 * operation modifies certificates.
 */
package diplomat.model;

import java.io.Serializable;

/**
 * A class that stores requests related to SSL certificates.
 */
public class SslCertificateRequest implements ServerRequest, Serializable {
  /**
   * type is an index into OPERATIONS, 0 to 8.
   */
  int type;
  String name, storage;
  boolean overwrite;

  /**
   * Leaves type at 0, which is "Can We Add Certificate".
   */
  public SslCertificateRequest() {
    }

  public SslCertificateRequest(int type) {
    this.type = type;
    }

  public void setName(String name) {
    this.name = name;
    }

  public void setStorage(String destination) {
    storage = destination;
    }

  public void setOverwrite(boolean flag) {
    overwrite = flag;
    }

  public int getType() {
    return type;
    }

  public String getName() {
    return name;
    }

  public String getStorage() {
    return storage;
    }

  public boolean isOverwrite() {
    return overwrite;
    }

  /**
   * Returns the name of the server executor for this request.
   */
  @Override
  public String getManagerName() {
    return "diplomat.server.managers.SslCertificateExecutor";
    }

  @Override
  public boolean isWriteRequest() {
    // Only delete (1) and import (7) are treated as write requests.
    return (type == 1 || type == 7);
    }

  @Override
  public String toString() {
    // Type 3 gives "SslCertificateRequest Get SSL Certificates". An index outside 0 to 8 throws.
    return "SslCertificateRequest " + OPERATIONS[type];
    }

  public final static String[] OPERATIONS = {
      "Can We Add Certificate",
      "Delete SSL Certificate",
      "Does Certificate Exist",
      "Get SSL Certificates",
      "Get Default Certificate Storage",
      "Get Full Certificate",
      "Get # Certificates Used",
      "Import SSL Certificate",
      "Validate SSL Certificate Name"
      };
  }
