/*
 * Shared base for date token parsers: a subclass's successful match stores the matched text in
 * value, which getMatchedText and getLength then read.
 */
package diplomat.model;

abstract class DateElement implements TokenElement
{
    String value = null;
    boolean verbose;
    
    public DateElement(boolean verbose)
    {
        this.verbose = verbose;
    }
    
    public String getMatchedText()
    {
        return value;
    }
    
    public int getLength()
    {
        return this.value.length();
    }
    
    public int getValue()
    {
        return -1;
    }
}
