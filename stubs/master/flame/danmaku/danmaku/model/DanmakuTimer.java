// Stand-in for DanmakuFlameMaster (master.flame.danmaku), not served by this registry: the
// danmaku clock, in ms since playback started.
package master.flame.danmaku.danmaku.model;

public class DanmakuTimer {

    public long currMillisecond;
}
