// Stand-in for Toro's im.ene.toro.CacheManager (library not available): maps a player order to the
// key its saved playback info is kept under, and back.
package im.ene.toro;

public interface CacheManager {
    Object getKeyForOrder(int order);

    Integer getOrderForKey(Object key);
}
