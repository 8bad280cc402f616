package diplomat.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The status of a Cloud Connector connection along with reasons why a
 * connection is not possible (if applicable).
 */
public class ConnectionStatus implements Serializable {
  boolean connected = false;
  boolean keyConfirmed = false;
  boolean cloudConnected = false;
  String serviceStatus = "";
  boolean directoryGiven = false;
  boolean directoryFound = false;
  String directory = "";
  List entries = new ArrayList();

  public void setConnected(boolean status) {
    connected = status;
    }

  /**
   * Sets whether the public key of the MFT site was confirmed.
   */
  public void setKeyConfirmed(boolean value) {
    keyConfirmed = value;
    }

  /**
   * Sets whether the connection to the Cloud Connector succeeded.
   */
  public void setCloudConnected(boolean flag) {
    cloudConnected = flag;
    }

  /**
   * Sets the status text of the Cloud Connector service.
   */
  public void setServiceStatus(String value) {
    serviceStatus = value;
    }

  /**
   * Sets to true if a directory is expected, so as to specialize the displayed
   * message.
   *
   * @param  flag <code>true</code> if a directory is expected and provided
   */
  public void setDirectoryGiven(boolean flag) {
    directoryGiven = flag;
    }

  /**
   * Indicates whether the directory is found.
   *
   * @param  flag <code>true</code> if the directory provided can be verified
   */
  public void setDirectoryFound(boolean flag) {
    directoryFound = flag;
    }

  /**
   * Sets the directory name shown in the status message.
   *
   * @param  dir a (relative or absolute) path for a directory
   */
  public void setDirectory(String dir) {
    directory = dir;
    }

  public void setEntries(List contents) {
    // A null list is replaced with an empty one, so getEntries never returns null; a non-null list
    // is stored as given, not copied.
    if (contents != null)
      entries = contents;
    else
      entries = new ArrayList();
    }

  public boolean isKeyConfirmed() {
    return keyConfirmed;
    }

  public boolean isDirectoryFound() {
    return directoryFound;
    }

  public List getEntries() {
    return entries;
    }

  @Override
  public String toString() {
    StringBuffer buffer = new StringBuffer();

    // Each check runs only when the previous one passed, so the message stops at the first
    // failure.
    if (!connected)
      buffer.append("Socket connection not successful.");
    else {
      // Every line except the last ends with a newline, so the text has no trailing line break.
      buffer.append("Socket connection successful.\n");
      if (!keyConfirmed)
        buffer.append("Diplomat MFT site public key was not successfully confirmed.\n");
      else {
        buffer.append("Diplomat MFT site public key was successfully confirmed.\n");
        if (!cloudConnected)
          buffer.append("Diplomat Cloud Connector connection not successful.");
        else {
          buffer.append("Diplomat Cloud Connector connection successful.\n");
          // The directory line appears only when the service status text contains the RUNNING
          // label; otherwise the message ends after the Cloud Connector line.
          if (serviceStatus.indexOf(ServiceState.RUNNING.toString()) != -1) {
            if (directoryGiven) {
              if (!directoryFound)
                buffer.append("Directory " + directory + " not found.");
              else buffer.append("Directory " + directory + " found.");
              }
            else if (!directoryFound)
              buffer.append("No directory given.");
            else
              buffer.append("Default directory is " + directory + ".");
            }
          }
        }
      }

    return buffer.toString();
    }
  }
