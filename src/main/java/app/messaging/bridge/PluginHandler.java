/*
 * Adapts one stored target object to many unrelated callback interfaces. Each instance keeps a
 * kind code and a target, and every interface method casts target to the one type it needs before
 * forwarding. An instance therefore only works for the methods that match the object it was built
 * with; the others throw ClassCastException. onMethodCall and the messenger constructor choose
 * their behaviour by kind instead. Related methods share state through target: the session methods
 * drive a SessionTracker's measurement storage, the preference methods lazily cache
 * SharedPreferences in target, and the menu methods post and cancel delayed actions, keyed by
 * menu, on a popup's handler.
 */
package app.messaging.bridge;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.webkit.WebView;

import com.google.android.gms.internal.ads.mw0;
import com.google.android.gms.internal.ads.n91;
import com.google.android.gms.internal.ads.t31;
import com.google.android.gms.internal.ads.us;
import com.google.android.gms.internal.ads.uu;
import com.google.android.gms.internal.ads.yl;
import com.google.android.gms.internal.ads.zm;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.firebase.auth.FirebaseAuth;

import java.security.GeneralSecurityException;
import java.security.Provider;
import java.security.Security;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.chromium.support_lib_boundary.ProfileStoreBoundaryInterface;
import org.chromium.support_lib_boundary.StaticsBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface;
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import measurement.EventLogger;
import measurement.MeasurementHub;
import measurement.SessionTracker;

