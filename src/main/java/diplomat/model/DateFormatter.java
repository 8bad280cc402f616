/*
 * Wraps one java.text.DateFormat, built from a SimpleDateFormat pattern or the default locale's
 * long date-time style. Every format and parse call is serialized through this object's lock,
 * because a shared DateFormat instance is not thread-safe.
 */
package diplomat.model;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateFormatter {
    
    DateFormat formatter;
    
    
    public DateFormatter(String pattern) 
    {
        formatter = new SimpleDateFormat(pattern);
    }
    
    
    public DateFormatter() 
    {
        formatter = DateFormat.getDateTimeInstance(DateFormat.LONG, DateFormat.LONG);
    }
    
    
    
    public synchronized String format(Date d) 
    {
        return formatter.format(d);
    }
    
    
    public synchronized Date parse(String text) throws ParseException
    {
        return formatter.parse(text);
    }
    
    
    /**
     * Parses from pos and advances it; on failure it returns null and sets the error index instead
     * of throwing.
     */
    public synchronized Date parse(String text, ParsePosition pos) 
    {
        return formatter.parse(text, pos);
    }


}
