/*
 * Serializable request for log names, log text or log views, selected by an action code that
 * indexes ACTIONS. The other fields carry names, texts, a view and its id.
 */
package diplomat.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A request to the server for log names, log text and log views.
 */
public class LogRequest implements ServerRequest, Serializable {

    // request codes
    int action;
    /**
     * Null until set, while texts starts as an empty list and view as null.
     */
    List names;
    List texts = new ArrayList();
    OffsetList view = null;
    int viewId;

    /**
     * Leaves action at 0, which ACTIONS labels "Get Log Names".
     */
    public LogRequest() {

    }

    public LogRequest(int action) {
        this.action = action;
    }
    public void setNames(List names) {
        this.names = names;
    }

    public void setTexts(List texts) {
        this.texts = texts;
    }

    public void setView(OffsetList view) {
        this.view = view;
    }

    public void setViewId(int viewId) {
        this.viewId = viewId;
    }

    public int getAction() {
        return action;
    }

    public List getNames() {
        return names;
    }

    public List getTexts() {
        return texts;
    }

    public OffsetList getView() {
        return view;
    }

    public int getViewId() {
        return viewId;
    }

    /**
     * Returns the same fully qualified class name for every log request, whatever the action.
     */
    public String getManagerName() {
        return("diplomat.server.log.LogExecutor");
    }
    

    /**
     * Always false, so every log action is treated as a read.
     */
    public boolean isWriteRequest() {
        return(false);
    }

    public String toString() {
        StringBuffer message = new StringBuffer();

        // action must be 0 to 3, or the array lookup throws ArrayIndexOutOfBoundsException.
        message.append("LogRequest " + ACTIONS[action]);

        return message.toString();
    }

    public static final String[] ACTIONS = {"Get Log Names",
                                            "Get Log Text",
                                            "Get Log View",
                                            "Remove Log View"};
}
