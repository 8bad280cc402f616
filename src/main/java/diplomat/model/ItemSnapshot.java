/*
 * Copies the display fields of a PgpKey into a serializable snapshot: name, key id, first user id,
 * the passphrase if the key carries one, and the ids of its subkeys. Callers set the selection and
 * ignore flags later. The source key and a parent key sit in transient fields, so a deserialized
 * snapshot keeps the copied values but has null for both keys.
 */
package diplomat.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ItemSnapshot extends NamedItem implements Serializable
{ 
  /**
   * The name, id, user id and subkey ids are read once here; later setters change the snapshot
   * only.
   */
  public ItemSnapshot( PgpKey key )
  {
    item = key;
    selected = false;
    parent = null;
    ignored = false;
    name = key.getDisplayName();
    // Only keys that are PassphraseOption instances get a passphrase and are marked as containers;
    // any other key gets null and false.
    secret = ( key instanceof PassphraseOption ) ? 
      ((PassphraseOption)key).getPassphrase() : null;
    // The size field holds the key id, and path holds the first user id.
    size = key.getKeyId();
    path = key.getFirstUserId();
    container = key instanceof PassphraseOption;
    childIds = new ArrayList();
    // Each subkey's id is boxed as a Long, so the list can be serialized without the subkeys
    // themselves.
    for( Iterator i = key.getSubkeys().iterator(); i.hasNext(); )
    { childIds.add( Long.valueOf( ((PgpKey)i.next()).getKeyId() ) ); }
  }
  
  public static ArrayList toSnapshots( List keys )
  {
    ArrayList snaps = new ArrayList();
    for( Iterator i = keys.iterator(); i.hasNext(); )
    { snaps.add( new ItemSnapshot( (PgpKey)i.next() ) ); }
    return snaps;
  }
  
  public void setItem( PgpKey item )
  {
    this.item = item;
  }
  
  public void setSelected( boolean selected )
  {
    this.selected = selected;
  }
  
  public void setParent( PgpKey parent )
  {
    this.parent = parent;
  }
  
  public void setIgnored( boolean ignored )
  {
    this.ignored = ignored;
  }
  
  public PgpKey getItem()
  {
    return item;
  }
  
  public boolean isSelected()
  {
    return selected;
  }
  
  public PgpKey getParent()
  {
    return parent;
  }
  
  public boolean isIgnored()
  {
    return ignored;
  }
  
  public void setName( String name )
  {
    this.name = name;
  }
  
  public void setSecret( char[] secret )
  {
    this.secret = secret;
  }

  public long getSize()
  {
    return size;
  }

  public char[] getSecret()
  {
    return secret;
  }

  public String getPath()
  {
    return path;
  }

  public boolean isContainer()
  {
    return container;
  }

  /**
   * Returns the internal list itself, so a caller's changes alter this snapshot.
   */
  public List getChildIds()
  {
    return childIds;
  }
  
  @Override
  public String getName()
  {
    return name;
  }
  
  /**
   * Rejects anything that is not an ItemSnapshot, then leaves the comparison to NamedItem.equals.
   */
  @Override
  public boolean equals( Object o )
  {
    if( !( o instanceof ItemSnapshot ) )
    {
      return false;
    }
    return super.equals( o );
  }
  
  protected boolean selected;
  protected boolean ignored;
  protected String name;
  protected char[] secret;
  protected long size;
  protected String path;
  protected boolean container;
  protected List childIds;
  protected transient PgpKey item;
  protected transient PgpKey parent;
}
