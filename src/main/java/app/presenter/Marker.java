/*
 * Empty interface with no methods; ReentrantSingleton implements it.
 */
package app.presenter;

public interface Marker {
}
