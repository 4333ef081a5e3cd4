package sdk.pendo.io.k6;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.core.MaybeObserver;
import io.reactivex.rxjava3.disposables.Disposable;
import org.junit.Test;

/** PendoCore's init subject (k6.b) and session-changed subject (k6.a), used the way PendoCore uses them. */
public class SubjectsTest {

    @Test
    public void initSubjectDeliversTheFirstMatchingValue() {
        b<Boolean> initSubject = b.o();
        List<Object> got = new ArrayList<>();
        // PendoCore: initSubject.a(PendoCore::filterInitSubject).g() then .a(observer)
        initSubject.a(value -> !value).g().a(new MaybeObserver<Boolean>() {
            @Override public void onSubscribe(Disposable d) { got.add("subscribed"); }
            @Override public void onSuccess(Boolean value) { got.add(value); }
            @Override public void onError(Throwable e) { got.add(e); }
            @Override public void onComplete() { got.add("complete"); }
        });
        initSubject.a(Boolean.TRUE);
        initSubject.a(Boolean.FALSE);
        initSubject.a(Boolean.FALSE);
        System.out.println("init subject delivered: " + got);
        assertEquals(List.of("subscribed", Boolean.FALSE), got);
    }

    @Test
    public void sessionChangedSubjectHoldsAndDeliversItsValue() {
        a<Boolean> sessionChangedSubject = a.c(Boolean.FALSE);
        List<Boolean> got = new ArrayList<>();
        sdk.pendo.io.p5.b disposable = sessionChangedSubject.a(got::add, Throwable::printStackTrace);
        sessionChangedSubject.a(Boolean.TRUE);
        System.out.println("session-changed subject delivered: " + got + ", value " + sessionChangedSubject.p());
        assertEquals(List.of(Boolean.FALSE, Boolean.TRUE), got);
        assertTrue(sessionChangedSubject.p());
        assertFalse(disposable.b());
        disposable.dispose();
        assertTrue(disposable.b());
        sessionChangedSubject.a(Boolean.FALSE);
        assertEquals(2, got.size());
    }
}
