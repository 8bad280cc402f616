/*
 * Filters log lines by severity: a line passes when the level read before its first tab has an
 * ordinal no greater than maxLevel's, and a null maxLevel passes every line.
 */
package diplomat.model;

public class LogFilter implements SearchFilter
{
    LogLevel maxLevel = null;
    
    public LogFilter(LogLevel maxLevel)
    {
        this.maxLevel = maxLevel;
    }
    
    public LogLevel getMaxLevel()
    {
        return maxLevel;
    }
    
    public FilterType getSettings()
    {
        return FilterType.LOG_LEVEL_FILTER;
    }
    
    public boolean matches(String line)
    {
        boolean matches = true;
        
        if (maxLevel != null)
        {
            matches = false;

            int lineLevelEnd = line.indexOf('\t');
            if (lineLevelEnd > -1)
            {
                // The label is taken from the second character up to the tab, so a line with no
                // tab or an unknown label is rejected.
                LogLevel level = LogLevel.fromLabel(line.substring(1, lineLevelEnd).trim());
                if (level != null)
                {
                    matches = level.ordinal() <= maxLevel.ordinal();
                }
            }
        }
        
        return matches;
    }
    
    public String toString()
    {
        return getSettings().toString() + " " + getMaxLevel().toString();
    }
}
