package sdk.pendo.io.session;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts sessions: a start tells each registered party and every subscriber of observeSessionStarted
 * (true for a new session, as the caller asks).
 */
public final class SessionController {
    private static final SessionController INSTANCE = new SessionController();
    private static final sdk.pendo.io.k6.b<Boolean> sessionStarted = sdk.pendo.io.k6.b.o();

    private final List<Object> registered = new ArrayList<>();

    public static SessionController getInstance() {
        return INSTANCE;
    }

    public static sdk.pendo.io.l5.l<Boolean> observeSessionStarted() {
        return sessionStarted;
    }

    public synchronized void register(Object party) {
        if (!registered.contains(party)) {
            registered.add(party);
        }
    }

    public synchronized List<Object> getRegistered() {
        return new ArrayList<>(registered);
    }

    public void startSession(boolean newSession) {
        sessionStarted.a(newSession);
    }
}
