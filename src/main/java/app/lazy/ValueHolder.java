/*
 * Pairs a value with the thread that constructed the holder.
 */
package app.lazy;

public class ValueHolder<T> {
    public final T value;
    public final Thread thread;


    public ValueHolder(T value) {
        this.value = value;
        this.thread = Thread.currentThread();
    }
}
