/*
 * Decides for each object whether it needs EventBus registration by walking its class hierarchy
 * against the generated subscriber index, and caches the answer by class name. register and
 * unregister consult that check before touching the default bus, so objects without indexed
 * subscriber methods are skipped. registerIndex installs the default bus with the same index and
 * has to run before anything first calls EventBus.getDefault().
 */
package app.common.bus;

import app.eventbus.EventSubscriberIndex;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusBuilder;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;

import androidx.collection.ArrayMap;

/**
 * EventBus 工具类，检查是否需要注册 EventBus 订阅者对象
 */
public final class EventBusHelper {
    public static final SubscriberInfoIndex subscriberIndex = new EventSubscriberIndex(); // EventBus 订阅者索引
    public static final ArrayMap<String, Boolean> subscriberCache = new ArrayMap<>(); // 是否需要注册 EventBus 订阅者对象的缓存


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

        // The cache is keyed by runtime class name, so every instance of a class shares one answer
        // after the first lookup.
        Boolean needsRegistration = subscriberCache.getOrDefault(subscriberClass.getName(), null);
        if (needsRegistration != null) {
            return needsRegistration;
        }

        // Climbing through superclasses lets subscriber methods declared in a parent class count.
        // Reaching a class whose name starts with java or android ends the search with no match.
        while (subscriberClass != null) {
            if (subscriberIndex.getSubscriberInfo(subscriberClass) != null) {
                needsRegistration = true;
                break;
            } else {
                String className = subscriberClass.getName();
                if (className.startsWith("java") ||
                        className.startsWith("android") ||
                        className.startsWith("androidx")) {
                    break;
                }
                subscriberClass = subscriberClass.getSuperclass();
            }
        }

        // Ending the walk without an index match leaves the value null, which is recorded as
        // false.
        if (needsRegistration == null) {
            needsRegistration = false;
        }

        subscriberCache.put(shouldBeSubscriber.getClass().getName(), needsRegistration);

        return needsRegistration;
    }

    //将索引添加到 EventBus 实例中，必须在 EventBus 初始化阶段使用
    public static void registerIndex() {
        EventBusBuilder builder = EventBus.builder();
        builder.ignoreGeneratedIndex(false);

        builder.addIndex(subscriberIndex);

        // installDefaultEventBus throws EventBusException if the default bus already exists.
        builder.installDefaultEventBus(); // 立即应用索引
    }

    //取消注册 EventBus
    public static void unregister(Object subscriber) {
        if (EventBusHelper.needsRegistration(subscriber) && EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    //在EventBus里面收到的消息
    //注册 EventBus（已注册时不重复注册）
    public static void register(Object subscriber) {
        if (EventBusHelper.needsRegistration(subscriber) && !EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(EventBusHelper event) {
    }
}
