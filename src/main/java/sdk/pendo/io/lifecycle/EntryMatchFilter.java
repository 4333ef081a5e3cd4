/*
 * Accepts a page key whose event equals the stored key's event but whose activity hash differs, as
 * long as the stored hash is nonzero.
 */
package sdk.pendo.io.lifecycle;

import io.reactivex.rxjava3.functions.Predicate;

public class EntryMatchFilter implements Predicate<PageCacheManager.PageKey> {
    public final PageCacheManager.PageKey key;

    public EntryMatchFilter(PageCacheManager.PageKey key) {
        this.key = key;
    }

    @Override
    public boolean test(PageCacheManager.PageKey theObject) {
        return theObject.matchesKey(key);
    }
}
