/*
 * Declares only a volatile static instance field, initially null, and a static ReentrantLock; no
 * methods.
 */
package app.presenter.sync;

import app.presenter.Marker;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

//可重入锁单例
public class ReentrantSingleton implements Marker {
    public static volatile ReentrantSingleton instance = null;

    public static Lock lock = new ReentrantLock();

}
