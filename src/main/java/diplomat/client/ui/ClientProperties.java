package diplomat.client.ui;

import diplomat.client.laf.LookAndFeelType;
import diplomat.client.log.DebugLog;
import diplomat.model.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;
import javax.xml.stream.XMLOutputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

import org.xml.sax.SAXException;

/**
 * The client's saved settings. They live in the data directory as the XML that ConfigHandler
 * reads. A setter with save true writes the file at once.
 */
public class ClientProperties
{
    /**
     * Replaced by each initialize call, and created on first use when initialize never ran.
     */
    private static ClientProperties instance = null;

    /**
     * Name of the settings file in the data directory.
     */
    private static final String FILE_NAME = "clientProperties.xml";

    private String host;

    private String port;

    private boolean secure;

    private String userName;

    /**
     * Null until set; getLookAndFeelType then gives DIPLOMAT.
     */
    private LookAndFeelType lookAndFeel;

    private int debugInterval;

    private String logDirName;

    private boolean detailedDebug;

    /**
     * Told by the server at each start, so it is not saved.
     */
    private boolean sandbox;

    private ClientProperties()
    {
    }

    public static ClientProperties getInstance()
    {
        if (instance == null)
        {
            instance = new ClientProperties();
        }
        return instance;
    }

    /**
     * Starts from empty settings. With load true the saved file, when it exists, is parsed into
     * them; a file that does not parse throws.
     */
    public static void initialize(boolean load) throws IOException, SAXException, ParserConfigurationException
    {
        instance = new ClientProperties();
        File file = getFile();
        if (load && file != null && file.exists())
        {
            SAXParserFactory.newInstance().newSAXParser().parse(file, new ConfigHandler());
        }
    }

    /**
     * Null while AppDirectories has no data directory.
     */
    private static File getFile()
    {
        File dataDir = AppDirectories.getDataDir();
        return dataDir == null ? null : new File(dataDir, FILE_NAME);
    }

    /**
     * Writes every value as ConfigHandler reads it. Null values are left out. A failure is logged,
     * and the settings in memory stay as they are.
     */
    void save()
    {
        File file = getFile();
        if (file == null)
        {
            DebugLog.log("No data directory; client properties not saved");
            return;
        }

        OutputStream out = null;
        try
        {
            out = new FileOutputStream(file);
            XMLStreamWriter xml = XMLOutputFactory.newInstance().createXMLStreamWriter(out, "UTF-8");
            xml.writeStartDocument("UTF-8", "1.0");
            xml.writeStartElement("diplomatClientProperties");
            writeElement(xml, "serverName", host);
            writeElement(xml, "serverPort", port);
            writeElement(xml, "serverSecure", Boolean.toString(secure));
            writeElement(xml, "userName", userName);
            writeElement(xml, "lookAndFeel", lookAndFeel == null ? null : lookAndFeel.toString());
            writeElement(xml, "debugInterval", Integer.toString(debugInterval));
            writeElement(xml, "logDirName", logDirName);
            writeElement(xml, "detailedDebug", Boolean.toString(detailedDebug));
            xml.writeEndElement();
            xml.writeEndDocument();
            xml.close();
        }
        catch (IOException e)
        {
            DebugLog.log("Cannot save client properties to " + file.getAbsolutePath(), e);
        }
        catch (XMLStreamException e)
        {
            DebugLog.log("Cannot save client properties to " + file.getAbsolutePath(), e);
        }
        finally
        {
            Utils.closeQuietly(out);
        }
    }

    private static void writeElement(XMLStreamWriter xml, String name, String value) throws XMLStreamException
    {
        if (value != null)
        {
            xml.writeStartElement(name);
            xml.writeCharacters(value);
            xml.writeEndElement();
        }
    }

    /**
     * Sets the three server values and saves them.
     */
    public void setServer(String host, String port, boolean secure)
    {
        this.host = host;
        this.port = port;
        this.secure = secure;
        save();
    }

    public void setServerName(String host, boolean save)
    {
        this.host = host;
        if (save)
            save();
    }

    public String getHost()
    {
        return host;
    }

    public void setServerPort(String port, boolean save)
    {
        this.port = port;
        if (save)
            save();
    }

    public String getPort()
    {
        return port;
    }

    public void setServerSecure(boolean secure, boolean save)
    {
        this.secure = secure;
        if (save)
            save();
    }

    public boolean isSecure()
    {
        return secure;
    }

    public void setUserName(String userName, boolean save)
    {
        this.userName = userName;
        if (save)
            save();
    }

    public String getUserName()
    {
        return userName;
    }

    public void setLookAndFeel(LookAndFeelType lookAndFeel, boolean save)
    {
        this.lookAndFeel = lookAndFeel;
        if (save)
            save();
    }

    public LookAndFeelType getLookAndFeelType()
    {
        return lookAndFeel == null ? LookAndFeelType.DIPLOMAT : lookAndFeel;
    }

    public void setDebugInterval(int debugInterval)
    {
        this.debugInterval = debugInterval;
    }

    public void setLogDirName(String logDirName)
    {
        this.logDirName = logDirName;
    }

    public void setDetailedDebug(boolean detailedDebug)
    {
        this.detailedDebug = detailedDebug;
    }

    public boolean isDetailedDebug()
    {
        return detailedDebug;
    }

    public void setSandbox(boolean sandbox)
    {
        this.sandbox = sandbox;
    }
}
