package com.melberix.box.newzxing.decode;

/**
 * 扫描意图来源
 */
public enum IntentSource {

    /**
     * 原生应用程序产品二维码扫描或ZXING_SCAN_MODE
     */
    NATIVE_APP_INTENT,

    /**
     * 产品搜索链接
     */
    PRODUCT_SEARCH_LINK,

    /**
     * ZXING二维码扫描链接
     */
    ZXING_LINK,

    /**
     * 不明
     */
    NONE
}
