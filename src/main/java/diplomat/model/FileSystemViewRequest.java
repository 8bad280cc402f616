/*
 * Carries one file-system browsing operation to the server, chosen by an integer type, with the
 * source and target entries, path and names that operation needs. getManagerName names the
 * server-side class that runs it, and toString labels the request through the ACTION_NAMES table.
 */
package diplomat.model;

import java.io.Serializable;

public class FileSystemViewRequest
  implements ServerRequest, Serializable
{
  /**
   * Index into ACTION_NAMES, so it must lie between 0 and 8; the no-argument constructor leaves it
   * 0, which is "Close".
   */
  int type;
  FileEntry source;
  FileEntry target;
  String path;
  String name;
  String newName;

  public FileSystemViewRequest()
  {
  }

  public FileSystemViewRequest(int type)
  {
    this.type = type;
  }

  public void setSource(FileEntry source) {
    this.source = source;
  }
  public void setTarget(FileEntry target) {
    this.target = target;
  }
  public void setPath(String path) {
    this.path = path;
  }
  public void setName(String name) {
    this.name = name;
  }
  public void setNewName(String newName) {
    this.newName = newName;
  }
  public int getType() {
    return this.type;
  }
  public FileEntry getSource() {
    return this.source;
  }
  public FileEntry getTarget() {
    return this.target;
  }
  public String getPath() {
    return this.path;
  }
  public String getName() {
    return this.name;
  }
  public String getNewName() {
    return this.newName;
  }

  @Override
  public String getManagerName()
  {
    return "diplomat.server.managers.RemoteFileSystemExecutor";
  }

  /**
   * Reports every request of this kind as a write, whatever its type.
   */
  @Override
  public boolean isWriteRequest() {
    return true;
  }

  @Override
  public String toString()
  {
    // Throws ArrayIndexOutOfBoundsException when type is outside the table.
    return "FileSystemViewRequest " + ACTION_NAMES[this.type];
  }

  public static final String[] ACTION_NAMES = { "Close", "Get Child", "Get File", "Get File Separator", "Get Files", "Get Parent Of Dir", "Get Parent Of File", "Get Roots", "Open" };
}
