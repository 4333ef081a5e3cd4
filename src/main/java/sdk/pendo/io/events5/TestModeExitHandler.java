/*
 * Handles the event that takes the SDK out of test mode. It logs a decoded message, fires a
 * test-mode-exit transition on the guide state controller and, if the controller still reports
 * debug mode, sends a test-mode-exited debug event. As in the enter handler, one switch method
 * holds both the incoming and outgoing work, and call, dispatch and the private helper reach it
 * with different selectors. An unmatched selector returns null.
 */
package sdk.pendo.io.events5;

import app.flow.SeedState;
import app.flow.SeedSourceFive;
import app.flow.CollectionOps;
import app.flow.CharCodec;
import app.flow.CharReader;

import org.json.JSONObject;

import io.socket.emitter.Emitter;
import sdk.pendo.io.capture2.DebugModeManager;
import sdk.pendo.io.guide2.GuideStateController;
import sdk.pendo.io.guide2.GuideStateController.CaptureEvent;
import sdk.pendo.io.logging.PendoLogger;
import sdk.pendo.io.debugevents.EventType;

public final class TestModeExitHandler extends EventHandlerBase
{

	private void sendTestModeExited()
	{
		// The helper passes no arguments, and the flag-setting branch reads none.
		exitTestMode(317922);
	}

	private Object exitTestMode(final int $i, final Object ... $v)
	{
		// The selector is reduced against a runtime key to choose the branch
		switch ($i % (0x3a11b7a ^ SeedState.getSeed()))
		{
			case 2:
			{
				JSONObject modeParams = new JSONObject();
				DebugModeManager.putFlag(modeParams, true);
				DebugModeManager.sendEvent(EventType.EVENT_TEST_MODE_EXITED.getValue(), modeParams);
				break;
			}
			case 778:
			{
				Object[] $eventArgs = (Object[]) $v[0];
				Object[] $noArgs = new Object[] {};
				short $first = (short) (SeedSourceFive.getValue() ^ 0x4be2);
				short $second = (short) (SeedSourceFive.getValue() ^ 0x3a2a);
				int[] $chars = new int["".length()];
				CharReader $reader = new CharReader("");
				int $n = 0;
				// Decode the log text character by character
				while ($reader.hasNext())
				{
					int $code = $reader.next();
					CharCodec $charClass = CharCodec.of($code);
					int $value = $charClass.toValue($code);
					// The key table repeats by position modulo its length, so with 4 keys position
					// 5 uses the key at index 1. An empty table would make the modulo throw
					// ArithmeticException.
					short[] $keys = CollectionOps.keys;
					short $key = $keys[$n % $keys.length];
					$chars[$n] = $charClass.fromValue((($first + $first + $n * $second) ^ $key) + $value);
					$n++;
				}
				PendoLogger.d(new String($chars, 0, $n), $noArgs);
				// Unlike the enter handler, this transition is fired without the listener
				// arguments.
				GuideStateController.getInstance().transitionOn(CaptureEvent.EVENT_TEST_MODE_EXIT);
				if (GuideStateController.getInstance().isDebugMode())
				{
					sendTestModeExited();
				}
				break;
			}
			
		}
		return null;
	}
	
	@Override
	public void call(final Object... $v)
	{
		exitTestMode(96154, new Object[] {$v});
	}

	@Override
	public Object dispatch(final int $i, final Object ... $v)
	{
		return exitTestMode($i,$v);
	}
}
