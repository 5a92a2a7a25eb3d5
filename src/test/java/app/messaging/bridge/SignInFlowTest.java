/*
 * Checks how a token task becomes a sign-in for a named app, and how a flow forwards upstream
 * values to a collector.
 */
package app.messaging.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import authrequests.AuthRequest;
import components.TokenResult;
import flow.EventCollector;
import flowsource.UpstreamFlow;
import intrinsics.SuspendMarker;

public class SignInFlowTest {
    @Test
    public void tokenSignsInToTheNamedApp() {
        firebasecore.AppRegistry app = new firebasecore.AppRegistry("signin");
        PluginHandler handler = new PluginHandler(new AuthRequest("signin"), 0);
        // The result joins the app's string form and the token. An empty token throws
        // IllegalArgumentException, and an app name never registered throws IllegalStateException.
        Task signIn = (Task) handler.then(new Task(new TokenResult("tok")));
        assertEquals(app + ":tok", signIn.getResult());
        assertThrows(IllegalArgumentException.class, () -> handler.then(new Task(new TokenResult(""))));
        PluginHandler unknown = new PluginHandler(new AuthRequest("never made"), 0);
        assertThrows(IllegalStateException.class, () -> unknown.then(new Task(new TokenResult("tok"))));
    }

    @Test
    public void upstreamValuesReachTheCollector() {
        List<Object> collected = new ArrayList<>();
        EventCollector collector = (value, continuation) -> collected.add(value);
        UpstreamFlow upstream = (forward, continuation) -> {
            forward.emit("a", continuation);
            return forward.emit("b", continuation);
        };
        // Values reach the collector in emission order. emitEvent gives UnitValue when the
        // upstream finishes without suspending, and passes COROUTINE_SUSPENDED through when it
        // suspends.
        assertSame(core.UnitValue.INSTANCE, new PluginHandler(upstream, 0).emitEvent(collector, null));
        assertEquals(List.of("a", "b"), collected);
        UpstreamFlow waiting = (forward, continuation) -> SuspendMarker.COROUTINE_SUSPENDED;
        assertSame(SuspendMarker.COROUTINE_SUSPENDED, new PluginHandler(waiting, 0).emitEvent(collector, null));
    }
}
