/*
 * Maps a matched page key back to its lifecycle event and drops the activity hash.
 */
package sdk.pendo.io.lifecycle;

import com.trello.rxlifecycle4.android.ActivityEvent;
import io.reactivex.rxjava3.functions.Function;

public class EntryPageMapper implements Function<PageCacheManager.PageKey, ActivityEvent> {

    @Override
    public ActivityEvent apply(PageCacheManager.PageKey theObject) {
        return theObject.page;
    }
}
