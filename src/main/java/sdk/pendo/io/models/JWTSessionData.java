package sdk.pendo.io.models;

/** A session started with a signed token: the token and the name of the key that signed it. */
public class JWTSessionData extends SessionData {
    private String jwt;
    private String signingKeyName;

    public String getJwt() { return jwt; }
    public void setJwt(String jwt) { this.jwt = jwt; }
    public String getSigningKeyName() { return signingKeyName; }
    public void setSigningKeyName(String signingKeyName) { this.signingKeyName = signingKeyName; }

    @Override
    public boolean isJwtModeOn() {
        return jwt != null;
    }

    public JWTSessionData copy() {
        JWTSessionData copy = new JWTSessionData();
        copy.setVisitorId(getVisitorId());
        copy.setAccountId(getAccountId());
        copy.setVisitorData(getVisitorData());
        copy.setAccountData(getAccountData());
        copy.setVisitorExternalData(getVisitorExternalData());
        copy.setAccountExternalData(getAccountExternalData());
        copy.jwt = jwt;
        copy.signingKeyName = signingKeyName;
        return copy;
    }
}
