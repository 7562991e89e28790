/*
 * Contract for objects that can produce another Duplicable through duplicate().
 */
package app.coroutines;

public interface Duplicable {
    public abstract Duplicable duplicate();
}
