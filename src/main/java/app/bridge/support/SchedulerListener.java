/*
 * An interface that declares no callback methods.
 */
package app.bridge.support;

public interface SchedulerListener {
}
