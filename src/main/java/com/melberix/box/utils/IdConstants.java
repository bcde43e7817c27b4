package com.melberix.box.utils;

import java.util.UUID;

public class IdConstants {

    /**
     * Random id generated once per process
     */
    public interface RandomIdHolder {
        /**
         * Interface fields are static final, so this is computed once when the class loads.
         */
        int randomId = UUID.randomUUID().hashCode();
    }
}
