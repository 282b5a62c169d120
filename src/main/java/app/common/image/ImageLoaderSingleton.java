/*
 * Lazily creates one shared instance with double-checked locking and exposes a static
 * RequestHolder slot.
 */
package app.common.image;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class ImageLoaderSingleton {

    /**
     * Volatile, so a thread skipping the lock sees a fully built object.
     */
    public static volatile ImageLoaderSingleton instance;

    public static RequestHolder requestHolder;

    public static Lock lock = new ReentrantLock();

    public static ImageLoaderSingleton getInstance() {
        if (instance == null) {
            lock.lock();
            // Rechecked under the lock, so two threads that both saw null build only one instance.
            if (instance == null) {
                instance = new ImageLoaderSingleton();
            }
            lock.unlock();
        }
        return instance;
    }

}
