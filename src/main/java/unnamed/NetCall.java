package unnamed;

/** A request that has been handed to the network. */
public interface NetCall {
}
