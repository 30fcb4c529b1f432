package standin;

import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Stand-in for an ad network's ad server, one per network stand-in under stubs/ (no server is
 * asked). It serves the ads handed to it for a unit id, each once and in the order given, and
 * answers an error for any other request, at once and on the caller's thread.
 */
public final class ServedAds {
    public static final int NO_FILL = 204;

    private final Map<String, Queue<Object>> ads = new ConcurrentHashMap<>();

    public interface LoadListener {
        void onLoad(Object ad);

        void onError(int code, String message);
    }

    public void serve(String unitId, Object ad) {
        ads.computeIfAbsent(unitId, k -> new ConcurrentLinkedQueue<>()).add(ad);
    }

    public void load(String unitId, LoadListener listener) {
        Queue<Object> queue = ads.get(unitId);
        Object ad = queue == null ? null : queue.poll();
        if (ad == null) {
            listener.onError(NO_FILL, "no ad for unit " + unitId);
        } else {
            listener.onLoad(ad);
        }
    }
}
