package app.flow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// ReplyHandler answers a request (what 1) on the client's Messenger with a message (what 2) carrying the
// bundle of the payload the request holds under its hidden key ("").
@RunWith(RobolectricTestRunner.class)
public class ReplyHandlerTest {
    @Test
    public void answersWithThePayloadBundle() {
        List<Message> replies = new ArrayList<>();
        Handler client = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message m) { replies.add(Message.obtain(m)); }
        };
        Bundle answer = new Bundle();
        Bundle request = new Bundle();
        request.putSerializable("", (Payload) () -> answer);
        Message message = Message.obtain(null, 1, request);
        message.replyTo = new Messenger(client);
        new ReplyHandler(new RemoteService() { }).handleMessage(message);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, replies.get(0).what);
        assertSame(answer, replies.get(0).obj);
    }
}
