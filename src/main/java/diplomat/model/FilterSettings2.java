/*
 * Describes one filter rule: a destination name, the side it applies to, the outcome condition
 * that triggers it, and flags for appending the transaction name and keeping the modified date.
 * shouldTransfer maps a transfer result onto the condition, and buildPath forms the destination
 * path. matchesRecord compares the rule with an ArchiveSettings record, and containsName supports
 * text search.
 */
package diplomat.model;

import java.io.Serializable;

public class FilterSettings2 implements Serializable {
    NotifyCondition status;
    Direction2 source;
    String name;
    boolean active;
    boolean appendPath;
    boolean keepModified;
    
    public FilterSettings2() 
    {
        // Defaults: trigger on success, apply to the source side, active, empty name, no path
        // append, keep the modified date.
        status = NotifyCondition.SUCCESS;
        source = Direction2.SOURCE;
        name = "";
        active = true;
        appendPath = false;
        keepModified = true;
    }
    
    
    public FilterSettings2(FilterSettings2 copy) {
        status = copy.status;
        source = copy.source;
        // copy.name must be non-null or this throws NullPointerException; the enum fields are
        // shared as-is.
        name = new String(copy.name);
        active = copy.active;
        appendPath = copy.appendPath;
        keepModified = copy.keepModified;
    }
    
    
    public void setStatus(NotifyCondition status) 
    {
        this.status = status;
    }
    
    
    public void setSource(Direction2 source)
    {
        this.source = source;
    }
    
    
    public void setName(String name) 
    {
        this.name = name;
    }
    
    
    public void setActive(boolean active)
    {
        this.active = active;
    }
    
    
    public void setAppendPath(boolean appendPath)
    {
        this.appendPath = appendPath;
    }
    
    
    public void setKeepModified(boolean keepModified) 
    {
        this.keepModified = keepModified;
    }
    
    
    public NotifyCondition getStatus() 
    {
        return status;
    }
    
    
    public Direction2 getSource()
    {
        return source;
    }
    
    
    public String getName() 
    {
        return name;
    }
    
    
    public boolean isActive() 
    {
        return active;
    }
    
    
    public boolean isAppendPath() 
    {
        return appendPath;
    }
    
    
    public boolean isKeepModified() 
    {
        return keepModified;
    }
    
    
    public boolean shouldTransfer(ResultStatus result) 
    {
        boolean transfer = false;
        
        // Any result other than SUCCESSFUL or WARNING falls to the failure rule; a null result
        // throws NullPointerException.
        if(result.equals(ResultStatus.SUCCESSFUL)) {
            transfer = status.notifiesOnSuccess();
        }
        else if(result.equals(ResultStatus.WARNING)) {
            transfer = status.notifiesOnWarning();
        }
        else {
            transfer = status.notifiesOnFailure();
        }
        
        return transfer;
    }
    
    
    public String buildPath(Transaction transaction) 
    {
        String path = getName();
        if(isAppendPath()) 
        {
            // Name "archive" with transaction "daily" gives "archive/daily"; without appendPath
            // the name alone is returned.
            path += "/" + transaction.getName();
        }
        
        return path;
    }
    
    public boolean matchesRecord(ArchiveSettings arch, Direction dir) {
        boolean match = false;
        // INBOUND reads the archive's inbound type; any other direction reads the outbound type.
        Direction2 type = (dir == Direction.INBOUND? arch.getInboundType() : arch.getOutboundType());
        // Each field is paired with an archive property (name with location, status with success
        // policy, source with the chosen type, appendPath with isSubDirectory, keepModified with
        // isZip), and all five must be equal.
        match = 
            name.equals(arch.getLocation()) &&
            status == arch.getSuccessPolicy() &&
            source == type &&
            appendPath == arch.isSubDirectory() &&
            keepModified == arch.isZip();
        
        return match;
    }
    
    
    public boolean containsName(String text) {
        // Case-insensitive substring test, so an empty text matches every name.
        return (name.toLowerCase().indexOf(text.toLowerCase()) != -1);
    }
}
