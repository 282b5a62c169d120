/*
 * Empty interface with no methods; ReentrantTagSingleton implements it.
 */
package app.presenter;

public interface Tag {
}
