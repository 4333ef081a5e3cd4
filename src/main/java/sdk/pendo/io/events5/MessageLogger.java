/*
 * Handles a socket event by writing a debug line made of a decoded prefix and the event arguments,
 * then shutting down the shared socket connection manager. call wraps the listener arguments as
 * one array element and passes them to the private switch method with a fixed selector, while
 * dispatch forwards any selector and arguments unchanged. A selector that matches no case returns
 * null with no effect.
 */
package sdk.pendo.io.events5;

import java.util.Arrays;

import app.flow.SeedState;
import app.flow.SeedSourceFive;
import app.flow.ConstantProvider485;
import app.flow.ClassNameEnumerator;
import app.flow.CharCodec;
import app.flow.CharReader;

import io.socket.emitter.Emitter;
import sdk.pendo.io.logging.PendoLogger;
import sdk.pendo.io.socket.SocketConnectionManager;

public final class MessageLogger extends EventHandlerBase
{
	private Object logMessage(final int $i, final Object ... $v)
	{
		// The selector is reduced against a runtime key to choose the branch
		switch ($i % (0x3a11b7a ^ SeedState.getSeed()))
		{
			case 778:
			{
				// The listener arguments arrive as the first varargs element because call wraps
				// them, so any other caller must pass them the same way or this cast fails.
				Object[] $args = (Object[]) $v[0];
				StringBuilder $result = new StringBuilder();
				short $first = (short) (SeedSourceFive.getValue() ^ 0x3414);
				short $second = (short) (SeedSourceFive.getValue() ^ 0x64bf);
				int[] $chars = new int["".length()];
				CharReader $reader = new CharReader("");
				int $n = 0;
				// Decode the log prefix character by character
				while ($reader.hasNext())
				{
					int $code = $reader.next();
					CharCodec $charClass = CharCodec.of($code);
					int $value = $charClass.toValue($code);
					$chars[$n] = $charClass.fromValue($value - (($n * $second) ^ $first));
					$n++;
				}
				$result.append(new String($chars, 0, $n));
				// Null arguments are replaced by a separately recovered string instead of being
				// formatted by Arrays.toString.
				$result.append($args != null ? Arrays.toString($args) : ClassNameEnumerator.recoverString("", (short) (ConstantProvider485.getValue() ^ 0x5645)));
				PendoLogger.d($result.toString());
				// Shutdown comes after the log call, so the line is written before the connection
				// is closed.
				SocketConnectionManager.INSTANCE.shutdown();
				return null;
			}
			
		}
		return null;
	}
	@Override
	public void call(final Object... $v)
	{
		logMessage(235244, new Object[] {$v});
	}

	@Override
	public Object dispatch(final int $i, final Object ... $v)
	{
		return logMessage($i, $v);
	}
}
