/*
 * Walks an object array from index 0 upward, returning each element once through next until the
 * index reaches the array length; remove is refused.
 */
package diplomat.model;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Iterates over the values in an array.
 */

public class ArrayIterator implements Iterator {
   public ArrayIterator(Object[] a) {
      items = a;
      index = 0;
   }

   @Override
   public boolean hasNext() {
      return index < items.length;
   }

   @Override
   public Object next() {
      // The post-increment returns the current slot and then advances, so after the last element
      // the index equals items.length and any further call throws.
      if (hasNext())
         return items[index++];
      else
         throw new NoSuchElementException("Requested element is beyond the length of the array");
   }

    /**
     * This method is not supported.
     */
    @Override
    public void remove() {
        throw new UnsupportedOperationException ("ArrayIterator class does not support " +
            "the remove method");
    }

  Object[] items;
  int index;
}
