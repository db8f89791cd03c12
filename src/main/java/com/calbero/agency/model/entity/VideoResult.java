/*
 * Holds only the message text of that result.
 */
package com.calbero.agency.model.entity;

/**
 * 视频通信id的结果（不带ApiResponse外壳）
 */
public class VideoResult {
    private String msg;

    public String getMsg() { return msg; }
}
