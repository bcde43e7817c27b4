package com.melberix.box;

/**
 * The styleable arrays the custom views read, under the name the views use (the attrs are in
 * res/values/attrs_views.xml, each in the index order the views read).
 */
public final class StyleableIds {

    public static final class Styleable {
        public static final int[] CircleCornersView = R.styleable.CircleCornersView;
        public static final int[] LoadingView = R.styleable.LoadingView;
        public static final int[] RoundProgressBar = R.styleable.RoundProgressBar;
        public static final int[] TagCloudView = R.styleable.TagCloudView;
        public static final int[] AlphaStyle = R.styleable.AlphaStyle;
    }
}
