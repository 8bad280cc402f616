/*
 * Holds one set of archiving options for transaction files: the result statuses that trigger
 * archiving, the target directory, whether each transaction gets its own subdirectory, zipping,
 * retention days and deletion flags. The no-argument constructor supplies the defaults and the
 * copy constructor duplicates another instance field by field. isTriggeredFor decides from a
 * result status whether archiving runs, and getLocationFor builds the directory path for a given
 * transaction. Name ordering is not supported, so compareTo and compareByName both throw, and
 * these objects cannot be sorted.
 */
package diplomat.model;

import java.io.Serializable;

/**
 * The set of user-customizable archiving settings for old or
 * processed transaction files.
 */
public class ArchiveSettings extends TypedName implements Serializable {
  /**
   * Read by isTriggeredFor to decide which result statuses start archiving.
   */
  NotifyCondition successPolicy;
  int daysToKeep;
  boolean autoDelete;
  Direction2 inboundType;
  String location;
  Direction2 outboundType;
  boolean skip, subDirectory, zip, deleteSourceOnFailure;

  /**
   * Defaults: archive on success or warning, keep files 30 days, delete automatically, zip, use a
   * subdirectory per transaction, and start with an empty location.
   */
  public ArchiveSettings() {
    super(ObjectType.ARCHIVE_SETTINGS);
    successPolicy = NotifyCondition.SUCCESS_OR_WARNING;
    daysToKeep = 30;
    autoDelete = true;
    inboundType = Direction2.DESTINATION;
    location = "";
    outboundType = Direction2.SOURCE;
    skip = false;
    subDirectory = true;
    zip = true;
    deleteSourceOnFailure = false;
    }

  public ArchiveSettings(ArchiveSettings original) {
    super(original);
    successPolicy = original.successPolicy;
    daysToKeep = original.daysToKeep;
    autoDelete = original.autoDelete;
    inboundType = original.inboundType;
    // original.location must be non-null here, because the String copy constructor rejects null.
    location = new String(original.location);
    outboundType = original.outboundType;
    skip = original.skip;
    subDirectory = original.subDirectory;
    zip = original.zip;
    deleteSourceOnFailure = original.deleteSourceOnFailure;
    }

  public void setSuccessPolicy(NotifyCondition policy) {
    successPolicy = policy;
    }

  public void setDaysToKeep(int days) {
    daysToKeep = days;
    }

  public void setAutoDelete(boolean flag) {
    autoDelete = flag;
    }

  public void setInboundType(Direction2 direction) {
    inboundType = direction;
    }

  public void setLocation(String directory) {
    location = directory;
    }

  public void setOutboundType(Direction2 direction) {
    outboundType = direction;
    }

  public void setSkip(boolean flag) {
    skip = flag;
    }

  public void setSubDirectory(boolean flag) {
    subDirectory = flag;
    }

  public void setZip(boolean flag) {
    zip = flag;
    }

  public void setDeleteSourceOnFailure(boolean flag) {
    deleteSourceOnFailure = flag;
    }

  public NotifyCondition getSuccessPolicy() {
    return successPolicy;
    }

  public int getDaysToKeep() {
    return daysToKeep;
    }

  public boolean isAutoDelete() {
    return autoDelete;
    }

  public Direction2 getInboundType() {
    return inboundType;
    }

  public String getLocation() {
    return location;
    }

  public Direction2 getOutboundType() {
    return outboundType;
    }

  public boolean isSkip() {
    return skip;
    }

  public boolean isSubDirectory() {
    return subDirectory;
    }

  public boolean isZip() {
    return zip;
    }

  public boolean isDeleteSourceOnFailure() {
    return deleteSourceOnFailure;
    }

  /**
   * We do not support this form of ordering between different settings for
   * archiving.
   */
  @Override
  public int compareByName(TypedName other) {
    // Because compareTo delegates here, sorting a collection of ArchiveSettings, or calling
    // compareTo on one, throws this exception.
    throw new UnsupportedOperationException("ArchiveSettings does not support the compareTo method");
    }

  /**
   * Indicates whether or not archiving is triggered for the given result
   * status of a transaction.
   */
  public boolean isTriggeredFor(ResultStatus resultStatus) {
    // Only SUCCESSFUL and WARNING get their own checks, and every other status is treated as a
    // failure. resultStatus must be non-null, since equals is called on it.
    return (resultStatus.equals(ResultStatus.SUCCESSFUL) ? successPolicy.notifiesOnSuccess() :
      (resultStatus.equals(ResultStatus.WARNING) ? successPolicy.notifiesOnWarning() :
      successPolicy.notifiesOnFailure()));
    }

  /**
   * With location "/arch", subDirectory true and a transaction named "Payroll", this returns
   * "/arch/Payroll". With an empty location it returns "/Payroll", and with subDirectory false it
   * returns the location unchanged.
   */
  public String getLocationFor(Transaction owner) {
    String path = getLocation();

    if (isSubDirectory())
      path += "/" + owner.getName();
    return path;
    }

  @Override
  public String toString() {
    // Produces one "label: value" line per field. inboundType, outboundType and successPolicy must
    // be non-null, or toString throws.
    return new StringBuffer("Skip ? "+Boolean.toString(skip)+"\n"+
                   "Location: "+location+"\n"+
                   "Transaction sub-directory ? "+Boolean.toString(subDirectory)+"\n"+
                   "Zip ? "+Boolean.toString(zip)+"\n"+
                   "Automatically delete ? "+Boolean.toString(autoDelete)+"\n"+
                   "# Days to keep: "+Integer.toString(daysToKeep)+"\n"+
                   "Inbound file type: "+inboundType.toString()+"\n"+
                   "Outbound file type: "+outboundType.toString()+"\n"+
                   "Trigger: "+successPolicy.toString()+"\n"+
                   "Delete source files on failure ? "+Boolean.toString(deleteSourceOnFailure)).toString();
    }

  @Override
  public int compareTo(Object o) {
    // Always throws, either UnsupportedOperationException from compareByName or ClassCastException
    // if o is not a TypedName.
    return compareByName((TypedName) o);
    }
  }
