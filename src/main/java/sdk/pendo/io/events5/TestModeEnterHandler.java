/*
 * Handles the event that puts the SDK into test mode. It logs a decoded message, fires a
 * test-mode-enter transition on the guide state controller and, if the controller then reports
 * debug mode, sends a test-mode-entered debug event. Both the incoming work and the outgoing event
 * are cases of one switch method, which call, dispatch and the private helper reach with different
 * selectors.
 */
package sdk.pendo.io.events5;

import app.flow.SeedState;
import app.flow.StringDecoderF;

import org.json.JSONObject;

import io.socket.emitter.Emitter;
import sdk.pendo.io.capture2.DebugModeManager;
import sdk.pendo.io.guide2.GuideStateController;
import sdk.pendo.io.guide2.GuideStateController.CaptureEvent;
import sdk.pendo.io.logging.PendoLogger;
import sdk.pendo.io.debugevents.EventType;

public final class TestModeEnterHandler extends EventHandlerBase
{

	private void sendTestModeEntered()
	{
		// The helper sends no arguments, so the branch it reaches must not read $v.
		enterTestMode(59612);
	}

	private Object enterTestMode(final int $i, final Object ... $v)
	{
		// The selector is reduced against a runtime key to choose the branch
		switch ($i % (0x3a11b7a ^ SeedState.getSeed()))
		{
			case 2:
			{
				// The outgoing event carries a new JSON object with the flag set to true.
				JSONObject modeParams = new JSONObject();
				DebugModeManager.putFlag(modeParams, true);
				DebugModeManager.sendEvent(EventType.EVENT_TEST_MODE_ENTERED.getValue(), modeParams);
				break;
			}
			case 778:
			{
				Object[] $eventArgs = (Object[]) $v[0];
				Object[] $noArgs = new Object[] {};
				PendoLogger.d(StringDecoderF.recoverString("", (short) (SeedState.getSeed() ^ 0x1db0)), $noArgs);
				GuideStateController.getInstance().transitionOn(CaptureEvent.EVENT_TEST_MODE_ENTER, $eventArgs);
				// Debug mode is checked after the transition has run, so a transition that changes
				// the mode decides whether the event is sent.
				if (GuideStateController.getInstance().isDebugMode())
				{
					sendTestModeEntered();
					
				}
				break;
			}
			
		}
		return null;
	}
	
	@Override
	public void call(final Object... $v)
	{
		enterTestMode(80258, new Object[] {$v});
	}

	@Override
	public Object dispatch(final int $i, final Object ... $v)
	{
		return enterTestMode($i,$v);
	}
}
