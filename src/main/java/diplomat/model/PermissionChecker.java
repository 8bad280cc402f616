package diplomat.model;

/**
 * A utility class recording in which editions a permission is available.
 */
class PermissionChecker {
  private ServerFeature permissions;
  /**
   * This default array is replaced by the constructor argument.
   */
  private boolean[] granted = new boolean[Edition.getAll().length];

  /**
   * Sets the permissions and the list of editions in which they can be
   * obtained.
   *
   * @param  permission the permissions
   * @param  flags <code>true</code> for each edition (by ordinal) in which
   *         the permissions are available, <code>false</code> otherwise
   */
  public PermissionChecker(ServerFeature permission, boolean[] flags) {
    permissions = permission;
    // The array is stored, not copied, and needs one entry per edition ordinal.
    granted = flags;
    }

  /**
   * Indicates whether the permissions this object represents are applicable for
   * the given edition.
   *
   * @param  edition the edition to check
   */
  public boolean isAllowed(Edition edition) {
    // A shorter flags array throws ArrayIndexOutOfBoundsException here.
    return granted[edition.ordinal()];
    }
  }
