/*
 * Feeds push messages to the messaging service as intents that carry a JSON string in the
 * gcm.notification.data extra. It then inspects what the NotificationManager's shadow recorded.
 * The first test finds the service through the manifest's MESSAGING_EVENT entry, so that test also
 * covers the registration. The second test builds HD_MyFirebaseMessagingService directly, so that
 * it can call onStartCommand again on the same instance.
 */
package com.garvalor.hdvideostatus.notification_MsTATUSVIdeo;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.garvalor.hdvideostatus.ui_stattus.MainActivity_HD_VIdeo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HD_MyFirebaseMessagingServiceTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The shadow of this manager lists every notification posted in the test application. The
     * assertions below count on that list.
     */
    private final NotificationManager notifications =
            (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

    /** Delivers a push as the host does: the manifest's MESSAGING_EVENT service is started with the message. */
    @SuppressWarnings("unchecked")
    private void deliver(String json) throws Exception {
        Intent push = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(context.getPackageName());
        // Resolving by action and package finds the service class that the manifest declares.
        // Without a matching entry, service is null and the next use fails the test.
        ResolveInfo service = context.getPackageManager().resolveService(push, 0);
        push.putExtra("gcm.notification.data", json);
        // create() and then startCommand(0, 1), with flags 0 and start id 1, run the service as
        // the system would for one delivery.
        Robolectric.buildService((Class<? extends Service>) Class.forName(service.serviceInfo.name), push)
                .create().startCommand(0, 1);
    }

    @Test
    public void eachPushPostsItsNotificationAndOneWithoutTitlePostsNone() throws Exception {
        deliver("{\"title\":\"New status\",\"body\":\"Fresh videos today\"}");
        deliver("{\"title\":\"Second\",\"body\":\"Another one\"}");

        List<Notification> posted = shadowOf(notifications).getAllNotifications();
        assertEquals(2, posted.size());
        // The notification is picked by its title, so the test does not rely on the order in which
        // notifications are returned.
        Notification first = posted.stream()
                .filter(n -> "New status".equals(n.extras.getString(Notification.EXTRA_TITLE))).findFirst().get();
        assertEquals("Fresh videos today", first.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // Tapping the notification must open MainActivity_HD_VIdeo with the push's title and body,
        // plus is_notify set to "notify".
        Intent opens = shadowOf(first.contentIntent).getSavedIntent();
        assertEquals(MainActivity_HD_VIdeo.class.getName(), opens.getComponent().getClassName());
        assertEquals("New status", opens.getStringExtra("title"));
        assertEquals("Fresh videos today", opens.getStringExtra("body"));
        assertEquals("notify", opens.getStringExtra("is_notify"));

        // A push without a title posts nothing, so the count stays at the two from before.
        deliver("{\"body\":\"no title\"}");
        assertEquals(2, shadowOf(notifications).getAllNotifications().size());
    }

    @Test
    public void aLaterIntentWithoutNotificationDataDoesNotShowTheLastPushAgain() throws Exception {
        Intent push = new Intent("com.google.firebase.MESSAGING_EVENT")
                .putExtra("gcm.notification.data", "{\"title\":\"New status\",\"body\":\"Fresh videos today\"}");
        HD_MyFirebaseMessagingService service = Robolectric.buildService(HD_MyFirebaseMessagingService.class, push)
                .create().startCommand(0, 1).get();
        // A second start, with id 2 and only a "from" extra, must not post the earlier push again,
        // so exactly one notification remains.
        service.onStartCommand(new Intent("com.google.firebase.MESSAGING_EVENT").putExtra("from", "sender"), 0, 2);
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());
    }
}
