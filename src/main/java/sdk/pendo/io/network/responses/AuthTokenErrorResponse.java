package sdk.pendo.io.network.responses;

/**
 * The error that the backend signs into a refused request's body (a 451), read with Gson by
 * KillSwitchManager: its id, message and the kill switch it carries.
 */
public class AuthTokenErrorResponse {

    private int errorId;
    private String errorMessage;
    private KillSwitchModel killSwitchModel;

    public int getErrorId() {
        return errorId;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public KillSwitchModel getKillSwitchModel() {
        return killSwitchModel;
    }
}
