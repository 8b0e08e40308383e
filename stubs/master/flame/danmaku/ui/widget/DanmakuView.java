// Stand-in for DanmakuFlameMaster's view (master.flame.danmaku.ui.widget), not served by this
// registry. A renderer is not rebuilt: this view keeps the danmaku clock and the queue of
// comments, measures each through the context's stuffer when its time comes and reports it as
// shown, and draws nothing.
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.controller.IDanmakuView;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DanmakuView extends View implements IDanmakuView {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BaseDanmaku> pending = new ArrayList<>();
    private final DanmakuTimer timer = new DanmakuTimer();
    private final TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            showDue();
        }
    };
    private DrawHandler.Callback callback;
    private DanmakuContext config;
    private boolean prepared;
    private boolean started;
    private boolean paused;
    private boolean released;
    private long startedAt;
    private long pausedAt;
    private long pausedTotal;

    public DanmakuView(Context context) {
        super(context);
    }

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setCallback(DrawHandler.Callback callback) {
        this.callback = callback;
    }

    /** Takes the parser's comments and reports prepared on the main thread. */
    @Override
    public void prepare(BaseDanmakuParser parser, DanmakuContext config) {
        this.config = config;
        synchronized (pending) {
            pending.addAll(parser.getDanmakus().getItems());
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (released) {
                    return;
                }
                prepared = true;
                if (callback != null) {
                    callback.prepared();
                }
            }
        });
    }

    @Override
    public boolean isPrepared() {
        return prepared;
    }

    @Override
    public void start() {
        started = true;
        paused = false;
        startedAt = SystemClock.uptimeMillis();
        pausedTotal = 0;
        schedule();
    }

    @Override
    public void pause() {
        if (started && !paused) {
            paused = true;
            pausedAt = SystemClock.uptimeMillis();
            handler.removeCallbacks(tick);
        }
    }

    @Override
    public void resume() {
        if (started && paused) {
            paused = false;
            pausedTotal += SystemClock.uptimeMillis() - pausedAt;
            schedule();
        }
    }

    @Override
    public boolean isPaused() {
        return paused;
    }

    @Override
    public void release() {
        released = true;
        prepared = false;
        started = false;
        handler.removeCallbacksAndMessages(null);
        synchronized (pending) {
            pending.clear();
        }
    }

    /**
     * In the library this shows a frame-rate counter on the view; here the flag is ignored.
     */
    @Override
    public void showFPS(boolean show) {
    }

    /**
     * The library turns its drawing cache for comments on or off with this; here the flag is
     * ignored.
     */
    @Override
    public void enableDanmakuDrawingCache(boolean enable) {
    }

    /** Queues a comment from any thread; it is shown when the clock reaches its time. */
    @Override
    public void addDanmaku(BaseDanmaku item) {
        if (released) {
            return;
        }
        synchronized (pending) {
            pending.add(item);
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                schedule();
            }
        });
    }

    @Override
    public long getCurrentTime() {
        if (!started) {
            return 0;
        }
        long now = paused ? pausedAt : SystemClock.uptimeMillis();
        return now - startedAt - pausedTotal;
    }

    private void schedule() {
        handler.removeCallbacks(tick);
        if (!started || paused || released) {
            return;
        }
        long next = Long.MAX_VALUE;
        synchronized (pending) {
            for (BaseDanmaku item : pending) {
                next = Math.min(next, item.getTime());
            }
        }
        if (next != Long.MAX_VALUE) {
            handler.postDelayed(tick, Math.max(0, next - getCurrentTime()));
        }
    }

    private void showDue() {
        long now = getCurrentTime();
        timer.currMillisecond = now;
        if (callback != null) {
            // The library reports its timer on every drawn frame. Here it is reported only when a
            // due comment fires.
            callback.updateTimer(timer);
        }
        List<BaseDanmaku> due = new ArrayList<>();
        synchronized (pending) {
            for (Iterator<BaseDanmaku> it = pending.iterator(); it.hasNext(); ) {
                BaseDanmaku item = it.next();
                if (item.getTime() <= now) {
                    due.add(item);
                    it.remove();
                }
            }
        }
        for (BaseDanmaku item : due) {
            if (config != null) {
                config.cacheStuffer.measure(item, paint, false);
            }
            if (callback != null) {
                callback.danmakuShown(item);
            }
        }
        schedule();
    }
}
