package diplomat.jobmonitor;

/**
 * A table cell value that sorts against other sort keys.
 */
public interface SortKey extends Comparable<SortKey>
{
}
