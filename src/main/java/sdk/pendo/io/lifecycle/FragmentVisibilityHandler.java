/*
 * Runs on each timer tick and scans the activity's support fragments. When a fragment is visible
 * and menu-visible but its simple class name differs from the expected name, it logs that name,
 * passes the stored event to subject via a, and sets the shared cancelled flag. NotCancelledFilter
 * reads that flag, so ticks after that point are dropped.
 */
package sdk.pendo.io.lifecycle;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.concurrent.atomic.AtomicBoolean;

import app.flow._u485u429;
import app.flow.ue18u908;

import com.trello.rxlifecycle4.android.ActivityEvent;
import sdk.pendo.io.logging.PendoLogger;
import sdk.pendo.io.functional.Sink;

public class FragmentVisibilityHandler implements Sink<Long> {
    public final Activity activity;
    public final String fragmentName;
    public final sdk.pendo.io.k6.a<ActivityEvent> subject;
    public final ActivityEvent page;
    public final AtomicBoolean cancelled;

    public FragmentVisibilityHandler(Activity activity, String fragmentName, sdk.pendo.io.k6.a<ActivityEvent> subject, ActivityEvent page, AtomicBoolean cancelled) {
        this.activity = activity;
        this.fragmentName = fragmentName;
        this.subject = subject;
        this.page = page;
        this.cancelled = cancelled;
    }

    @Override
    public void accept(Long theLong) {
        // The cast relies on openPage building this handler only after its FragmentActivity check.
        for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (fragment != null && fragment.isVisible() && fragment.isMenuVisible() && !fragment.getClass().getSimpleName().equals(fragmentName)) {
                PendoLogger.d(ue18u908.Ū("", (short) (_u485u429.ρ() ^ 0x47a0),
                        (short) (_u485u429.ρ() ^ 0x4bc2)) + fragment.getClass().getSimpleName());
                subject.a(page);
                cancelled.set(true);
                // Stopping here passes the event on at most once per tick.
                break;
            }
        }
    }
}
