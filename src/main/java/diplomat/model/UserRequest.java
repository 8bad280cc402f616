/*
 * Serializable request for one user-account operation, chosen by an integer index into OPERATIONS
 * and sent as a ServerRequest with an optional user and old and new password arrays.
 * getManagerName returns a fixed executor class name string, and isWriteRequest always reports
 * false.
 */
package diplomat.model;

import java.io.Serializable;

public class UserRequest implements ServerRequest, Serializable {
    public UserRequest() {
    }

    /**
     * The operation number is stored in userId, which getOperation returns and toString uses as an
     * index into OPERATIONS.
     */
    public UserRequest(int operation) {
        this.userId = operation;
    }

    /**
     * Keeps the caller's own array, not a copy, and setNewPassword does the same.
     */
    public void setOldPassword(char[] oldPassword) {
        this.oldPassword = oldPassword;
    }

    public void setNewPassword(char[] newPassword) {
        this.newPassword = newPassword;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public int getOperation() {
        return userId;
    }

    public char[] getOldPassword() {
        return oldPassword;
    }

    public char[] getNewPassword() {
        return newPassword;
    }

    public User getUser() {
        return user;
    }

    public String getManagerName() {
        return "diplomat.server.managers.UserExecutor";
    }

    public boolean isWriteRequest() {
        return false;
    }

    public String toString() {
        StringBuffer out = new StringBuffer("UserRequest ");
        // userId must lie between 0 and 6, or this throws ArrayIndexOutOfBoundsException. The
        // no-arg constructor leaves it at 0, which prints "UserRequest Change Password".
        out.append(OPERATIONS[userId]);
        return out.toString();
    }

    int userId;
    char[] oldPassword;
    char[] newPassword;
    User user;

    public static final String[] OPERATIONS = {"Change Password", "Delete User",
                                               "Get All Users",
                                               "Has Password Expired",
                                               "Get Password", "Insert User",
                                               "Update User"};
}
