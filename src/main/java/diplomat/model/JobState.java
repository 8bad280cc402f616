/*
 * Fixed set of job states stored as shared constants and compared by their text. parse maps status
 * text to a state, returning a new object instead of the constant itself. Only a RUNNING state
 * carries a ProgressStage detail, which toString then appends in parentheses.
 */
package diplomat.model;

import java.io.Serializable;

public class JobState implements Serializable {
    private JobState(String canonText) {
        text = canonText;
    }

    public JobState(JobState original) {
        this(original.text);
    }

    public void setDetail(ProgressStage detail) {
        this.detail = detail;
    }

    public ProgressStage getDetail() {
        return detail;
    }

    // parse given text into one of the possible enumerated states
    public static JobState parse(String text) {
        // Checks every label in ALL order, so when the text holds several labels the last match
        // wins: "Running after Queued" gives RUNNING. No match returns null, and null text throws
        // NullPointerException. Copying keeps setDetail off the shared constants.
        JobState state = null;

        for (int i = 0; i < ALL.length; i++) {
            if (text.contains(ALL[i].text)) {
                state = new JobState(ALL[i]);

                if (state.equals(RUNNING)) {
                    state.setDetail(ProgressStage.fromText(text));
                }
            }
        }

        return state;
    }

    public boolean equals(Object object) {
        if (!(object instanceof JobState)) return false;

        // Compares only the label, so two RUNNING states with different details are equal.
        return text.equals(((JobState)object).text);
    }

    public String toString() {
        String str = text;

        if (equals(RUNNING) && detail != null)
            str = text + " (" + detail.toString() + ")";

        return str;
    }

    private String text;
    ProgressStage detail = null;

    public static final JobState ABORTING = new JobState("Aborting");
    public static final JobState CANCELLING = new JobState("Cancelling");
    public static final JobState COMPLETE = new JobState("Complete");
    public static final JobState DELAYED = new JobState("Delayed");
    public static final JobState QUEUED = new JobState("Queued");
    public static final JobState RUNNING = new JobState("Running");
    public static final JobState TERMINATING = new JobState("Terminating");

    /**
     * Order matters to parse, because a later entry overrides an earlier one.
     */
    static final JobState[] ALL = {
            ABORTING, CANCELLING, COMPLETE, DELAYED, QUEUED, RUNNING,
            TERMINATING
    };
}
