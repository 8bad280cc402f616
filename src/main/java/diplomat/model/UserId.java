package diplomat.model;

import java.io.Serializable;

/**
 * A user identity: a Windows principal (domain and user name) and a comment.
 */
public class UserId implements Serializable {
  FilePath principalName;
  String comment;

  /**
   * An identity with no principal, known only by its comment.
   */
  public UserId(String comment) {
    this(new FilePath(), comment);
    }

  public UserId(FilePath principalName) {
    this(principalName, "");
    }

  public UserId(FilePath principalName, String comment) {
    this.principalName = principalName;
    this.comment = comment;
    }

  public void setComment(String comment) {
    this.comment = comment;
    }

  public FilePath getPrincipalName() {
    return principalName;
    }

  public String getComment() {
    return comment;
    }

  /**
   * Orders by principal, then by comment.
   */
  public int compareToUser(UserId other) {
    int result = principalName.compareWith(other.getPrincipalName());
    if (result != 0)
      return result;
    else return comment.compareTo(other.getComment());
    }

  /**
   * The principal as "domain/user", or the comment when there is no principal.
   */
  @Override
  public String toString() {
    String principal = principalName.toString();
    return (principal.length() > 0) ? principal : comment;
    }
  }
