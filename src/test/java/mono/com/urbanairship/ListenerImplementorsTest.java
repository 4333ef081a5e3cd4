package mono.com.urbanairship;

import static org.junit.Assert.assertEquals;

import com.urbanairship.PreferenceDataStore;
import com.urbanairship.PreferenceDataStore_PreferenceChangeListener;
import com.urbanairship.PrivacyManager;
import com.urbanairship.UAirship;
import com.urbanairship.UAirship_AirshipReadyCallback;
import com.urbanairship.LoggerListener;
import com.urbanairship.actions.DeepLinkListener;
import com.urbanairship.app.ApplicationListener;
import com.urbanairship.channel.AirshipChannelListener;
import com.urbanairship.channel.AttributeListener;
import com.urbanairship.channel.TagGroupListener;
import com.urbanairship.config.AirshipUrlConfig;
import com.urbanairship.contacts.ContactChangeListener;
import com.urbanairship.contacts.ContactConflictListener;
import com.urbanairship.contacts.ContactData;
import com.urbanairship.locale.LocaleChangedListener;
import com.urbanairship.push.InternalNotificationListener;
import com.urbanairship.push.NotificationActionButtonInfo;
import com.urbanairship.push.NotificationInfo;
import com.urbanairship.push.NotificationListener;
import com.urbanairship.push.PushListener;
import com.urbanairship.push.PushMessage;
import com.urbanairship.push.PushTokenListener;
import com.urbanairship.util.Network;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Every listener implementor of the push library, activated with its managed twin and called through the library's
 * interface as the library calls it; each call reaches its own n_* route, named as Class.n_method.
 */
@RunWith(RobolectricTestRunner.class)
public class ListenerImplementorsTest {

    private final List<String> failed = new ArrayList<>();

    private void check(Object peer, String route, Runnable call) {
        String name = peer.getClass().getSimpleName() + "." + route;
        String reached = "none";
        try {
            call.run();
        } catch (UnsatisfiedLinkError e) {
            reached = e.getMessage().replaceAll(".*\\.(\\w+)\\.(n_\\w+)\\(.*", "$1.$2");
        }
        boolean activated = mono.android.TypeManager.activated.contains(peer);
        System.out.println("  " + name + ": reached " + reached + (activated ? "" : ", not activated"));
        if (!reached.equals(name) || !activated) failed.add(name + " reached " + reached + (activated ? "" : ", not activated"));
    }

    @Test
    public void everyImplementorReachesItsRoutes() {
        NotificationInfo info = new NotificationInfo();
        NotificationActionButtonInfo button = new NotificationActionButtonInfo();

        PushListener push = new mono.com.urbanairship.push.PushListenerImplementor();
        check(push, "n_onPushReceived", () -> push.onPushReceived(new PushMessage(), true));
        PushTokenListener token = new mono.com.urbanairship.push.PushTokenListenerImplementor();
        check(token, "n_onPushTokenUpdated", () -> token.onPushTokenUpdated("token"));
        NotificationListener notification = new mono.com.urbanairship.push.NotificationListenerImplementor();
        check(notification, "n_onNotificationPosted", () -> notification.onNotificationPosted(info));
        check(notification, "n_onNotificationOpened", () -> notification.onNotificationOpened(info));
        check(notification, "n_onNotificationForegroundAction", () -> notification.onNotificationForegroundAction(info, button));
        check(notification, "n_onNotificationBackgroundAction", () -> notification.onNotificationBackgroundAction(info, button));
        check(notification, "n_onNotificationDismissed", () -> notification.onNotificationDismissed(info));
        InternalNotificationListener internal = new mono.com.urbanairship.push.InternalNotificationListenerImplementor();
        check(internal, "n_onNotificationResponse", () -> internal.onNotificationResponse(info, button));
        AirshipChannelListener channel = new mono.com.urbanairship.channel.AirshipChannelListenerImplementor();
        check(channel, "n_onChannelCreated", () -> channel.onChannelCreated("channel"));
        check(channel, "n_onChannelUpdated", () -> channel.onChannelUpdated("channel"));
        AttributeListener attributes = new mono.com.urbanairship.channel.AttributeListenerImplementor();
        check(attributes, "n_onAttributeMutationsUploaded", () -> attributes.onAttributeMutationsUploaded(Collections.emptyList()));
        TagGroupListener tags = new mono.com.urbanairship.channel.TagGroupListenerImplementor();
        check(tags, "n_onTagGroupsMutationUploaded", () -> tags.onTagGroupsMutationUploaded(Collections.emptyList()));
        ContactChangeListener contact = new mono.com.urbanairship.contacts.ContactChangeListenerImplementor();
        check(contact, "n_onContactChanged", contact::onContactChanged);
        ContactConflictListener conflict = new mono.com.urbanairship.contacts.ContactConflictListenerImplementor();
        check(conflict, "n_onConflict", () -> conflict.onConflict(new ContactData(), "contact"));
        PrivacyManager.Listener privacy = new PrivacyManager_ListenerImplementor();
        check(privacy, "n_onEnabledFeaturesChanged", privacy::onEnabledFeaturesChanged);
        LocaleChangedListener locale = new mono.com.urbanairship.locale.LocaleChangedListenerImplementor();
        check(locale, "n_onLocaleChanged", () -> locale.onLocaleChanged(Locale.FRANCE));
        DeepLinkListener deepLink = new mono.com.urbanairship.actions.DeepLinkListenerImplementor();
        check(deepLink, "n_onDeepLink", () -> deepLink.onDeepLink("app://deep/link"));
        ApplicationListener application = new mono.com.urbanairship.app.ApplicationListenerImplementor();
        check(application, "n_onForeground", () -> application.onForeground(1L));
        check(application, "n_onBackground", () -> application.onBackground(2L));
        LoggerListener logger = new LoggerListenerImplementor();
        check(logger, "n_onLog", () -> logger.onLog(4, null, "message"));
        AirshipUrlConfig.Listener urls = new mono.com.urbanairship.config.AirshipUrlConfig_ListenerImplementor();
        check(urls, "n_onUrlConfigUpdated", urls::onUrlConfigUpdated);
        PreferenceDataStore.PreferenceChangeListener preferences = new PreferenceDataStore_PreferenceChangeListenerImplementor();
        check(preferences, "n_onPreferenceChange", () -> preferences.onPreferenceChange("key"));
        Network.ConnectionListener network = new mono.com.urbanairship.util.Network_ConnectionListenerImplementor();
        check(network, "n_onConnectionChanged", () -> network.onConnectionChanged(true));

        PreferenceDataStore.PreferenceChangeListener change = new PreferenceDataStore_PreferenceChangeListener();
        check(change, "n_onPreferenceChange", () -> change.onPreferenceChange("key"));
        UAirship.OnReadyCallback ready = new UAirship_AirshipReadyCallback();
        check(ready, "n_onAirshipReady", () -> ready.onAirshipReady(new UAirship()));

        assertEquals(new ArrayList<String>(), failed);
    }
}
