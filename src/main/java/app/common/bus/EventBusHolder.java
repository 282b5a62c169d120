/*
 * Caches EventBus.getDefault() behind a lock on first use, so callers share the default bus.
 * EventBusHelper.registerIndex must run before the first getBus call.
 */
package app.common.bus;

import org.greenrobot.eventbus.EventBus;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class EventBusHolder {

    public static EventBus bus;

    public static Lock busLock = new ReentrantLock();

    /**
     * 单例模式
     */
    public static EventBus getBus(){

        if(bus==null){
            busLock.lock();
            if(bus==null){
                bus = EventBus.getDefault();
            }
            busLock.unlock();
        }

        return bus;
    }

}
