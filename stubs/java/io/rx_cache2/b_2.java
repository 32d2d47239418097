package io.rx_cache2;

/**
 * Stand-in for RxCache's dynamic key: replies are kept apart per key.
 */
public class b_2 {
    public final Object key;

    public b_2(Object key) {
        this.key = key;
    }
}
