/*
 * Reads the APK from the test classpath and derives its length and MD5, which the update tests
 * compare with the downloaded file; each call rereads the resource.
 */
package com.melberix.box.module.update;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;

/** The APK that the local server's seed offers as the newest version. */
final class UpdateRoutesFile {

    static byte[] bytes() throws IOException {
        try (InputStream in = UpdateRoutesFile.class.getResourceAsStream("/server/files/box-1.1.apk")) {
            return in.readAllBytes();
        }
    }

    static long size() throws IOException {
        return bytes().length;
    }

    static String md5() throws Exception {
        // %032x keeps the leading zeros of the 128-bit digest.
        return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(bytes())));
    }
}
