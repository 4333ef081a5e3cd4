package sdk.pendo.io.keys;

import java.security.PublicKey;

import sdk.pendo.io.ec.CurvePoint;

public interface EcPublicKey extends PublicKey {

	public CurvePoint getQ();

	public Object dispatch(int id, Object... args);
	
}
