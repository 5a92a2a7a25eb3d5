package app.messaging.bridge;

/**
 * Continuation state for DataStoreCore.applyUpdates.
 */
public final class StateContinuation extends continuations.BaseContinuation {
    public int label;
    public sync.MutexLock key;
    public Object value;
    public DataStoreCore store;
    public final DataStoreCore owner;

    public StateContinuation(DataStoreCore o, continuations.BaseContinuation parent) {
        super(parent);
        this.owner = o;
    }

    /**
     * Stores the result, then sets label's sign bit so applyUpdates resumes with this state
     * instead of starting a new call.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        this.label |= Integer.MIN_VALUE;
        return DataStoreCore.applyUpdates(this.owner, this);
    }
}
