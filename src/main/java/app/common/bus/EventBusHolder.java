package app.common.bus;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class EventBusHolder {

    public static l.a.a.c_2 bus;

    public static Lock busLock = new ReentrantLock();

    /**
     * 单例模式
     */
    public static l.a.a.c_2 getBus(){

        if(bus==null){
            busLock.lock();
            if(bus==null){
                bus = l.a.a.c_2.c();
            }
            busLock.unlock();
        }

        return bus;
    }

}
