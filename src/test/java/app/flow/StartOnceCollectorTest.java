package app.flow;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.SharingCommand;
import org.junit.Test;

/** Lazy sharing: the first positive subscriber count starts the upstream, once; sharing waits for START. */
public class StartOnceCollectorTest {
    @Test
    public void firstSubscriberStartsOnce() throws Exception {
        List<Object> commands = new ArrayList<>();
        StartOnceCollector collector = new StartOnceCollector(new Ref.BooleanRef(),
            (command, cont) -> { commands.add(command); return Unit.INSTANCE; });
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> {
            collector.emit(0, cont);
            collector.emit(1, cont);
            collector.emit(0, cont);
            return collector.emit(2, cont);
        });
        System.out.println("StartOnceCollector commands " + commands);
        assertEquals(Collections.singletonList(SharingCommand.START), commands);
    }

    @Test
    public void sharingWaitsForTheStartCommand() throws Exception {
        MutableSharedFlow<Object> shared = SharedFlowKt.MutableSharedFlow(1, 0, BufferOverflow.SUSPEND);
        SharingStarted neverStarts = count -> FlowKt.flowOf(SharingCommand.STOP);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> PackageNameEnumeration.launchSharing(
            scope, EmptyCoroutineContext.INSTANCE, FlowKt.flowOf(1), shared, neverStarts, null).join(cont));
        System.out.println("replay without a start " + shared.getReplayCache());
        assertEquals(List.of(), shared.getReplayCache());
    }
}
