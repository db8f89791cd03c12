/*
 * Wraps a list of floor plan images, each reduced to a single imageId string held in the nested
 * ImageListBean.
 */
package com.calbero.agency.model.dto;

import java.util.List;

/**
 * 楼盘户型图
 */
public class HouseFramePicDto {
    private List<ImageListBean> imageList;

    public List<ImageListBean> getImageList() { return imageList; }

    public static class ImageListBean {
        private String imageId;

        public String getImageId() { return imageId; }
    }
}
