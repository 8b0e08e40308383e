// Stand-in for DanmakuFlameMaster (master.flame.danmaku), not served by this registry: one
// comment: its kind, text and look, and the time it appears.
package master.flame.danmaku.danmaku.model;

public class BaseDanmaku {

    public static final int TYPE_SCROLL_RL = 1;
    public static final int TYPE_FIX_TOP = 5;

    public final int type;
    public CharSequence text;
    public int padding;
    public byte priority;
    public boolean isLive;
    public float textSize;
    public int textColor;
    public float paintWidth;
    public float paintHeight;
    private long time;

    public BaseDanmaku(int type) {
        this.type = type;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public long getTime() {
        return time;
    }
}
