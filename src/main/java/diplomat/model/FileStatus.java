package diplomat.model;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** FileStatus represents the status of a checked path, plus the status of
    a related ancestor and a list of further entries.
*/
public class FileStatus
   implements Serializable
{
   /** Field that holds the type of file at the checked path: 0 for a file,
       any other value for a directory. */
   int type;

   /** Field that holds the path being checked. */
   String path;

   /** Field that holds the access mode used when checking the path. */
   AccessMode accessMode;

   /** Field that holds the file for the checked path. */
   FileEntry file;

   /** Field that indicates whether the checked path exists. */
   boolean exists;

   /** Field that indicates whether read access is enabled. */
   boolean readEnabled;

   /** Field that indicates whether write access is enabled. */
   boolean writeEnabled;

   /** Field that holds the ancestor file or directory.  A null value
       indicates that there is no such file or directory. */
   FileEntry ancestor;

   /** Field that holds the list of added entries. */
   List entries;


   /** Constructs an empty FileStatus object.
       @param type The type of file at the checked path.
       @param path The path being checked.
       @param accessMode The access mode used when checking the path. */
   public FileStatus( int type, String path, AccessMode accessMode )
   {
      // The flags start false and file and ancestor start null until set, so toString on a fresh
      // object reports "not found".
      this.type = type;
      this.path = path;
      this.accessMode = accessMode;
      this.file = null;
      exists = false;
      readEnabled = false;
      writeEnabled = false;
      this.ancestor = null;
      entries = new ArrayList();
   }


   /** Sets the file found at the end of the checked path.
       @param file The file, or null if it does not exist. */
   public void setFile( FileEntry file )
   {
      this.file = file;
   }


   /** Sets whether the checked path exists.
       @param exists True if the checked path exists, and false otherwise. */
   public void setExists( boolean exists )
   {
      this.exists = exists;
   }


   /** Sets whether read access is enabled on the checked path.
       @param readEnabled True if read access is allowed, and false otherwise. */
   public void setReadEnabled( boolean readEnabled )
   {
      this.readEnabled = readEnabled;
   }


   /** Sets whether write access is enabled on the checked path.
       @param writeEnabled True if write access is allowed, and false
                           otherwise. */
   public void setWriteEnabled( boolean writeEnabled )
   {
      this.writeEnabled = writeEnabled;
   }


   /** Sets the ancestor entry.
       @param ancestor The ancestor entry, or null if there is no such
                       entry. */
   public void setAncestor( FileEntry ancestor )
   {
      this.ancestor = ancestor;
   }


   /** Adds the specified entry to the list of entries. */
   public void addEntry( FileEntry entry )
   {
      entries.add( entry );
   }


   /** Returns the file for the checked path.
       @return The file being checked. */
   public FileEntry getFile()
   {
      return file;
   }


   /** Returns the list of added entries.
       @return The list of entries. */
   public List getEntries()
   {
      return entries;
   }


   /** Adds the entry corresponding to a new file path.
       @param path The file path to convert and add. */
   public void addFromPath( File path )
   {
      // Each call appends a new entry, so adding the same path twice leaves two entries.
      addEntry( new FileEntry( path ) );
   }


   /** Sets the ancestor entry from the specified path.
       @param path The ancestor file. */
   public void setAncestorFromPath( File path )
   {
      setAncestor( new FileEntry( path ) );
   }


   /** Sets the file entry from the specified path.
       @param path The file to be set. */
   public void setFileFromPath( File path )
   {
      setFile( new FileEntry( path ) );
   }


   /** Returns a string representation of the file status.
       @return The file status as a string. */
   public String toString()
   {
      // Only type 0 reads as a file; every other value, including negative ones, reads as a
      // directory.
      String typeName = ( type == 0 ? "File " : "Directory " );
      String existsText = ( exists ? " found." : " not found." );
      StringBuffer buffer = new StringBuffer( typeName + path + existsText +
                                                 "\n" );
      String accessText;

      // When the path exists, any mode other than READ reports write access. When it is missing,
      // only WRITE mode adds a line, so a missing path in READ mode gives just the "not found"
      // line.
      if ( exists )
         if ( accessMode == AccessMode.READ )
         {
            accessText = ( readEnabled ? "enabled." : "not enabled." );
            buffer.append( "Read access is " + accessText );
         }
         else
         {
            accessText = ( writeEnabled ? "enabled." : "not enabled." );
            buffer.append( "Write access is " + accessText );
         }
      else if ( accessMode == AccessMode.WRITE )
         if ( ancestor != null )
         {
            // The ancestor check runs only for a missing path in WRITE mode, where the path would
            // have to be created inside the ancestor.
            buffer.append( "Ancestor directory " + ancestor.getPath() +
                              " found.  " );

            // writeEnabled is the single write flag, here read as write access on the ancestor,
            // since the path itself does not exist.
            if ( writeEnabled )
               buffer.append( "Write access enabled." );
            else
               buffer.append( "Write access is not enabled." );
         }
         else
            buffer.append( "Cannot be created because no ancestor directory found." );

      // No newline follows the access line, so for example "File /tmp/a found.\nRead access is
      // enabled." ends without one.
      return buffer.toString();
   }
}
