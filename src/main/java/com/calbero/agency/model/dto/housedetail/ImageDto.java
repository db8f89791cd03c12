/*
 * Serializable holder of one image's url and type, read through getters only.
 */
package com.calbero.agency.model.dto.housedetail;

import java.io.Serializable;

/**
 * 房源的一张图片
 */
public class ImageDto implements Serializable {
    private String url;
    private String type;

    public String getUrl() { return url; }
    public String getType() { return type; }
}
