/*
 * Wraps analytics events in TrackerEvent objects and pushes them through a PublishSubject. On each
 * delivery it builds an EventPayload from either the guide session or the JSON data and passes it
 * to SessionManager.trackResults. Each constructor connects a Sink made by createStream to the
 * subject through SafeObserver, and each constructor picks the sink's flag. Public methods forward
 * to handle with an int code, and the remainder of that code modulo 0x3A11B7A XOR
 * SeedState.getSeed() picks the case, so which branch runs depends on that seed. The static
 * helpers build a new tracker for each event.
 */
package sdk.pendo.io.event;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.flow.ConstantProvider485;
import app.flow.SeedState;
import app.flow.RandomSource2;
import app.flow.SemaphoreCancelHandler;
import app.flow.CharCodec;
import app.flow.CharReader;
import app.flow.MersenneTwister;

import sdk.pendo.io.activityguide.SafeObserver;
import sdk.pendo.io.functional.Sink;
import io.reactivex.rxjava3.subjects.PublishSubject;

import org.json.JSONObject;

/**
 * Publishes tracked events and hands each one, together with the session or
 * data given at construction, to the session manager.
 */

public class EventTracker
{

	public static Object handleStatic(int i,Object... objectArray) {
		// Only remainder 7 does anything: it calls dispatch on the tracker in slot 0 with the flag
		// and event from slots 1 and 2. A negative i gives a negative remainder in Java and falls
		// to default.
		switch (i % (0x3A11B7A ^ SeedState.getSeed())) {
		case 7:
			((EventTracker)objectArray[0]).dispatch(((Boolean)objectArray[1]).booleanValue(),(TrackerEvent)objectArray[2]);
			return null;
		default:
			return null;
		}
	}

	public EventTracker()
	{
		this.session = null;
		this.data = null;
		// Once this true flag reaches dispatch it selects session, and here session and data are
		// both null.
		Sink<TrackerEvent> stream = createStream(true);
		int seed = ConstantProvider485.getValue();
		this.events.subscribe(SafeObserver.create(stream, 
                SemaphoreCancelHandler.decodeString("",(short)((seed | 26885) & (~seed | ~26885)), (short)(ConstantProvider485.getValue() ^ 8111))));
	}

	public EventTracker(@Nullable JSONObject eventSource)
	{
		this.session = null;
		this.data = eventSource;
		Sink<TrackerEvent> stream = createStream(false);
		int seed = MersenneTwister.nextInt();
		// (a | b) & (~a | ~b) equals a XOR b, so key is the seed XOR 9542 cut to a short; a seed
		// of 0 gives 9542.
		short key = (short)((seed | 9542) & (~seed | ~9542));
		// Decodes the text passed along with the stream
		int[] codes = new int[""
				.length()];
		CharReader reader = new CharReader("");
		int i = 0;
		while (reader.hasNext())
		{
			int code = reader.next();
			CharCodec charClass = CharCodec.forCode(code);
			int index = charClass.indexOf(code);
			// Each code moves back within its CharCodec class by three times the key plus its
			// position.
			codes[i] = charClass.charAt(index - (key + key + key + i));
			i++;
		}
		this.events.subscribe(SafeObserver.create(stream, new String(codes, 0, i)));
	}

	public EventTracker(@Nullable GuideRecord session)
	{
		this.session = session;
		this.data = null;
		if(session != null)
		{
			// The guide gets this tracker before the subscribe below, and a PublishSubject does
			// not replay, so anything emitted in between reaches no observer.
			session.getGuide().setTracker(this);
		}
		Sink<TrackerEvent> stream = createStream(true);
		int seed = RandomSource2.initAndGetInt();
		// By the same XOR identity, key is the seed XOR -28013 as a short; a seed of 0 gives
		// -28013.
		short key = (short)((seed | -28013) & (~seed | ~-28013));
		// Decodes the text passed along with the stream
		int[] codes = new int[""
				.length()];
		CharReader reader = new CharReader("");
		int i = 0;
		while (reader.hasNext())
		{
			int code = reader.next();
			CharCodec charClass = CharCodec.forCode(code);
			// Here the shift is the key XOR the position, added to the code's index within its
			// class.
			codes[i] = charClass.charAt((key ^ i) + charClass.indexOf(code));
			i++;
		}
		this.events.subscribe(SafeObserver.create(stream, new String(codes, 0, i)));
	}


