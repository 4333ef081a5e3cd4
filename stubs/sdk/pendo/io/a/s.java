// Stands in for ASM's org.objectweb.asm.Label under the short name the SDK calls (sdk.pendo.io.a.s, see
// ../shared/sdk-shortnames.md): a served Label, so the method visitor hands it on as it is.
package sdk.pendo.io.a;

import org.objectweb.asm.Label;

public class s extends Label {
}
