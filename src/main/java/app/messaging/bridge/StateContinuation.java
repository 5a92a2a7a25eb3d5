package app.messaging.bridge;

/**
 * Continuation state for DataStoreCore.enqueue.
 */
public final class StateContinuation extends continuations.BaseContinuation {
    public int label;
    public sync.MutexLock key;
    public Object value;
    public DataStoreCore owner;
    public final DataStoreCore owner2;

    public StateContinuation(DataStoreCore o, continuations.BaseContinuation parent) {
        super(parent);
        this.owner2 = o;
    }

    /**
     * Stores the result, then sets label's sign bit so enqueue resumes with this state instead of
     * starting a new call.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        this.label |= Integer.MIN_VALUE;
        return DataStoreCore.enqueue(this.owner2, this);
    }
}
