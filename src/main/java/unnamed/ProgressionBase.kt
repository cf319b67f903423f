package unnamed

/** Marks a progression of values. */
interface ProgressionBase
