package sdk.pendo.io.lifecycle;

import sdk.pendo.io.events.LifecycleEvent;
import io.reactivex.rxjava3.functions.Function;

public class EntryPageMapper implements Function<PageCacheManager.PageKey, LifecycleEvent> {

    @Override
    public LifecycleEvent apply(PageCacheManager.PageKey theObject) {
        return theObject.page;
    }
}
