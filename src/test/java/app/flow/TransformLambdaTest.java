package app.flow;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import org.junit.Test;

// TransformLambda runs the transform on the collector and the three values; a suspended transform
// resumes the lambda later, which then completes its caller.
public class TransformLambdaTest {
    @Test
    public void failedTransformFailsTheCaller() {
        Continuation[] suspended = new Continuation[1];
        Object[] outcome = new Object[1];
        Continuation<Object> caller = new Continuation<Object>() {
            public CoroutineContext getContext() { return EmptyCoroutineContext.INSTANCE; }
            public void resumeWith(Object result) { outcome[0] = result; }
        };
        TransformLambda lambda = new TransformLambda(null, (collector, a, b, c, cont) -> {
            suspended[0] = cont;
            return IntrinsicsKt.getCOROUTINE_SUSPENDED();
        });
        lambda.invoke((value, cont) -> Unit.INSTANCE, new Object[3], caller);
        IllegalStateException boom = new IllegalStateException("boom");
        suspended[0].resumeWith(ResultKt.createFailure(boom));
        assertSame(boom, assertThrows(IllegalStateException.class, () -> ResultKt.throwOnFailure(outcome[0])));
    }
}
