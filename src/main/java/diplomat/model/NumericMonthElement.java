/*
 * Matches a two-digit month number at the start of a date string, storing the number for getValue
 * and the two digits in the inherited value field.
 */
package diplomat.model;

class NumericMonthElement extends DateElement {

	int month;
	
	public NumericMonthElement(boolean verbose) 
	{
		super(verbose);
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
		
		// Text shorter than two characters never matches. "07" gives month 7, while "13" parses
		// but fails the range check, and a failed parse leaves month unchanged.
		if(text.length() >= 2) 
		{
			String subtext = text.substring(0, 2);
			try 
			{
				month = Integer.parseInt(subtext);
				if(month >= 1 && month <= 12) 
				{
					match = true;
					value = subtext;
				}
			} 
			catch (NumberFormatException exc) 
			{
				// OK for this to occur
			}
		}
				
		if(verbose) 
		{
			System.out.println("NumericMonthElement: " + text + " " + match + " " + month);
		}

		return match;
	}

	
	
	@Override
	public int getFixedLength() 
	{
		return 4;
	}

}
