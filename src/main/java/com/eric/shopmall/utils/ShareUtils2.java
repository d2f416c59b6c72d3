package com.eric.shopmall.utils;

import android.app.Activity;
import android.graphics.Bitmap;

import com.eric.shopmall.R;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareUtils2 {
    public static void shareText(Activity activity, SHARE_MEDIA platform, String text, UMShareListener listener){
        new ShareAction(activity)
                .setPlatform(platform)
                .withText(text)
                .setCallback(listener)
                .share();  //分享
    }

    /**
     * Mutates the image passed in: its thumbnail becomes the launcher icon and its compression is
     * set to scale with PNG output.
     */
    public static void shareImage(Activity activity, SHARE_MEDIA platform, String text, UMImage image, UMShareListener listener){
        UMImage thumb =  new UMImage(activity, R.mipmap.ic_launcher);
        image.setThumb(thumb);
        image.compressStyle = UMImage.CompressStyle.SCALE;//图片按比例压缩
        image.compressFormat = Bitmap.CompressFormat.PNG;
        new ShareAction(activity)
                .setPlatform(platform)
                .withText(text)
                .withMedia(image)   //分享
                .setCallback(listener)
                .share();

    }

    public static void shareWebPage(Activity activity, SHARE_MEDIA platform, String url, String title, String text, String thumb, UMShareListener listener){
        UMImage image = new UMImage(activity, thumb);
        UMWeb web = new UMWeb(url);
        web.setTitle(title);//标题
        web.setThumb(image);  //缩略图
        web.setDescription(text);//描述
        // No withText here; the text travels as the web object's description.
        new ShareAction(activity)
                .setPlatform(platform)
                .withMedia(web)
                .setCallback(listener)
                .share();
    }

}
