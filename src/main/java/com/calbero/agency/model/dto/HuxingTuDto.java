/*
 * Holds an imgweb string and a list of MainLayoutPicBean entries, each pairing an image id with a
 * house count. Unlike several neighbouring DTOs, neither class implements Serializable.
 */
package com.calbero.agency.model.dto;

import java.util.List;

public class HuxingTuDto {

    private String imgweb;
    private List<MainLayoutPicBean> mainLayoutPic;

    public String getImgweb() {
        return imgweb;
    }

    public void setImgweb(String imgweb) {
        this.imgweb = imgweb;
    }

    public List<MainLayoutPicBean> getMainLayoutPic() {
        return mainLayoutPic;
    }

    public void setMainLayoutPic(List<MainLayoutPicBean> mainLayoutPic) {
        this.mainLayoutPic = mainLayoutPic;
    }

    public static class MainLayoutPicBean {

        private String imageId;
        /**
         * The house count is kept as a String and is never parsed here.
         */
        private String houseCount;

        public String getImageId() {
            return imageId;
        }

        public void setImageId(String imageId) {
            this.imageId = imageId;
        }

        public String getHouseCount() {
            return houseCount;
        }

        public void setHouseCount(String houseCount) {
            this.houseCount = houseCount;
        }
    }
}
