package com.melberix.common.login.bean;

/**
 * Held in Catastrophe.error (this name, not java.lang.Error, which Gson cannot fill). 暂时没有字段
 */
public class Error {
}
