/*
 * Sort key holding a pair of ints, ordered by first and then by second, and printed as
 * "first/second".
 */
package diplomat.jobmonitor;

public class SortableIntPair implements SortKey
{
  int first;
  int second;
  
  public SortableIntPair(int first, int second)
  {
    this.first = first;
    this.second = second;
  }
  
  public int getFirst()
  {
    return first;
  }
  
  public int getSecond()
  {
    return second;
  }
  
  @Override
  public int compareTo(SortKey obj)
  {
    // Any other SortKey type yields 1, so this pair sorts after it.
    int diff = 1;
    
    if (obj instanceof SortableIntPair)
    {
      int firstToCompare = ((SortableIntPair)obj).getFirst();
      int secondToCompare = ((SortableIntPair)obj).getSecond();
      
      // For example, (3,5) against (3,9) gives a first difference of 0, so the result is 5 - 9 =
      // -4.
      diff = first - firstToCompare;
      
      if (diff == 0)
        diff = second - secondToCompare;
    }
    
    return diff;
  }
  
  @Override
  public String toString()
  {
    return Integer.toString(first)+"/"+Integer.toString(second);
  }
}
