/*
 * Transcoder that hands back the very resource it receives, unchanged.
 */
package com.bumptech.glide.load.resource.transcode;

import com.bumptech.glide.load.engine.Resource;

public class IdentityTranscoder<Z> implements ResourceTranscoder<Z, Z> {
    /**
     * One stateless instance serves every Z, since generics are erased and transcode never looks
     * at the type.
     */
    private static final IdentityTranscoder<?> INSTANCE = new IdentityTranscoder();

    public static <Z> ResourceTranscoder<Z, Z> get() {
        return (ResourceTranscoder<Z, Z>) INSTANCE;
    }

    @Override
    public Resource<Z> transcode(Resource<Z> toTranscode) {
        return toTranscode;
    }

    @Override
    public String getId() {
        return "";
    }
}
