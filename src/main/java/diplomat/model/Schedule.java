package diplomat.model;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

//represents a recurring schedule for running a transaction
public class Schedule implements Serializable
{
  /**
   * Minutes are zeroed but seconds and milliseconds are kept, so a start at 10:37:12 becomes
   * 10:00:12. doNotSchedule starts true, so computeNextOccurrence returns null until it is
   * cleared.
   */
  public Schedule()
  {
    period = IntervalUnit.DAYS;
    interval = 1;
    monthDay = DayOfMonth.fromIndex(1);
    startDate = new Date();
    Calendar cal = Calendar.getInstance();
    cal.setTime(startDate);
    cal.set(Calendar.MINUTE,0);
    startDate = cal.getTime();
    maxAttempts = 5;
    warningThreshold = 3;
    sendDebugEmail = true;
    lastRun = new Date();
    selectedDays = new boolean[DAY_COUNT];
    dayOfWeekMap = new HashMap();

    for (int i = 0; i < DAY_COUNT; i++)
    {
      selectedDays[i] = false;
    }
    // Must run after selectedDays is filled, because isDayOfWeekSelected unboxes the map value and
    // would throw on a missing day.
    syncDayMap();
    doNotSchedule = true;
    useThirdPartyScheduler = false;
    note = new char[0];
  }

  /**
   * The day map is rebuilt from the copied flags rather than shared with the source. monthDay is
   * the same reference.
   */
  public Schedule(Schedule that)
  {
    period = that.period;
    interval = that.interval;
    monthDay = that.monthDay;
    startDate = Utils.copyDate(that.startDate);
    maxAttempts = that.maxAttempts;
    warningThreshold = that.warningThreshold;
    sendDebugEmail = that.sendDebugEmail;
    lastRun = Utils.copyDate(that.lastRun);
    selectedDays = Utils.copyBooleans(that.selectedDays);
    dayOfWeekMap = new HashMap();
    syncDayMap();
    doNotSchedule = that.doNotSchedule;
    useThirdPartyScheduler = that.useThirdPartyScheduler;
    note = Utils.copyChars(that.note);
  }

  public void setPeriod(IntervalUnit period)
  {
    this.period = period;
  }

  public void setInterval(int interval)
  {
    this.interval = interval;
  }

  public void setMonthDay(DayOfMonth monthDay)
  {
    this.monthDay = monthDay;
  }

  public void setStartDate(Date startDate)
  {
    this.startDate = startDate;
  }

  public void setMaxAttempts(int maxAttempts)
  {
    this.maxAttempts = maxAttempts;
  }

  public void setWarningThreshold(int warningThreshold)
  {
    this.warningThreshold = warningThreshold;
  }

  public void setSendDebugEmail(boolean sendDebugEmail)
  {
    this.sendDebugEmail = sendDebugEmail;
  }

  public void setLastRun(Date lastRun)
  {
    this.lastRun = lastRun;
  }

  /**
   * day is an index into DAY_NAMES (0 is Sunday), not a Calendar day number. Out of range throws
   * ArrayIndexOutOfBoundsException.
   */
  public void setDaySelected(int day, boolean selected)
  {
    selectedDays[day] = selected;
    syncDayMap();
  }

  public void setDoNotSchedule(boolean doNotSchedule)
  {
    this.doNotSchedule = doNotSchedule;
  }

  public void setUseThirdPartyScheduler(boolean useThirdPartyScheduler)
  {
    this.useThirdPartyScheduler = useThirdPartyScheduler;
  }

  public void setNote(char[] note)
  {
    this.note = note;
  }

  public IntervalUnit getPeriod()
  {
    return period;
  }

  public int getInterval()
  {
    return interval;
  }

  public DayOfMonth getMonthDay()
  {
    return monthDay;
  }

  public Date getStartDate()
  {
    return startDate;
  }

  public int getMaxAttempts()
  {
    return maxAttempts;
  }

  public int getWarningThreshold()
  {
    return warningThreshold;
  }

  public boolean isSendDebugEmail()
  {
    return sendDebugEmail;
  }

  public Date getLastRun()
  {
    return lastRun;
  }

  /**
   * Returns the internal array. Writing to it directly leaves dayOfWeekMap stale, so change days
   * through setDaySelected.
   */
  public boolean[] getSelectedDays()
  {
    return selectedDays;
  }

