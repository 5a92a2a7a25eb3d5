package app.messaging.bridge;

/**
 * Continuation state for StoreFile.write.
 */
public final class LookupContinuation extends continuations.BaseContinuation {
    public int label;
    public Object subject;
    public sync.MutexLock key;
    public Object value;
    public final StoreFile owner;

    public LookupContinuation(StoreFile o, continuations.BaseContinuation parent) {
        super(parent);
        this.owner = o;
    }

    /**
     * Stores the result, then sets label's sign bit so write resumes with this state, not a new
     * one.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.write(null, this);
    }
}
