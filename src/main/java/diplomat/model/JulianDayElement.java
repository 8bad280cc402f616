/*
 * Recognises a day of year in the first three characters of text. For example, "045xyz" matches,
 * setting dayOfYear to 45 and value to "045". Text shorter than three characters, non-numeric
 * text, or a day outside 1–366 does not match.
 */
package diplomat.model;

class JulianDayElement extends DateElement
{
	int dayOfYear = -1;

	public JulianDayElement(boolean verbose){
		super(verbose);
	}

	@Override
	public int getValue(){
		return dayOfYear;
	}

	@Override
	public boolean matches(String text){
		boolean gotit = false;
		if(text.length() >= 3){
			String dayText = text.substring(0, 3);
			try{
				dayOfYear = Integer.parseInt(dayText);
				if(dayOfYear >= 1 && dayOfYear <= 366){
					value = dayText;
					gotit = true;
				}
			}catch(NumberFormatException n){
				// not a day of year
			}
		}

		if(verbose == true){
			System.out.println("JulianDayElement: " + text + " " + gotit + " " + dayOfYear);
		}

		return gotit;
	}

	@Override
	public int getFixedLength(){
		return 5;
	}
}
