/*
 * Tracks activity lifecycle events as page keys and lets a caller follow the events that other
 * activities reach. cacheActivity turns each lifecycle event of a non-guide activity into a
 * PageKey and hands it to the static entries. openPage selects entries from a different activity
 * that have the given event and maps them back to events. When a fragment name is given, it also
 * joins in events from a delayed fragment check. It observes the result on the main thread and
 * delivers each event to the caller's consumer. PageKey names a page by the hash of the activity's
 * local class name together with the event.
 */
package sdk.pendo.io.lifecycle;

import android.annotation.SuppressLint;
import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import app.flow._u5d9_6;
import app.flow.u13a2u5d7;
import app.flow.u43du13a2;
import app.flow.CharCodec;
import app.flow.CharReader;
import app.flow.ue14;

import sdk.pendo.io.activities.PendoGuideVisualActivity;
import sdk.pendo.io.activityguide.SafeObserver;
import sdk.pendo.io.errorlog.ExceptionLogger;
import com.trello.rxlifecycle4.android.ActivityEvent;
import sdk.pendo.io.l5.l;
import sdk.pendo.io.logging.PendoLogger;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.functions.Consumer;

public final class PageCacheManager {

    /**
     * Created lazily inside getInstance under the class lock. The field is volatile so the
     * reference is seen across threads.
     */
    public static volatile PageCacheManager instance;
    /**
     * Static, so every openPage call reads the keys that cacheActivity hands over, whichever
     * instance makes the call.
     */
    public static volatile sdk.pendo.io.k6.a<PageKey> entries = sdk.pendo.io.k6.a.o();

    public static PageCacheManager getInstance() {
        PageCacheManager pageCacheManager;
        synchronized (PageCacheManager.class) {
            if (instance == null) {
                instance = new PageCacheManager();
            }
            pageCacheManager = instance;
        }
        return pageCacheManager;
    }

    /**
     * Publishes the lifecycle event of an Activity, unless it is a guide Activity.
     *
     * @param activity    the Activity that fired the lifecycle event
     * @param pageEvent   lifecycle event for which the activity was called
     */
    public void cacheActivity(Activity activity, ActivityEvent pageEvent) {

        // Guide activities are skipped, so their own lifecycle never reaches entries.
        if (!(activity instanceof PendoGuideVisualActivity)) {
            PageKey pageKey = PageKey.create(activity, pageEvent);
            entries.a(pageKey);
        }
    }

    @SuppressLint("RestrictedApi")
    public sdk.pendo.io.p5.b openPage(@NonNull Activity activity, @NonNull ActivityEvent event, @Nullable String fragmentName, @NonNull Consumer<ActivityEvent> onPageSink) {
        sdk.pendo.io.k6.a<ActivityEvent> subject = sdk.pendo.io.k6.a.o();

        // The fragment check runs only when a name is given and the activity has a support
        // fragment manager. Otherwise only entries feed the result.
        if (activity instanceof FragmentActivity && fragmentName != null) {
            // Shared by NotCancelledFilter and FragmentVisibilityHandler, so the check stops after
            // its first report.
            AtomicBoolean stopped = new AtomicBoolean(false);
            short logKey = (short) (_u5d9_6.ρ() ^ 0x6115);
            int[] logChars = new int["".length()];
            CharReader logReader = new CharReader("");
            int logLength = 0;
            // Builds the debug log prefix one code point at a time. Each value is shifted by the
            // key plus its position, XORed with a rotating table entry.
            while (logReader.亲י()) {
                int codePoint = logReader.кי();
                CharCodec charClass = CharCodec.Щ(codePoint);
                int value = charClass.乌י(codePoint);
                short[] table = u13a2u5d7.ρ;
                short mask = table[logLength % table.length];
                int offset = logKey + logLength;
                logChars[logLength] = charClass.Эי(value - (offset ^ mask));
                logLength++;
            }
            PendoLogger.d(new String(logChars, 0, logLength) + fragmentName);
            // After a short delay, checks whether another fragment than the expected one is shown
            l.c(250L, TimeUnit.MILLISECONDS, sdk.pendo.io.j6.a.a())
                    .b(new NotCancelledFilter(stopped)).a(
                            SafeObserver.create(new FragmentVisibilityHandler(activity, fragmentName, subject, event, stopped),
                    u43du13a2.К("", (short) (_u5d9_6.ρ() ^ 0x291d), (short) (_u5d9_6.ρ() ^ 0x632d))));
        }

        // The key built for this activity is the one matchesKey tests against. For example, an
        // entry with hash 5 and RESUME passes for an activity with hash 9 and RESUME. An entry
        // with hash 9 and RESUME is rejected as the same activity. If this activity is a guide
        // activity, its hash is 0 and nothing matches.
        l<ActivityEvent> pages = entries.a(new EntryMatchFilter(PageKey.create(activity, event)))
                .c(new EntryPageMapper())
                .c(subject)
                .a(AndroidSchedulers.mainThread());

        short tagKey = (short) (ue14.ρ() ^ 0x2365);
        int[] tagChars = new int["".length()];
        CharReader tagReader = new CharReader("");
        int tagLength = 0;
        // Builds the error tag for ExceptionLogger. Each code point is shifted by three times the
        // key plus its position.
        while (tagReader.亲י()) {
            int codePoint = tagReader.кי();
            CharCodec charClass = CharCodec.Щ(codePoint);
            int value = charClass.乌י(codePoint);
            tagChars[tagLength] = charClass.Эי(value - (tagKey + tagKey + tagKey + tagLength));
            tagLength++;
        }
        String errorTag = new String(tagChars, 0, tagLength);

        // Each event reaches onPageSink, errors go to ExceptionLogger with the built tag, and the
        // handle from a is returned to the caller.
        return pages.a(onPageSink, new ExceptionLogger(errorTag));
    }

    public static final class PageKey {
        public final int activityHash;
        public final ActivityEvent page;

        public PageKey(int activityHash, ActivityEvent page) {
            this.activityHash = activityHash;
            this.page = page;
        }

        /**
         * Guide activities hash to 0, which matchesKey never accepts. Other activities use the
         * hash of their local class name, so two instances of one class share a key.
         */
        public static int hashActivity(Activity activity) {
            if (activity instanceof PendoGuideVisualActivity) {
                return 0;
            }
            return activity.getLocalClassName().hashCode();
        }

        public static PageKey create(Activity activity, ActivityEvent page) {
            return new PageKey(hashActivity(activity), page);
        }

        /**
         * Builds the same key as create.
         */
        public static PageKey createNew(Activity activity, ActivityEvent page) {
            return new PageKey(PageKey.hashActivity(activity), page);
        }

        /**
         * Checks if the given key belongs to another, non-guide <code>Activity</code>
         * with the same <code>ActivityEvent</code>.
         */
        public boolean matchesKey(Object o) {
            // Requires a different key, a nonzero hash on the argument, differing activity hashes
            // and equal events. Hash 0 marks a guide activity.
            return !this.equals(o) && o instanceof PageKey && ((PageKey) o).activityHash != 0 && this.activityHash != ((PageKey) o).activityHash && this.page.equals(((PageKey) o).page);
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            } else if (!(obj instanceof PageKey)) {
                return false;
            } else {
                return this.activityHash == ((PageKey) obj).activityHash && this.page.equals(((PageKey) obj).page);
            }
        }

        @Override
        public int hashCode() {
            // Mixes both fields so that equal keys hash alike. For example, an activity hash of 2
            // and an event hash of 3 give 37*2 + 23*3 = 143.
            int result = 37 * activityHash;
            result = result + 23 * page.hashCode();
            return result;
        }
    }

}
