/*
 * Holds one Gson-mapped refresh interval in milliseconds; the getter, setter and public dispatch
 * all route through one switch keyed by an operation code.
 */
package sdk.pendo.io.models;

import app.flow.SeedState;

import com.google.gson.annotations.SerializedName;

public class DebugConfigurationModel {
    @SerializedName("refreshIntervalMs")
    public int mRefreshIntervalMs;

    // Selects the accessor from the operation code modulo a seed-derived value.
    private Object dispatchInternal(int i, Object... objArr) {
        switch (i % (0x3a11b7a ^ SeedState.getSeed())) {
            case 1:
                return Integer.valueOf(this.mRefreshIntervalMs);
            case 2:
                // Expects an Integer as the first argument; anything else fails the cast.
                this.mRefreshIntervalMs = ((Integer) objArr[0]).intValue();
                return null;
            // Unmatched codes return null and leave the field unchanged.
            default:
                return null;
        }
    }

    public int getRefreshIntervalMs() {
        // Unboxing throws NullPointerException if the code falls to the default case.
        return ((Integer) dispatchInternal(234467, new Object[0])).intValue();
    }

    public void setRefreshIntervalMs(int i) {
        dispatchInternal(107300, Integer.valueOf(i));
    }

    public Object dispatch(int i, Object... objArr) {
        return dispatchInternal(i, objArr);
    }
}
