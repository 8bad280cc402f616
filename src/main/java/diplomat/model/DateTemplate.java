package diplomat.model;

import diplomat.model.exceptions.ParseException;
import java.util.Calendar;
import java.util.Collections;
import java.util.Stack;

/**
 * Parses text against a pattern of bracketed tokens, and formats a Calendar into such a pattern.
 * Each matches() call stores its state in pending and matched, so one instance should not be
 * shared by threads that match at the same time.
 */
public class DateTemplate {
// Properties ==================================================================
	public static final String[] ALL_TOKENS = {"<DATE>", "<D>", "<DD>", "<hh>", "<J>", "<JJJ>", "<mm>", "<M>",
		"<MM>", "<mmm>", "<MMM>", "<Mmm>", "<mmmm>", "<MMMM>", "<Mmmm>", "<ss>",
	 		"<YY>", "<YYYY>"};
	/**
	 * Same as ALL_TOKENS, without <DATE>.
	 */
	public static final String[] BRACKETED_TOKENS = {"<D>", "<DD>", "<hh>", "<J>", "<JJJ>", "<mm>", "<M>", 
		"<MM>", "<mmm>", "<MMM>", "<Mmm>", "<mmmm>", "<MMMM>", "<Mmmm>", "<ss>",
			"<YY>", "<YYYY>"};
	public static final String[] BARE_TOKENS = {"D", "DD", "hh", "J", "JJJ", "mm", "M", "MM", "mmm", "MMM",
		 "Mmm", "mmmm", "MMMM", "Mmmm", "ss", "YY", "YYYY"};
	public static final String[] YEAR_TOKENS = {"<YY>", "<YYYY>"};
	/**
	 * The Julian tokens <J> and <JJJ> count as month tokens here.
	 */
	public static final String[] MONTH_TOKENS = {"<J>", "<JJJ>", "<M>", "<MM>", "<mmm>", "<MMM>", "<Mmm>",
		"<mmmm>", "<MMMM>", "<Mmmm>"};
	public static final String[] DAY_OR_JULIAN_TOKENS = {"<D>", "<DD>", "<J>", "<JJJ>"};
	public static final String[] HOUR_TOKENS = {"<hh>"};
	public static final String[] MINUTE_TOKENS = {"<mm>"};
	public static final String[] SECOND_TOKENS = {"<ss>"};
	/**
	 * Leaves out the variable-length "D" and "M". Only fixed-width fields are listed here and in
	 * ELEMENT_TOKENS.
	 */
	public static final String[] BARE_ELEMENT_TOKENS = {"DD", "hh", "J", "JJJ", "mm", "MM", "mmm", "MMM", "Mmm",
			"mmmm", "MMMM", "Mmmm", "ss", "YY", "YYYY"};
	public static final String[] ELEMENT_TOKENS = {"<DD>", "<hh>", "<J>", "<JJJ>", "<mm>", "<MM>", "<mmm>",
			"<MMM>", "<Mmm>", "<mmmm>", "<MMMM>", "<Mmmm>", "<ss>", "<YY>", "<YYYY>"};
	public static final String[] YEAR_FIELD_TOKENS = {"<YY>", "<YYYY>"};
	/**
	 * Unlike MONTH_TOKENS, this leaves out <M>. A source pattern with only <M> fails the month
	 * check in validate().
	 */
	public static final String[] MONTH_OR_JULIAN_TOKENS = {"<J>", "<JJJ>", "<MM>", "<mmm>", "<MMM>", "<Mmm>",
			"<mmmm>", "<MMMM>", "<Mmmm>"};
	/**
	 * Leaves out <D>. A Julian token on its own satisfies both the month check and the day check.
	 */
	public static final String[] DAY_NUMBER_TOKENS = {"<DD>", "<J>", "<JJJ>"};
	public static final String[] HOUR_FIELD_TOKENS = {"<hh>"};
	public static final String[] MINUTE_FIELD_TOKENS = {"<mm>"};
	public static final String[] SECOND_FIELD_TOKENS = {"<ss>"};
	
