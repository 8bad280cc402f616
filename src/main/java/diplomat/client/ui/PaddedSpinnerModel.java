/*
 * Spinner model over a whole number that is never set below zero, with values handed to the editor
 * as strings. Zero reads as "Any", and other numbers are left-padded with spaces to the configured
 * width. setValue accepts an Integer or such a string, so padded text survives the round trip
 * through trim and parse. Each change made through setIntValue notifies the model's listeners.
 */
package diplomat.client.ui;

import javax.swing.AbstractSpinnerModel;

/**
 * Implement spinner model for numbers that are left padded and zero
 * interpreted as "Any"
 */
public class PaddedSpinnerModel extends AbstractSpinnerModel
{
    int value;
    int width;

    public PaddedSpinnerModel()
    {
        this(0, 3);
    }

    public PaddedSpinnerModel(int value, int width)
    {
        this.value = value;
        this.width = width;
    }

    public Object getNextValue()
    {
        return formatValue(value + 1);
    }

    public Object getPreviousValue()
    {
        // Returning null tells the spinner there is no previous value, so it cannot step below
        // Any.
        if (value <= 0)
            return null;

        return formatValue(value - 1);
    }

    public Object getValue()
    {
        return formatValue(value);
    }

    public void setValue(Object v)
    {
        if (v instanceof Integer)
        {
            setIntValue(((Integer) v).intValue());
        }
        else if (v instanceof String)
        {
            if (((String) v).equals("Any"))
                setIntValue(0);
            else
            {
                try
                {
                    // trim strips the padding added by formatValue, so "  7" parses back to 7.
                    setIntValue(Integer.parseInt(((String) v).trim()));
                }
                catch (NumberFormatException e)
                {
                    throw new IllegalArgumentException("Invalid arg: " + v.getClass().getName() + " - " + v.toString());
                }
            }
        }
        else
            throw new IllegalArgumentException("Arg not Integer or String: " + v.getClass().getName());
    }

    public int getIntValue()
    {
        return value;
    }

    public void setIntValue(int value)
    {
        // Negative input is clamped to 0, which then displays as "Any".
        this.value = Math.max(0, value);
        fireStateChanged();
    }

    /**
     * With width 3, 7 becomes "  7" and 1234 stays "1234" because padding never truncates; 0 or -2
     * gives "Any".
     */
    public String formatValue(int num)
    {
        if (num <= 0)
            return "Any";

        String f = Integer.toString(num);
        while (f.length() < width)
        {
            f = " " + f;
        }
        return f;
    }
}
