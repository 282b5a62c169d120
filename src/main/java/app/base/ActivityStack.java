/*
 * Lazily creates one shared ActivityStack on the first getInstance call, guarded by a lock and a
 * second null check.
 */
package app.base;

import android.app.Activity;

import java.util.Stack;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Activity堆栈
 */
public class ActivityStack {

    /**
     * volatile lets a thread that skips the lock see the instance only after it is fully
     * constructed.
     */
    public static volatile ActivityStack instance;
    public static Stack<Activity> activityStack;

    public static Lock lock = new ReentrantLock();

    public static ActivityStack getInstance() {
        if (instance == null) {
            lock.lock();
            // Two threads can both pass the outer test, so this repeat under the lock lets only
            // the first one create the instance.
            if (instance == null) {
                instance = new ActivityStack();
            }
            lock.unlock();
        }
        return instance;
    }
}
