package sdk.pendo.io.network.responses;

import java.util.List;

/**
 * The kill switch that an error response carries (read by KillSwitchManager): when it expires (epoch
 * milliseconds, none for no end) and which SDK versions it stops.
 */
public class KillSwitchModel {

    private Long expiration;
    private List<String> affectedVersions;

    public Long getExpiration() {
        return expiration;
    }

    public List<String> getAffectedVersions() {
        return affectedVersions;
    }

    public boolean isExpired() {
        return expiration != null && expiration < System.currentTimeMillis();
    }

    public boolean isCurrentSDKVersionAffected(String currentSDKVersion) {
        return affectedVersions != null && affectedVersions.contains(currentSDKVersion);
    }
}
