package diplomat.model;

/**
 * Enumerated constants representing Diplomat user categories.
 */
public enum UserRole {

	ADMINISTRATOR ("Administrator"),
	USER ("User"),
	;

	/**
	 * Every constant must be listed here, or fromDisplayName cannot find it.
	 */
	private static final UserRole[] ALL_ROLES = {ADMINISTRATOR, USER};
	private String displayName;

	/**
	 * Private constructor sets display name variable.
	 *
	 * @param	name The human-readable name of this role.
	 */
	private UserRole(String name) {

		displayName = name;
	}

	/**
	 * Retrieve an array containing all of the UserRole constants.
	 *
	 * @return	an array of all user roles.
	 */
	public static UserRole[] getRoles(){

		// Returns the shared array, not a copy. Changing its elements changes what fromDisplayName
		// finds.
		return ALL_ROLES;
	}

	/**
	 * Convenience method looks up constant by display name.
	 *
	 * @param	name The human-readable name of the desired role constant.
	 * @return	the enumerated constant with the given name, or <code>null</code> if the
	 *			given name is not matched to a constant.
	 */
	public static UserRole fromDisplayName(String name) {

		for (int i = 0; i < ALL_ROLES.length; i++) {
			// Compares display names, so "Administrator" matches but "ADMINISTRATOR" returns null.
			if (ALL_ROLES[i].toString().equals(name)) {
				return ALL_ROLES[i];
			}
		}
		return null;
	}

	/**
	 * Return the human-readable name of this role.
	 *
	 * @return display name of this role.
	 */
	@Override
	public String toString() {

		return displayName;
	}
}
