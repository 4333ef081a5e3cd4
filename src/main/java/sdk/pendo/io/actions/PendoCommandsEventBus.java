package sdk.pendo.io.actions;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableTransformer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Predicate;
import io.reactivex.rxjava3.subjects.PublishSubject;
import io.reactivex.rxjava3.subjects.Subject;

import sdk.pendo.io.logging.PendoLogger;

/**
 * The guides' command bus: each command sent is handed to every subscriber whose filter takes it,
 * for as long as the subscriber's lifecycle lasts.
 */
public final class PendoCommandsEventBus {
    private static final PendoCommandsEventBus INSTANCE = new PendoCommandsEventBus();

    private final Subject<PendoCommand> commandEventBus = PublishSubject.<PendoCommand>create().toSerialized();

    private PendoCommandsEventBus() {
    }

    public static PendoCommandsEventBus getInstance() {
        return INSTANCE;
    }

    public Observable<PendoCommand> getCommandEventBus() {
        return commandEventBus;
    }

    public void send(PendoCommand command) {
        commandEventBus.onNext(command);
    }

    /** Hands the commands that pass the filter to the consumer until the lifecycle ends. */
    public Disposable subscribe(ObservableTransformer<PendoCommand, PendoCommand> lifecycle,
            Predicate<PendoCommand> filter, Consumer<PendoCommand> consumer) {
        return commandEventBus
                .compose(lifecycle)
                .filter(filter)
                .subscribe(consumer, error -> PendoLogger.w(error));
    }
}