	@Nullable
	public final GuideRecord session;

	public @Nullable
	JSONObject getData()
	{
		return (JSONObject)handle(305999);
	}

	@Nullable
	public JSONObject data;

	@SuppressWarnings("unchecked")
	public Sink<TrackerEvent> createStream(boolean sync)
	{
		return (Sink<TrackerEvent>)handle(329844,sync);
	}

	public void setData(@Nullable JSONObject data)
	{
		handle(190756,data);
	}


	public void emit(TrackerEvent event)
	{
		handle(298055,event);
	}

	private void dispatch(boolean sync, TrackerEvent event)
	{
		handle(147049,sync,event);
	}

	public final PublishSubject<TrackerEvent> events;

	public @Nullable
	GuideRecord getSession()
	{
		return (GuideRecord)handle(158966);
	}
	public void track(@NonNull String name, @Nullable JSONObject value, @Nullable String guideUid)
	{
		handle(39743,name,value,guideUid);
	}

	{
		// Instance initializers run before each constructor body, so events exists by the time the
		// constructors subscribe to it.
		this.events = PublishSubject.create();
	}
	public Object invoke(int flags2, Object... args) {
		return handle(flags2, args);
	}

	private Object handle(int flags2, Object... args) {
		Object result = null;
		switch (flags2 % (0x3A11B7A ^ SeedState.getSeed())) {
			case 1:
				return data;
			case 2: {
				// sync is copied to a final local so the anonymous Sink can capture it; accept
				// goes through invokeByCode and handleStatic, whose case 7 calls dispatch with
				// this flag.
				final boolean sync = (Boolean)args[0];
				return new Sink<TrackerEvent>() {

					@Override
					public void accept(TrackerEvent event) {
						invokeByCode(354189, event);
					}

					@Override
					public Object invokeByCode(int key, Object... values) {
						switch (key % (0x3A11B7A ^ SeedState.getSeed())) {
							case 503:
								handleStatic(47695, EventTracker.this, sync, (TrackerEvent)values[0]);
								return null;
							default:
								return null;
						}
					}
				};
			}
			case 4:
				// session is final, so data is the only payload source that can change after
				// construction.
				data = ((JSONObject)args[0]);
				return result;
			case 5: {
				TrackerEvent event = (TrackerEvent)args[0];
				events.onNext(event);
				return result;
			}
			case 6:
				return session;
			case 11: {
				boolean sync = (Boolean)args[0];
				TrackerEvent event = (TrackerEvent)args[1];
				EventPayload eventPayload;
				// A true flag wraps the guide session and a false flag wraps the JSON data,
				// following the flag the sink captured.
				if (sync) {
					eventPayload = new EventPayload(session, event);
				} else {
					eventPayload = new EventPayload(data, event);
				}
				// The single payload is sent as a one-element array.
				SessionManager.getInstance().trackResults(new EventPayload[] { eventPayload });
				return result;
			}
			case 3: {
				String name = (String)args[0];
				JSONObject payload = (JSONObject)args[1];
				// guideUid becomes the event's type, and the event's timestamp is taken when it is
				// built on the next line.
				String type = (String)args[2];
				emit(new TrackerEvent(name, payload, type));
				return result;
			}
			default:
				return null;
		}
	}

	/** The session's start, as an analytics event. */
	public static void sendSessionStart()
	{
		// The new tracker has neither session nor data, so the payload source is null whichever
		// flag is used.
		new EventTracker().track(EventType.APP_SESSION_START.getValue(), new JSONObject(), null);
	}

	/** The app's move into a state, with the time spent in the state before and when that state began. */
	public static void trackAppState(sdk.pendo.io.events.Hub.AppState state, long elapsedMillis, long sinceMillis)
	{
		JSONObject details = new JSONObject();
		try
		{
			// If put fails, the exception is logged and the event is still tracked with whatever
			// details already holds.
			details.put("elapsed", elapsedMillis).put("since", sinceMillis);
		}
		catch (org.json.JSONException e)
		{
			// The name is fully qualified because that logger class has the same simple name as
			// this class.
			sdk.pendo.io.guide.EventTracker.logException(e, "trackAppState");
		}
		// The state name gets an APP_ prefix to find its EventType constant, so a state X maps to
		// APP_X; valueOf throws IllegalArgumentException when no constant matches.
		new EventTracker().track(EventType.valueOf("APP_" + state.name()).getValue(), details, null);
	}
}
