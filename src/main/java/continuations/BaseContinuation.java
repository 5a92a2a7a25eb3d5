/*
 * Base for resumable step frames: resuming reruns invokeSuspend and passes a finished result up
 * the parent chain.
 */
package continuations;

import coroutines.SuspendContinuation;
import intrinsics.SuspendMarker;

/** A suspend function's saved state; resuming runs it on and hands its result to the parent. */
public abstract class BaseContinuation implements SuspendContinuation {
    public final SuspendContinuation parent;

    public BaseContinuation(SuspendContinuation parent) {
        this.parent = parent;
    }

    public abstract Object invokeSuspend(Object result);

    @Override
    public void resumeWith(Object result) {
        Object value = invokeSuspend(result);
        // A run that suspends again leaves the parent waiting, and a frame with no parent ends the
        // chain there.
        if (value != SuspendMarker.COROUTINE_SUSPENDED && parent != null) {
            parent.resumeWith(value);
        }
    }
}
