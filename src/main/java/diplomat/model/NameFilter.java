package diplomat.model;

import java.io.Serializable;

/**
 * A utility class that matches any log entry containing the name in the
 * operation name.
 */
public class NameFilter implements Matcher, Serializable {
  String name;

  public NameFilter() {
    name = null;
    }

  public NameFilter(String text) {
    name = text;
    }

  public String getName() {
    return name;
    }

  @Override
  public boolean matches(LogEntry entry) {
    boolean result = false;

    // Without a name the filter matches nothing; otherwise the name must occur within the entry's
    // operation text.
    if (name != null)
      result = (StringUtils.contains(entry.getOperation(), name));
    return result;
    }
  }