  public boolean isDaySelected(int day)
  {
    return selectedDays[day];
  }

  public boolean isDoNotSchedule()
  {
    return doNotSchedule;
  }

  public boolean isUseThirdPartyScheduler()
  {
    return useThirdPartyScheduler;
  }

  public char[] getNote()
  {
    return note;
  }

  public String getNoteText()
  {
    return new String(note);
  }

//the Calendar class uses the convention that Sunday is 1.  The day map is keyed by these Calendar day numbers.
  public boolean isDayOfWeekSelected(Calendar day)
  {
    return ((Boolean) dayOfWeekMap.get(day.get(Calendar.DAY_OF_WEEK))).booleanValue();
  }

  public boolean isDayNameSelected(String dayName)
  {
    for (int i = 0; i < DAY_NAMES.length; i++)
    {
      if (dayName.equals(DAY_NAMES[i]))
      {
        return selectedDays[i];
      }
    }

    return false;
  }

  public boolean isMinutesOrHours()
  {
    return (period == IntervalUnit.MINUTES || period == IntervalUnit.HOURS);
  }

//returns the next occurrence, the interval in milliseconds and a label for the interval, or null if the schedule is not run by this scheduler
  public Object[] computeNextOccurrence(int lookBackMilliseconds) throws PasswordException
  {
    Object[] result = null;
    //no occurrence is computed when scheduling is turned off or left to a third party scheduler
    if (! isDoNotSchedule() && ! isUseThirdPartyScheduler())
    {
      Calendar currentSystemDate = Calendar.getInstance();
      //start one minute from now
      currentSystemDate.add(Calendar.MINUTE,1);

      //apply the look back offset
      currentSystemDate.add(Calendar.MILLISECOND,lookBackMilliseconds);

      Calendar lastRunDate = Calendar.getInstance();
      lastRunDate.setTime(getLastRun());
      // baseDate is the base for candidates, while lastRunDate keeps the last run so no
      // candidate earlier than it is accepted.
      Calendar baseDate = (Calendar) lastRunDate.clone();
      IntervalUnit unit = getPeriod();
      long intervalMilliseconds = 0;
      String intervalLabel;

      // This local holds a Calendar field constant. Candidates step in single units of that
      // field; getInterval only feeds the milliseconds and the label.
      int calendarField = Calendar.YEAR;
      int amount = 1;

      if (unit == IntervalUnit.MINUTES)
      {
        calendarField = Calendar.MINUTE;
        // If the last run is in the past, candidates start from one minute from now plus the look
        // back offset.
        if (baseDate.before(currentSystemDate))
        {
          baseDate = (Calendar) currentSystemDate.clone();
        }

        // Example: an interval of 15 gives 1000 * 60 * 15 = 900000 ms. For day and month schedules
        // this stays 0.
        intervalMilliseconds = 1000L * 60 * getInterval();
        intervalLabel = Integer.toString(getInterval()) + " minute(s)";
      }
      else if (unit == IntervalUnit.HOURS)
      {
        if (baseDate.before(currentSystemDate))
        {
          baseDate = (Calendar) currentSystemDate.clone();
        }
        calendarField = Calendar.HOUR;
        intervalMilliseconds = 1000L * 60 * 60 * getInterval();
        intervalLabel = Integer.toString(getInterval()) + " hour(s)";
      }
        //use the time of day of the start date for day and month schedules
      else
      {
        Calendar start = Calendar.getInstance();
        start.setTime(getStartDate());
        // The date comes from the last run and the time of day from the start date.
        baseDate.set(Calendar.HOUR_OF_DAY, start.get(Calendar.HOUR_OF_DAY));
        baseDate.set(Calendar.MINUTE, start.get(Calendar.MINUTE));
        baseDate.set(Calendar.SECOND, start.get(Calendar.SECOND));
        baseDate.set(Calendar.MILLISECOND, start.get(Calendar.MILLISECOND));

        if (unit == IntervalUnit.MONTHS)
        {
          baseDate.set(Calendar.DAY_OF_MONTH, getMonthDay().resolveDay(baseDate));
          calendarField = Calendar.MONTH;
          intervalLabel = Integer.toString(getInterval()) + " month(s) on the " + getMonthDay().getSuffix() + " day";
        }
        else
        {
          calendarField = Calendar.DAY_OF_YEAR;
          intervalLabel = Integer.toString(getInterval()) + " day(s)";
        }
      }

      // With all seven days excluded, no candidate could ever pass the loop test, so this fails
      // before looping.
      if (! hasUnselectedDay())
      {
        throw new PasswordException("Could not find non-excluded date for schedule");
      }

      //Keep adding time until we don't have a date before the present and not an excluded day
      Calendar candidate = (Calendar) baseDate.clone();

      while (candidate.before(currentSystemDate) || candidate.before(lastRunDate) || isDayOfWeekSelected(candidate))
      {
        // Each candidate is baseDate plus amount units rather than the previous candidate plus
        // one. This keeps a month end clamp, such as the 31st becoming the 28th, from carrying
        // into later months.
        candidate = (Calendar) baseDate.clone();
        candidate.add(calendarField, amount++);
        if (unit == IntervalUnit.MONTHS)
        {
          //correct the date if necessary
          candidate.set(Calendar.DAY_OF_MONTH, getMonthDay().resolveDay(candidate));
        }

        //give up after 5000 increments so a schedule that never occurs cannot loop forever
        if (amount > 5000)
        {
          break;
        }
      }
      // After the 5000 step cutoff this candidate may still be in the past or on an excluded day.
      // Element 0 is a Calendar, 1 a Long of milliseconds, 2 the label.
      result = new Object[]{candidate , new Long(intervalMilliseconds), intervalLabel};
    }

    return result;
  }
  
