/*
 * Checks PluginHandler as a bridge over many unrelated targets: each test wraps one target, calls
 * the wrapper and asserts the effect on that target, its replies or its logs. Robolectric supplies
 * the application context, a main Looper that moves only when the test idles it, and ShadowLog.
 * Some tests set static ad flags, which outlive a test, so clearFlags turns them off after each
 * one.
 */
package app.messaging.bridge;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.google.android.gms.common.api.internal.u_2;
import com.google.android.gms.internal.ads.t31;
import com.google.android.gms.internal.ads.yl;
import com.google.android.gms.internal.ads.zm;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.security.GeneralSecurityException;
import java.security.Security;
import java.time.Duration;
import java.util.*;
import java.util.concurrent.*;

import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import adsclient.ClientRegistry;
import adsinternal.SignalSource;
import fragments.FragmentController;
import fragments.LaunchedFragment;
import menu.*;
import pluginutil.ProviderEngine;

@RunWith(RobolectricTestRunner.class)
public class CallbacksTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void clearFlags() {
        zm.j.value = false;
        ClientRegistry.instance.flags.put(yl.Cc, false);
        ClientRegistry.instance.flags.put(yl.Vc, false);
    }

    @Test
    public void webViewProviderCallsReachTheFactory() {
        // Stands in for the provider factory: getSupportedFeatures gives {F}, getStatics gives
        // null, and any other method gives an InvocationHandler that answers every call with that
        // factory method's name.
        InvocationHandler factoryCalls = (factory, called, none) -> called.getName().equals("getSupportedFeatures")
            ? new String[] {"F"}
            : called.getName().equals("getStatics") ? null : (InvocationHandler) (proxy, method, args) -> called.getName();
        PluginHandler adapter = new PluginHandler(Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] {WebViewProviderFactoryBoundaryInterface.class}, factoryCalls), 0);
        // The adapter is expected to wrap each returned handler in a proxy of its boundary
        // interface. toString on that proxy goes to the handler, so it names the factory method
        // that was reached, while a null from getStatics stays null.
        assertEquals("createWebView", adapter.createWebView(null).toString());
        assertEquals("getProfileStore", adapter.getProfileStore().toString());
        assertEquals("getWebkitToCompatConverter", adapter.getWebkitToCompatConverter().toString());
        assertNull(adapter.getStatics());
        assertArrayEquals(new String[] {"F"}, adapter.fetchSupportedFeatures());
    }

    @Test
    public void hoverClosesLaterMenusUnlessCancelled() {
        NestedMenuPopup popup = new NestedMenuPopup(new Handler(Looper.getMainLooper()));
        MenuModel first = new MenuModel();
        List<NestedMenuEntry> entries =
            List.of(new NestedMenuEntry(first), new NestedMenuEntry(new MenuModel()), new NestedMenuEntry(new MenuModel()));
        popup.showingMenus.addAll(entries);
        PluginHandler hover = new PluginHandler(popup, 0);
        List<String> ran = new ArrayList<>();
        // This is queued with no token before any removal is scheduled; the scheduling clears it,
        // so it never runs.
        popup.handler.post(() -> ran.add("dropped"));
        hover.scheduleRemoval(new MenuModel(), new MenuModelItem());
        hover.scheduleRemoval(first, new MenuModelItem());
        // This is posted after the scheduling with a token of its own, and cancelling the hover
        // does not remove it, so it still runs at 100 ms.
        popup.handler.postAtTime(() -> ran.add("kept"), new Object(), SystemClock.uptimeMillis() + 100);
        // Calling onOptionsItemSelected for first cancels its pending removal, so all three
        // entries remain after 300 ms.
        hover.onOptionsItemSelected(first, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(List.of("kept"), ran);
        assertEquals(entries, popup.showingMenus);
        hover.scheduleRemoval(first, new MenuModelItem());
        // The removal fires 200 ms after scheduling: at 199 ms nothing has closed, and at 200 ms
        // every menu after first is gone while first stays.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(199));
        assertEquals(3, popup.showingMenus.size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(entries.subList(0, 1), popup.showingMenus);
    }

    @Test
    public void permissionResultsConsumeTheOldestLaunch() {
        FragmentController controller = new FragmentController();
        PluginHandler receiver = new PluginHandler(controller, 0);
        // No launch is pending yet, so this result is only logged as unrequested and no fragment
        // receives it.
        receiver.onPermissionsResult(Map.of("camera", true));
        controller.pendingLaunches.add(new LaunchedFragment("known", 7));
        controller.pendingLaunches.add(new LaunchedFragment("gone", 8));
        List<Object> delivered = new ArrayList<>();
        controller.store.active.put("known", new android.app.Fragment() {
            @Override
            public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
                delivered.addAll(List.of(requestCode, permissions[0], grantResults[0]));
            }
        });
        // This takes the oldest launch, "known" with request code 7. False arrives as -1
        // (PERMISSION_DENIED), and that launch leaves the queue with "gone" still in it.
        receiver.onPermissionsResult(Map.of("camera", false));
        assertEquals(List.of(7, "camera", -1), delivered);
        assertEquals(1, controller.pendingLaunches.size());
        // This consumes "gone", which has no active fragment, and produces the second log line.
        receiver.onPermissionsResult(Map.of("camera", true));
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("FragmentManager");
        assertEquals(2, logs.size());
        assertTrue(logs.get(0).msg.startsWith("No permissions were requested for "));
        assertEquals("Permission request result delivered for unknown Fragment gone", logs.get(1).msg);
    }

    @Test
    public void surfaceIsSetAndClearedAndTargetHandedOut() {
        rendering.RendererHolder holder = new rendering.RendererHolder();
        io.flutter.embedding.engine.renderer.j_2 surface = new io.flutter.embedding.engine.renderer.j_2();
        // A fresh wrapper is built each time over the same holder, so the surface lives on the
        // holder.
        new PluginHandler(holder, 0).setSurface(surface);
        assertSame(surface, holder.renderer);
        new PluginHandler(holder, 0).clearSurface();
        assertNull(holder.renderer);
        // With kind 3, get hands back the target itself; the no-argument wrapper's get gives an
        // empty ConcurrentHashMap.
        assertSame(holder, new PluginHandler(holder, 3).get());
        assertEquals(new java.util.concurrent.ConcurrentHashMap<>(), new PluginHandler().get());
    }

    @Test
    public void timingsAreRecordedOnTheTracker() {
        timing.TimedOperation operation = new timing.TimedOperation();
        // Starting 50 ms in the past makes both recorded elapsed times at least 50, however fast
        // the test runs.
        long start = System.currentTimeMillis() - 50;
        new PluginHandler(operation, 0).recordDuration(3, start);
        // The failure record keeps the form at index 1 and the passed string, here timeout, as its
        // value at index 5.
        new PluginHandler(operation, 0).recordEvent(start, "timeout", 4);
        Object[] success = operation.tracker.records.get(0);
        Object[] failure = operation.tracker.records.get(1);
        assertEquals(List.of("success", 3, "failure", 4, "timeout"), List.of(success[0], success[1], failure[0], failure[1], failure[5]));
        assertTrue((Long) success[2] >= 50 && (Long) failure[2] >= 50);
    }

    @Test
    public void clearOutcomesReachTheCallback() {
        List<Object> outcomes = new ArrayList<>();
        PluginHandler callback = new PluginHandler((functions.Callback1) outcome -> outcomes.add(((core.Outcome) outcome).value), 0);
        callback.onResult(null);
        // A clear failure becomes a PluginError with code Clear Failed and the error's message,
        // while the null result arrives as UnitValue.
        callback.onClearFailed(new credentials.ClearCredentialsError("no provider"));
        pluginutil.PluginError error = (pluginutil.PluginError) outcomes.get(1);
        assertEquals(List.of(core.UnitValue.INSTANCE, "Clear Failed", "no provider"), List.of(outcomes.get(0), error.code, error.getMessage()));
    }

    @Test
    public void adQueryIsMadeInlineOrInTheBackground() throws Exception {
        BlockingQueue<String> queries = new ArrayBlockingQueue<>(2);
        Thread caller = Thread.currentThread();
        // The callback appends whether the query ran on the test thread, so the two expected
        // strings end in true and false.
        adsquery.QueryCallback callback = query -> queries.add(query + (Thread.currentThread() == caller));
        zm.j.value = true;
        // With the first flag set, the expected string ends in true: the query has already run on
        // the test thread, so poll needs no wait.
        PluginHandler.loadAdRequest(context, new adsapi.AdRequestData("req"), callback);
        assertEquals(context.getPackageName() + "/0?reqtrue", queries.poll());
        ClientRegistry.instance.flags.put(yl.Cc, true);
        // With the second flag also set, the query runs on another thread with 12 instead of 0 in
        // its string, so poll waits up to five seconds.
        PluginHandler.loadAdRequest(context, new adsapi.AdRequestData("req"), callback);
        assertEquals(context.getPackageName() + "/12?reqfalse", queries.poll(5, TimeUnit.SECONDS));
    }

    @Test
    public void overlayEventsAreSentToTheApp() {
        List<String> sent = new ArrayList<>();
        u_2 listener = new u_2((call, result) -> sent.add(call.method + call.arguments));
        PluginHandler handler = new PluginHandler(listener, 0);
        // In order, 8161, 8155, 8153 and 8152 yield the four sent calls below and 8000 yields
        // none; only 8161's message, boom, ends up in listener.b.
        for (int id : new int[] {8161, 8155, 8153, 8152, 8000}) {
            handler.onOverlayEvent(new t31(id, id == 8161 ? "boom" : ""));
        }
        assertEquals(List.of("onLMDOverlayFailedToOpen{error=8161}", "onLMDOverlayClose{}",
            "onLMDOverlayClicked{}", "onLMDOverlayOpened{}"), sent);
        assertEquals("boom", listener.b);
        listener.a = true;
        listener.c = "c";
        // This id with a null message resets a, b and c to false, null and null.
        handler.onOverlayEvent(new t31(8157, null));
        assertEquals(java.util.Arrays.asList(false, null, null), java.util.Arrays.asList(listener.a, listener.b, listener.c));
        ClientRegistry.instance.flags.put(yl.Vc, true);
        handler.onOverlayEvent(new t31(8000, "kept"));
        assertNull(listener.b);
    }

    @Test
    public void signalsAreBuiltForBanners() throws Exception {
        Bundle signals = (Bundle) new PluginHandler(new SignalSource(context), 0).zza_3().get();
        assertEquals(List.of("BANNER", context.getPackageName()), List.of(signals.getString("format"), signals.getString("package")));
        // With no context the work throws NullPointerException inside the future, so it surfaces
        // from get wrapped in ExecutionException rather than from zza_3 itself.
        Future failed = new PluginHandler(new SignalSource(null), 0).zza_3();
        assertTrue(assertThrows(ExecutionException.class, failed::get).getCause() instanceof NullPointerException);
    }

    @Test
    public void firstInstalledProviderIsUsedAndItsFailureKept() throws Exception {
        String first = null;
        for (String name : new String[] {"Conscrypt", "AndroidOpenSSL", "GmsCore_OpenSSL"}) {
            first = Security.getProvider(name) != null ? name : first;
        }
        javax.crypto.Cipher cipher = (javax.crypto.Cipher) new PluginHandler(ProviderEngine.CIPHER, 0).l("AES/GCM/NoPadding");
        assertEquals(first, cipher.getProvider().getName());
        // Every attempt fails with the provider's name as its message, so the cause's message
        // shows whose failure the wrapper kept.
        ProviderEngine failing = (transformation, provider) -> {
            throw new IllegalArgumentException(provider.getName());
        };
        GeneralSecurityException e = assertThrows(GeneralSecurityException.class, () -> new PluginHandler(failing, 0).l("AES"));
        assertEquals(List.of("No good Provider found.", first), List.of(e.getMessage(), e.getCause().getMessage()));
    }
}
