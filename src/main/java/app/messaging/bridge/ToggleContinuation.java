package app.messaging.bridge;

/**
 * Continuation state for DataStoreCore.readState.
 */
public final class ToggleContinuation extends continuations.BaseContinuation {
    public int label;
    public boolean requireLock;
    public DataStoreCore store;
    public StoreState state;
    public Object value;
    public final DataStoreCore owner;

    public ToggleContinuation(DataStoreCore o, coroutines.SuspendContinuation parent) {
        super(parent);
        this.owner = o;
    }

    /**
     * Stores the result, then sets label's sign bit so readState resumes with this state instead of
     * starting a new call.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        this.label |= Integer.MIN_VALUE;
        return DataStoreCore.readState(this.owner, false, this);
    }
}
