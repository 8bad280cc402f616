/*
 * Describes one file for display and sorting, built by copying a java.io.File, by setters, or by
 * loading from a FileSystemView with a display name and system icon. Identity rests on the
 * absolute path alone, since equals and hashCode both use it, while compareTo orders folders
 * before files and then by path. Length and last-modified are set only by the File constructor or
 * the setters; loadFromView leaves them untouched, so entries built through the view constructor
 * keep both at 0.
 */
package diplomat.model;

import java.io.File;
import java.io.Serializable;

import javax.swing.Icon;
import javax.swing.filechooser.FileSystemView;

//represents a file whose name, path, length, etc. can be displayed in a GUI.
public class FileEntry implements Serializable, Comparable
{
  /**
   * Index and length start at -1 here, unlike the view constructor, which leaves length at 0.
   */
  public FileEntry()
  {
    index = -1;
    name = "";
    path = "";
    exists = false;
    directory = false;
    length = -1;
    lastModified = 0;
    root = false;
    hasParent = false;
    icon = null;
  }

  public FileEntry(File f)
  {
    index = -1;
    name = f.getName();
    path = f.getAbsolutePath();
    exists = f.exists();
    directory = f.isDirectory();
    length = f.length();
    lastModified = f.lastModified();
    // root and hasParent are always opposites here, whereas loadFromView asks the FileSystemView
    // whether the file is a root.
    root = f.getParentFile() == null;
    hasParent = f.getParentFile() != null;
    icon = null;
  }

  public FileEntry(int index, File f, FileSystemView fsView)
  {
    loadFromView(index,f,fsView);
  }

  public void setName(String name)
  {
        this.name = name;
  }
  public void setPath(String path)
  {
        this.path = path;
  }

  public void setExists(boolean exists)
  {
        this.exists = exists;
  }

  public void setDirectory(boolean directory)
  {
        this.directory = directory;
  }
  public void setLength(long length)
  {
        this.length = length;
  }
  public void setLastModified(long lastModified)
  {
        this.lastModified = lastModified;
  }

  public int getIndex() { return index;}

  public String getName()
  {
    return name;
  }

  public String getPath()
  {
    return path;
  }
  public boolean isExists()
  {
    return exists;
  }
  public boolean isDirectory() { return directory; }
  public long getLength()
  {
    return length;
  }

  public long getLastModified()
  {
    return lastModified;
  }

  public boolean isRoot()
  {
    return root;
  }

  public Icon getIcon()
  {
    return icon;
  }

  //folders sort before files, then by path ignoring case, then by exact path
  public int compareEntries(FileEntry other)
  {
    if (isFolder() && !other.isFolder())
    {
      return -1;
    }
    else if (!isFolder() && other.isFolder())
    {
      return 1;
    }
    else
    {
      // The uppercased comparison puts paths differing only in case side by side; the exact
      // comparison then breaks the tie, so "A.txt" and "a.txt" still get a fixed order and 0 is
      // returned only for equal paths, matching equals.
      int result = getPath().toUpperCase().compareTo(other.getPath().toUpperCase());
      if (result == 0)
      {
        result = getPath().compareTo(other.getPath());
      }
      return result;
    }
  }

  public boolean equals(Object o)
  {
    if (!(o instanceof FileEntry))
    {
      return false;
    }
    else
    {
      FileEntry other = (FileEntry) o;
      return getPath().equals(other.getPath());
    }
  }

  public int hashCode()
  {
    return getPath().hashCode();
  }

  public boolean isPresent()
  {
    return isExists();
  }

  public String getAbsolutePath()
  {
    return getPath();
  }

  public void loadFromView(int index, File f, FileSystemView fsView)
  {
    this.index = index;

    name = fsView.getSystemDisplayName(f);
    path = f.getAbsolutePath();
    exists = f.exists();
    directory = f.isDirectory();
    root = fsView.isRoot(f);
    hasParent = f.getParentFile() != null;
    // The system icon is requested only for existing files; a missing file keeps a null icon.
    icon = f.exists() ? fsView.getSystemIcon(f) : null;
  }

  public boolean isFolder()
  {
    return isDirectory();
  }

  public boolean isRootEntry()
  {
    return isRoot();
  }

  public String toString()
  {
    return getName();
  }

  public int compareTo(Object o)
  {
    // A non-FileEntry argument throws ClassCastException.
    return compareEntries((FileEntry) o);
  }

  int index;
  String name;
  String path;
  boolean exists;
  boolean directory;
  long length;
  long lastModified;
  boolean root;
  boolean hasParent;
  protected Icon icon;
}
