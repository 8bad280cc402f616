/*
 * Tests a transfer record against one search term, checking its own text fields first and then
 * each attachment's description, command and sender until something matches.
 */
package diplomat.model;

import java.io.Serializable;
import java.util.Iterator;

public class SearchFilter2 implements TransferPredicate, Serializable
{
    String searchTerm = null;
    
    public SearchFilter2()
    {
    }
    
    public SearchFilter2(String searchTerm)
    {
        this.searchTerm = searchTerm;
    }
    
    public String getSearchTerm()
    {
        return searchTerm;
    }
    
    public boolean matches(TransferRecord t)
    {
        boolean matches = false;
        // With no term nothing matches, so the default constructor yields a filter that rejects
        // every record.
        if (searchTerm != null)
        {
            // Direction, status and compression are turned into text with toString, so each must
            // be non-null for the test to run.
            matches = StringUtils.contains(t.getDirectory(), searchTerm) ||
                      StringUtils.contains(t.getDirection().toString(), searchTerm) ||
                      StringUtils.contains(t.getStatus().toString(), searchTerm) ||
                      StringUtils.contains(t.getSchedule(), searchTerm) ||
                      StringUtils.contains(t.getLocalPath(), searchTerm) ||
                      StringUtils.contains(t.getCipherSuite(), searchTerm) ||
                      StringUtils.contains(t.getServerCharset(), searchTerm) ||
                      StringUtils.contains(t.getCompression().toString(), searchTerm);

            
            Iterator attachmentsIter = t.getAttachments().iterator();
            // The loop stops as soon as a match is found and is skipped entirely when a record
            // field already matched.
            while (attachmentsIter.hasNext() && !matches)
            {
                TransferTask attachment = (TransferTask) attachmentsIter.next();
                matches = StringUtils.contains(attachment.getDescription(), searchTerm) ||
                            StringUtils.contains(attachment.getCommand(), searchTerm) ||
                            StringUtils.contains(attachment.getSender(), searchTerm);
            }
        }
        return matches;
    }
}
