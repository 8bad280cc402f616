/*
 * Carries one SSH key operation and its data as a ServerRequest. An int action code selects the
 * operation; it drives isWriteRequest and indexes ACTION_NAMES in toString. Setters and getters
 * move the passphrases, key data, public key, key list and result code in and out.
 */
package diplomat.model;

import java.io.Serializable;
import java.util.List;

public class SshKeyRequest implements ServerRequest, Serializable {

	// Properties ===============================================================
	int action;
	/**
	 * Defaults to 0 until the handler calls setResultCode.
	 */
	int resultCode;
	/**
	 * The passphrase arrays are stored and returned by reference, so changes the caller makes to
	 * the array afterwards are seen here.
	 */
	char[] passphrase;	// security
	String keyName;
	byte[] keyData;
	boolean exported;
	String publicKey;
	List keyList;
	/**
	 * Set and read through setKeyAlgorithm and getKeyAlgorithm, despite the field's name.
	 */
	KeyAlgorithm owner;
	boolean passphraseSaved;
	char[] newPassphrase;
	
	// Constructors =============================================================
	public SshKeyRequest() {
		super();
	}
	
	/**
	 * The action is an index into ACTION_NAMES, from 0 for "Can We Add Key" to 16 for "Validate
	 * Recoverable Passphrase".
	 */
	public SshKeyRequest(int action) {
		this();
		this.action = action;
	}
	
	// Public instance methods ==================================================
	public void setResultCode(int resultCode) {
		this.resultCode = resultCode;
	}
	
	public void setPassphrase(char[] passphrase) {
		this.passphrase = passphrase;
	}
	
	public void setKeyName(String keyName) {
		this.keyName = keyName;
	}
	
	public void setKeyData(byte[] keyData) {
		this.keyData = keyData;
	}
	
	public void setExported(boolean exported) {
		this.exported = exported;
	}
	
	public void setPublicKey(String publicKey) {
		this.publicKey = publicKey;
	}
	
	public void setKeyList(List keyList) {
		this.keyList = keyList;
	}
	
	public void setKeyAlgorithm(KeyAlgorithm keyAlgorithm) {
		this.owner = keyAlgorithm;
	}
	
	public void setPassphraseSaved(boolean saved) {
		this.passphraseSaved = saved;
	}
	
	public void setNewPassphrase(char[] newPassphrase) {
		this.newPassphrase = newPassphrase;
	}
	
	public int getAction() {
		return action;
	}
	
	public int getResultCode() {
		return resultCode;
	}
	
	public char[] getPassphrase() {
		return passphrase;
	}
	
	public String getKeyName() {
		return keyName;
	}
	
	public byte[] getKeyData() {
		return keyData;
	}
	
	public boolean getExported() {
		return exported;
	}
	
	public String getPublicKey() {
		return publicKey;
	}
	
	public List getKeyList() {
		return keyList;
	}
	
	public KeyAlgorithm getKeyAlgorithm() {
		return owner;
	}
	
	public boolean getPassphraseSaved() {
		return passphraseSaved;
	}
	
	public char[] getNewPassphrase() {
		return newPassphrase;
	}
	
	// ServerRequest Implementation =============================================
	@Override
	public String getManagerName() {
		// Returns a fixed fully qualified class name string for every request, whatever the
		// action.
		return "diplomat.server.managers.SshKeyExecutor";
	}


	
	// diplomat.model.ServerRequest implementation ==============================
	@Override
	public boolean isWriteRequest() {
		// Only the create, delete, import and recover codes count as writes; every other code is a read.
		return (this.action == 2 || this.action == 3 || this.action == 12 || this.action == 13);
	}


	// Public class methods =====================================================
	@Override
	public String toString() {
		// With the no-argument constructor, action stays 0 and this returns "SshKeyRequest Can We
		// Add Key". An action below 0 or above 16 throws ArrayIndexOutOfBoundsException.
		return "SshKeyRequest " + ACTION_NAMES[this.action]; 
	}
	
	// Constants ================================================================
	public static final String[] ACTION_NAMES = {"Can We Add Key",
		"Check Key Creation", "Create SSH Key", "Delete SSH Key",
		"Does SSH Key Exist", "Does SSH Key Have Passphrase", 
		"Export SSH Key", "Get Deleted SSH Keys", "Get Full Key",
		"Get # Keys Used", "Get # Unused Keys", "Get SSH Keys",
		"Import SSH Key", "Recover SSH Keys", "Validate Key Name",
		"Validate Passphrase", "Validate Recoverable Passphrase"};

}
