package diplomat.model;

import java.io.Serializable;

/**
 * A utility class that only matches log entries associated with a given
 * object type.
 */
public class TypeFilter implements Matcher, Serializable {
  private ObjectType type = null;

  public TypeFilter() {
    }

  public TypeFilter(ObjectType value) {
    type = value;
    }

  public ObjectType getType() {
    return type;
    }

  @Override
  public boolean matches(LogEntry entry) {
    boolean result = false;

    // Without a type the filter matches nothing; a set type is compared by identity.
    if (type != null)
      result = (type == entry.getObjectType());
    return result;
    }
  }
