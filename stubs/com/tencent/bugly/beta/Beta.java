// Stand-in for Tencent Bugly's upgrade service (com.tencent.bugly.beta.Beta): no upgrade server can be reached here, so a
// check finds no newer version and shows no upgrade dialog.
package com.tencent.bugly.beta;

public class Beta {
    public static boolean autoCheckUpgrade = true;
    public static int upgradeDialogLayoutId;

    public static void checkUpgrade(boolean isManual, boolean isSilence) {
    }
}
