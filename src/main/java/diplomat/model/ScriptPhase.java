/*
 * Script phases that print as their labels, with fromLabel mapping a label back case-insensitively
 * and returning null when nothing matches.
 */
package diplomat.model;

public enum ScriptPhase {
	PRE("Pre"), POST("Post"), UNDEFINED("Undefined");

	String label;
	
	ScriptPhase(String label) { this.label = label; }

	public static ScriptPhase fromLabel(String label) {
		for(int i=0; i<VALUES.length; i++)
			if(VALUES[i].toString().equalsIgnoreCase(label)) return(VALUES[i]);
		return(null);
	}

	public String toString() { return(label); }
	private static final ScriptPhase[] VALUES = {PRE, POST, UNDEFINED};
}
