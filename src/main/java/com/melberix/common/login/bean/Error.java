package com.melberix.common.login.bean;

/**
 * Catastrophe.error 的类型, 与 NativeError 一样暂时没有字段
 */
public class Error {
}
