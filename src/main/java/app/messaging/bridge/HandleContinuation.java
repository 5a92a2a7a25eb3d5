package app.messaging.bridge;

/**
 * Continuation state for DataStoreCore.handle.
 */
public final class HandleContinuation extends continuations.BaseContinuation {
    public int label;
    public int count;
    public Object value;
    public DataStoreCore owner;
    public final DataStoreCore owner2;

    public HandleContinuation(DataStoreCore o, continuations.BaseContinuation parent) {
        super(parent);
        this.owner2 = o;
    }

    /**
     * Stores the result, then sets label's sign bit so handle resumes with this state, not a new
     * one.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner2.handle(this);
    }
}
