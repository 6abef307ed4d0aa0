package cn.smssdk;

/**
 * Stand-in for the SMS code service's event listener. SMSSDK calls these around each request;
 * subclasses override what they need.
 */
public class EventHandler {

    public void onRegister() {
    }

    public void beforeEvent(int event, Object data) {
    }

    public void afterEvent(int event, int result, Object data) {
    }

    public void onUnregister() {
    }
}
