package app.messaging.bridge;

/**
 * Continuation state for StoreFile.check.
 */
public final class CheckContinuation extends continuations.BaseContinuation {
    public int label;
    public sync.MutexLock key;
    public boolean flag;
    public Object value;
    public final StoreFile owner;

    public CheckContinuation(StoreFile o, continuations.BaseContinuation parent) {
        super(parent);
        this.owner = o;
    }

    /**
     * Stores the result, then sets label's sign bit so check resumes with this state, not a new
     * one.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.check(null, this);
    }
}
