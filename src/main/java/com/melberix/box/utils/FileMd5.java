/*
 * Computes a file's MD5 digest as a lowercase hex string. The file is streamed in 8 KB chunks, and
 * an empty string is returned for a missing input, a non-regular file, or any error.
 */
package com.melberix.box.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.MessageDigest;

public class FileMd5 {

    /**
     * Get File MD5
     */
    public static String computeMd5(File file) {
        if (file == null || !file.isFile() || !file.exists()) {
            return "";
        }
        FileInputStream in = null;
        byte[] buffer = new byte[8192];
        int len;
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            StringBuilder stringBuilder = new StringBuilder();
            in = new FileInputStream(file);
            // Only the len bytes actually read are fed to the digest, so a short final chunk adds
            // no stale buffer bytes.
            while ((len = in.read(buffer)) != -1) {
                digest.update(buffer, 0, len);
            }
            byte[] bytes = digest.digest();
            for (byte b : bytes) {
                // The mask turns the signed byte into 0 to 255; byte -1 becomes "ff" and byte 10
                // becomes "a".
                String temp = Integer.toHexString(b & 0xff);
                if (temp.length() == 1) {
                    // Pads single-digit values, so "a" becomes "0a" and the result is always two
                    // characters per byte (32 in total).
                    stringBuilder.append("0" + temp);
                } else {
                    stringBuilder.append(temp);
                }
            }
            return stringBuilder.toString();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closed in finally so the stream is released whether hashing succeeded or threw.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return "";
    }
}
