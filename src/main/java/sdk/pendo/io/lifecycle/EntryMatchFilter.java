package sdk.pendo.io.lifecycle;

import sdk.pendo.io.functional.j;

public class EntryMatchFilter implements j<PageCacheManager.PageKey> {
    public final PageCacheManager.PageKey key;

    public EntryMatchFilter(PageCacheManager.PageKey key) {
        this.key = key;
    }

    @Override
    public boolean test(PageCacheManager.PageKey theObject) {
        return theObject.matchesKey(key);
    }
}
