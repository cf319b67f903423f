/* Stand-in for IActivityLifecycle of the activity-proxy library that com.meldevan.mapping names (package androidx.lifecycle.component; in no androidx artifact, served nowhere). */
package androidx.lifecycle.component;

/** A proxy that follows an activity's lifecycle; ClassNameRegistry only creates and hands these out. */
public interface IActivityLifecycle {
}
