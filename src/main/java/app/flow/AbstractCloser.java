/*
 * Closes a coroutine send channel through a static opcode entry, optionally dropping the cause,
 * and rejects any call whose fourth argument is non-null.
 */
package app.flow;

public abstract class AbstractCloser {

	// Closes the channel; bit 0 of the mask drops the cause
	public static Object closeWithCause(int opcode, Object... args) {
		switch (opcode % (0x3a11b7a ^ SeedState.getSeed())) {
			case 1: {
				kotlinx.coroutines.channels.SendChannel channel = (kotlinx.coroutines.channels.SendChannel) args[0];
				Throwable cause = (Throwable) args[1];
				int mask = (Integer) args[2];
				if (args[3] != null) {
					int seed;
					int seed1;
					// Both key shorts reduce to the provided value XOR a constant, because
					// (a|b)&(~a|~b) equals a^b.
					throw new UnsupportedOperationException(ClosedResult.decode("",
							(short) (((seed = ConstantJuggler.provide()) | 0x516f) & (~seed | ~20847)),
							(short) (~2049 & (seed1 = ConstantJuggler.provide()) | ~seed1 & 0x801)));
				}
				return channel.close((mask & 1) != 0 ? null : cause);
			}
			default:
				return null;
		}
	}

}
