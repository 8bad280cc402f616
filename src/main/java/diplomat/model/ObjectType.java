package diplomat.model;

/**
 * An enumerated type used to identify object types.
 */

public enum ObjectType {
	/**
	 * Labels are the lookup keys for fromLabel, so "Public Partner" resolves to EXTERNAL_PARTNER
	 * while "External Partner" returns null.
	 */
	ARCHIVE_SETTINGS ( "Primary Archive Settings" ),
	AUDIT_TRAIL_SETTINGS ( "Audit Trail Settings" ),
	BACKUP_SETTINGS ( "Backup Settings" ),
	CONFIG_SETTINGS ( "Config Settings" ),
	EMAIL_SERVER_SETTINGS ( "Email Server Settings" ),
	ENCRYPTION_PRODUCT_SETTINGS ( "OpenPGP Server Settings" ),
	EXTERNAL_PARTNER ( "Public Partner" ),
	FTP_ADMIN_SETTINGS ( "FTP Server Settings" ),
	FTP_SETTINGS ( "FTP Settings" ),
	GENERAL_SETTINGS ( "General Settings" ),
	INBOUND_TRANSACTION ( "Inbound Transaction" ),
	INTERNAL_PARTNER ( "Trusted Partner" ),
	IT_SUPPORT_EMAIL_SETTINGS ( "IT Support Email Settings" ),
	JOB_HISTORY_SETTINGS ( "Job History Settings" ),
	JOB_SUSPENSION ( "Job Suspension" ),
	KEY_PAIR ( "OpenPGP Key Pair" ),
	KEY_SETTINGS ( "OpenPGP Key Settings" ),
	LOG_FILE_SETTINGS ( "Log File Settings" ),
	OUTBOUND_TRANSACTION ( "Outbound Transaction" ),
	PAGING_SETTINGS ( "Paging Settings" ),
	PUBLIC_KEY ( "OpenPGP Public Key" ),
	SSH_KEY ( "SSH Key" ),
	SSL_CERTIFICATE ( "SSL Certificate" ),
	TIMEOUT_RETRY_SETTINGS ( "Timeout/Retry Settings" ),
	USER ( "User" ),
	;

	ObjectType ( String label ) {
		this.label = label;
	}

	public static ObjectType[] getValues () {
		return VALUES;
	}

	/**
	 * Hands back the object type whose label matches the string passed in,
	 * ignoring case.
	 *
	 * @param label The label to look up.
	 */
	public static ObjectType fromLabel ( String label ) {
		// Labels match ignoring case. LOOKUP_VALUES also holds TIMEOUT_RETRY_SETTINGS, which
		// VALUES omits, so that type is found here but not listed by getValues.
		for ( int i = 0; i < LOOKUP_VALUES.length; i++ )
			if ( LOOKUP_VALUES[i].toString ().equalsIgnoreCase ( label ) )
				return LOOKUP_VALUES[i];

		// Handle special cases:
		if ( "Transaction".equals ( label ) )
			return OUTBOUND_TRANSACTION;
		// Like the Transaction case above, this compares case-sensitively, so "partner" returns
		// null.
		if ( "Partner".equals ( label ) )
			return INTERNAL_PARTNER;
		// A null label matches nothing and also returns null.
		return null;
	}

	/**
	 * Determines if the object type represents one of the config settings
	 */
	public boolean isConfigSettings () {
		// True only for CONFIG_SETTINGS, not for the other settings types.
		return ( this == CONFIG_SETTINGS );
	}

	/**
	 * Determines if the object type is an external partner or not
	 */
	public boolean isExternalPartner () {
		return ( this == EXTERNAL_PARTNER );
	}

	/**
	 * Determines if this object is an inbound transaction or not
	 */
	public boolean isInboundTransaction () {
		return ( this == INBOUND_TRANSACTION );
	}

	/**
	 * Determines if this object is an internal partner or not
	 */
	public boolean isInternalPartner () {
		return ( this == INTERNAL_PARTNER );
	}

	/**
	 * Determines if this object is a job suspension or not
	 */
	public boolean isJobSuspension () {
		return this == JOB_SUSPENSION;
	}

