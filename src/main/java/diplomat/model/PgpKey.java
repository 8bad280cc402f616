/*
 * Models a PGP key with its metadata, user IDs, attributes and a list of subkeys, which are
 * themselves PgpKey objects. Capability checks derive from the key algorithm's usage, and the
 * search methods test this key first and then its direct subkeys. The find-subkey methods prefer
 * this key, then walk subkeys from the last added backward, so the newest active capable one wins.
 * isActive compares dates with the current time, so its results can change as time passes.
 */
package diplomat.model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class PgpKey extends TypedName 
{
	protected boolean enabled;
	protected KeyAlgorithm3 keyType;
	protected int keyLength;
	protected Date creationDate;
	protected Date expirationDate;
	protected byte[] fingerprint;
	protected long keyId;
	protected int sequence;
	protected ArrayList userIds;
	protected boolean revoked;
	protected boolean master;
	protected List attributes;
	protected ArrayList subkeys;
	private boolean verified;
	
	/**
	 * transient, so the comment is null after the key is deserialized.
	 */
	protected transient String comment;

	
	public PgpKey() 
	{
		// The no-argument constructor creates a public key.
		this(ObjectType.PUBLIC_KEY);
	}
	
	public PgpKey(ObjectType type) 
	{
		super(type);
			
		// keyType, creationDate and fingerprint stay null here; getKeyUsage dereferences keyType
		// and isActive dereferences creationDate, so set both before capability or activity
		// checks.
		enabled = false;
		userIds = new ArrayList();
		subkeys = new ArrayList();
		revoked = false;
		master = false;
		attributes = new ArrayList();
		verified = false;
	}

    /**
     * Copies the fingerprint bytes and the user ID, attribute and subkey lists, with subkeys
     * copied recursively; dates, enum values and attribute elements are shared references.
     */
    public PgpKey(PgpKey key) {
        super(key);
        this.keyType = key.keyType;
        this.keyLength = key.keyLength;
        this.creationDate = key.creationDate;
        this.enabled = key.enabled;
        this.comment = key.comment;
        this.expirationDate = key.expirationDate;
        if(key.fingerprint != null) {
            this.fingerprint = Arrays.copyOf(key.fingerprint, key.fingerprint.length);
        } 
        this.keyId = key.keyId;
        this.master = key.master;
        this.revoked = key.revoked;
        this.verified = key.verified;
        this.sequence = key.sequence;
        this.userIds = new ArrayList<>();
        if(key.userIds != null) {
            for(String userId: (ArrayList<String>)key.userIds) {
                this.userIds.add(userId);
            }
        }
        this.subkeys = new ArrayList<>();
        if(key.subkeys != null) {
            for(PgpKey subkey: (ArrayList<PgpKey>)key.subkeys) {
                this.subkeys.add(new PgpKey(subkey));
            }
        }
        this.attributes = new ArrayList<>();
        if(key.attributes != null) {
            for(CipherAlgorithm next: (List<CipherAlgorithm>)key.attributes) {
                this.attributes.add(next);
            }
        }
    }

	public void setIdentity(String value) 
	{
		setName(value);
	}

	public void setEnabled(boolean value) 
	{
		enabled = value;
	}
		
	public void setKeyType(KeyAlgorithm3 type) 
	{
		keyType = type;
	}

	public void setKeyLength(int value) 
	{
		keyLength = value;
	}
	
	public void setCreationDate(Date value) 
	{
		creationDate = value;
	}

	public void setExpirationDate(Date value) 
	{
		expirationDate = value;
	}
	
	/**
	 * Stores the given array itself, unlike the copy constructor, which copies it.
	 */
	public void setFingerprint(byte[] value) 
	{
		fingerprint = value;
	}

	public void setKeyId(long value) 
	{
		keyId = value;
	}

	public void setSequence(int value) 
	{
		sequence = value;
	}

	public void addUserId(String value) 
	{
		userIds.add(value);
	}

	public void setRevoked(boolean value) 
	{
		revoked = value;
	}

	public void setMaster(boolean master) 
	{
		this.master = master;
	}

	public void addAttribute(CipherAlgorithm value) 
	{
		attributes.add(value);
	}
	
    public void setAttributes(CipherAlgorithm[] values) 
    {
        attributes = Utils.toList(values);
    }

	public void addSubkey(PgpKey value) 
	{
		subkeys.add(value);
	}

	public void setComment(String comment) 
	{
		this.comment = comment;
	}

	public void setVerified(boolean value) 
	{
		this.verified = value;
	}
	
	public String getDisplayName() 
	{
		return getName();
	}

	public boolean isEnabled() 
	{
		return enabled;
	}
	
	public KeyAlgorithm3 getKeyType() 
	{
		return keyType;
	}

	public int getKeyLength() 
	{
		return keyLength;
	}
	
	public Date getCreationDate() 
	{
		return creationDate;
	}

	public Date getExpirationDate() 
	{
		return expirationDate;
	}
	
	public byte[] getFingerprint() 
	{
		return fingerprint;
	}

	public long getKeyId() 
	{
		return keyId;
	}

	public int getSequence() 
	{
		return sequence;
	}

	public List getUserIds() 
	{
		return userIds;
	}

	public boolean isRevoked() 
	{
		return revoked;
	}

	public boolean isMaster() 
	{
		return master;
	}

	public List getAttributes() 
	{
		return attributes;
	}

	/**
	 * Returns the internal list, so additions through it change this key.
	 */
	public List getSubkeys() 
	{
		return subkeys;
	}

	public String getComment() 
	{
		return comment;
	}
	
	public boolean isVerified() 
	{
		return verified;
	}

	
	public boolean canSign() 
	{
		return hasSigningKey();
	}

	public boolean canEncrypt() 
	{
		return hasEncryptionKey();
	}


	/**
	 * True if this key or any direct subkey can encrypt, regardless of dates or revocation;
	 * findEncryptionSubkey additionally requires isActive.
	 */
	public boolean hasEncryptionKey() 
	{
		boolean found = isEncryptionCapable();
		
		Iterator it = getSubkeys().iterator();
		while(!found && it.hasNext()) 
		{
			PgpKey subkey = (PgpKey)it.next();
			found = subkey.isEncryptionCapable();
		}
		
		return found;
	}


	public boolean hasSigningKey() 
	{
		boolean found = isSigningCapable();
		
		Iterator it = getSubkeys().iterator();
		while(!found && it.hasNext()) 
		{
			PgpKey subkey = (PgpKey)it.next();
			found = subkey.isSigningCapable();
		}
		
		return found;
	}


	/**
	 * Replaces the list instead of clearing it, so a list obtained earlier from getUserIds keeps
	 * its old contents.
	 */
	public void clearUserIds() 
	{
		userIds = new ArrayList();
	}

	/**
	 * Searches only one level down; subkeys of subkeys are not examined, and null is returned when
	 * no id matches.
	 */
	public PgpKey findKeyById(long id) 
	{
		PgpKey match = null;
		
		if(getKeyId() == id) 
		{
			match = this;
		}
		else 
		{
			Iterator it = getSubkeys().iterator();
			while(match == null && it.hasNext()) 
			{
				PgpKey subkey = (PgpKey)it.next();
				if(subkey.getKeyId() == id) 
				{
					match = subkey;
				}
			}
		}
		
		return match;
	}

	
	public SigningMode getKeyUsage() 
	{
		return keyType.getUsage();
	}


	/**
	 * Starts at the creation date and moves to the start of the day after any later subkey
	 * expiration; subkeys expiring 60 and 150 days after creation give the start of day 151.
	 */
	public Date getLastModified() 
	{
		Date date = getCreationDate();
		
		// The key has been "modified" during each prior key expiration period
		for(PgpKey key: (ArrayList<PgpKey>)subkeys) {
		    if(key.getExpirationDate() != null && key.getExpirationDate().after(date)) {
		        date = DateUtils.startOfDay(DateUtils.addOneDay(key.getExpirationDate()));
		    }
		}
		
		return date;
	}


	public PgpKey findEncryptionSubkey() 
	{
		PgpKey key = null;

		// Try the top-level key first
		if(isEncryptionCapable() && isActive()) 
		{
			key = this;
		}
		
		// Then start with the latest subkeys
		for(int i = subkeys.size() - 1; i >= 0 && key == null; --i) 
		{
			PgpKey subkey = (PgpKey)subkeys.get(i);
			if(subkey.isEncryptionCapable() && subkey.isActive()) 
			{
				key = subkey;
			}
		}

		return key;
	}


	public KeyAlgorithm2 getAlgorithm() 
	{
		KeyAlgorithm2 algorithm;

		// Only the three RSA types map to RSA; every other key type, including null, is reported
		// as DSA.
		if(keyType == KeyAlgorithm3.RSA_GENERAL ||
		   keyType == KeyAlgorithm3.RSA_ENCRYPT || 
		   keyType == KeyAlgorithm3.RSA_SIGN) 
		{
			algorithm = KeyAlgorithm2.RSA;
		}
		else 
		{
			algorithm = KeyAlgorithm2.DSA;
		}
		
		return algorithm;
	}


	public int getSubkeyCount() 
	{
		return subkeys.size();
	}


	public CipherAlgorithm getFirstAttribute() 
	{
		return (attributes.size() > 0? (CipherAlgorithm)attributes.get(0) : null);
	}


	public String getFirstUserId() 
	{
		return (userIds.size() == 0? null : (String)userIds.get(0));
	}


	public PgpKey findSigningSubkey() {
		PgpKey key = null;

		// Try the top-level key first
		if(isSigningCapable() && isActive()) 
		{
			key = this;
		}

		// Then start with the latest subkeys
		for(int i = subkeys.size() - 1; i >= 0 && key == null; --i) 
		{
			PgpKey subkey = (PgpKey)subkeys.get(i);
			if(subkey.isSigningCapable() && subkey.isActive()) 
			{
				key = subkey;
			}
		}

		return key;
	}


	public String[] getUserIdArray() {
		String[] ids = new String[userIds.size()];
		for(int i = 0; i < userIds.size(); ++i) {
			ids[i] = (String)userIds.get(i);
		}
		
		return ids;
	}


	/**
	 * Checks the name of this key and of each direct subkey; a null id throws NullPointerException
	 * at the first equals.
	 */
	public boolean hasIdentity(String id) 
	{
		boolean found = id.equals(getName());
		
		for(Iterator it = subkeys.iterator(); it.hasNext() && !found; ) 
		{
			PgpKey subkey = (PgpKey)it.next();
			found = subkey.getName().equals(id);
		}

		return found;
	}


	public boolean hasKeyId(long keyId) {
		boolean found = keyId == this.getKeyId();
		
		for(Iterator it = subkeys.iterator(); it.hasNext() && !found; ) {
			PgpKey subkey = (PgpKey)it.next();
			found = subkey.getKeyId() == keyId;
		}

		return found;
	}


	/**
	 * Active when the creation date is not in the future and the expiration date is absent or not
	 * yet past; revoked and enabled are not consulted, and a null creationDate throws
	 * NullPointerException.
	 */
	@Override
	public boolean isActive() {
		boolean active = true;
		Date today = new Date();
		
		// Check the service date
		if(creationDate.after(today)) {
			active = false;
		}
		else {
			if(expirationDate != null && expirationDate.before(today)) {
				active = false;
			}
		}
		
		return active;
	}

	

	/**
	 * Both capability checks go through getKeyUsage, which needs keyType to be set.
	 */
	protected boolean isEncryptionCapable()  
	{
		SigningMode usage = getKeyUsage();
		return (usage == SigningMode.ENCRYPT_ONLY || usage == SigningMode.ENCRYPT_AND_SIGN);
	}

	
	
	protected boolean isSigningCapable()  
	{
		SigningMode usage = getKeyUsage();
		return (usage == SigningMode.SIGN_ONLY || usage == SigningMode.ENCRYPT_AND_SIGN);
	}
		
	
}
