/*
 * Wraps one ReceiverSource in a final field that the constructor sets.
 */
package app.bridge.support;

public final class SourceReceiver {
    public final ReceiverSource source;

    public SourceReceiver(ReceiverSource source_) {
        this.source = source_;
    }
}
