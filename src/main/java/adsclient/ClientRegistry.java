/*
 * A shared, replaceable instance holds a concurrent flag map seeded with two keys, each set to
 * false.
 */
package adsclient;

import com.google.android.gms.internal.ads.yl;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The ads client's shared state: its flags, each false until set. */
public final class ClientRegistry {
    public static ClientRegistry instance = new ClientRegistry();
    public final Map<Object, Object> flags = new ConcurrentHashMap<>(Map.of(yl.Cc, false, yl.Vc, false));
}
