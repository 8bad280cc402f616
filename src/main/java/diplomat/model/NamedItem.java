package diplomat.model;

import java.io.Serializable;

/**
 * An abstract base class for items whose equality depends only on their
 * name.
 */
public abstract class NamedItem implements Serializable {
  protected char[] extra = null;
  protected boolean hidden = false;
  protected TriState kind = TriState.UNDEFINED;

  /**
   * Stores additional character data for subclasses.
   *
   * @param  extra is an array of characters
   */
  public void setExtra(char[] extra) {
    this.extra = extra;
    }

  public void setHidden(boolean flag) {
    hidden = flag;
    }

  public void setKind(TriState tri) {
    kind = tri;
    }

  public char[] getExtra() {
    return extra;
    }

  public boolean isHidden() {
    return hidden;
    }

  public TriState getKind() {
    return kind;
    }

  /**
   * Should be defined by subclasses to return the name of the object being
   * wrapped.  It is also used by equality comparisons.
   */
  public abstract String getName();

  @Override
  public boolean equals(Object o) {
    // Any two NamedItem subclasses with the same name are equal here; subclasses narrow this by
    // type first.
    if (!(o instanceof NamedItem))
      return false;

    NamedItem other = (NamedItem) o;

    // Both names must be non-null, or this throws NullPointerException.
    return getName().equals(other.getName());
    }
  }
