/*
 * Matches a spelled-out month name at the start of a date string against one of three name lists
 * chosen by the pattern. It records the 1-based month number for getValue and the matched name in
 * the inherited value field.
 */
package diplomat.model;

class AlphaMonthElement extends DateElement {

	String pattern;
	int month;
	
	public AlphaMonthElement(String pattern, boolean verbose) 
	{
		super(verbose);
		this.pattern = pattern;
		month = -1;
	}
	
	@Override
	public int getValue() 
	{
		return month;
	}

	@Override
	public boolean matches(String text) 
	{
		boolean match = false;
		String[] months = null;
		
		// A pattern other than these three leaves months null, so nothing matches and month keeps
		// its previous value (initially -1).
		if(pattern.equals("<mmmm>")) 
		{
			months = DateTemplate.LONG_MONTH_NAMES;
		} 
		else if(pattern.equals("<MMMM>")) 
		{
			months = DateTemplate.UPPER_LONG_MONTH_NAMES;
		} 
		else if(pattern.equals("<Mmmm>")) 
		{
			months = DateTemplate.CAPITALIZED_LONG_MONTH_NAMES;
		}
		
		if(months != null) 
		{
			// indexOfMonthName returns -1 on no match, so month becomes 0 and fails the range
			// check; a hit at index 2 gives month 3.
			month = indexOfMonthName(months, text) + 1;
			if(month >= 1 && month <= 12) 
			{
				match = true;
				value = months[month-1];
			}
		}
		
		
		if(verbose) 
		{
			System.out.println("AlphaMonthElement: " + text + " " + match + " " + month);
		}
		
		return match;
	}

	
	
	@Override
	public int getFixedLength() 
	{
		return pattern.length();
	}

	
	int indexOfMonthName(String[] months, String text) 
	{
		int index = -1;
		
		for(int i = 0; i < months.length; ++i) 
		{
			// Prefix test: the first name in list order that starts the text wins.
			if(text.indexOf(months[i]) == 0) 
			{
				index = i;
				break;
			}
		}
		
		return index;
	}
}
