// Stand-in for Toro's im.ene.toro.widget.Container (library not available). A RecyclerView that
// finds the ToroPlayer items among its attached children and keeps saved playback info per player
// order (under the CacheManager's key when one is set). Unlike the library it never picks players
// to start or stop by itself; the player selector is only stored.
package im.ene.toro.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import im.ene.toro.CacheManager;
import im.ene.toro.PlayerSelector;
import im.ene.toro.ToroPlayer;
import im.ene.toro.media.PlaybackInfo;

public class Container extends RecyclerView {
    private final Map<Object, PlaybackInfo> savedInfos = new HashMap<>();
    private CacheManager cacheManager;
    private PlayerSelector playerSelector = PlayerSelector.DEFAULT;

    public Container(Context context) {
        super(context);
    }

    public Container(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Container(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setPlayerSelector(PlayerSelector playerSelector) {
        this.playerSelector = playerSelector;
    }

    public void setCacheManager(CacheManager cacheManager) {
        this.cacheManager = cacheManager;
    }

    /** The attached ToroPlayer items that the filter accepts. */
    public List<ToroPlayer> filterBy(Filter filter) {
        List<ToroPlayer> players = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            ViewHolder holder = getChildViewHolder(getChildAt(i));
            if (holder instanceof ToroPlayer && filter.accept((ToroPlayer) holder)) {
                players.add((ToroPlayer) holder);
            }
        }
        return players;
    }

    public void savePlaybackInfo(int order, PlaybackInfo playbackInfo) {
        Object key = keyForOrder(order);
        if (order >= 0 && key != null) {
            savedInfos.put(key, playbackInfo);
        }
    }

    /** The saved info for the order, or a new default one. */
    public PlaybackInfo getPlaybackInfo(int order) {
        PlaybackInfo info = order < 0 ? null : savedInfos.get(keyForOrder(order));
        return info != null ? info : new PlaybackInfo();
    }

    /** A new list each call, so the caller may change it. */
    public List<Integer> getSavedPlayerOrders() {
        List<Integer> orders = new ArrayList<>();
        for (Object key : savedInfos.keySet()) {
            Integer order = cacheManager != null ? cacheManager.getOrderForKey(key) : (Integer) key;
            if (order != null) {
                orders.add(order);
            }
        }
        return orders;
    }

    private Object keyForOrder(int order) {
        return cacheManager != null ? cacheManager.getKeyForOrder(order) : order;
    }

    public interface Filter {
        Filter PLAYING = ToroPlayer::isPlaying;
        Filter MANAGING = player -> true;

        boolean accept(ToroPlayer player);
    }
}
