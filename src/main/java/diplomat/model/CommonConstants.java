package diplomat.model;

import java.util.Date;

/**
 * Values shared by client and server.
 */
public class CommonConstants
{
    /**
     * The date used where no date has been recorded: the start of 1970 (UTC).
     */
    public static final Date DEFAULT_DATE = new Date(0);

    /**
     * The date part of generated file names, e.g. "20240131".
     */
    public static final DateFormatter FILE_DATE_FORMAT = new DateFormatter("yyyyMMdd");

    /**
     * Time stamps in log text and generated file names, e.g. "20240131235959".
     */
    public static final DateFormatter TIMESTAMP_FORMATTER = new DateFormatter("yyyyMMddHHmmss");

    /**
     * The password a new licence starts with: empty.
     */
    public static final char[] DEFAULT_PASSWORD = new char[0];
}
