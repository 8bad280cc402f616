package diplomat.model;

/**
 * Three-valued flag whose toString returns a capitalized label such as "Undefined" instead of the
 * constant name.
 */
public enum TriState 
{
	FALSE("False"),
	TRUE("True"),
	UNDEFINED("Undefined");
	
	
	private static final TriState[] VALUES = { FALSE, TRUE, UNDEFINED };

	
	private String label;
	
	
	TriState(String label) 
	{
		this.label = label;
	}
	
	
	@Override
	public String toString() 
	{
		return label;
	}
	
	
}
