/*
 * Represents a user account: display name, role, login name, password characters with the date
 * they were set, and the domain and user id used to match an external identity. authenticate
 * checks a login against the stored name and password, and the two migrate methods upgrade older
 * records once each, guarded by the legacyMigrated and hashMigrated flags. Users sort by username.
 */
package diplomat.model;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

public class User
  extends TypedName
{
  String username;
  UserRole role;
  String loginName;
  char[] password;
  Date passwordDate;
  String domain;
  String userId;
  boolean enabled;
  boolean legacyMigrated;
  boolean hashMigrated;
  /**
   * Marked transient, so serialization skips it.
   */
  transient boolean encrypted;

  public User()
  {
    this(false, false);
  }

  /**
   * New users start disabled, with empty strings, an empty password and a password date of now.
   */
  public User(boolean legacyMigrated, boolean hashMigrated) {
    super(ObjectType.USER);
    this.username = "";
    this.role = UserRole.USER;
    this.loginName = "";
    this.password = new char[0];
    this.passwordDate = new Date();
    this.domain = "";
    this.userId = "";
    this.enabled = false;
    this.legacyMigrated = legacyMigrated;
    this.hashMigrated = hashMigrated;
    this.encrypted = false;
  }

  public User(User src)
  {
    super(src);
    this.username = src.username;
    this.role = src.role;
    this.loginName = src.loginName;
    // Shares the password array with src instead of copying it, so a change to its characters
    // shows in both users.
    this.password = src.password;
    this.passwordDate = src.passwordDate;
    this.domain = src.domain;
    this.userId = src.userId;
    this.enabled = src.enabled;
    this.legacyMigrated = src.legacyMigrated;
    this.hashMigrated = src.hashMigrated;
    this.encrypted = src.encrypted;
  }

  /**
   * Both migration flags start true, so neither migrate method changes this account.
   */
  public static User createAdministrator() {
    User result = new User(true, true);
    result.setUsername("Administrator");
    result.setRole(UserRole.ADMINISTRATOR);
    result.setLoginName("Administrator");
    return result;
  }

  public void setUsername(String username) {
    this.username = username;
  }

  public void setRole(UserRole role) {
    this.role = role;
  }

  public void setLoginName(String loginName) {
    this.loginName = loginName;
  }

  public void setPassword(char[] password) {
    this.password = password;
  }

  public void setPasswordDate(Date passwordDate) {
    this.passwordDate = passwordDate;
  }

  public void setDomain(String domain) {
    this.domain = domain;
  }

  public void setLegacyMigrated(boolean legacyMigrated) {
    this.legacyMigrated = legacyMigrated;
  }

  public void setHashMigrated(boolean hashMigrated) {
    this.hashMigrated = hashMigrated;
  }

  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
  }

  public void setUserId(String userId) {
    this.userId = userId;
  }

  public String getUsername() {
    return this.username;
  }

  public UserRole getRole() {
    return this.role;
  }

  public String getLoginName() {
    return this.loginName;
  }

  public char[] getPassword() {
    return this.password;
  }

  public Date getPasswordDate() {
    return this.passwordDate;
  }

  public String getDomain() {
    return this.domain;
  }

  public boolean isLegacyMigrated() {
    return this.legacyMigrated;
  }

  public boolean isHashMigrated() {
    return this.hashMigrated;
  }

  public boolean isEnabled() {
    return this.enabled;
  }

  public String getUserId() {
    return this.userId;
  }

  public boolean isEncrypted() {
    return this.encrypted;
  }

  /**
   * Falls back to TypedName's comparison when the other object is not a User; between users,
   * username order is case-sensitive.
   */
  @Override
  public int compareByName(TypedName that)
  {
    if (!(that instanceof User)) {
      return super.compareByName(that);
    }
    User other = (User)that;
    return this.username.compareTo(other.username);
  }

  public void setPasswordNow(char[] password) {
    setPassword(password);
    setPasswordDate(new Date());
  }

  /**
   * Returns false when the identity has no principal name.
   */
  public boolean matchesCredentials(UserId identity) {
    FilePath principal = identity.getPrincipalName();
    return (principal != null) && (matchesDomainAndUser(principal));
  }

  /**
   * The principal's directory must equal the domain and its name the user id, case counting.
   */
  public boolean matchesDomainAndUser(FilePath principal) {
    return (getDomain().equals(principal.getDirectory())) && (getUserId().equals(principal.getName()));
  }

  /**
   * Returns false, with no exception, when the login name differs or either argument is null;
   * throws PasswordException only when the login name matches but the password does not.
   */
  public boolean authenticate(String loginName, char[] password)
    throws PasswordException
  {
    boolean result = false;

    if ((loginName != null) && (password != null) && (this.loginName.equals(loginName))) {
      if (!Arrays.equals(this.password, password)) {
        throw new PasswordException("Password is incorrect.");
      }
      result = true;
    }

    return result;
  }

  public boolean hasDomain() {
    return (this.domain != null) && (this.domain.length() > 0);
  }

  public boolean hasPassword() {
    return (this.password != null) && (this.password.length > 0);
  }

  public boolean hasUserId() {
    return (this.userId != null) && (this.userId.length() > 0);
  }

  public boolean hasLoginName() {
    return (this.loginName != null) && (this.loginName.length() > 0);
  }

  public boolean isAdministrator() {
    return this.role == UserRole.ADMINISTRATOR;
  }

  /**
   * Calendar fields 1 and 5 are YEAR and DAY_OF_MONTH, so the date becomes one year and one day
   * before now.
   */
  public void expirePassword() {
    Calendar calendar = Calendar.getInstance();
    calendar.add(1, -1);
    calendar.add(5, -1);
    this.passwordDate = calendar.getTime();
  }

  /**
   * Builds the username from domain and user id, so domain "sales" and id "u42" give "sales/u42",
   * and resets the role to USER; returns false if already migrated.
   */
  public boolean migrateLegacy()
    throws PasswordException
  {
    if (this.legacyMigrated) {
      return false;
    }
    if (!hasUserId()) {
      throw new PasswordException("Pre-v50 Diplomat User must have a UserID");
    }
    setUsername(hasDomain() ? this.domain + "/" + this.userId : this.userId);
    setRole(UserRole.USER);
    this.legacyMigrated = true;
    return true;
  }

  /**
   * Returns false if already migrated; otherwise marks the record migrated even when the name is
   * not a number, and only a numeric name sets encrypted.
   */
  public boolean migrateHash()
  {
    if (this.hashMigrated) {
      return false;
    }
    try
    {
      // a purely numeric name is rewritten in four-digit form
      setName(StringUtils.formatInt(Integer.parseInt(getName()), 4, false, true));
      this.encrypted = true;
    }
    catch (NumberFormatException e) {
    }
    this.hashMigrated = true;
    return true;
  }

  /**
   * Throws ClassCastException for an argument that is not a TypedName.
   */
  @Override
  public int compareTo(Object o) {
    return compareByName((TypedName)o);
  }
}
