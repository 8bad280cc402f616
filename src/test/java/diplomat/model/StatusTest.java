/*
 * Tests status-related model types: per-direction result counters, equality that must survive
 * serialization and hashing, and parsers that map status text to constants. Each test builds its
 * own objects. The exception is the shared constants, which the job-state test checks stay
 * unchanged when parsing returns a copy carrying detail.
 */
package diplomat.model;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashSet;
import java.util.Set;

import org.junit.jupiter.api.Test;

class StatusTest {

    @Test
    void statisticsCountsEachResultInItsRowAndDirection() {
        Statistics stats = new Statistics();
        stats.recordResult(Direction.INBOUND, ResultStatus2.SUCCESSFUL);
        stats.recordResult(Direction.INBOUND, ResultStatus2.SUCCESSFUL);
        stats.recordResult(Direction.OUTBOUND, ResultStatus2.TERMINATED);
        stats.recordResult(Direction.OUTBOUND, ResultStatus2.PREVIEW_LICENSE);
        stats.recordResult(Direction.OUTBOUND, ResultStatus2.WARNING);
        stats.recordResult(Direction.INBOUND, ResultStatus2.FILE_NOT_FOUND);
        stats.recordResult(Direction.INBOUND, ResultStatus2.REQUIRED_FILE_NOT_FOUND);
        // Rows group results and columns are inbound then outbound. Both inbound successes land in
        // row 0; termination and the preview-licence result share row 1 outbound; the warning is
        // row 2; and the two file-not-found results split between rows 1 and 3 inbound.
        assertArrayEquals(new int[][] { { 2, 0 }, { 1, 2 }, { 0, 1 }, { 1, 0 } }, stats.getCounts());
    }

    @Test
    void equalValuesAreFoundInHashSets() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(SuspensionStatus.SCHEDULED);
        }
        Object copy = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        // Deserializing creates a distinct instance, so the set lookup below can succeed only
        // through equals and hashCode, not identity.
        assertNotSame(SuspensionStatus.SCHEDULED, copy);

        Set<Object> set = new HashSet<>(Set.of(SuspensionStatus.SCHEDULED, new FileEntry(new File("out/a.txt")),
                                                new JobRecord("srv", "me")));
        assertTrue(set.contains(copy));
        assertTrue(set.contains(new FileEntry(new File("out/a.txt"))));
        assertTrue(set.contains(new JobRecord("srv", "me")));
        // Job records with a different second value are not equal.
        assertFalse(set.contains(new JobRecord("srv", "you")));
    }

    @Test
    void jobStateParsesRunningWithItsStage() {
        // Parsing returns a state equal to RUNNING that also carries the stage named after the
        // dash.
        JobState running = JobState.parse("Running - Processing Files (3 of 10)");
        assertEquals(JobState.RUNNING, running);
        assertEquals(ProgressStage.PROCESSING_FILES, running.getDetail());
        assertEquals("Running (Processing Files)", running.toString());
        assertNull(JobState.RUNNING.getDetail(), "the shared constant is untouched");

        JobState queued = JobState.parse("Queued");
        assertEquals(JobState.QUEUED, queued);
        assertNull(queued.getDetail());
        assertEquals(JobState.RUNNING, JobState.parse("Queued, now Running"), "last in order wins");
        // Text that names no known state yields null.
        assertNull(JobState.parse("Idle"));
    }

    @Test
    void processStepFromLabelOrShortKey() {
        // A long label may be followed by extra text, such as a file name.
        assertEquals(ProcessStep.PUTTING_DESTINATION, ProcessStep.fromText("Putting destination file a.txt"));
        // A bare short key maps to its step only when it is the whole text; the same key followed
        // by more text matches nothing.
        assertEquals(ProcessStep.PREPARING, ProcessStep.fromText("Processing"));
        assertNull(ProcessStep.fromText("Processing a.txt"));
    }

    @Test
    void resultStatusFromLabelInText() {
        assertEquals(ResultStatus.NOT_PROCESSED, ResultStatus.fromLabel("File Not Processed"));
        // A label can appear anywhere in the text, not only at its start.
        assertEquals(ResultStatus.SUCCESSFUL, ResultStatus.fromLabel("Failure then Successful"));
        assertNull(ResultStatus.fromLabel("Unknown"));
    }

    @Test
    void transactionSettingsRecordStatesByDirection() {
        TransactionSettings ts = new TransactionSettings();
        TypedName in = new TypedName("in1", ObjectType.INBOUND_TRANSACTION);
        TypedName out = new TypedName("out1", ObjectType.OUTBOUND_TRANSACTION);
        assertFalse(ts.hasSuspended());
        assertFalse(ts.isTransactionBlocked(in));

        // Directly suspending an inbound transaction marks the inbound side suspended and blocks
        // that transaction.
        ts.setTransactionState(in, SuspensionStatus.DIRECTLY_SUSPENDED);
        assertTrue(ts.isInboundSuspended());
        assertFalse(ts.isOutboundSuspended());
        assertTrue(ts.isTransactionBlocked(in));

        // Indirect suspension is stored and counts for hasSuspended, but it neither blocks the
        // transaction nor marks its direction suspended.
        ts.setTransactionState(out, SuspensionStatus.INDIRECTLY_SUSPENDED);
        assertFalse(ts.isOutboundSuspended());
        assertFalse(ts.isTransactionBlocked(out));
        assertSame(SuspensionStatus.INDIRECTLY_SUSPENDED, ts.getTransactionState(out));

        TransactionSettings other = new TransactionSettings();
        other.setTransactionState(out, SuspensionStatus.INDIRECTLY_SUSPENDED);
        assertTrue(other.hasSuspended());
        // A non-transaction object type does not mark either direction suspended.
        other.setTransactionState(new TypedName("u", ObjectType.USER), SuspensionStatus.DIRECTLY_SUSPENDED);
        assertFalse(other.isInboundSuspended() || other.isOutboundSuspended());

        // Setting every transaction to the restore state reports only that reason, not the
        // audit-failure one.
        ts.setAllTransactions(SuspensionStatus.SUSPENDED_DB_RESTORE);
        assertTrue(ts.isAllTransactionsSuspendedForDbRestore());
        assertFalse(ts.isAllTransactionsSuspendedForAuditFailure());
    }
}
