package unnamed;

/** A request that a network client has queued. */
public interface RequestCall extends NetCall {
}
