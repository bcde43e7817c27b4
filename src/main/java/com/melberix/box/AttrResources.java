package com.melberix.box;

/**
 * The AlphaStyle styleable under the name SecurityImageView uses; the same array as
 * StyleableIds.Styleable.AlphaStyle.
 */
public final class AttrResources {

    public static final class StyleableAttrs {
        public static final int[] AlphaStyle = StyleableIds.Styleable.AlphaStyle;
    }
}