  public boolean hasNote()
  {
      return (note != null && note.length > 0);
  }

  public boolean matchesSearch(String searchText)
  {
    // Empty search text matches every schedule, because indexOf of "" is 0.
    String lowerCaseSearchText = searchText.toLowerCase();

    boolean match = containsIgnoreCase(period.toString(),lowerCaseSearchText);

    if (! match)
    {
       match = containsIgnoreCase(Integer.toString(interval), lowerCaseSearchText);
    }

    // Option phrases and day names are searched only when that option is on or that day is
    // excluded.
    if (! match && sendDebugEmail)
    {
      match = containsIgnoreCase("Send debug email to it on every attempt",lowerCaseSearchText);
    }
    if (! match && doNotSchedule)
    {
      match = containsIgnoreCase("Do not schedule", lowerCaseSearchText);
    }
    if (! match && useThirdPartyScheduler)
    {
      match = containsIgnoreCase("Use 3rd party scheduler", lowerCaseSearchText);
    }
    int i=0;
    while (! match &&  i < selectedDays.length)
    {
      if (selectedDays[i])
      {
        match = containsIgnoreCase(DAY_NAMES[i],lowerCaseSearchText);
      }
      i++;
    }

    return match;
  }

  private boolean containsIgnoreCase(String s, String lowerCaseSearchText)
  {
    return (s != null) && (s.toLowerCase().indexOf(lowerCaseSearchText) != -1);
  }

  private void syncDayMap()
  {
    for (int i = 0; i < DAY_COUNT; i++)
    {
      // Integer keys from autoboxing match the boxed lookup in isDayOfWeekSelected.
      dayOfWeekMap.put(DAY_NUMBERS[i],selectedDays[i]);
    }
  }

  private boolean hasUnselectedDay()
  {
    boolean found = false; // stays false only if every day is selected

    for (int i = 0; i < DAY_COUNT; i++)
    {
      found = found || (!selectedDays[i]);
    }

    return found;
  }

  IntervalUnit period;
  int interval;
  DayOfMonth monthDay;
  Date startDate;
  int maxAttempts;
  int warningThreshold;
  boolean sendDebugEmail;
  Date lastRun;
  boolean[] selectedDays;//indexed like DAY_NAMES; selected days are excluded from scheduling
  Map dayOfWeekMap;  //maps Calendar day of week numbers to the selected flag of that day
  boolean doNotSchedule;
  boolean useThirdPartyScheduler;
  char[] note;

  public static final String[] DAY_NAMES = {"Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat"};
  /**
   * Must stay in the same order as DAY_NAMES, because both are indexed by the same day index.
   */
  public static final int[] DAY_NUMBERS = {Calendar.SUNDAY, Calendar.MONDAY, Calendar.TUESDAY, Calendar.WEDNESDAY, Calendar.THURSDAY, Calendar.FRIDAY, Calendar.SATURDAY};
  public static final int DAY_COUNT = DAY_NAMES.length;
}
