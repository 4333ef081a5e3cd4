/*
 * Reacts to a socket disconnect by logging a decoded debug message, clearing the pending-session
 * flag on the guide state controller and then firing a disconnect transition that carries the
 * original listener arguments. call wraps its arguments as one array element and sends them with a
 * fixed selector to the private switch method, which dispatch also reaches with caller-chosen
 * values. An unmatched selector returns null and does nothing.
 */
package sdk.pendo.io.events5;

import app.flow.RandomSource;
import app.flow.SeedState;
import app.flow.CharCodec;
import app.flow.CharReader;

import io.socket.emitter.Emitter;
import sdk.pendo.io.guide2.GuideStateController;
import sdk.pendo.io.guide2.GuideStateController.CaptureEvent;
import sdk.pendo.io.logging.PendoLogger;

public final class SocketDisconnectHandler extends EventHandlerBase
{

	private Object dispatchSocketDisconnect(final int $i, final Object ... $v)
	{
		// The selector is reduced against a runtime key to choose the branch
		switch ($i % (0x3a11b7a ^ SeedState.getSeed()))
		{
			case 778:
			{
				// This is the listener arguments array built by call, and it is handed unchanged
				// to the state transition below.
				Object[] $eventArgs = (Object[]) $v[0];
				Object[] $noArgs = new Object[] {};
				short $first = (short) (RandomSource.getValue() ^ 0xffffea03);
				short $second = (short) ~(RandomSource.getValue() ^ 0x44af);
				int[] $chars = new int["".length()];
				CharReader $reader = new CharReader("");
				int $n = 0;
				// Decode the log text character by character
				while ($reader.hasNext())
				{
					int $code = $reader.next();
					CharCodec $charClass = CharCodec.of($code);
					int $value = $charClass.toValue($code);
					$chars[$n] = $charClass.fromValue($first + $n + $value + $second);
					$n++;
				}
				PendoLogger.d(new String($chars, 0, $n), $noArgs);
				GuideStateController.getInstance();
				// The flag is cleared before the transition is triggered, so the transition always
				// runs with no pending session set.
				GuideStateController.setPendingSession(Boolean.FALSE);
				GuideStateController.getInstance().transitionOn(CaptureEvent.EVENT_SOCKET_DISCONNECTED, $eventArgs);
				return null;
			}
			
		}
		return null;
	}

	@Override
	public void call(final Object... $v)
	{
		dispatchSocketDisconnect(60388, new Object[] {$v});
	}

	@Override
	public Object dispatch(final int $i, final Object ... $v)
	{
		return dispatchSocketDisconnect($i,$v);
	}
}
