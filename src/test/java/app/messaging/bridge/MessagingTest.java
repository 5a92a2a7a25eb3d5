/*
 * Checks PluginHandler's JSON conversion, its stored notification messages and its routing of
 * method-channel calls: process-text calls to the channel's handler, connectivity checks,
 * registrar channels on a MessengerHost, and done callbacks. Reply records every answer in order,
 * so each test ends by comparing one list.
 */
package app.messaging.bridge;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import java.util.*;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import methodchannel.Call;
import methodchannel.CallHandler;
import results.ReplyResult;

@RunWith(RobolectricTestRunner.class)
public class MessagingTest {
    /** Keeps each answer, errors as "code:message". */
    static final class Reply extends ArrayList<Object> implements ReplyResult {
        @Override
        public void success(Object result) {
            add(result);
        }

        @Override
        public void error(String code, String message, Object details) {
            add(code + ":" + message);
        }

        @Override
        public void notImplemented() {
            add("notImplemented");
        }
    }

    @Test
    public void jsonBecomesCollectionsAtAnyDepth() throws Exception {
        // Nested objects and arrays become HashMap and ArrayList at every level, while JSON null
        // stays JSONObject.NULL rather than becoming null.
        HashMap map = PluginHandler.toMap(new JSONObject("{\"a\":[1,{\"b\":[true]}],\"n\":null}"));
        assertEquals(Arrays.asList(1, Map.of("b", List.of(true))), map.get("a"));
        assertTrue(((HashMap) ((ArrayList) map.get("a")).get(1)).get("b") instanceof ArrayList);
        assertSame(JSONObject.NULL, map.get("n"));
    }

    @Test
    public void pendingMessagesAreReadAndRemoved() {
        appcontext.ContextHolder.applicationContext = RuntimeEnvironment.getApplication();
        // Clearing the singleton forces getInstance to build one from the context just set.
        PluginHandler.instance = null;
        PluginHandler store = PluginHandler.getInstance();
        SharedPreferences prefs = store.getPrefs();
        // Removing an id when no list is stored does not create the list key.
        store.removeNotificationId("a");
        assertFalse(prefs.contains("notification_ids"));
        prefs.edit().putString("b", "{\"to\":\"x\",\"k\":1}").putString("bad", "{").putString("notification_ids", "a,b,c,").commit();
        // The stored message comes back under message with its to field replaced by the id, b;
        // malformed JSON and a missing id both give null.
        assertEquals(Map.of("message", Map.of("to", "b", "k", 1)), PluginHandler.getInstance().getPendingMessage("b"));
        assertNull(store.getPendingMessage("bad"));
        assertNull(store.getPendingMessage("none"));
        // Removing b drops its stored message and its entry in the comma-ended list, so a,b,c,
        // becomes a,c,.
        store.removeNotificationId("b");
        assertEquals(List.of(false, "a,c,"), List.of(prefs.contains("b"), prefs.getString("notification_ids", null)));
    }

    @Test
    public void processTextCallsReachTheHandler() {
        textchannel.ProcessTextChannel channel = new textchannel.ProcessTextChannel();
        PluginHandler handler = new PluginHandler(channel, 6);
        Reply reply = new Reply();
        // With no handler set, the call gets no answer at all, not even notImplemented.
        handler.onMethodCall(new Call("ProcessText.queryTextActions", null), reply);
        assertTrue(reply.isEmpty());
        channel.handler = new processtext.TextActionHandler() {
            @Override
            public void processTextAction(String text, String label, boolean readOnly, ReplyResult result) {
                if (readOnly) {
                    throw new IllegalStateException("read only");
                }
                result.success(text + label);
            }

            @Override
            public HashMap queryTextActions() {
                return new HashMap(Map.of("id", "Label"));
            }
        };
        // The arguments are text, action id and read-only flag; the handler's exception on the
        // second call comes back as an error with code error and its message.
        handler.onMethodCall(new Call("ProcessText.processTextAction", new ArrayList(List.of("hi", "id", false))), reply);
        handler.onMethodCall(new Call("ProcessText.processTextAction", new ArrayList(List.of("hi", "id", true))), reply);
        handler.onMethodCall(new Call("ProcessText.queryTextActions", null), reply);
        handler.onMethodCall(new Call("other", null), reply);
        assertEquals(List.of("hiid", "error:read only", Map.of("id", "Label"), "notImplemented"), reply);
    }

    @Test
    public void checkRepliesWithTheActiveNetworksTypes() {
        ConnectivityManager manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(manager).setNetworkCapabilities(manager.getActiveNetwork(), capabilities);
        // SharedHandler's target here is the ConnectivityManager, and check replies with the
        // connection types of its active network.
        PluginHandler handler = new PluginHandler(new support.SharedHandler(manager, 0), 0);
        Reply reply = new Reply();
        // Wi-Fi without the internet capability still answers none.
        handler.onMethodCall(new Call("check", null), reply);
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_VPN);
        handler.onMethodCall(new Call("check", null), reply);
        handler.onMethodCall(new Call("other", null), reply);
        assertEquals(List.of(List.of("none"), List.of("wifi", "vpn"), "notImplemented"), reply);
    }

    @Test
    public void registrarsPassChannelCallsToTheirTarget() {
        dartexec.MessengerHost host = new dartexec.MessengerHost();
        // Kind 0 registers on flutter/mousecursor and kind 7 on flutter/sensitivecontent; until a
        // target is set, the channel answers notImplemented.
        PluginHandler cursor = new PluginHandler(host, 0);
        PluginHandler sensitive = new PluginHandler(host, 7);
        Reply reply = new Reply();
        host.deliver("flutter/mousecursor", new Call("activateSystemCursor", null), reply);
        // Setting target after registration is enough: the next delivered call reaches it.
        cursor.target = (CallHandler) (call, result) -> reply.add("cursor " + call.method);
        sensitive.target = (CallHandler) (call, result) -> reply.add("sensitive " + call.method);
        host.deliver("flutter/sensitivecontent", new Call("setContentSensitivity", 1), reply);
        host.deliver("flutter/mousecursor", new Call("activateSystemCursor", null), reply);
        assertEquals(List.of("notImplemented", "sensitive setContentSensitivity", "cursor activateSystemCursor"), reply);
    }

    @Test
    public void doneAnswersSuccess() {
        Reply reply = new Reply();
        // onDone answers the wrapped reply with success(null).
        new PluginHandler(reply, 0).onDone();
        assertEquals(Arrays.asList((Object) null), reply);
    }
}
