package app.messaging.bridge;

/**
 * Continuation state for DataStoreCore.currentValue.
 */
public final class HandleContinuation extends continuations.BaseContinuation {
    public int label;
    public int count;
    public Object value;
    public DataStoreCore store;
    public final DataStoreCore owner;

    public HandleContinuation(DataStoreCore o, continuations.BaseContinuation parent) {
        super(parent);
        this.owner = o;
    }

    /**
     * Stores the result, then sets label's sign bit so currentValue resumes with this state, not a
     * new one.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.currentValue(this);
    }
}
