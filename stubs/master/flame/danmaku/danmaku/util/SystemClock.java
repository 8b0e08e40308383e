// Stand-in for DanmakuFlameMaster (master.flame.danmaku), not served by this registry: a sleep
// that an interrupt does not cut short.
package master.flame.danmaku.danmaku.util;

public final class SystemClock {

    private SystemClock() {
    }

    public static void sleep(long ms) {
        long end = System.currentTimeMillis() + ms;
        long left = ms;
        boolean interrupted = false;
        while (left > 0) {
            try {
                Thread.sleep(left);
            } catch (InterruptedException e) {
                interrupted = true;
            }
            left = end - System.currentTimeMillis();
        }
        if (interrupted) {
            Thread.currentThread().interrupt();
        }
    }
}
