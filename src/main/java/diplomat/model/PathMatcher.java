/*
 * Matcher that accepts a log entry when its path contains the pattern, tested with
 * StringUtils.contains. With no pattern set, every entry is rejected.
 */
package diplomat.model;

import java.io.Serializable;

public class PathMatcher implements Matcher, Serializable {

    private String pattern = null;

    public PathMatcher() {
    }

    public PathMatcher(String pattern) {
        this.pattern = pattern;
    }

    public String getPattern() {
        return pattern;
    }

    public boolean matches(LogEntry entry) {
        boolean matched = false;
        if (pattern != null) {
            matched = StringUtils.contains(entry.getPath(), pattern);
        }
        return(matched);
    }
}
