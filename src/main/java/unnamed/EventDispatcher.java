/*
 * Hands out EventBus's default bus, which every caller of getInstance shares.
 */
package unnamed;

import org.greenrobot.eventbus.EventBus;

/**
 * The app's name for EventBus's default bus.
 */
public class EventDispatcher {
    public static EventBus getInstance() {
        return EventBus.getDefault();
    }
}
