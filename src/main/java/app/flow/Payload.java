/*
 * Serializable object that can also express itself as an Android Bundle.
 */
package app.flow;

import android.os.Bundle;

import java.io.Serializable;

public interface Payload extends Serializable {

    Bundle toBundle();

}
