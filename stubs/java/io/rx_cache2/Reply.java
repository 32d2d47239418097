package io.rx_cache2;

/**
 * Stand-in for RxCache's reply: the data, whether from the cache or from the loader.
 */
public class Reply<T> {
    private final T data;

    public Reply(T data) {
        this.data = data;
    }

    public T getData() {
        return data;
    }
}
