/*
 * Enumerates the days of a month for schedule choices. ZERO through THIRTY_ONE sit at ordinals
 * equal to their day numbers, and LAST stands for the month's final day. Entries are looked up by
 * their displayed value string or by ordinal index, and resolveDay turns an entry into a concrete
 * day for the month held in a Calendar. SELECTABLE_DAYS leaves out ZERO, so pickers offer 1 to 31
 * and Last.
 */
package diplomat.model;

import java.util.Calendar;

public enum DayOfMonth
{
    ZERO("0",""),
    ONE("1", "1st"),
    TWO("2", "2nd"),
    THREE("3", "3rd"),
    FOUR("4", "4th"),
    FIVE("5", "5th"),
    SIX("6", "6th"),
    SEVEN("7", "7th"),
    EIGHT("8", "8th"),
    NINE("9", "9th"),
    TEN("10", "10th"),
    ELEVEN("11", "11th"),
    TWELVE("12", "12th"),
    THIRTEEN("13", "13th"),
    FOURTEEN("14", "14th"),
    FIFTEEN("15", "15th"),
    SIXTEEN("16", "16th"),
    SEVENTEEN("17", "17th"),
    EIGHTTEEN("18", "18th"),
    NINETEEN("19", "19th"),
    TWENTY("20", "20th"),
    TWENTY_ONE("21", "21st"),
    TWENTY_TWO("22", "22nd"),
    TWENTY_THREE("23", "23rd"),
    TWENTY_FOUR("24", "24th"),
    TWENTY_FIVE("25", "25th"),
    TWENTY_SIX("26", "26th"),
    TWENTY_SEVEN("27", "27th"),
    TWENTY_EIGHT("28", "28th"),
    TWENTY_NINE("29", "29th"),
    THIRTY("30", "30th"),
    THIRTY_ONE("31", "31st"),
    LAST("Last", "last");
    
    String value;
    String suffix;
    
    DayOfMonth(String value, String suffix)
    {
        this.value = value;
        this.suffix = suffix;
    }
    
    /**
     * Listed in ordinal order so that fromIndex(i) returns the entry whose day number is i; for
     * example fromIndex(15) gives FIFTEEN and fromIndex(32) gives LAST.
     */
    private static final DayOfMonth[] ALL_VALUES = {ZERO, ONE, TWO, THREE, FOUR, FIVE,
       SIX, SEVEN, EIGHT, NINE, TEN, ELEVEN, TWELVE, THIRTEEN, FOURTEEN, FIFTEEN, SIXTEEN, SEVENTEEN, 
       EIGHTTEEN, NINETEEN, TWENTY, TWENTY_ONE, TWENTY_TWO, TWENTY_THREE, TWENTY_FOUR, TWENTY_FIVE, TWENTY_SIX,
       TWENTY_SEVEN, TWENTY_EIGHT, TWENTY_NINE, THIRTY, THIRTY_ONE, LAST};
    
    private static final DayOfMonth[] SELECTABLE_DAYS = {ONE, TWO, THREE, FOUR, FIVE,
       SIX, SEVEN, EIGHT, NINE, TEN, ELEVEN, TWELVE, THIRTEEN, FOURTEEN, FIFTEEN, SIXTEEN, SEVENTEEN, 
       EIGHTTEEN, NINETEEN, TWENTY, TWENTY_ONE, TWENTY_TWO, TWENTY_THREE, TWENTY_FOUR, TWENTY_FIVE, TWENTY_SIX,
       TWENTY_SEVEN, TWENTY_EIGHT, TWENTY_NINE, THIRTY, THIRTY_ONE, LAST};
    
    public static DayOfMonth[] getSelectableDays()
    {
        return SELECTABLE_DAYS;
    }
    
    private static final int[] DAYS_IN_MONTH = {31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};
    
    
    /**
     * Compares against toString, so it takes the plain value such as "21" or "Last", not the
     * suffixed form "21st"; unmatched input gives null.
     */
    public static DayOfMonth fromValue(String value)
    {
        for(int i = 0; i < ALL_VALUES.length; i ++)
        {
            if (ALL_VALUES[i].toString().equals(value))
            {
                return ALL_VALUES[i];
            }
        }
        return null;
    }
    
    /**
     * Accepts 0 to 32 and throws ArrayIndexOutOfBoundsException naming the index for anything
     * else.
     */
    public static DayOfMonth fromIndex(int i)
    {
        if ((i >= 0) && i < ALL_VALUES.length)
        {
            return ALL_VALUES[i];
        }
        else
        {
            throw new ArrayIndexOutOfBoundsException("DayOfMonth: " + Integer.toString(i));
        }
    }
    
    public int resolveDay(Calendar cal)
    {
        int day;
        if (this != LAST)
        {
            // Numbered entries return their ordinal, with ZERO raised to 1 so the result is never
            // below 1.
            day = Math.max(1, this.ordinal());
        }
        else
        {
            // LAST depends on the calendar's month: 31 for the long months, 30 for April, June,
            // September and November, and February falls through to the leap-year check, giving 29
            // when DateUtils reports a leap year and 28 otherwise.
            int month = cal.get(Calendar.MONTH);
            
            if ((month == Calendar.JANUARY) || 
                (month == Calendar.MARCH) || 
                (month == Calendar.MAY) || 
                (month == Calendar.JULY) || 
                (month == Calendar.AUGUST) || 
                (month == Calendar.OCTOBER) || 
                (month == Calendar.DECEMBER))
            {
                day = 31;
            }
            else if ((month == Calendar.APRIL) ||
                     (month == Calendar.JUNE) ||
                     (month == Calendar.SEPTEMBER) ||
                     (month == Calendar.NOVEMBER))
            {
                day = 30;
            }
            else
            {
                // February
                int year = cal.get(Calendar.YEAR);
                
                if (DateUtils.isLeapYear(year))
                {
                    day = 29;
                }
                else
                {
                    day = 28;
                }
            }
            
        }
        return day;
    }
    
    public String getSuffix()
    {
        return suffix;
    }
    
    public String toString()
    {
        return value;
    }
}
