package diplomat.model;

import java.io.Serializable;

/**
 * A string label paired with a count.
 */
public class CountedLabel implements Serializable
{
    /**
     * Every new label starts with a count of one, even the empty one made by the no-argument
     * constructor.
     */
    int count = 1;
    String label;
    
    /**
     * Create an empty counted label with a count of one.
     */
    public CountedLabel()
    {
        // Uses an empty string rather than null, so the label stays non-null until setLabel is
        // given null.
        this("");
    }
    
    /**
     * Create a counted label for the given object label with an initial count of one.
     *
     * @param label the object label to be used
     */
    public CountedLabel(String label)
    {
        this.label = label;
    }
    
    /**
     * Set the count for this counted label.
     *
     * @param count the value to use for the count of this counted label
     */
    public void setCount(int count)
    {
        this.count = count;
    }
    
    /**
     * Set the label for this counted label.
     *
     * @param label the value to use for the label for this counted label
     */
    public void setLabel(String label)
    {
        this.label = label;
    }
    
     /**
     * Get the count for this counted label.
     * 
     * @return the count for this counted label
     */
    public int getCount()
    {
        return count;
    }
    
    /**
     * Get the label for this counted label.
     * 
     * @return the label for this counted label
     */
    public String getLabel()
    {
        return label;
    }
}
