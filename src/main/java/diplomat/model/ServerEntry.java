/*
 * Pairs a name with a user identity (UserId) and an optional User holding the username and
 * administrator status. equals and hashCode use only the name, while compareTo sorts by user
 * identity first and then by name. Four shared constants stand for internal server components.
 * They use an empty name and differ only in their user identity.
 */
package diplomat.model;

import java.io.Serializable;

/**
 * An entry pairing a name with a user identity and optional user options.
 */
public class ServerEntry implements Serializable, Comparable {
  String name;
  UserId location;
  User options;  // may be null

  /**
   * All four constants have the name "", so equals treats them as equal to each other and to any
   * entry with an empty name.
   */
  public final static ServerEntry AUDIT_TRAIL = new ServerEntry("", new UserId("Audit Trail Manager"));
  public final static ServerEntry ARCHIVER = new ServerEntry("", new UserId("Diplomat Archiver"));
  public final static ServerEntry DAILY_BACKUP = new ServerEntry("", new UserId("Daily Backup Thread"));
  public final static ServerEntry INITIALIZER = new ServerEntry("", new UserId("Diplomat Initializer"));

  public ServerEntry() {
    this("", new FilePath());
    }

  public ServerEntry(String name, FilePath principalName) {
    this(name, new UserId(principalName));
    }

  public ServerEntry(String name, UserId userId) {
    this.name = name;
    location = userId;
    options = null;
    }

  public void setName(String n) {
    name = n;
    }

  public void setUser(User user) {
    options = user;
    }

  public String getName() {
    return name;
    }

  public UserId getUserId() {
    return location;
    }

  public User getUser() {
    return options;
    }

  /**
   * Compares this server entry against another entry, using the location
   * first, then the name.
   */
  public int compareWith(ServerEntry other) {
    int result;

    // Sorting is driven mainly by the user identity, and the name only breaks ties.
    result = location.compareToUser(other.getUserId());
    if (result != 0)
      return result;
    else return name.compareTo(other.getName());
    }

  @Override
  public boolean equals(Object o) {
    if (!(o instanceof ServerEntry))
      return false;

    return name.equals(((ServerEntry) o).getName());
    }

  public String getComment() {
    return location.getComment();
    }

  @Override
  public int hashCode() {
    // Hashes the name alone, matching equals, so entries with equal names land in the same hash
    // bucket.
    return name.hashCode();
    }

  public boolean isAdministrator() {
    // Without attached User options an entry is never an administrator.
    if (options == null)
      return false;
    else return options.isAdministrator();
    }

  public void setUsername(String username) {
    // Creates a User the first time a username is set, so later getUser calls return that object
    // instead of null.
    if (options==null) options = new User();
    options.setUsername(username);
    }

  public void setComment(String comment) {
    location.setComment(comment);
    }

  @Override
  public String toString() {
    StringBuffer buffer = new StringBuffer();

    // With username "ops" and user identity text "X", the result is "ops - X". Without a User it
    // is just "X".
    if (options != null)
      buffer.append(options.getUsername()+" - ");
    buffer.append(location.toString());
    return buffer.toString();
    }

  @Override
  public int compareTo(Object o) {
    return compareWith((ServerEntry) o);
    }
  }
