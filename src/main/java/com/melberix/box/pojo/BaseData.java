/*
 * Empty common supertype that several response data classes extend.
 */
package com.melberix.box.pojo;

public class BaseData {
}
