package app.messaging.bridge;

/**
 * Continuation state for DataStoreCore.update.
 */
public final class ResolveContinuation extends continuations.BaseContinuation {
    public int label;
    public Object state;
    public channels.PendingResult pending;
    public DataStoreCore store;
    public Object value;
    public final DataStoreCore owner;

    public ResolveContinuation(DataStoreCore o, continuations.BaseContinuation parent) {
        super(parent);
        this.owner = o;
    }

    /**
     * Stores the result, then sets label's sign bit so update resumes with this state
     * instead of starting a new call.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        this.label |= Integer.MIN_VALUE;
        return DataStoreCore.update(this.owner, null, this);
    }
}