	String pattern; //the date pattern used for the template
	
	/**
	 * Both stacks are replaced on every tokenize(), so they are null until the first matches()
	 * call.
	 */
	Stack pending;	//elements not matched that are pending for matching	
	Stack matched;  //elements that successfully matched 

	boolean debug = false;
// Short Month Name logic ======================================================
// 12 item arrays. 
// all lowercase. Index0 = January ... Index11 = December
	static final String[] SHORT_MONTH_NAMES =
 	{"jan", "feb", "mar", "apr", "may", "jun", "jul", "aug", "sep", "oct", "nov", "dec"};
// all uppercase. Index0 == January...Index11 == December
	static final String[] UPPER_SHORT_MONTH_NAMES =
 	{"JAN", "FEB", "MAR", "APR", "MAY", "JUN", "JUL", "AUG", "SEP", "OCT", "NOV", "DEC"};
// capitalized. Index0 == January...Index11 == December
	static final String[] CAPITALIZED_SHORT_MONTH_NAMES =
 	{"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};

// Long Month Name logic =======================================================
// 12 item arrays. 
// all lowercase. Index0 = January ... Index11 = December
	static final String[] LONG_MONTH_NAMES =
 	{"january", "february", "march", "april", "may", "june", "july", "august", "september", "october",
		"november", "december"};
// all uppercase. Index0 == January...Index11 == December
	static final String[] UPPER_LONG_MONTH_NAMES =
 	{"JANUARY", "FEBRUARY", "MARCH", "APRIL", "MAY", "JUNE", "JULY", "AUGUST", "SEPTEMBER", "OCTOBER",
		"NOVEMBER", "DECEMBER"};
// capitalized. Index0 == January...Index11 == December
	static final String[] CAPITALIZED_LONG_MONTH_NAMES =
 	{"January", "February", "March", "April", "May", "June", "July", "August", "September", "October",
		"November", "December"};

	
// Constructor =================================================================
/**
 * The constructor for a date parsing template. The supported class field tokens
 * are:
 * <br>D - day of month, variable length, range 1-31
 * <br>DD - day of month, fixed two digit length, range 01-31
 * <br>DATE - (element name) date field, entire date
 * <br>hh - hours, 24 hour clock, range 00-23
 * <br>J - Julian day of year, variable length
 * <br>JJJ - Julian day of year, fixed three digit length
 * <br>mm - minute, range 00-59
 * <br>M - month number, variable length, range 1-12
 * <br>MM - month number, fixed two digit length, range 01-12
 * <br>mmm - month abbreviation, lower case, no space delimiters
 * <br>MMM - month abbreviation, upper case, no space delimiters
 * <br>Mmm - month abbreviation, capitalized, no space delimiters
 * <br>mmmm - full month name, lower case, no space delimiters
 * <br>MMMM - full month name, upper case, no space delimiters
 * <br>Mmmm - full month name, capitalized, no space delimiters
 * <br>ss - seconds, range 00-59
 * <br>YY - two digit year specifier
 * <br>YYYY - four digit year specifier
 * 
 * @param pattern java.lang.String format template using the tokens listed above
 * @param debug whether tokenizing progress is printed to the console
 */
	public DateTemplate(String pattern, boolean debug) {
		super();
		this.pattern = pattern;
		this.debug = debug;
	}


// Public instance methods =====================================================
	public String format(Calendar theCal) throws ParseException {
		// Each token is replaced at its first occurrence only, so a second <DD> stays as text. The
		// closing '>' keeps tokens apart: "<mm>" is not found inside "<mmm>". <DATE> is never
		// substituted.
		StringBuffer theFormat = new StringBuffer(this.pattern);
		int i;
		if ((i = theFormat.indexOf("<D>")) != -1)
			theFormat.replace(i, i + "<D>".length(), Integer.toString(theCal.get(Calendar.DAY_OF_MONTH)));
		if ((i = theFormat.indexOf("<DD>")) != -1)
			theFormat.replace(i, i + "<DD>".length(), StringUtils.formatInt(theCal.get(Calendar.DAY_OF_MONTH), 2, false, true));
		if ((i = theFormat.indexOf("<hh>")) != -1)
			theFormat.replace(i, i + "<hh>".length(), StringUtils.formatInt(theCal.get(Calendar.HOUR_OF_DAY), 2, false, true));
		if ((i = theFormat.indexOf("<J>")) != -1)
			theFormat.replace(i, i + "<J>".length(), Integer.toString(CalendarDate.toJulianDay(theCal)));
		if ((i = theFormat.indexOf("<JJJ>")) != -1)
			theFormat.replace(i, i + "<JJJ>".length(), StringUtils.formatInt(CalendarDate.toJulianDay(theCal), 3, false, true));
		if ((i = theFormat.indexOf("<mm>")) != -1)
			theFormat.replace(i, i + "<mm>".length(), StringUtils.formatInt(theCal.get(Calendar.MINUTE), 2, false, true));
		if ((i = theFormat.indexOf("<M>")) != -1)
			theFormat.replace(i, i + "<M>".length(), Integer.toString(theCal.get(Calendar.MONTH) + 1));
		if ((i = theFormat.indexOf("<MM>")) != -1)
			theFormat.replace(i, i + "<MM>".length(), StringUtils.formatInt(theCal.get(Calendar.MONTH) + 1, 2, false, true));
		if ((i = theFormat.indexOf("<mmm>")) != -1) {
			// The zero-based month indexes the name arrays directly, with 0 = January.
			theFormat.replace(i, i + "<mmm>".length(), SHORT_MONTH_NAMES[theCal.get(Calendar.MONTH)]);
		}
		if ((i = theFormat.indexOf("<MMM>")) != -1) {
			theFormat.replace(i, i + "<MMM>".length(), UPPER_SHORT_MONTH_NAMES[theCal.get(Calendar.MONTH)]);
		}
		if ((i = theFormat.indexOf("<Mmm>")) != -1) {
			theFormat.replace(i, i + "<Mmm>".length(), CAPITALIZED_SHORT_MONTH_NAMES[theCal.get(Calendar.MONTH)]);
		}
		if ((i = theFormat.indexOf("<mmmm>")) != -1) {
			theFormat.replace(i, i + "<mmmm>".length(), LONG_MONTH_NAMES[theCal.get(Calendar.MONTH)]);
		}
		if ((i = theFormat.indexOf("<MMMM>")) != -1) {
			theFormat.replace(i, i + "<MMMM>".length(), UPPER_LONG_MONTH_NAMES[theCal.get(Calendar.MONTH)]);
		}
		if ((i = theFormat.indexOf("<Mmmm>")) != -1) {
			theFormat.replace(i, i + "<Mmmm>".length(), CAPITALIZED_LONG_MONTH_NAMES[theCal.get(Calendar.MONTH)]);
		}
		if ((i = theFormat.indexOf("<ss>")) != -1)
			theFormat.replace(i, i + "<ss>".length(), StringUtils.formatInt(theCal.get(Calendar.SECOND), 2, false, true));
		if ((i = theFormat.indexOf("<YY>")) != -1) {
			int year = theCal.get(Calendar.YEAR);
			// Keeps the last two digits. For 2024 this is 2024 - 2000 = 24. For 2005 it gives 5,
			// which is then formatted to width 2.
			year = year - (year / 100 * 100);
			theFormat.replace(i, i + "<YY>".length(), StringUtils.formatInt(year, 2, false, true));
		}
		if ((i = theFormat.indexOf("<YYYY>")) != -1)
			theFormat.replace(i, i + "<YYYY>".length(), StringUtils.formatInt(theCal.get(Calendar.YEAR), 4, false, true));
		return (theFormat.toString());
	}

	/**
	 * Call only after matches(), because matched is null before the first tokenize(). The stack is
	 * walked bottom to top, which is pattern order. A later element of the same kind overwrites an
	 * earlier one. Literal elements match no branch and are ignored.
	 */
	public CalendarDate buildValues() throws ParseException
		{
		CalendarDate theDate = new CalendarDate();
		TokenElement tElement;
		for (Object element : this.matched) {
			tElement = (TokenElement) element; 
			if (tElement instanceof YearElement)
				theDate.setYear(tElement.getValue());
			else if (tElement instanceof NumericMonthElement)
				theDate.setMonth(tElement.getValue());
			else if (tElement instanceof PartialMonthElement || tElement instanceof AlphaMonthElement)
				theDate.setMonth(tElement.getValue());
			else if (tElement instanceof DayElement)
				theDate.setDay(tElement.getValue());
			else if (tElement instanceof JulianDayElement)
				theDate.setJulianDay(tElement.getValue());
			else if (tElement instanceof HourElement)
				theDate.setHour(tElement.getValue());
			else if (tElement instanceof MinuteElement)
				theDate.setMinute(tElement.getValue());
			else if (tElement instanceof SecondElement)
				theDate.setSecond(tElement.getValue());
			}
		// Fields are set one at a time; whether they form a consistent date is checked only here.
		theDate.validate();
		return (theDate);
		}


/**
 * Returns the text content of all matched elements.
 */
	public String getText() {
		// Joined in pattern order. Like buildValues(), this needs matches() to have run first.
		StringBuffer theBuffer = new StringBuffer();
		TokenElement tElement;
		for (Object element : this.matched) {
			tElement = (TokenElement) element; 
			theBuffer.append(tElement.getMatchedText());
			} 
		return (theBuffer.toString());
	}

	public boolean matches(String aString) {
		boolean validation = false;
		boolean elementFailure = false;

		// Rebuilds both stacks, which discards the result of any earlier call.
		tokenize();

		// tokenize() pushed elements in pattern order, leaving the last one on top. Reversing the
		// stack makes pop() return the leftmost element first.
		Collections.reverse(this.pending);

		// Try to match the tokens
		String scratch = new String(aString);
		// Succeeds once every element has matched. Input left over after the last element is not
		// checked, so "20240101xyz" matches "<YYYY><MM><DD>". An empty pattern matches any string.
		// On failure, matched keeps the elements that succeeded before it.
		while (!validation && !elementFailure) {
			TokenElement tElement = null;
			if (!this.pending.empty()) {
				tElement = (TokenElement) this.pending.pop(); 
				if (tElement.matches(scratch)) {
					this.matched.push(tElement);
					// Consumes the length the element actually matched. This can differ from the
					// getFixedLength() used to consume the pattern in tokenize().
					scratch = scratch.substring(tElement.getLength()); // consume token
				}
				else
					elementFailure = true;
			} else {
				validation = true;
			}
		}

		// Return
		return (validation);
	}

	/**
	 * Returns an error message if the sourceFormat does not contain all the date elements
	 * needed for destinationFormat to work properly. If the two formats are compatible, the
	 * method returns null.
	 */
	public static String validate(String sourceFormat, String destinationFormat) {
		// Only the first missing field is reported, checked in the order year, month, day, hour,
		// minute, second. The source is checked against the field token lists, so <D> or <M> in
		// the source does not count.
		String msg = null;
		if (hasYearToken(destinationFormat) && ! hasYearFieldToken(sourceFormat)) 
			msg = "Destination date format contains a year parameter but the source date format does not";
		if (msg == null && hasMonthToken(destinationFormat) && ! hasMonthOrJulianToken(sourceFormat)) 
			msg = "Destination date format contains a month or julian parameter but the source date format does not";
		if (msg == null && hasDayOrJulianToken(destinationFormat) && ! hasDayNumberToken(sourceFormat)) 
			msg = "Destination date format contains a day or julian parameter but the source date format does not";
		if (msg == null && hasHourToken(destinationFormat) && ! hasHourFieldToken(sourceFormat)) 
			msg = "Destination date format contains an hour parameter but the source date format does not";
		if (msg == null && hasMinuteToken(destinationFormat) && ! hasMinuteFieldToken(sourceFormat)) 
			msg = "Destination date format contains a minute parameter but the source date format does not";
		if (msg == null && hasSecondToken(destinationFormat) && ! hasSecondFieldToken(sourceFormat)) 
			msg = "Destination date format contains a second parameter but the source date format does not";
		return msg;
	}


// Public class methods ========================================================
/**
 * Checks the passed format string for an occurrence of the date token, <DATE>
 * 
 * @return boolean indicating if a date token is present in the format string
 */
	public static boolean hasDateToken(String format) {
		return (format.indexOf("<DATE>") != -1); 
	}


	public static boolean isCompleteDate(String aFormat)
		{
		// Follows the same source rules as validate(). A Julian token covers both month and day,
		// but <D> and <M> do not.
		return (hasYearFieldToken(aFormat) && hasMonthOrJulianToken(aFormat) && hasDayNumberToken(aFormat));
		}

/**
 * Checks the passed string for one or more occurrences of the bracketed
 * date tokens, such as <DD> or <YYYY>
 * 
 * @return boolean indicating if one or more tokens are present within the
 * passed in string
 */
	public static boolean containsToken(String aString)
		{
		for (int i=0; i<DateTemplate.BRACKETED_TOKENS.length; i++)
			{
			if (aString.indexOf(DateTemplate.BRACKETED_TOKENS[i]) != -1)
				return (true);
			}
		return (false);
		}

	/**
	 * Unlike containsToken(), this ignores <D> and <M>.
	 */
	public static boolean containsFieldToken(String aString)
		{
		for (int i=0; i<DateTemplate.ELEMENT_TOKENS.length; i++)
			{
			if (aString.indexOf(DateTemplate.ELEMENT_TOKENS[i]) != -1)
				return (true);
			}
		return (false);
		}

/**
 * Checks the passed string for the token, <DD> or <D>
 * 
 * @return boolean indicating if a day token is present
 */
	public static boolean isDayToken(String aToken) {
		return (aToken.equals("<D>") || aToken.equals("<DD>")); 
	}

/**
 * Checks the passed string for the keyword, DATE
 * 
 * @return boolean indicating if the date keyword is present
 */
	public static boolean isDateKeyword(String aToken) {
		return ("DATE".equals(aToken)); 
	}

/**
 * Checks the passed string for the token, <hh>
 * 
 * @return boolean indicating if an hour token is present
 */
	public static boolean isHourToken(String aToken) {
		return (aToken.equals("<hh>")); 
	}

/**
 * Checks the passed string for the token, <J> or <JJJ>
 * 
 * @return boolean indicating if a julian day token is present
 */
	public static boolean isJulianToken(String aToken) {
		return (aToken.equals("<J>") || aToken.equals("<JJJ>")); 
	}

/**
 * Checks the passed string for the token, <mm>
 * 
 * @return boolean indicating if a minute token is present
 */
	public static boolean isMinuteToken(String aToken) {
		return (aToken.equals("<mm>")); 
	}

/**
 * Checks the passed string for a month token. These are:
 * <br> <M> <MM> <mmm> <MMM> <Mmm>
 * <br> <mmmm> <MMMM> <Mmmm>
 * 
 * @return boolean indicating if a month token is present
 */
	public static boolean isMonthToken(String aToken) {
		return (aToken.equals("<M>") || aToken.equals("<MM>") || aToken.equals("<mmm>")
			|| aToken.equals("<MMM>") || aToken.equals("<Mmm>") || aToken.equals("<mmmm>")
			|| aToken.equals("<MMMM>") || aToken.equals("<Mmmm>")); 
	}

/**
 * Checks the passed string for the token, <ss>
 * 
 * @return boolean indicating if a second token is present
 */
	public static boolean isSecondToken(String aToken) {
		return (aToken.equals("<ss>")); 
	}

/**
 * Checks the passed string for a self-defining date name. This is DATE.
 * 
 * @return boolean indicating if the whole date token is used
 */
	public static boolean isDateName(String aToken) {
		return ("DATE".equals(aToken)); 
	}

/**
 * Checks the passed string for a bare token. This include tokens without their
 * <>.
 * 
 * @return boolean indicating if a bare token is present
 */
	public static boolean isBareToken(String aToken)
		{
		boolean result = false;
		for (int i=0; i<DateTemplate.BARE_TOKENS.length; i++)
			if (DateTemplate.BARE_TOKENS[i].equals(aToken))
				{
				result = true;
				break;
				}
		return (result);
		}

	/**
	 * Unlike isBareToken(), this returns false for "D" and "M".
	 */
	public static boolean isBareElementToken(String aToken)
		{
		boolean result = false;
		for (int i=0; i<DateTemplate.BARE_ELEMENT_TOKENS.length; i++)
			if (DateTemplate.BARE_ELEMENT_TOKENS[i].equals(aToken))
				{
				result = true;
				break;
				}
		return (result);
		}

/**
 * Checks the passed string for the token, <YY> or <YYYY>
 * 
 * @return boolean indicating if a year token is present
 */
	public static boolean isYearToken(String aToken) {
		return (aToken.equals("<YY>") || aToken.equals("<YYYY>")); 
	}


// Protected instance methods ==================================================
	void tokenize() {
		TokenElement element = null; 

		this.pending = new Stack();
		this.matched = new Stack();
		String scratch = new String(this.pattern);
		// Only the fixed-width tokens below are recognized. <D>, <M>, <J> and <DATE> are split
		// into literal elements one character at a time.
		while (scratch.length() > 0) {
			element = null;
// it matters sequence wise how these are tested.
			if (scratch.indexOf("<DD>") == 0)
					element = new DayElement(this.debug);
			else if (scratch.indexOf("<hh>") == 0)
					element = new HourElement(this.debug);
			else if (scratch.indexOf("<JJJ>") == 0) 
					element = new JulianDayElement(this.debug);
			else if (scratch.indexOf("<mm>") == 0)
					element = new MinuteElement(this.debug);
			else if (scratch.indexOf("<MM>") == 0) 
					element = new NumericMonthElement(this.debug);
// short alpha months
			else if (scratch.indexOf("<mmm>") == 0)
					element = new PartialMonthElement("<mmm>", this.debug);
			else if (scratch.indexOf("<MMM>") == 0)
					element = new PartialMonthElement("<MMM>", this.debug);
			else if (scratch.indexOf("<Mmm>") == 0)
					element = new PartialMonthElement("<Mmm>", this.debug);
// long alpha months
			else if (scratch.indexOf("<mmmm>") == 0)
					element = new AlphaMonthElement("<mmmm>", this.debug);
			else if (scratch.indexOf("<MMMM>") == 0)
					element = new AlphaMonthElement("<MMMM>", this.debug);
			else if (scratch.indexOf("<Mmmm>") == 0)
					element = new AlphaMonthElement("<Mmmm>", this.debug);
			else if (scratch.indexOf("<ss>") == 0)
					element = new SecondElement(this.debug);
			else if (scratch.indexOf("<YY>") == 0) 
					element = new YearElement(2, this.debug);
			else if (scratch.indexOf("<YYYY>") == 0) 
					element = new YearElement(4, this.debug);
// anything else is matched as a single literal character
			else {
					element = new LiteralElement(scratch.charAt(0), this.debug);
			}
			this.pending.push(element);
			// getFixedLength() must equal the number of pattern characters the element stands for.
			// If it returned 0, this loop would never end.
			scratch = scratch.substring(element.getFixedLength()); // consume token
			if (this.debug)
				System.out.println("Element added: " + element.getClass().getName() + " " + scratch);
			}
	}


	// Package-Protected class methods ==============================================
	static boolean hasDayOrJulianToken(String format) {
		for (int i=0; i<DateTemplate.DAY_OR_JULIAN_TOKENS.length; i++)
			if (format.indexOf(DateTemplate.DAY_OR_JULIAN_TOKENS[i]) != -1)
				return (true);
		return (false);
	}

	static boolean hasHourToken(String format) {
		for (int i=0; i<DateTemplate.HOUR_TOKENS.length; i++)
			if (format.indexOf(DateTemplate.HOUR_TOKENS[i]) != -1)
				return (true);
		return (false);
	}

	static boolean hasMinuteToken(String format) {
		for (int i=0; i<DateTemplate.MINUTE_TOKENS.length; i++)
			if (format.indexOf(DateTemplate.MINUTE_TOKENS[i]) != -1)
				return (true);
		return (false);
	}

	static boolean hasMonthToken(String format) {
		for (int i=0; i<DateTemplate.MONTH_TOKENS.length; i++)
			if (format.indexOf(DateTemplate.MONTH_TOKENS[i]) != -1)
				return (true);
		return (false);
	}

	static boolean hasSecondToken(String format) {
		for (int i=0; i<DateTemplate.SECOND_TOKENS.length; i++)
			if (format.indexOf(DateTemplate.SECOND_TOKENS[i]) != -1)
				return (true);
		return (false);
	}

/**
 * Checks the passed format string for an occurrence of either the year tokens, <YY> or <YYYY>
 * 
 * @return boolean indicating if a year token is present within the pattern
 */
	public static boolean hasYearToken(String format) {
		for (int i=0; i<DateTemplate.YEAR_TOKENS.length; i++)
			if (format.indexOf(DateTemplate.YEAR_TOKENS[i]) != -1)
				return (true);
		return (false);
	}

	static boolean hasDayNumberToken(String format) {
		for (int i=0; i<DateTemplate.DAY_NUMBER_TOKENS.length; i++)
			if (format.indexOf(DateTemplate.DAY_NUMBER_TOKENS[i]) != -1)
				return (true);
		return (false);
	}

	static boolean hasHourFieldToken(String format) {
		for (int i=0; i<DateTemplate.HOUR_FIELD_TOKENS.length; i++)
			if (format.indexOf(DateTemplate.HOUR_FIELD_TOKENS[i]) != -1)
				return (true);
		return (false);
	}

	static boolean hasMinuteFieldToken(String format) {
		for (int i=0; i<DateTemplate.MINUTE_FIELD_TOKENS.length; i++)
			if (format.indexOf(DateTemplate.MINUTE_FIELD_TOKENS[i]) != -1)
				return (true);
		return (false);
	}

	static boolean hasMonthOrJulianToken(String format) {
		for (int i=0; i<DateTemplate.MONTH_OR_JULIAN_TOKENS.length; i++)
			if (format.indexOf(DateTemplate.MONTH_OR_JULIAN_TOKENS[i]) != -1)
				return (true);
		return (false);
	}

	static boolean hasSecondFieldToken(String format) {
		for (int i=0; i<DateTemplate.SECOND_FIELD_TOKENS.length; i++)
			if (format.indexOf(DateTemplate.SECOND_FIELD_TOKENS[i]) != -1)
				return (true);
		return (false);
	}

	static boolean hasYearFieldToken(String format) {
		for (int i=0; i<DateTemplate.YEAR_FIELD_TOKENS.length; i++)
			if (format.indexOf(DateTemplate.YEAR_FIELD_TOKENS[i]) != -1)
				return (true);
		return (false);
	}


// Private class methods =======================================================
	static int indexOfToken(String token, String[] matchSet) {
		for (int i = 0; i < matchSet.length; i++)
			if (token.equals(matchSet[i]))
				return (i);
		return (-1); //not found
	}


}
