// Stand-in for RongCloud IMLib's MessageContent (IM cloud SDK, not served): the base of message contents.
package io.rong.imlib.model;

public abstract class MessageContent {
}
