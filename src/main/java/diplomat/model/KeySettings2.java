/*
 * Holds three PGP key choices by display name, for encryption, signature and additional
 * encryption, and takes its type tag and name handling from TypedName. The text "No Key Selected"
 * stands for an empty slot: the constructor starts every slot with it, the setters turn null into
 * it, and the is...Selected checks compare against it. matchesKey tests a key's display name
 * against all three slots.
 */
package diplomat.model;

import java.io.Serializable;

//represents PGP key settings.  Users can select one encryption, signature, and additional encryption key
public class KeySettings2 extends TypedName implements Serializable
{
  public KeySettings2()
  {
    super(ObjectType.KEY_SETTINGS);
    encryptionKey = "No Key Selected";
    signatureKey = "No Key Selected";
    additionalEncryptionKey = "No Key Selected";
  }

  public KeySettings2(KeySettings2 that)
  {
    super(that);
    // Building new String objects requires all three source slots to be non-null, which the
    // setters ensure by replacing null.
    encryptionKey = new String(that.encryptionKey);
    signatureKey = new String(that.signatureKey);
    additionalEncryptionKey = new String(that.additionalEncryptionKey);
  }

  public void setEncryptionKey(String encryptionKey)
  {
    this.encryptionKey = (encryptionKey == null) ? "No Key Selected" : encryptionKey;
  }

  public void setSignatureKey(String signatureKey)
  {
    this.signatureKey = (signatureKey == null) ? "No Key Selected" : signatureKey;
  }

  public void setAdditionalEncryptionKey(String additionalEncryptionKey)
  {
    this.additionalEncryptionKey = (additionalEncryptionKey == null) ? "No Key Selected" : additionalEncryptionKey;
  }

  public String getEncryptionKey()
  {
    return encryptionKey;
  }

  public String getSignatureKey()
  {
    return signatureKey;
  }

  public String getAdditionalEncryptionKey()
  {
    return additionalEncryptionKey;
  }

  @Override
  public int compareByName(TypedName other)
  {
    // Ordering by name is not supported, so compareTo, which delegates here, always throws.
    throw new UnsupportedOperationException("KeySettings does not support the compareTo method");
  }

  public boolean isAdditionalEncryptionKeySelected()
  {
    return ! additionalEncryptionKey.equals("No Key Selected");
  }

  public boolean isEncryptionKeySelected()
  {
    return ! encryptionKey.equals("No Key Selected");
  }

  public boolean matchesKey(PgpKey key)
  {
    // A key matches when its display name equals any one of the three slots.
    return key.getDisplayName().equals(encryptionKey)
            || key.getDisplayName().equals(signatureKey)
            || key.getDisplayName().equals(additionalEncryptionKey);
  }

  public boolean isSignatureKeySelected()
  {
    return ! signatureKey.equals("No Key Selected");
  }

  public String toString()
  {
    StringBuilder sb = new StringBuilder();
    sb.append("Encryption key: ")
      .append(encryptionKey)
      .append("\n")
      .append("Signature key: ")
      .append(signatureKey)
      .append("\n")
      .append("Additional Encryption key: ")
      .append(additionalEncryptionKey);
    return sb.toString();
  }

  public int compareTo(Object o)
  {
    return compareByName((TypedName) o);
  }

  String encryptionKey;
  String signatureKey;
  String additionalEncryptionKey;

}
