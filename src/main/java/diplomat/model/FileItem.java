package diplomat.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A utility class used to hold the name, fingerprint, and passphrase for the
 * list of keys to be imported.
 */
public class FileItem extends NamedItem implements Serializable {
  /**
   * Selection state starts false on construction and is only changed through setSelected.
   */
  protected boolean selected;
  protected boolean flagged;
  protected String name;
  /**
   * Holds the key's passphrase, or null when the key had none at construction time.
   */
  protected char[] secret;
  protected byte[] data;
  /**
   * Transient, so source and result are null after deserialization.
   */
  protected transient SshKeySettings source;
  protected transient SshKeySettings result;

  /**
   * Constructs a new file item which wraps the given key information, copying
   * its description, fingerprint and (if present) passphrase.
   *
   * @param  key an SSH key
   */
  public FileItem(SshKeySettings key) {
    source = key;
    selected = false;
    result = null;
    // Records whether a passphrase existed when the item was built; later setSecret calls do not
    // change it.
    flagged = key.hasPassphrase();
    name = key.getDescription();
    secret = (key.hasPassphrase() ? key.getPassphrase() : null);
    data = key.getFingerprint();
    }

  /**
   * Converts a list of keys into the corresponding file items.
   *
   * @param  from a list of SSH keys
   */
  public static ArrayList fromSources(List from) {
    // Every element of the list must be an SshKeySettings, or the loop throws ClassCastException.
    ArrayList converted = new ArrayList();

    for (SshKeySettings key : (List<SshKeySettings>) from)
      converted.add(new FileItem(key));
    return converted;
    }

  public void setSelected(boolean flag) {
    selected = flag;
    }

  public boolean getSelected() {
    return selected;
    }

  public void setName(String n) {
    name = n;
    }

  public void setSecret(char[] p) {
    secret = p;
    }

  public byte[] getData() {
    return data;
    }

  public char[] getSecret() {
    return secret;
    }

  public boolean isFlagged() {
    return flagged;
    }

  @Override
  public String getName() {
    return name;
    }

  // note that this compares only the name fields
  @Override
  public boolean equals(Object o) {
    if (!(o instanceof FileItem))
      return false;

    // Only FileItem instances can be equal, and then only by name through NamedItem.
    return super.equals(o);
    }
  }