public final class PluginHandler
    implements flow.EventFlow,
               Continuation,
               n91,
               methodchannel.CallHandler,
               lifecycle.ResumeListener,
               activityresult.ResultReceiver,
               menuwidget.ItemHoverListener,
               support.ProviderAdapter,
               handlers.EventListener,
               mw0,
               outcomes.OutcomeCallback,
               rendering.RendererListener,
               tasklisteners.ResultListener,
               metrics.MetricsListener {

    /**
     * Shared instance that getInstance creates lazily with kind 14; nothing else here assigns it.
     */
    public static PluginHandler instance;
    /**
     * Selects behaviour in onMethodCall and in the messenger constructor, and is fixed at
     * construction.
     */
    public final int kind;
    /**
     * The object each callback forwards to. Its runtime type must match the method being called,
     * and getPrefs replaces a null value with SharedPreferences.
     */
    public Object target;

    public PluginHandler(int kind) {
        this.kind = kind;
    }

    /**
     * Calls yl.a(context) before reading any flag. The request goes to the background executor as
     * a p0_2 task only when zm.j and the registry flag yl.Cc are both true. Otherwise a new uu,
     * built from the context and the request's internalRequest, receives the callback.
     */
    public static void loadAdRequest(Context context, adsapi.AdRequestData request, adsquery.QueryCallback callback) {
        yl.a(context);
        if (((Boolean) zm.j.o()).booleanValue()
            && ((Boolean) adsclient.ClientRegistry.instance.flags.get(yl.Cc)).booleanValue()) {
            adsutil.BackgroundExecutors.background.execute(
                new com.google.android.gms.common.api.internal.p0_2(context, request, callback, 12, false));
        } else {
            new uu(0, context, request.internalRequest).A(callback);
        }
    }

    /**
     * The first call creates the instance with kind 14 and no target, and every later call returns
     * that same instance.
     */
    public static PluginHandler getInstance() {
        if (instance == null) {
            instance = new PluginHandler(14);
        }
        return instance;
    }

    /**
     * Converts a JSON array to an ArrayList in element order. It recurses, so nested arrays become
     * lists and nested objects become maps; any other value, including JSONObject.NULL, is added
     * unchanged. For example, [1, [2], {"a": 3}] becomes [1, [2], {a=3}].
     */
    public static ArrayList toList(JSONArray array) throws JSONException {
        ArrayList result = new ArrayList();
        for (int i = 0; i < array.length(); i++) {
            Object value = array.get(i);
            if (value instanceof JSONArray) {
                value = toList((JSONArray) value);
            } else if (value instanceof JSONObject) {
                value = toMap((JSONObject) value);
            }
            result.add(value);
        }
        return result;
    }

    /**
     * Converts a JSON object to a HashMap key by key, with the same recursion as toList; the
     * HashMap keeps no key order. A JSONException from get propagates to the caller.
     */
    public static HashMap toMap(JSONObject object) throws JSONException {
        HashMap result = new HashMap();
        Iterator it = object.keys();
        while (it.hasNext()) {
            String key = (String) it.next();
            Object value = object.get(key);
            if (value instanceof JSONArray) {
                value = toList((JSONArray) value);
            } else if (value instanceof JSONObject) {
                value = toMap((JSONObject) value);
            }
            result.put(key, value);
        }
        return result;
    }

    @Override
    public Object get() {
        return target;
    }

    /**
     * Clears every pending message on the popup handler, then looks for the entry showing key; if
     * none matches, nothing is posted. Otherwise it posts a DeferredAction 200 ms later that
     * carries the next entry (null when key's entry is last), the item and key, with key as its
     * token.
     */
    @Override
    public void scheduleRemoval(menu.MenuModel key, menu.MenuModelItem item) {
        menu.NestedMenuPopup popup = (menu.NestedMenuPopup) target;
        Handler handler = popup.handler;
        // A null token removes callbacks for every token, not just this menu's.
        handler.removeCallbacksAndMessages(null);
        ArrayList entries = popup.showingMenus;
        int i = 0;
        int n = entries.size();
        int idx = -1;
        while (i < n) {
            menu.NestedMenuEntry entry = (menu.NestedMenuEntry) entries.get(i);
            if (key == entry.menu) {
                idx = i;
                break;
            }
            i++;
        }
        if (idx == -1) {
            return;
        }
        int nextIdx = idx + 1;
        menu.NestedMenuEntry nextEntry = null;
        if (nextIdx < entries.size()) {
            nextEntry = (menu.NestedMenuEntry) entries.get(nextIdx);
        }
        // Using key as the token lets onOptionsItemSelected drop this action with
        // removeCallbacksAndMessages(key) before it runs.
        handler.postAtTime(
            new adsinternal.DeferredAction(this, nextEntry, item, key, 5, false),
            key,
            SystemClock.uptimeMillis() + 200L);
    }

    @Override
    public void onClearFailed(Object info) {
        // The cast throws ClassCastException if info is not a ClearCredentialsError; its message
        // becomes the detail of the reported PluginError.
        Throwable throwable = (credentials.ClearCredentialsError) info;
        callbacks.ResultHelper.fail(
            (functions.Callback1) target, new pluginutil.PluginError("Clear Failed", throwable.getMessage()));
    }

    /**
     * Wraps the factory's raw result for view in the boundary interface through BoundaryConverter.
     * getProfileStore, getStatics and getWebkitToCompatConverter wrap their objects the same way.
     */
    @Override
    public WebViewProviderBoundaryInterface createWebView(WebView view) {
        return (WebViewProviderBoundaryInterface)
            boundary.BoundaryConverter.cast(
                WebViewProviderBoundaryInterface.class,
                ((WebViewProviderFactoryBoundaryInterface) target).createWebView(view));
    }

    /**
     * Rebuilds the permission arrays from the result map: keys become permission names and values
     * become grant codes, relying on keySet and values iterating in the same order. The oldest
     * pending launch is taken from the front of the queue. If there is no pending launch, or no
     * active fragment matches its who, a warning is logged and nothing is delivered.
     */
    @Override
    public void onPermissionsResult(Object result) {
        Map map = (Map) result;
        fragments.FragmentController controller = (fragments.FragmentController) target;
        String[] permissions = (String[]) map.keySet().toArray(new String[0]);
        ArrayList grants = new ArrayList<>(map.values());
        int[] grantResults = new int[grants.size()];
        for (int i = 0; i < grants.size(); i++) {
            // Each Boolean maps to 0 (PERMISSION_GRANTED) or -1 (PERMISSION_DENIED), so
            // {CAMERA=true, MIC=false} gives [0, -1].
            grantResults[i] = ((Boolean) grants.get(i)).booleanValue() ? 0 : -1;
        }
        fragments.LaunchedFragment launched = (fragments.LaunchedFragment) controller.pendingLaunches.pollFirst();
        if (launched == null) {
            Log.w("FragmentManager", "No permissions were requested for " + this);
            return;
        }
        String who = launched.who;
        android.app.Fragment fragment = controller.store.findActiveFragment(who);
        if (fragment == null) {
            Log.w("FragmentManager", "Permission request result delivered for unknown Fragment " + who);
            return;
        }
        fragment.onRequestPermissionsResult(launched.requestCode, permissions, grantResults);
    }

    @Override
    public void onOptionsItemSelected(menu.MenuModel key, MenuItem menuItem) {
        // Cancels only the actions that scheduleRemoval posted with key as their token, leaving
        // other menus' pending actions in place.
        menu.NestedMenuPopup popup = (menu.NestedMenuPopup) target;
        popup.handler.removeCallbacksAndMessages(key);
    }

    @Override
    public void onDone() {
        ((results.ReplyResult) target).success(null);
    }

    /**
     * Elapsed time is wall-clock milliseconds since start. With start 1000 and a clock reading of
     * 1250, the tracker records 250 as a success for form.
     */
    @Override
    public void recordDuration(int form, long start) {
        long end = System.currentTimeMillis();
        long elapsed = end - start;
        timing.TimedOperation operation = (timing.TimedOperation) target;
        operation.tracker.recordSuccess(form, elapsed);
    }

    @Override
    public ProfileStoreBoundaryInterface getProfileStore() {
        return (ProfileStoreBoundaryInterface)
            boundary.BoundaryConverter.cast(
                ProfileStoreBoundaryInterface.class,
                ((WebViewProviderFactoryBoundaryInterface) target).getProfileStore());
    }

    @Override
    public StaticsBoundaryInterface getStatics() {
        return (StaticsBoundaryInterface)
            boundary.BoundaryConverter.cast(
                StaticsBoundaryInterface.class,
                ((WebViewProviderFactoryBoundaryInterface) target).getStatics());
    }

    @Override
    public WebkitToCompatConverterBoundaryInterface getWebkitToCompatConverter() {
        return (WebkitToCompatConverterBoundaryInterface)
            boundary.BoundaryConverter.cast(
                WebkitToCompatConverterBoundaryInterface.class,
                ((WebViewProviderFactoryBoundaryInterface) target).getWebkitToCompatConverter());
    }

    /**
     * setSurface and clearSurface are the only writers of the holder's renderer here; clearSurface
     * sets it back to null.
     */
    @Override
    public void setSurface(io.flutter.embedding.engine.renderer.j_2 surface) {
        ((rendering.RendererHolder) target).renderer = surface;
    }

    /**
     * Returns the factory's feature array directly, without any boundary conversion.
     */
    @Override
    public String[] fetchSupportedFeatures() {
        return ((WebViewProviderFactoryBoundaryInterface) target).getSupportedFeatures();
    }

    @Override
    public void clearSurface() {
        ((rendering.RendererHolder) target).renderer = null;
    }

    /**
     * Times the call the same way as recordDuration but records a failure, passing value as the
     * last argument and null for the two arguments before it.
     */
    @Override
    public void recordEvent(long start, String value, int form) {
        long end = System.currentTimeMillis();
        long elapsed = end - start;
        timing.TimedOperation operation = (timing.TimedOperation) target;
        operation.tracker.recordFailure(form, elapsed, null, null, value);
    }

    // Tries each preferred security provider in turn and keeps the first failure.
    @Override
    public Object l(String transformation) throws GeneralSecurityException {
        // Names are looked up in this order and missing providers are skipped, so the first
        // installed provider that target can create an engine with wins. If none is installed, or
        // every create throws, the GeneralSecurityException's cause is the first exception, or
        // null when no provider was tried.
        String[] names = new String[] {"GmsCore_OpenSSL", "AndroidOpenSSL", "Conscrypt"};
        List providers = new ArrayList();
        for (int i = 0; i < names.length; i++) {
            Provider provider = Security.getProvider(names[i]);
            if (provider != null) {
                providers.add(provider);
            }
        }
        Exception firstException = null;
        int j = 0;
        int n = providers.size();
        while (j < n) {
            Provider provider = (Provider) providers.get(j++);
            try {
                return ((pluginutil.ProviderEngine) target).create(transformation, provider);
            } catch (Exception exc) {
                if (firstException == null) {
                    firstException = exc;
                }
            }
        }
        throw new GeneralSecurityException("No good Provider found.", firstException);
    }

    /**
     * Returns null when token has no stored payload or the payload is not valid JSON, in which
     * case the stack trace is printed. Otherwise the JSON becomes a map, gains a "to" entry set to
     * token, and is wrapped as the single "message" entry. For example, payload {"data":{}} with
     * token t yields {message={data={}, to=t}}.
     */
    public HashMap getPendingMessage(String token) {
        String payload = getPrefs().getString(token, null);
        if (payload != null) {
            try {
                HashMap futurePendingMessage = new HashMap(1);
                JSONObject jsonObject = new JSONObject(payload);
                HashMap message = toMap(jsonObject);
                message.put("to", token);
                futurePendingMessage.put("message", message);
                return futurePendingMessage;
            } catch (JSONException jsonException) {
                jsonException.printStackTrace();
            }
        }
        return null;
    }

    @Override
    public void onMethodCall(methodchannel.Call call, methodchannel.CallResult result) {
        // Dispatches on kind, not on the target's type. Kind 4 only dereferences target, kind 6
        // serves the process-text channel, and any other kind answers "check".
        switch (kind) {
            case 4: {
                ((components.InitTarget) target).getClass();
                break;
            }
            case 6: {
                textchannel.ProcessTextChannel channel = (textchannel.ProcessTextChannel) target;
                processtext.TextActionHandler handler = channel.handler;
                // With no text-action handler the call returns without replying.
                if (handler == null) {
                    return;
                }
                String action = call.method;
                Object args = call.arguments;
                // Arguments are positional: the text, then the label, then readOnly. The handler
                // replies through the same result, and only an IllegalStateException is turned
                // into an "error" reply.
                if (action.equals("ProcessText.processTextAction")) {
                    try {
                        ArrayList arguments = (ArrayList) args;
                        String newText = (String) arguments.get(0);
                        String label = (String) arguments.get(1);
                        boolean readOnly = (Boolean) arguments.get(2);
                        handler.processTextAction(newText, label, readOnly, (results.ReplyResult) result);
                    } catch (IllegalStateException e) {
                        ((results.ReplyResult) result).error("error", e.getMessage(), null);
                    }
                } else if (action.equals("ProcessText.queryTextActions")) {
                    try {
                        HashMap map = handler.queryTextActions();
                        ((results.ReplyResult) result).success(map);
                    } catch (IllegalStateException e) {
                        ((results.ReplyResult) result).error("error", e.getMessage(), null);
                    }
                } else {
                    ((results.ReplyResult) result).notImplemented();
                }
                break;
            }
            default: {
                // Reads the capabilities of the active network, and getConnectionTypes turns them
                // into the list sent back. Any other method name is reported as not implemented.
                if ("check".equals(call.method)) {
                    support.SharedHandler checker = (support.SharedHandler) target;
                    ConnectivityManager connectivityManager =
                        (ConnectivityManager) checker.target;
                    android.net.Network network = connectivityManager.getActiveNetwork();
                    android.net.NetworkCapabilities capabilities =
                        connectivityManager.getNetworkCapabilities(network);
                    ArrayList statusList = support.SharedHandler.getConnectionTypes(capabilities);
                    ((results.ReplyResult) result).success(statusList);
                } else {
                    ((results.ReplyResult) result).notImplemented();
                }
                break;
            }
        }
    }

    /**
     * Ignores result and always reports a successful Outcome holding Unit.
     */
    @Override
    public void onResult(Object result) {
        ((functions.Callback1) target).invoke(new core.Outcome(core.UnitValue.INSTANCE));
    }

    @Override
    public void onResume() {}

    /**
     * Copies a non-empty event message to listener.b unless the registry flag yl.Vc is set. Ids
     * 8160 to 8162 report onLMDOverlayFailedToOpen with the id as the "error" string, and 8157
     * clears b, c and a. Ids 8155, 8153 and 8152 report close, clicked and opened with empty data.
     * Any other id does nothing beyond the message copy.
     */
    public void onOverlayEvent(t31 event) {
        com.google.android.gms.common.api.internal.u_2 listener =
            (com.google.android.gms.common.api.internal.u_2) target;
        // getClass here only dereferences target, so a null target throws NullPointerException
        // before any field is touched.
        listener.getClass();
        String message = event.b;
        int id = event.a;
        if (!TextUtils.isEmpty(message)
            && !((Boolean) adsclient.ClientRegistry.instance.flags.get(yl.Vc)).booleanValue()) {
            listener.b = message;
        }
        switch (id) {
            case 8160:
            case 8161:
            case 8162: {
                HashMap data = new HashMap();
                data.put("error", String.valueOf(id));
                listener.f("onLMDOverlayFailedToOpen", data);
                break;
            }
            case 8157:
                listener.b = null;
                listener.c = null;
                listener.a = false;
                break;
            case 8155:
                listener.f("onLMDOverlayClose", new HashMap());
                break;
            case 8153:
                listener.f("onLMDOverlayClicked", new HashMap());
                break;
            case 8152:
                listener.f("onLMDOverlayOpened", new HashMap());
                break;
            default:
                break;
        }
    }

    /**
     * Runs on the worker thread after initialization. If sessionNumber counts as expired, a
     * session is marked pending and reset. lastActivity then always moves to sessionNumber, and a
     * pending flag, whether set now or left over from earlier, starts a new session through
     * startSession.
     */
    public void onSessionResume(long sessionNumber, long time) {
        SessionTracker tracker = (SessionTracker) target;
        tracker.checkOnWorkerThread();
        tracker.checkInitialized();
        MeasurementHub hub = (MeasurementHub) tracker.hub;
        measurement.MeasurementStorage storage = hub.storage;
        MeasurementHub.checkStorage(storage);
        if (storage.isSessionExpired(sessionNumber)) {
            MeasurementHub.checkStorage(storage);
            storage.sessionPending.set(true);
            hub.sessionManager().resetSession();
        }
        MeasurementHub.checkStorage(storage);
        storage.lastActivity.set(sessionNumber);
        boolean triggered = storage.sessionPending.get();
        if (triggered) {
            startSession(sessionNumber, time);
        }
    }

    /**
     * Does nothing when the hub is disabled. Otherwise it records the activity, sets the "_sid"
     * user property and the stored session id, clears the pending flag, and logs "_s" with "_sid".
     * A non-empty stored referrer also logs an "_ssr" event carrying it as "_ffr".
     */
    public void startSession(long sessionNumber, long time) {
        SessionTracker tracker = (SessionTracker) target;
        tracker.checkOnWorkerThread();
        MeasurementHub hub = (MeasurementHub) tracker.hub;
        if (!hub.isEnabled()) {
            return;
        }
        measurement.MeasurementStorage storage = hub.storage;
        MeasurementHub.checkStorage(storage);
        storage.lastActivity.set(sessionNumber);
        hub.clock.getClass();
        long elapsed = SystemClock.elapsedRealtime();
        measurement.MeasurementLog logger = hub.log;
        MeasurementHub.checkLog(logger);
        logger.debugLog.f(elapsed, "Session started, time");
        // Integer division by 1000 truncates, so 5,432,100 gives 5432.
        long sessionId = sessionNumber / 1000L;
        EventLogger events = hub.events;
        MeasurementHub.checkComponent(events);
        events.setUserProperty(sessionNumber, sessionId, "auto", "_sid");
        MeasurementHub.checkStorage(storage);
        storage.sessionId.set(sessionId);
        // Clearing the flag stops onSessionResume from starting this session again unless the
        // session expires again.
        storage.sessionPending.set(false);
        Bundle bundle = new Bundle();
        bundle.putLong("_sid", sessionId);
        MeasurementHub.checkComponent(events);
        events.logEvent(sessionNumber, time, bundle, "auto", "_s");
        String value = storage.referrer.get();
        if (!TextUtils.isEmpty(value)) {
            Bundle bundle2 = new Bundle();
            bundle2.putString("_ffr", value);
            MeasurementHub.checkComponent(events);
            events.logEvent(sessionNumber, time, bundle2, "auto", "_ssr");
        }
    }

    /**
     * Requests BANNER signals for the source's adContext with no other request data and an empty
     * Bundle, and returns the future obtained from those signals.
     */
    @Override
    public ListenableFuture zza_3() {
        adsinternal.SignalSource source = (adsinternal.SignalSource) target;
        // A NullPointerException while building signals becomes a failed future instead of propagating.
        try {
            return source.buildSignals(source.adContext, null, "BANNER", null, null, new Bundle())
                .signals
                .zzb();
        } catch (NullPointerException exception) {
            return Futures.immediateFailedFuture(exception);
        }
    }

    /**
     * Binds an existing target, whose type must fit the interface methods this instance will be
     * called through.
     */
    public PluginHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Creates a kind-25 instance whose target is a new, empty ConcurrentHashMap.
     */
    public PluginHandler() {
        this.kind = 25;
        this.target = new ConcurrentHashMap<>();
    }

    /**
     * Registers a SharedHandler, which receives this instance, on a method channel. Kind 7 uses
     * "flutter/sensitivecontent" with handler kind 11, and every other kind uses
     * "flutter/mousecursor" with handler kind 9. target stays null.
     */
    public PluginHandler(dartexec.MessengerHost binaryMessenger, int kind) {
        this.kind = kind;
        support.SharedHandler handler;
        switch (kind) {
            case 7: {
                // Sensitive content registrar
                handler = new support.SharedHandler(this, 11);
                new methodchannel.Channel(binaryMessenger, "flutter/sensitivecontent", methodchannel.Codec.INSTANCE, null)
                    .setHandler(handler);
                break;
            }
            default: {
                // Mouse cursor registrar
                handler = new support.SharedHandler(this, 9);
                new methodchannel.Channel(binaryMessenger, "flutter/mousecursor", methodchannel.Codec.INSTANCE, null)
                    .setHandler(handler);
                break;
            }
        }
    }

    /**
     * On first use, opens the private "io.flutter.plugins.firebase.messaging" preferences from the
     * application context and caches them in target. target must therefore be null or
     * SharedPreferences for any instance that uses this.
     */
    public SharedPreferences getPrefs() {
        SharedPreferences prefs = (SharedPreferences) target;
        if (prefs == null) {
            prefs =
                appcontext.ContextHolder.applicationContext.getSharedPreferences(
                    "io.flutter.plugins.firebase.messaging", Context.MODE_PRIVATE);
            target = prefs;
        }
        return (SharedPreferences) target;
    }

    /**
     * Removes the token's own entry, then deletes "token," from the comma-terminated
     * "notification_ids" list; with "a,b," and token a, the list becomes "b,". Each edit is
     * applied asynchronously, and an empty list is left untouched.
     */
    public void removeNotificationId(String token) {
        getPrefs().edit().remove(token).apply();
        String ids = getPrefs().getString("notification_ids", "");
        if (!ids.isEmpty()) {
            String updatedIds = ids.replace(token.concat(","), "");
            getPrefs().edit().putString("notification_ids", updatedIds).apply();
        }
    }

    /**
     * Checks expiry against the current wall-clock time. When expired, it marks a session pending
     * and starts one at once only if the process importance is 100 (IMPORTANCE_FOREGROUND).
     * Otherwise the pending flag stays set, so the next onSessionResume starts the session.
     */
    public void onAppForegrounded() {
        SessionTracker tracker = (SessionTracker) target;
        tracker.checkOnWorkerThread();
        MeasurementHub hub = (MeasurementHub) tracker.hub;
        measurement.MeasurementStorage settings = hub.storage;
        MeasurementHub.checkStorage(settings);
        timekeeping.TimeSource clock = hub.clock;
        clock.getClass();
        boolean expired = settings.isSessionExpired(System.currentTimeMillis());
        if (expired) {
            measurement.MeasurementStorage storage = hub.storage;
            MeasurementHub.checkStorage(storage);
            storage.sessionPending.set(true);
            ActivityManager.RunningAppProcessInfo appProcessInfo =
                new ActivityManager.RunningAppProcessInfo();
            ActivityManager.getMyMemoryState(appProcessInfo);
            if (appProcessInfo.importance == 100) {
                measurement.MeasurementLog log = hub.log;
                MeasurementHub.checkLog(log);
                log.debugLog.e("Detected application was in foreground");
                clock.getClass();
                long now = System.currentTimeMillis();
                long elapsed = 0L;
                // startSession's second argument is elapsedRealtime only when the
                // useElapsedRealtime flag is on, and 0 otherwise.
                boolean useElapsed = hub.config.isFlagEnabled(null, measurement.MeasurementFlags.useElapsedRealtime);
                if (useElapsed) {
                    clock.getClass();
                    elapsed = SystemClock.elapsedRealtime();
                }
                startSession(now, elapsed);
            }
        }
    }

    /**
     * Forwards collection to the upstream flow through a ForwardingCollector of kind 0. The
     * suspension marker is passed back so the caller suspends; any other result is replaced by
     * Unit.
     */
    @Override
    public Object emitEvent(flow.EventCollector event, coroutines.SuspendContinuation continuation) {
        flowsource.UpstreamFlow emitter = (flowsource.UpstreamFlow) target;
        Object result = emitter.emitEvent(new ForwardingCollector(event, 0), continuation);
        if (result == intrinsics.SuspendMarker.COROUTINE_SUSPENDED) {
            return result;
        }
        return core.UnitValue.INSTANCE;
    }

    /**
     * task.getResult throws when the task failed, so only a successful token gets past this point.
     * The token must be non-empty and is passed to the FirebaseAuth instance of the request's
     * named app, whose return value becomes this continuation's result.
     */
    @Override
    public Object then(Task task) {
        components.TokenResult tokenResult = (components.TokenResult) task.getResult();
        FirebaseAuth auth =
            FirebaseAuth.getInstance(firebasecore.AppRegistry.getApp(((authrequests.AuthRequest) target).appName));
        String token = tokenResult.token;
        checks.Guards.requireNotEmpty(token);
        return auth.i(null, token);
    }

    // level is 1-based; silent and important pick the variant of the error and warning channels.
    public void dispatchEvent(int level, String message, List extras, boolean silent, boolean important) {
        // The sink is chosen by level - 1: level 1 is trace, 2 is error, 4 is debug, 5 is warning,
        // and 3 or any other value is info. For levels 2 and 5, silent takes precedence over
        // important, so level 5 with silent=false and important=true gives importantWarningLog.
        components.ScionComponent plugin = (measurement.LogDispatcher) target;
        us sink;
        switch (level - 1) {
            case 0: {
                measurement.MeasurementLog log = ((MeasurementHub) plugin.hub).log;
                MeasurementHub.checkLog(log);
                sink = log.traceLog;
                break;
            }
            case 1:
                if (silent) {
                    measurement.MeasurementLog log = ((MeasurementHub) plugin.hub).log;
                    MeasurementHub.checkLog(log);
                    sink = log.silentErrorLog;
                } else if (!important) {
                    measurement.MeasurementLog log = ((MeasurementHub) plugin.hub).log;
                    MeasurementHub.checkLog(log);
                    sink = log.errorLog;
                } else {
                    measurement.MeasurementLog log = ((MeasurementHub) plugin.hub).log;
                    MeasurementHub.checkLog(log);
                    sink = log.importantErrorLog;
                }
                break;
            case 3: {
                measurement.MeasurementLog log = ((MeasurementHub) plugin.hub).log;
                MeasurementHub.checkLog(log);
                sink = log.debugLog;
                break;
            }
            case 4:
                if (silent) {
                    measurement.MeasurementLog log = ((MeasurementHub) plugin.hub).log;
                    MeasurementHub.checkLog(log);
                    sink = log.silentWarningLog;
                } else if (!important) {
                    measurement.MeasurementLog log = ((MeasurementHub) plugin.hub).log;
                    MeasurementHub.checkLog(log);
                    sink = log.warningLog;
                } else {
                    measurement.MeasurementLog log = ((MeasurementHub) plugin.hub).log;
                    MeasurementHub.checkLog(log);
                    sink = log.importantWarningLog;
                }
                break;
            default: {
                measurement.MeasurementLog log = ((MeasurementHub) plugin.hub).log;
                MeasurementHub.checkLog(log);
                sink = log.infoLog;
                break;
            }
        }
        // The sink call depends on the number of extras: one goes to f, two go to g, and three go
        // to h with the message first. With none or more than three, only the message is sent and
        // the extras are dropped. A null list throws NullPointerException.
        int size = extras.size();
        if (size == 1) {
            sink.f(extras.get(0), message);
        } else if (size != 2) {
            if (size == 3) {
                sink.h(
                    message,
                    extras.get(0),
                    extras.get(1),
                    extras.get(2));
            } else {
                sink.e(message);
            }
        } else {
            sink.g(extras.get(0), extras.get(1), message);
        }
    }
}
