/*
 * Exposes only getters, so success stays false and message stays null unless the fields are
 * written directly.
 */
package com.calbero.agency.model.vo.housedetail;

/**
 * 收藏/取消收藏的结果
 */
public class HouFavorResVO {
    private boolean success;
    private String message;

    public boolean isSuccess() { return success; }
    public String getMessage() { return message; }
}
