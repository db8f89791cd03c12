/*
 * Shrinks a bitmap to bytes under a 32 KB cap and rewrites image URLs to ask for a sized variant.
 * wxBmpToByteArray tries lossless PNG first and then steps JPEG quality down, while replaceImgUrl
 * inserts a size segment before ".jpg".
 */
package com.calbero.agency.utils;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class BitmapUtils {
    //图片大小上限32K
    public static final int IMAGE_MAXSIZE = 1024 *32;


    public static byte[] wxBmpToByteArray(Bitmap bmp) {
        //初始化一个输出流
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        //先用png格式压缩图片
        bmp.compress(Bitmap.CompressFormat.PNG, 100, baos);
        //设置初始值使i=10
        int i = 10;
        //判断压缩后的图片是否大于32k，大于则进行压缩
        while (baos.toByteArray().length > IMAGE_MAXSIZE) {
            // The 10 also marks "not started": the first pass resets it to 100, so the JPEG
            // qualities tried are 100, 90 … 20. After the pass at 20, i becomes 10 and the loop
            // breaks, returning that output even if it is still over the cap.
            if(i == 10){
                i = 100;
            }
            //降低图片的质量
            baos.reset();
            //继续使用jpg格式压缩图片
            bmp.compress(Bitmap.CompressFormat.JPEG, i, baos);
            i -= 10;
            //当压缩到最底下10时就退出循环直接得到压缩后的图像
            if(i ==10){
                break;
            }
        }
        byte[] result = baos.toByteArray();
        try {
            baos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static String replaceImgUrl(String imgUrl){
        return replaceImgUrl(imgUrl,300,400);
    }

    public static String replaceImgUrl(String imgUrl,int height,int width){
        String targetUrl = imgUrl;
        if(imgUrl != null && imgUrl.trim().length() > 0){
            int idx=imgUrl.indexOf(".jpg");
            if(idx >= 0){
                // String.replace swaps every ".jpg", height first: with the defaults, "a/b.jpg"
                // becomes "a/b/300_400_f.jpg". Null or blank input is returned unchanged.
                targetUrl=imgUrl.replace(".jpg","/"+height+"_"+width+"_f.jpg");
            }
        }
        return targetUrl;
    }
}
