package sdk.pendo.io.activityguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Observable;
import org.junit.Test;

import sdk.pendo.io.errorlog.ExceptionLogger;
import sdk.pendo.io.guide.EventTracker;
import sdk.pendo.io.l5.i;
import sdk.pendo.io.l5.l;

/**
 * The SDK's error path as PendoCore subscribes: a session step that fails reaches its CallbackObserver,
 * whose ExceptionLogger reports it (guide.EventTracker keeps the report); an observable's failure reaches
 * the ExceptionLogger PendoCore passes as onError.
 */
public class ErrorPathTest {

    @Test
    public void failedSessionStepReported() {
        List<Object> got = new ArrayList<>();
        int before = EventTracker.getReports().size();
        new i<Boolean>(Maybe.error(new IllegalStateException("session request failed")))
                .a(CallbackObserver.create(got::add, "session-start"));
        new i<Boolean>(Maybe.just(Boolean.TRUE)).a(CallbackObserver.create(got::add, "session-start"));
        List<String> reports = EventTracker.getReports();
        System.out.println("delivered: " + got + " reported: " + reports.subList(before, reports.size()));
        assertEquals(1, got.size());
        assertEquals(before + 1, reports.size());
        assertTrue(reports.get(reports.size() - 1).contains("IllegalStateException at session-start"));
    }

    @Test
    public void connectionFailureReportedThroughItsLogger() {
        List<Object> got = new ArrayList<>();
        int before = EventTracker.getReports().size();
        new l<Boolean>(Observable.<Boolean>error(new java.io.IOException("no connection")))
                .a(got::add, new ExceptionLogger("connection"));
        List<String> reports = EventTracker.getReports();
        System.out.println("connection report: " + reports.subList(before, reports.size()));
        assertTrue(got.isEmpty());
        assertTrue(reports.get(reports.size() - 1).contains("IOException at connection"));
    }
}
