package app.messaging.bridge;

/**
 * Continuation state for StoreFile.read.
 */
public final class CheckContinuation extends continuations.BaseContinuation {
    public int label;
    public sync.MutexLock key;
    public boolean locked;
    public Object value;
    public final StoreFile owner;

    public CheckContinuation(StoreFile o, continuations.BaseContinuation parent) {
        super(parent);
        this.owner = o;
    }

    /**
     * Stores the result, then sets label's sign bit so read resumes with this state, not a new
     * one.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.read(null, this);
    }
}
