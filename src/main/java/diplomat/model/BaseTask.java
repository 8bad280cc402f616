package diplomat.model;

public abstract class BaseTask implements Comparable, Runnable {
    public abstract String getName();
    public int getPriority() {
        return 5;
    }
    public void stop() {
    }
    public int compareByName(BaseTask bt) {
        return getName().compareTo(bt.getName());
    }
    public int compareTo(Object o) {
       return compareByName((BaseTask) o);
    }
    /**
     * Equality, hashCode and ordering all rest on getName alone, so tasks sharing a name are equal
     * and collapse in sets.
     */
    public boolean equals(Object o) {
        if (!(o instanceof BaseTask))
            return false;
        BaseTask oBaseTask = (BaseTask) o;
        return getName().equals(oBaseTask.getName());
    }
    public int hashCode() {
        return getName().hashCode();
    }
}
