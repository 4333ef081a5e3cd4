package sdk.pendo.io.lifecycle;

import com.trello.rxlifecycle4.android.ActivityEvent;
import sdk.pendo.io.functional.h;

public class EntryPageMapper implements h<PageCacheManager.PageKey, ActivityEvent> {

    @Override
    public ActivityEvent apply(PageCacheManager.PageKey theObject) {
        return theObject.page;
    }
}
