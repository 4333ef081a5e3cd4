/*
 * Holds a byte array and an integer variant, and builds a w1 from them on each call to b. The
 * private router reduces codes modulo a seed-mixed value. A remainder of 652 builds the result,
 * and any other remainder goes to the superclass invokeByCode.
 */
package sdk.pendo.io.rawdata;

import app.flow.SeedState;

import sdk.pendo.io.g5.a;
import sdk.pendo.io.o3.a0;
import sdk.pendo.io.o3.h;
import sdk.pendo.io.o3.q;
import sdk.pendo.io.o3.s1;
import sdk.pendo.io.o3.t;
import sdk.pendo.io.o3.w1;

public class RawDataSource extends t {

    public byte[] data;
    public int variant;


    public RawDataSource(byte[] data, int variant) {
        // The array passes through a.a before it is stored, so the field holds whatever that call
        // returns.
        this.data = a.a(data);
        this.variant = variant;
    }

    // Routes a numeric code to the member it selects.
    private Object dispatchRawData(int code, Object... args) {
        int hop = code % (0x3A11B7A ^ SeedState.getSeed());
        switch (hop) {
            case 652: {
                // The h is created with 2 and receives an s1 over data. For variant 12 nothing
                // else is added, and for any other variant a q is added. So variant 12 gives one
                // entry, and variant 3 gives the s1 followed by q(3).
                h multiStream = new h(2);
                multiStream.a(new s1(data));

                switch (variant) {
                    case 12:
                        break;
                    default:
                        multiStream.a(new q(variant));
                }
                // A new w1 is built on every call, so repeated calls to b do not share a result.
                return new w1(multiStream);
            }
            default:
                return super.invokeByCode(hop, args);
        }
    }

    @Override
    public a0 b() {
        // The cast to a0 holds only when the reduced code selects case 652.
        return (a0) dispatchRawData(278832);
    }

    @Override
    public Object invokeByCode(int code, Object... args) {
        return dispatchRawData(code, args);
    }
}
