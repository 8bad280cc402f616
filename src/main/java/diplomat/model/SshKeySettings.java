/*
 * Holds one SSH key entry's metadata (algorithm, size, fingerprint, passphrase, and saved and
 * generated flags) plus an optional live KeyPair. The description is stored as the inherited name,
 * and hasPassphrase is recomputed whenever setPassphrase runs.
 */
package diplomat.model;

import java.security.KeyPair;
import java.util.Arrays;

public class SshKeySettings extends TypedName {
  protected boolean generated;
  protected KeyAlgorithm keyType;
  protected int keySize;
  protected byte[] fingerprint;
  protected boolean hasPassphrase;
  protected char[] passphrase;
  private boolean saved;
  /**
   * Marked transient, so Java serialization does not write it.
   */
  protected transient KeyPair keyPair;

  public SshKeySettings() {
    super(ObjectType.SSH_KEY);
    generated = false;
    keyType = null;
    // Starts with size -1 and empty arrays rather than null, so a new object returns length-0
    // arrays for its fingerprint and passphrase.
    keySize = -1;
    fingerprint = new byte[0];
    hasPassphrase = false;
    saved = false;
    keyPair = null;
    passphrase = new char[0];
  }
  
  public SshKeySettings(SshKeySettings original) {
    super(original);
    setDescription(original.getDescription());
    setKeyType(original.getKeyType());
    setGenerated(original.isGenerated());
    setKeySize(original.getKeySize());
    // The fingerprint array and the KeyPair are shared with the original, while the passphrase is
    // copied into a new array; a null passphrase on the original throws NullPointerException.
    setFingerprint(original.getFingerprint());
    setSaved(original.isSaved());
    setKeyPair(original.getKeyPair());
    setPassphrase(Arrays.copyOf(original.getPassphrase(), original.getPassphrase().length));
  }
  
  public void setDescription(String description) {
    setName(description);
  }
  
  public void setGenerated(boolean generated) {
    this.generated = generated;
  }
  
  public void setKeyType(KeyAlgorithm keyType) {
    this.keyType = keyType;
  }
  
  public void setKeySize(int keySize) {
    this.keySize = keySize;
  }
  
  public void setFingerprint(byte[] fingerprint) {
    this.fingerprint = fingerprint;
  }
  
  public void setSaved(boolean saved) {
    this.saved = saved;
  }
  
  public void setKeyPair(KeyPair keyPair) {
    this.keyPair = keyPair;
  }
  
  public void setPassphrase(char[] passphrase) {
    this.passphrase = passphrase;
    // A null or empty array leaves hasPassphrase false, and any non-empty array sets it true.
    hasPassphrase = passphrase != null && passphrase.length > 0;
  }
  
  public String getDescription() {
    return getName();
  }
  
  public boolean isGenerated() {
    return generated;
  }
  
  public KeyAlgorithm getKeyType() {
    return keyType;
  }
  
  public int getKeySize() {
    return keySize;
  }
  
  public byte[] getFingerprint() {
    return fingerprint;
  }
  
  public boolean isSaved() {
    return saved;
  }
  
  public KeyPair getKeyPair() {
    return keyPair;
  }
  
  public char[] getPassphrase() {
    return passphrase;
  }

  public boolean hasPassphrase() {
    return hasPassphrase;
  }

  public boolean markSaved() {
    // Returns true only when this call switched the flag from false to true, so a second call
    // returns false.
    boolean changed = false;
    
    if (!saved) {
      saved = true;
      changed = true;
    }
    
    return changed;
  }
}
