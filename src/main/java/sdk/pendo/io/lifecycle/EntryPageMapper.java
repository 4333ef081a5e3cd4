package sdk.pendo.io.lifecycle;

import sdk.pendo.io.events.LifecycleEvent;
import sdk.pendo.io.functional.h;

public class EntryPageMapper implements h<PageCacheManager.PageKey, LifecycleEvent> {

    @Override
    public LifecycleEvent apply(PageCacheManager.PageKey theObject) {
        return theObject.page;
    }
}
