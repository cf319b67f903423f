package unnamed;

/**
 * Listener notified with two boolean flags.
 */
public interface ToggleListener {
  void onToggle(boolean enable, boolean fromUser);
}
