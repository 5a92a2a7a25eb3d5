/*
 * Lets a channel registrar answer calls through whatever handler its target holds at the moment,
 * and turns a network's capabilities into the connection type names that a connectivity check
 * replies with.
 */
package support;

import android.net.NetworkCapabilities;

import java.util.ArrayList;

import methodchannel.Call;
import methodchannel.CallHandler;
import methodchannel.CallResult;

/** Holds a channel's target; as a registrar's handler it passes calls on. */
public final class SharedHandler implements CallHandler {
    public final Object target;

    public SharedHandler(Object target, int kind) {
        this.target = target;
    }

    /** Passes the call to the registrar's target; notImplemented while none is set. */
    @Override
    public void onMethodCall(Call call, CallResult result) {
        // The handler is looked up on every call, so one the target gains later is used from then
        // on. The target must be a handlers.EventListener and the result a ReplyResult, or the
        // casts throw ClassCastException.
        CallHandler handler = (CallHandler) ((handlers.EventListener) target).get();
        if (handler == null) {
            ((results.ReplyResult) result).notImplemented();
        } else {
            handler.onMethodCall(call, result);
        }
    }

    /** "none" without internet, else each transport present, or "other" when none is known. */
    public static ArrayList getConnectionTypes(NetworkCapabilities capabilities) {
        ArrayList types = new ArrayList();
        // Transports count only when the network has the internet capability, so a Wi-Fi network
        // without it still gives [none].
        if (capabilities == null
            || !capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
            types.add("none");
            return types;
        }
        // Names come out in this array's order, so a network with both Wi-Fi and VPN gives [wifi,
        // vpn].
        int[] transports = {
            NetworkCapabilities.TRANSPORT_WIFI, NetworkCapabilities.TRANSPORT_ETHERNET,
            NetworkCapabilities.TRANSPORT_VPN, NetworkCapabilities.TRANSPORT_CELLULAR,
            NetworkCapabilities.TRANSPORT_BLUETOOTH};
        String[] names = {"wifi", "ethernet", "vpn", "mobile", "bluetooth"};
        for (int i = 0; i < transports.length; i++) {
            if (capabilities.hasTransport(transports[i])) {
                types.add(names[i]);
            }
        }
        if (types.isEmpty()) {
            types.add("other");
        }
        return types;
    }
}
