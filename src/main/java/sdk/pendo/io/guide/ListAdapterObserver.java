/*
 * Data-set observer whose change callback only runs the base DataSetObserver behaviour.
 */
package sdk.pendo.io.guide;

import android.database.DataSetObserver;

public class ListAdapterObserver extends DataSetObserver {

    @Override
    public void onChanged() {
        super.onChanged();
    }

}
