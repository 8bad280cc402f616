package diplomat.model;

/**
 * Case-insensitive substring filter: a null or empty filter text matches every value, while a null
 * value never matches a non-empty filter because indexOfIgnoreCase returns -1 for it.
 */
public class TextFilter implements SearchFilter
{
	String text;
	
	
	public TextFilter(String text) 
	{
		this.text = text;
	}
	
	
	public String getText() 
	{
		return text;
	}
	
	
	@Override
	public FilterType getSettings() 
	{
		return FilterType.TEXT_FILTER;
	}

	
	@Override
	public boolean matches(String value) 
	{
		boolean match = true;

		if(text != null && text.length() > 0) 
		{
			match = (StringUtils.indexOfIgnoreCase(value, text) > -1);
		}

		return match;
	}
	
	
	@Override
	public String toString() 
	{
		return getSettings().toString() + " " + getText();
	}
}
