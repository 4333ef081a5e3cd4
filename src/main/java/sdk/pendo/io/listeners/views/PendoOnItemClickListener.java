package sdk.pendo.io.listeners.views;

import android.view.View;
import android.widget.AdapterView;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The item click listener that ViewUtils puts on a list view in place of the host's: it hands each click
 * on to the listeners it took over. Written from that caller.
 */
public final class PendoOnItemClickListener implements AdapterView.OnItemClickListener {

    private final List<AdapterView.OnItemClickListener> listeners = new CopyOnWriteArrayList<>();

    public void addListener(AdapterView.OnItemClickListener listener) {
        if (listener != null && listener != this) {
            listeners.add(listener);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        for (AdapterView.OnItemClickListener listener : listeners) {
            listener.onItemClick(parent, view, position, id);
        }
    }
}