	/**
	 * Determines if an object represents a public key or key pair
	 */
	public boolean isKeyMaterial () {
		// SSH keys and SSL certificates are not counted here.
		return ( this == PUBLIC_KEY ) || ( this == KEY_PAIR );
	}

	/**
	 * Determines if this object is an outbound transaction or not
	 */
	public boolean isOutboundTransaction () {
		return ( this == OUTBOUND_TRANSACTION );
	}

	/**
	 * Determines if an object represents a partner or not
	 */
	public boolean isPartner () {
		return ( this == INTERNAL_PARTNER ) || ( this == EXTERNAL_PARTNER );
	}

	/**
	 * Determines if an object represents a public key or not
	 */
	public boolean isPublicKey () {
		return this == PUBLIC_KEY;
	}

	/**
	 * Determines if an object represents a key pair or not
	 */
	public boolean isKeyPair () {
		return this == KEY_PAIR;
	}

	/**
	 * Determines if an object represents an SSH Key or not
	 */
	public boolean isSshKey () {
		return this == SSH_KEY;
	}

	/**
	 * Determines if an object represents an SSL Certificate or not
	 */
	public boolean isSslCertificate () {
		return this == SSL_CERTIFICATE;
	}

	/**
	 * Determines if an object represents a transaction or not
	 */
	public boolean isTransaction () {
		return ( this == INBOUND_TRANSACTION ) || ( this == OUTBOUND_TRANSACTION );
	}

	/**
	 * Determines if an object represents a user or not
	 */
	public boolean isUser () {
		return this == USER;
	}

	@Override
	public String toString () {
		return label;
	}

	String label;
	/**
	 * getValues returns this array itself, so callers must not change it. A new constant must be
	 * added here to be listed.
	 */
	private static final ObjectType[] VALUES = new ObjectType[] {
		ARCHIVE_SETTINGS,
		AUDIT_TRAIL_SETTINGS,
		BACKUP_SETTINGS,
		CONFIG_SETTINGS,
		EMAIL_SERVER_SETTINGS,
		ENCRYPTION_PRODUCT_SETTINGS,
		EXTERNAL_PARTNER,
		FTP_ADMIN_SETTINGS,
		FTP_SETTINGS,
		GENERAL_SETTINGS,
		INBOUND_TRANSACTION,
		INTERNAL_PARTNER,
		IT_SUPPORT_EMAIL_SETTINGS,
		JOB_HISTORY_SETTINGS,
		JOB_SUSPENSION,
		KEY_PAIR,
		KEY_SETTINGS,
		LOG_FILE_SETTINGS,
		OUTBOUND_TRANSACTION,
		PAGING_SETTINGS,
		PUBLIC_KEY,
		SSH_KEY,
		SSL_CERTIFICATE,
		USER,
	};
	/**
	 * fromLabel searches only this array, so a constant missing here cannot be found by label.
	 */
	private static final ObjectType[] LOOKUP_VALUES = new ObjectType[] {
		ARCHIVE_SETTINGS,
		AUDIT_TRAIL_SETTINGS,
		BACKUP_SETTINGS,
		CONFIG_SETTINGS,
		EMAIL_SERVER_SETTINGS,
		ENCRYPTION_PRODUCT_SETTINGS,
		EXTERNAL_PARTNER,
		FTP_ADMIN_SETTINGS,
		FTP_SETTINGS,
		GENERAL_SETTINGS,
		INBOUND_TRANSACTION,
		INTERNAL_PARTNER,
		IT_SUPPORT_EMAIL_SETTINGS,
		JOB_HISTORY_SETTINGS,
		JOB_SUSPENSION,
		KEY_PAIR,
		KEY_SETTINGS,
		LOG_FILE_SETTINGS,
		OUTBOUND_TRANSACTION,
		PAGING_SETTINGS,
		PUBLIC_KEY,
		SSH_KEY,
		SSL_CERTIFICATE,
		TIMEOUT_RETRY_SETTINGS,
		USER,
	};
}
