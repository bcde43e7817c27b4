// Stand-in for Bugly's Beta (upgrade and hot-patch service, not rebuilt): installs nothing.
package com.tencent.bugly.beta;

public class Beta {

    public static void installTinker(Object applicationLike) {
    }
}
