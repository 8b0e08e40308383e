// Stand-in for DanmakuFlameMaster (master.flame.danmaku), not served by this registry: supplies
// the comments a view starts with.
package master.flame.danmaku.danmaku.parser;

import master.flame.danmaku.danmaku.model.android.Danmakus;

public abstract class BaseDanmakuParser {

    protected abstract Danmakus parse();

    /** The parsed comments (for the view). */
    public Danmakus getDanmakus() {
        // Parses on every call, whereas the library keeps its first result.
        return parse();
    }
}
