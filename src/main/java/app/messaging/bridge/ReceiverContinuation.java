package app.messaging.bridge;

/**
 * Continuation state for StorageConnection.read.
 */
public final class ReceiverContinuation extends continuations.BaseContinuation {
    public int label;
    public sync.LockHandle lock;
    public Object value;
    public storeio.StorageConnection connection;
    public final storeio.StorageConnection owner;

    public ReceiverContinuation(storeio.StorageConnection o, continuations.BaseContinuation parent) {
        super(parent);
        this.owner = o;
    }

    /**
     * Stores the result, then sets label's sign bit so StorageConnection.read resumes with this
     * state instead of starting fresh.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.read(this);
    }
}
