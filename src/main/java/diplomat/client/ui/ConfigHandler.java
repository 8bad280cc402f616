/*
 * Parses the saved client configuration XML with SAX into the ClientProperties instance. It tracks
 * its position with an integer state and a stack of enclosing states: startDocument sets document
 * state 5, the root element diplomatClientProperties moves to state 0, and each known child
 * element moves to its own state (1–4 or 6–11). characters collects element text, and endElement
 * applies that text for the current state before popping back to the enclosing one. Any unknown
 * element, or any element nested inside a child, aborts the parse with a SAXException. endDocument
 * checks that the stack unwound back to state 5.
 */
package diplomat.client.ui;

import java.util.Stack;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import diplomat.client.laf.LookAndFeelType;

/**
 * Handler for saved Diplomat client configuration
 */
class ConfigHandler extends DefaultHandler
{
    /**
     * Current parse position. It uses the numbers in the case labels below: 5 at document level, 0
     * inside the root, and 1–4 or 6–11 inside one child element.
     */
    private int state;

    /**
     * Holds the enclosing state for each open element, so its depth equals the number of open
     * elements. endElement pops one entry for each close tag.
     */
    private Stack stateStack;

    private ClientProperties properties;

    /**
     * Text of the element opened most recently; each startElement replaces it with a fresh buffer.
     */
    private StringBuffer text;

    public ConfigHandler()
    {
    }

    public ClientProperties getProperties()
    {
        return properties;
    }

    public void characters(char[] ch, int start, int length)
    {
        // SAX may deliver one element's text in several chunks, so the chunks are appended rather
        // than assigned.
        text.append(ch, start, length);
    }

    public void endDocument() throws SAXException
    {
        /* State 5 is the document level */
        if (state != 5)
            throw new SAXException("Invalid state at end of doc: " + state);
    }

    public void endElement(String uri, String localname, String qname)
    {
        // Applies the collected text for the element just closed. For example,
        // <serverPort>8443</serverPort> ends in state 2 and passes "8443" on as a string.
        switch (state)
        {
        case 1: /* serverName */
            properties.setServerName(text.toString(), false);
            break;

        case 2: /* serverPort */
            properties.setServerPort(text.toString(), false);
            break;

        case 3: /* serverSecure */
            // parseBoolean is true only for "true" in any letter case, so empty or other text
            // stores false.
            properties.setServerSecure(Boolean.parseBoolean(text.toString()), false);
            break;

        case 4: /* userName */
            properties.setUserName(text.toString(), false);
            break;

        case 6: /* lookAndFeel */
            properties.setLookAndFeel(LookAndFeelType.fromLabel(text.toString()), false);
            break;

        case 7: /* debug */
            // The debug and backupOnExit elements are accepted, but their text is not stored.
            break;

        case 8: /* debugInterval */
            // Empty or non-numeric text throws NumberFormatException here. It is not caught, so it
            // ends the parse.
            properties.setDebugInterval(Integer.parseInt(text.toString()));
            break;

        case 9: /* logDirName */
            properties.setLogDirName(text.toString());
            break;

        case 10: /* detailedDebug */
            properties.setDetailedDebug(Boolean.parseBoolean(text.toString()));
            break;

        case 11: /* backupOnExit */
            break;

        default:
            break;
        }
        // Popping is what lets the root's end tag restore state 5 for the endDocument check.
        state = ((Integer) stateStack.pop()).intValue();
    }

    public void startDocument()
    {
        state = 5;
        stateStack = new Stack();
    }

    public void startElement(String namespaceUri, String localname, String qname, Attributes attrs) throws SAXException
    {
        switch (state)
        {
        case 5: /* document level */
            if (qname.equals("diplomatClientProperties"))
            {
                // Values are written into the object from ClientProperties.getInstance(), and
                // getProperties returns that same reference.
                properties = ClientProperties.getInstance();
                stateStack.push(Integer.valueOf(state));
                state = 0;
            }
            else
                throw new SAXException("Unexpected start element: " + qname);
            break;

        case 0: /* inside diplomatClientProperties */
            if (qname.equals("serverName"))
            {
                stateStack.push(Integer.valueOf(state));
                state = 1;
            }
            else if (qname.equals("serverPort"))
            {
                stateStack.push(Integer.valueOf(state));
                state = 2;
            }
            else if (qname.equals("serverSecure"))
            {
                stateStack.push(Integer.valueOf(state));
                state = 3;
            }
            else if (qname.equals("userName"))
            {
                stateStack.push(Integer.valueOf(state));
                state = 4;
            }
            else if (qname.equals("lookAndFeel"))
            {
                stateStack.push(Integer.valueOf(state));
                state = 6;
            }
            else if (qname.equals("debug"))
            {
                stateStack.push(Integer.valueOf(state));
                state = 7;
            }
            else if (qname.equals("debugInterval"))
            {
                stateStack.push(Integer.valueOf(state));
                state = 8;
            }
            else if (qname.equals("logDirName"))
            {
                stateStack.push(Integer.valueOf(state));
                state = 9;
            }
            else if (qname.equals("detailedDebug"))
            {
                stateStack.push(Integer.valueOf(state));
                state = 10;
            }
            else if (qname.equals("backupOnExit"))
            {
                stateStack.push(Integer.valueOf(state));
                state = 11;
            }
            else
                throw new SAXException("Unexpected start element: " + qname);
            break;

        default:
            // Reached for any element opened inside a child element, since only states 5 and 0
            // accept start tags.
            throw new SAXException("Start element encounted while in unexpected state: " + state);
        }
        // Created after the switch, so a rejected element throws before the buffer is replaced.
        text = new StringBuffer();
    }
}
