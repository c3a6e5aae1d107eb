// Stand-in for Toro's im.ene.toro.PlayerSelector (library not available). The stand-in Container
// starts no playback by itself, so the selectors are only kept as the container's setting.
package im.ene.toro;

public interface PlayerSelector {
    PlayerSelector DEFAULT = new PlayerSelector() {
    };
    PlayerSelector BY_AREA = new PlayerSelector() {
    };
    PlayerSelector NONE = new PlayerSelector() {
    };
}
