/*
 * Holds a message's type, content and time as Strings.
 */
package com.calbero.agency.model.vo;

/**
 * 一条系统消息；msgTime 为毫秒数
 */
public class SystemMyMsgVO {
    private String msgType;
    private String msgContent;
    /**
     * Kept as text, so convert it with Long.parseLong before any arithmetic; that call throws
     * NumberFormatException on null or non-digit input.
     */
    private String msgTime;

    public String getMsgType() { return msgType; }
    public void setMsgType(String msgType) { this.msgType = msgType; }
    public String getMsgContent() { return msgContent; }
    public void setMsgContent(String msgContent) { this.msgContent = msgContent; }
    public String getMsgTime() { return msgTime; }
    public void setMsgTime(String msgTime) { this.msgTime = msgTime; }
}
