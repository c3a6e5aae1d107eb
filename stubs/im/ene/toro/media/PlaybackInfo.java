// Stand-in for Toro's im.ene.toro.media.PlaybackInfo (library not available): only the resume
// window the app uses.
package im.ene.toro.media;

public class PlaybackInfo {
    /** -1 means no window is set. */
    private int resumeWindow = -1;

    public int getResumeWindow() {
        return resumeWindow;
    }

    public void setResumeWindow(int resumeWindow) {
        this.resumeWindow = resumeWindow;
    }
}
