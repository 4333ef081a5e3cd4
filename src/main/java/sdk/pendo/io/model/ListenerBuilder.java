package sdk.pendo.io.model;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;

import okhttp3.Call;
import okhttp3.EventListener;
import sdk.pendo.io.events4.LogEntry;

/** Builds an OkHttp EventListener that hands each call's start, end and failure to the added listeners. */
public class ListenerBuilder {
    private final List<BiConsumer<String, LogEntry>> listeners = new ArrayList<>();

    public ListenerBuilder addListener(BiConsumer<String, LogEntry> listener) {
        listeners.add(listener);
        return this;
    }

    public EventListener build() {
        List<BiConsumer<String, LogEntry>> targets = new ArrayList<>(listeners);
        return new EventListener() {
            private void report(Call call, String stage, String detail) {
                LogEntry entry = new LogEntry(System.currentTimeMillis() / 1000L, stage, detail, call.request().url().toString());
                for (BiConsumer<String, LogEntry> listener : targets) {
                    listener.accept(call.request().method(), entry);
                }
            }

            @Override
            public void callStart(Call call) {
                report(call, "callStart", null);
            }

            @Override
            public void callEnd(Call call) {
                report(call, "callEnd", null);
            }

            @Override
            public void callFailed(Call call, IOException ioe) {
                report(call, "callFailed", ioe.toString());
            }
        };
    }
}
