// Stands in for commons-lang3's org.apache.commons.lang3.time.StopWatch under the short name the SDK calls
// (sdk.pendo.io.v2.b, see ../shared/sdk-shortnames.md; a guess from "if stopped reset; if not started start"):
// c() is getTime, d() isStarted, e() isStopped, g() reset, h() start, on the served StopWatch.
package sdk.pendo.io.v2;

import org.apache.commons.lang3.time.StopWatch;

public class b extends StopWatch {

    /** getTime */
    public long c() {
        return getTime();
    }

    /** isStarted */
    public boolean d() {
        return isStarted();
    }

    /** isStopped */
    public boolean e() {
        return isStopped();
    }

    /** reset */
    public void g() {
        reset();
    }

    /** start */
    public void h() {
        start();
    }
}
