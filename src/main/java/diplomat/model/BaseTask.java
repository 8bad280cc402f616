/*
 * Base for named runnable tasks. Equality, hash code and natural ordering all come from getName,
 * so two tasks with the same name count as equal. Priority defaults to normal, and stop does
 * nothing.
 */
package diplomat.model;

public abstract class BaseTask implements Comparable, Runnable {
    public abstract String getName();
    public int getPriority() {
        return Thread.NORM_PRIORITY;
    }
    public void stop() {
    }
    public int compareByName(BaseTask bt) {
        return getName().compareTo(bt.getName());
    }
    public int compareTo(Object o) {
       return compareByName((BaseTask) o);
    }
    public boolean equals(Object o) {
        if (!(o instanceof BaseTask))
            return false;
        BaseTask other = (BaseTask) o;
        return getName().equals(other.getName());
    }
    public int hashCode() {
        return getName().hashCode();
    }
}
