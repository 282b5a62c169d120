package app.common.bus;

import app.eventbus.EventSubscriberIndex;

import java.util.ArrayList;

import l.a.a.d_2;
import l.a.a.m_2;

import org.greenrobot.eventbus.ThreadMode;

/**
 * EventBus 工具类，检查是否需要注册 EventBus 订阅者对象
 */
public final class EventBusHelper {
    public static final l.a.a.r.c_2 subscriberIndex = new EventSubscriberIndex(); // EventBus 订阅者索引
    public static final d.e.a<String, Boolean> subscriberCache = new d.e.a<>(); // 是否需要注册 EventBus 订阅者对象的缓存


    /**
     * 检查 shouldBeSubscriber 对象是否需要注册 EventBus 订阅者。
     * （1）若 shouldBeSubscriber 内部订阅方法声明在父类中，则<font color="#bb0000">不能忽略</font>订阅者注册。
     * （2）若 shouldBeSubscriber 无任何订阅方法，则<font color="#bb0000">可以忽略</font>订阅者注册。
     *
     * @param shouldBeSubscriber 需要检查的对象
     * @return true：需要注册；false：可以忽略
     */
    public static boolean needsRegistration(Object shouldBeSubscriber) {

        Class<?> subscriberClass = shouldBeSubscriber.getClass();

        Boolean needsRegistration = subscriberCache.getOrDefault(subscriberClass.getName(), null);
        if (needsRegistration != null) {
            return needsRegistration;
        }

        while (subscriberClass != null) {
            if (subscriberIndex.a(subscriberClass) != null) {
                needsRegistration = true;
                break;
            } else {
                String classPck = subscriberClass.getName();
                if (classPck.startsWith("java") ||
                        classPck.startsWith("android") ||
                        classPck.startsWith("androidx")) {
                    break;
                }
                subscriberClass = subscriberClass.getSuperclass();
            }
        }

        if (needsRegistration == null) {
            needsRegistration = false;
        }

        subscriberCache.put(shouldBeSubscriber.getClass().getName(), needsRegistration);

        return needsRegistration;
    }

    //将索引添加到 EventBus 实例中，必须在 EventBus 初始化阶段使用
    public static void registerIndex() {
        d_2 eventBus = l.a.a.c_2.b();
        eventBus.g = false;

        l.a.a.r.c_2 index = EventBusHelper.subscriberIndex;
        if (eventBus.j == null) {
            eventBus.j = new ArrayList<>();
        }
        eventBus.j.add(index);

        eventBus.a(); // 立即应用索引
    }

    //取消注册 EventBus
    public static void unregister(Object subscriber) {
        if (EventBusHelper.needsRegistration(subscriber) && l.a.a.c_2.c().a(subscriber)) {
            l.a.a.c_2.c().d(subscriber);
        }
    }

    //在EventBus里面收到的消息
    @m_2(threadMode = ThreadMode.MAIN)
    public void onEventBus(EventBusHelper event) {
    }
}
