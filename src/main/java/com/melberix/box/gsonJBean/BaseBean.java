package com.melberix.box.gsonJBean;

/**
 * 服务器交互的一些列bean对象的基类
 */
public class BaseBean {
}
