package io.rx_cache2;

/**
 * Stand-in for RxCache's evict provider for a dynamic key: true drops the kept reply.
 */
public class h {
    public final boolean evict;

    public h(boolean evict) {
        this.evict = evict;
    }
}
