/*
 * Re-exports drawable ids from the app's generated R class in two groups: Drawables holds the lin_
 * shape ids and Images holds the logo ids.
 */
package com.example.sdk;

import com.melberix.box.R;

/**
 * 验证按钮用到的图片资源。
 */
public class Res {
    public static class Drawables {
        /**
         * Every field must name a drawable in the app's resources, or this class does not compile.
         */
        public static final int lin_bg_shape = R.drawable.lin_bg_shape;
        public static final int lin_click_shape = R.drawable.lin_click_shape;
        public static final int lin_file_shape = R.drawable.lin_file_shape;
        public static final int lin_success_shape = R.drawable.lin_success_shape;
        public static final int lin_wait_shape = R.drawable.lin_wait_shape;
    }

    public static class Images {
        public static final int logogray = R.drawable.logogray;
        public static final int logogreen = R.drawable.logogreen;
        public static final int logored = R.drawable.logored;
    }
}
