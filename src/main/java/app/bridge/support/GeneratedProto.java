package app.bridge.support;

/**
 * A generated message; each message type supplies its own Builder.
 */
public abstract class GeneratedProto implements ProtoMessage {

    /**
     * Each message type extends this, passing its own default instance.
     */
    public abstract static class Builder implements MessageBuilder {
        /**
         * Final, so it stays fixed for the builder's lifetime.
         */
        public final GeneratedProto defaultInstance;

        protected Builder(GeneratedProto defaultInstance_) {
            this.defaultInstance = defaultInstance_;
        }

        /**
         * Copies the fields set in other into the message being built.
         */
        public abstract void mergeFrom(GeneratedProto other);

        /**
         * Returns the message built so far, without checking required fields.
         */
        public abstract Object buildPartial();
    }
}
