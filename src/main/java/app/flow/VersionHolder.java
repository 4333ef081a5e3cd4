/*
 * Supplies a newly built KotlinVersion for one route and null for every other route, and also
 * exposes a shared instance.
 */
package app.flow;

import kotlin.KotlinVersion;

public final class VersionHolder {

    public static Object currentVersion(int opcode, Object... args) {
        switch (opcode % (0x3a11b7a ^ SeedState.getSeed())) {
            case 3:
                return new KotlinVersion(1, 7, 21);
            default:
                return null;
        }
    }

    public static final VersionHolder INSTANCE = new VersionHolder();

}
