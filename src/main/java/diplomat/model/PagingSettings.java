/*
 * Paging configuration stored as a TypedName of type PAGING_SETTINGS. It holds the paging mode,
 * reporting level, headers and footers, and two templates. buildMessage fills the message template
 * with the PIN and log text, then cuts the result to maxLength. buildFileName fills the file name
 * template with a timestamp and an id. Both use replaceTokens to substitute every occurrence of a
 * token.
 */
package diplomat.model;

import java.io.Serializable;
import java.util.Date;

public class PagingSettings extends TypedName implements Serializable {
    PagingMethod pagingMode;
    LogLevel logLevel;
    String header;
    String footer;
    boolean enabled;
    String messageHeader;
    String messageFooter;
    String fileNameTemplate;
    String pinNumber;
    int maxLength;
    String messageTemplate;

    /**
     * Defaults turn paging off, set level LOG_CRITICAL and a 500-character limit, and make every
     * string non-null. The copy constructor needs non-null strings, since new String throws on
     * null.
     */
    public PagingSettings() {
        super(ObjectType.PAGING_SETTINGS);
        pagingMode = PagingMethod.NO_PAGING;
        logLevel = LogLevel.LOG_CRITICAL;
        header = "";
        footer = "";
        enabled = false;
        messageHeader = "";
        messageFooter = "";
        fileNameTemplate = "DiplomatPage.<TIMESTAMP>.txt";
        pinNumber = "";
        maxLength = 500;
        messageTemplate = "PID: <PIN NUMBER>\nMessage Text: <MESSAGE TEXT>";
    }

    public PagingSettings(PagingSettings s) {
        super(s);
        pagingMode = s.pagingMode;
        logLevel = s.logLevel;
        header = new String(s.header);
        footer = new String(s.footer);
        enabled = s.enabled;
        messageHeader = new String(s.messageHeader);
        messageFooter = new String(s.messageFooter);
        fileNameTemplate = new String(s.fileNameTemplate);
        pinNumber = new String(s.pinNumber);
        maxLength = s.maxLength;
        messageTemplate = new String(s.messageTemplate);
    }

    // setters
    public void setPagingMode(PagingMethod m) {
        pagingMode = m;
    }

    public void setLogLevel(LogLevel level) {
        logLevel = level;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public void setFooter(String footer) {
        this.footer = footer;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setMessageHeader(String messageHeader) {
        this.messageHeader = messageHeader;
    }

    public void setMessageFooter(String messageFooter) {
        this.messageFooter = messageFooter;
    }

    public void setFileNameTemplate(String fileNameTemplate) {
        this.fileNameTemplate = fileNameTemplate;
    }

    public void setPinNumber(String pinNumber) {
        this.pinNumber = pinNumber;
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }

    public void setMessageTemplate(String messageTemplate) {
        this.messageTemplate = messageTemplate;
    }

    // getters
    public PagingMethod getPagingMode() {
        return pagingMode;
    }

    public LogLevel getLogLevel() {
        return logLevel;
    }

    public String getHeader() {
        return header;
    }

    public String getFooter() {
        return footer;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public String getMessageHeader() {
        return messageHeader;
    }

    public String getMessageFooter() {
        return messageFooter;
    }

    public String getFileNameTemplate() {
        return fileNameTemplate;
    }

    public String getPinNumber() {
        return pinNumber;
    }

    public int getMaxLength() {
        return maxLength;
    }

    public String getMessageTemplate() {
        return messageTemplate;
    }

    public int compareByName(TypedName o) {
        throw new UnsupportedOperationException("PagingSettings does not support the compareTo method");
    }

    /**
     * Example with the default template, PIN "123" and text "disk full": the result is "PID:
     * 123\nMessage Text: disk full", 32 characters, kept whole under 500. With maxLength 10 it
     * becomes "PID: 123\nM". A maxLength of 0 or less makes length 0, so the full text is returned
     * uncut.
     */
    public String buildMessage(String logText) {
        StringBuffer buf = new StringBuffer(messageTemplate);
        replaceTokens(buf, "<PIN NUMBER>", pinNumber);
        replaceTokens(buf, "<MESSAGE TEXT>", logText);
        int length = Math.min(buf.length(), maxLength);
        return length > 0 ? buf.substring(0, length) : buf.toString();
    }

    public String buildFileName(String id) {
        StringBuffer buf = new StringBuffer(fileNameTemplate);
        // Formats the time at the moment of this call. The default template has no <TRANS_ID>, so
        // id is ignored unless a template includes that token.
        replaceTokens(buf, "<TIMESTAMP>", CommonConstants.TIMESTAMP_FORMATTER.format(new Date()));
        replaceTokens(buf, "<TRANS_ID>", id);
        return buf.toString();
    }

    /**
     * Returns the shared static array itself, so writing into it changes the defaults for every
     * caller.
     */
    public static LogLevel[] getDefaultLevels() {
        return(DEFAULT_LEVELS);
    }

    private static final LogLevel[] DEFAULT_LEVELS = {
        LogLevel.LOG_CRITICAL,
        LogLevel.LOG_ERRORS,
        LogLevel.LOG_WARNINGS
    };

    /**
     * Renders only the paging mode and reporting level, not the templates or the PIN.
     */
    public String toString() {
        StringBuffer buffer = new StringBuffer();
        buffer.append("Type: " + pagingMode.toString() + "\n");
        buffer.append("Reporting Level: " + logLevel.toString() + "\n");
        return buffer.toString();
    }

    /**
     * Each search resumes just after the inserted value, so a value that contains the token is not
     * expanded again and the loop ends. For example, "a<X>b<X>" with value "v" becomes "avbv".
     * value must be non-null, because its length is read.
     */
    private void replaceTokens(StringBuffer buf, String token, String value)
    {
        int index = buf.indexOf(token);
        while (index != -1)
        {
            buf.replace(index, index + token.length(), value);
            index = buf.indexOf(token, index + value.length());
        }
    }


    public int compareTo(Object o) {
        return compareByName((TypedName)o);
    }
}
