package app.common.async;

import app.bridge.support.ConversionResult;

import java.util.concurrent.TimeUnit;

public final class AsyncResults {

    private AsyncResults() {}

    /**
     * Returns a result that has already completed with value.
     */
    public static ConversionResult immediate(Object value) {
        return new Immediate(value);
    }

    private static final class Immediate implements ConversionResult {
        private final Object value;

        Immediate(Object value_) {
            this.value = value_;
        }

        @Override
        public boolean cancel(boolean mayInterruptIfRunning) {
            return false;
        }

        @Override
        public boolean isCancelled() {
            return false;
        }

        @Override
        public boolean isDone() {
            return true;
        }

        @Override
        public Object get() {
            return value;
        }

        @Override
        public Object get(long timeout, TimeUnit unit) {
            return value;
        }
    }
}
