package com.melberix.common.login.bean;

/**
 * 暂时没有字段
 */
public class NativeError {
}
