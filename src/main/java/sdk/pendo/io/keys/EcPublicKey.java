/*
 * Public key contract exposing an elliptic-curve point and an id-routed call.
 */
package sdk.pendo.io.keys;

import java.security.PublicKey;

import org.bouncycastle.math.ec.ECPoint;

public interface EcPublicKey extends PublicKey {

	public ECPoint getQ();

	public Object dispatch(int id, Object... args);
	
}
