/*
 * Holds a file location as separate directory and name strings; equality, hashing and ordering all
 * use that pair, and toString joins the two with a forward slash.
 */
package diplomat.model;

import java.io.Serializable;

public class FilePath implements Serializable, Comparable
{
  public FilePath()
  { this( "" ); }
  
  public FilePath( String name )
  { this( "", name ); }
  
  /**
   * Arguments are not checked; the shorter constructors pass empty strings, so only this
   * constructor or the setters can store null, which equals, hashCode and compareWith do not
   * handle.
   */
  public FilePath( String directory, String name )
  {
    this.directory = directory;
    this.name = name;
  }
  
  public void setDirectory( String directory )
  {
    this.directory = directory;
  }
  
  public void setName( String name )
  {
    this.name = name;
  }
  
  public String getDirectory()
  {
    return directory;
  }
  
  public String getName() 
  {
    return name;
  }
  
  /**
   * Orders by directory first and by name only on a tie, so ("a", "z") sorts before ("b", "a").
   */
  public int compareWith( FilePath fp )
  {
    int comp = directory.compareTo( fp.getDirectory() );
    if( comp != 0 )
    {
      return comp;
    }
    else
    {
      return name.compareTo( fp.getName() );
    }
  }
  
  public boolean equals( Object o )
  {
    if( !( o instanceof FilePath ) )
    {
      return false;
    }
    FilePath fp = (FilePath)o;
    return getDirectory().equals( fp.getDirectory() ) &&
      getName().equals( fp.getName() );
  }
  
  public int hashCode()
  {
    return getDirectory().hashCode() + getName().hashCode();
  }
  
  /**
   * Omits the slash when the directory is empty: ("", "x.txt") prints "x.txt" and ("docs",
   * "x.txt") prints "docs/x.txt".
   */
  public String toString()
  {
    StringBuffer sb = new StringBuffer();
    if( directory != null && directory.length() > 0 )
    { sb.append( directory + "/" ); }
    if( name != null )
    { sb.append( name ); }
    return sb.toString();
  }
  
  public int compareTo( Object o )
  {
    return compareWith( (FilePath)o );
  }
  
  String directory;
  String name;
}
