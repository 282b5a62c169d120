/*
 * Precomputed EventBus subscriber index. A static block builds one SimpleSubscriberInfo per
 * subscriber class, listing each handler's method name, event type and thread mode, and
 * getSubscriberInfo answers EventBus lookups from that map. Every listed handler is delivered on
 * the main thread. Each entry passes true, so EventBus also checks the class's superclasses. The
 * names and event types here must match the declared handler methods, because EventBus resolves
 * them by name when the class registers.
 */
package app.eventbus;

import com.lt.lutu.view.activity.MainActivity;
import com.lt.lutu.view.activity.MyCollectionActivity;
import com.lt.lutu.view.activity.MyPlanActivity;
import com.lt.lutu.view.activity.UserInvitationActivity;
import com.lt.lutu.view.activity.WxLoginActivity;
import com.lt.lutu.view.fragment.GoWithFragment;
import com.lt.lutu.view.fragment.RaidersFragment;

import app.common.bus.EventBusHelper;
import app.common.bus.PageState;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

public class EventSubscriberIndex implements SubscriberInfoIndex {
	public static final Map<Class<?>, SubscriberInfo> subscriberInfos = new HashMap<>();

		static {
		// info is reused for each entry. The map key comes from getSubscriberClass, so a class
		// listed twice would keep only its last entry.
		SubscriberInfo info;

		                                    // EventBusHelper's onEventBus receives events of type
		                                    // EventBusHelper itself, unlike the PageState handlers
		                                    // below.
		                                    info = new SimpleSubscriberInfo(EventBusHelper.class, true, new SubscriberMethodInfo[] {
                                            new SubscriberMethodInfo("onEventBus", EventBusHelper.class, ThreadMode.MAIN),
                                        });
                                subscriberInfos.put(info.getSubscriberClass(), info);

		                                    // Most subscribers share the
		                                    // eventMessageHandler(PageState) signature.
		                                    // WxLoginActivity instead names its PageState handler
		                                    // handlerWXOpenId.
		                                    info = new SimpleSubscriberInfo(RaidersFragment.class, true, new SubscriberMethodInfo[] {
                                            new SubscriberMethodInfo("eventMessageHandler", PageState.class, ThreadMode.MAIN),
                                        });
                                subscriberInfos.put(info.getSubscriberClass(), info);

		                                    info = new SimpleSubscriberInfo(WxLoginActivity.class, true, new SubscriberMethodInfo[] {
                                            new SubscriberMethodInfo("handlerWXOpenId", PageState.class, ThreadMode.MAIN),
                                        });
                                subscriberInfos.put(info.getSubscriberClass(), info);

		                                    info = new SimpleSubscriberInfo(MyPlanActivity.class, true, new SubscriberMethodInfo[] {
                                            new SubscriberMethodInfo("eventMessageHandler", PageState.class, ThreadMode.MAIN),
                                        });
                                subscriberInfos.put(info.getSubscriberClass(), info);

		                                    info = new SimpleSubscriberInfo(MainActivity.class, true, new SubscriberMethodInfo[] {
                                            new SubscriberMethodInfo("eventMessageHandler", PageState.class, ThreadMode.MAIN),
                                        });
                                subscriberInfos.put(info.getSubscriberClass(), info);

		                                    info = new SimpleSubscriberInfo(UserInvitationActivity.class, true, new SubscriberMethodInfo[] {
                                            new SubscriberMethodInfo("eventMessageHandler", PageState.class, ThreadMode.MAIN),
                                        });
                                subscriberInfos.put(info.getSubscriberClass(), info);

		                                    info = new SimpleSubscriberInfo(MyCollectionActivity.class, true, new SubscriberMethodInfo[] {
                                            new SubscriberMethodInfo("eventMessageHandler", PageState.class, ThreadMode.MAIN),
                                        });
                                subscriberInfos.put(info.getSubscriberClass(), info);

		                                    info = new SimpleSubscriberInfo(GoWithFragment.class, true, new SubscriberMethodInfo[] {
                                            new SubscriberMethodInfo("eventMessageHandler", PageState.class, ThreadMode.MAIN),
                                        });
                                subscriberInfos.put(info.getSubscriberClass(), info);

		    }

	@Override
	public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
		// Returns null for any class not listed. EventBus then finds that class's subscriber
		// methods by reflection instead.
		return subscriberInfos.get(subscriberClass) != null ? subscriberInfos.get(subscriberClass) : null;
	}
}
