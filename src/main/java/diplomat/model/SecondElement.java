/*
 * Parses a two-digit seconds field from the start of a string, accepting 00 to 59 and recording
 * the number and the matched text.
 */
package diplomat.model;

class SecondElement extends DateElement
{
    int number = -1;
    
    public SecondElement(boolean verbose)
    {
        super(verbose);
    }
    
    public int getValue()
    {
        return number;
    }
    
    public boolean matches(String s)
    {
        boolean found = false;
       
        if (s.length() >= 2)
        {
            String potentialSecond = s.substring(0, 2);
            try
            {
                // number is kept even when out of range, so for "75" matches returns false yet
                // getValue gives 75; for "4a" parsing fails and number keeps its earlier value.
                this.number = Integer.parseInt(potentialSecond);
                if ((this.number >= 0) && (this.number <= 59))
                {
                    this.value = potentialSecond;
                    found = true;
                }
            }
            catch (NumberFormatException e)
            {
                found = false;
            }
        }

        if (verbose)
        {
            System.out.println("SecondElement: " + s + " " + found + " " + this.number);
        }
        
        return found;
    }
    
    public int getFixedLength()
    {
        return 4;
    }
}
