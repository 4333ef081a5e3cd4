package sdk.pendo.io.errors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.IOException;

import org.junit.Test;

import sdk.pendo.io.results.KeyResult;
import sdk.pendo.io.transport.ErrorBase;
import sdk.pendo.io.transport.Reply;

/** The SDK's failure reports: each is its kind of result and describes the exception that caused it. */
public class ErrorReportsTest {

    @Test
    public void keyedFailureNamesTheKeyAndDescribesItsCause() {
        KeyedFailure failure = new KeyedFailure(new IllegalArgumentException("no such key"), "app-key-1");
        String report = failure.toString();
        System.out.println("keyed failure: " + report);
        assertTrue(failure instanceof KeyResult.ErrorBase);
        assertTrue(report.contains("app-key-1"));
        assertTrue(report.endsWith("java.lang.IllegalArgumentException: no such key"));
    }

    @Test
    public void transportAndReplyFailuresDescribeTheirCause() {
        IOException cause = new IOException("session request failed");
        ErrorReport report = new ErrorReport(cause);
        ExceptionFailure failure = new ExceptionFailure(cause);
        System.out.println("error report: " + report + " | reply failure: " + failure);
        assertTrue(report instanceof ErrorBase);
        assertTrue(failure instanceof Reply.FailureBase);
        assertTrue(report.toString().endsWith("java.io.IOException: session request failed"));
        assertTrue(failure.toString().endsWith("java.io.IOException: session request failed"));
        assertEquals(cause, failure.getException());
    }
}
