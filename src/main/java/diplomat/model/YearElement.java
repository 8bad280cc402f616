/*
 * Parses a year field of a set number of digits from the start of a string, storing the full year
 * for getValue and the matched text for getMatchedText.
 */
package diplomat.model;

class YearElement extends DateElement
{
    int digits;
    int year;
    
    public YearElement(int digits, boolean verbose)
    {
        super(verbose);
        this.digits = digits;
        this.year = -1;
    }
    
    public int getValue()
    {
        return year;
    }
    
    public boolean matches(String s)
    {
        boolean found = false;
       
        if (s.length() >= this.digits)
        {
            String potentialYear = s.substring(0, this.digits);
            
            try
            {
                this.year = Integer.parseInt(potentialYear);
                
                // Two-digit years pivot at 20: 20 to 99 become 1920 to 1999 and 00 to 19 become
                // 2000 to 2019, so "85" gives 1985 and "07" gives 2007. The second test cannot
                // fire after the first has added 1900.
                if (this.digits <= 2)
                {
                    if ((this.year >= 20) && (this.year <= 99))
                    {
                        this.year += 1900;
                        this.value = potentialYear;
                        found = true;
                    }
                    
                    if ((this.year >= 0) && (this.year < 20))
                    {
                        this.year += 2000;
                        this.value = potentialYear;
                        found = true;
                    }
                }
                else
                {
                    // Longer years must lie between 1900 and 2100 inclusive; the parsed number is
                    // stored even when it falls outside.
                    if ((this.year >= 1900) && (this.year <= 2100))
                    {
                        this.value = potentialYear;
                        found = true;
                    }
                }
            }
            catch (NumberFormatException e)
            {
                found = false;
            }     
        }

         if (verbose)
        {
            System.out.println("YearElement: " + s + " " + found + " " + this.year);
        }

        return found;
    }    
    
    public int getFixedLength()
    {
        return this.digits + 2;
    }
}
