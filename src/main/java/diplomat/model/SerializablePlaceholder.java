/*
 * A serializable class with no fields or behavior beyond its default constructor.
 */
package diplomat.model;

import java.io.Serializable;

public class SerializablePlaceholder implements Serializable 
{
    public SerializablePlaceholder() 
    {
        super();
    }
}
