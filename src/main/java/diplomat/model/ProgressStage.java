/*
 * Models named stages of a running job as fixed text constants; fromText recognises a stage inside
 * status text, and equals compares by that text.
 */
package diplomat.model;

import java.io.Serializable;

public class ProgressStage implements Serializable
{
    private String text;
    
    private ProgressStage(String text)
    {
        this.text = text;
    }
    
    public ProgressStage(ProgressStage progressStage)
    {
        this(progressStage.text);
    }
    
    /**
     * Scans every stage and keeps the last whose text appears in the input, returning a new copy
     * rather than the constant; no match gives null, and null text throws NullPointerException.
     */
    public static ProgressStage fromText(String text)
    {
        ProgressStage progressStage = null;
        for (int i = 0; i < ALL_STAGES.length; i ++)
        {
            if (text.contains(ALL_STAGES[i].text))
            {
                progressStage = new ProgressStage(ALL_STAGES[i]);
            }
        }
        return progressStage;
    } 
    
    /**
     * Compares text, so fromText("Now Sending Emails").equals(SENDING_EMAILS) is true although the
     * objects differ.
     */
    public boolean equals(Object o)
    {
        if (!(o instanceof ProgressStage))
        {
            return false;
        }
        return text.equals(((ProgressStage)o).text);
    }
    
    public String toString()
    {
        return text;
    }
    
    public static final ProgressStage BUILDING_FILE_LIST = new ProgressStage("Building File List");
    public static final ProgressStage PROCESSING_FILES = new ProgressStage("Processing Files");
    public static final ProgressStage SENDING_EMAILS = new ProgressStage("Sending Emails");
    public static final ProgressStage SENDING_PAGES = new ProgressStage("Sending Pages");
    public static final ProgressStage VERIFYING_FILE_LIST = new ProgressStage("Verifying File List");
    public static final ProgressStage WAITING_FOR_RETRY = new ProgressStage("Waiting for Retry");
    public static final ProgressStage WRITING_AUDIT_TRAIL = new ProgressStage("Writing Audit Trail");

    /**
     * Declared after the constants so they are built before this array reads them during class
     * initialisation.
     */
    static final ProgressStage[] ALL_STAGES = 
    {   BUILDING_FILE_LIST,
        PROCESSING_FILES, 
        SENDING_EMAILS, 
        SENDING_PAGES,
        VERIFYING_FILE_LIST,
        WAITING_FOR_RETRY,
        WRITING_AUDIT_TRAIL,
    };
}
