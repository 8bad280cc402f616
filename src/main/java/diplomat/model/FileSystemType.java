/*
 * Enumerates the kinds of file system, each with a display label, a case-sensitivity flag and a
 * timestamp-support flag. fromLabel resolves a label back to a constant and also accepts the bare
 * alias "AS400".
 */
package diplomat.model;

public enum FileSystemType
{
  WINDOWS_UNIX( "Windows/Unix", true, true ),
  AS_400_IFS( "AS400/IFS", true, true ),
  AS_400_LIB( "AS400/Library", false, false ),
  MVS_IFS( "MVS/IFS", true, true );
  
  private static final FileSystemType[] types = new FileSystemType[] {
      WINDOWS_UNIX, AS_400_IFS, AS_400_LIB, MVS_IFS };
  /**
   * Gives the scan order for fromLabel; it holds the same constants as types.
   */
  private static final FileSystemType[] typeOrder = new FileSystemType[] {
      WINDOWS_UNIX, AS_400_IFS, AS_400_LIB, MVS_IFS };
  
  private String label;
  boolean caseSensitive;
  boolean supportsTimestamps;

  FileSystemType( String label, boolean caseSensitive,
      boolean supportsTimestamps )
  {
    this.label = label;
    this.caseSensitive = caseSensitive;
    this.supportsTimestamps = supportsTimestamps;
  }
  
  public static FileSystemType[] getTypes()
  {
    return types;
  }
  
  /**
   * Returns null for an unknown label; an exact "AS400" is mapped to AS_400_IFS after the scan,
   * because no constant has that label.
   */
  public static FileSystemType fromLabel( String label )
  {
    FileSystemType fst = null;
    for( int i = 0; i < typeOrder.length; i++ )
    {
      if( typeOrder[i].toString().equals( label ) )
      {
        fst = typeOrder[i];
        break;
      }
    }
    // A plain "AS400" label maps to the IFS type.
    if( "AS400".equals( label ) )
    { fst = AS_400_IFS; }
    return fst;
  }
  
  public boolean isCaseSensitive()
  {
    return caseSensitive;
  }
  
  public String toString()
  {
    return label;
  }
}
