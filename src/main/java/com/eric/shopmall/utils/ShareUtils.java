package com.eric.shopmall.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.Toast;

import com.eric.shopmall.R;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Shares files and text through the system's share intents, to a chooser or straight to WeChat or QQ,
 * and text, images and web pages through the Umeng share SDK.
 */
public class ShareUtils {
    private static final String WECHAT = "com.tencent.mm";
    private static final String WECHAT_FRIEND = "com.tencent.mm.ui.tools.ShareImgUI";
    private static final String WECHAT_MOMENTS = "com.tencent.mm.ui.tools.ShareToTimeLineUI";
    private static final String QQ = "com.tencent.mobileqq";
    private static final String QQ_FRIEND = "com.tencent.mobileqq.activity.JumpActivity";

    private ShareUtils() {
    }

    /** one share of images (and a caption); a null component lets the user choose */
    private static void share(Context context, String pkg, String cls, List<File> files, String text) {
        ArrayList<Uri> uris = new ArrayList<>();
        for (File file : files) {
            if (file != null) uris.add(Uri.fromFile(file));
        }
        Intent intent = new Intent(uris.size() > 1 ? Intent.ACTION_SEND_MULTIPLE : Intent.ACTION_SEND);
        intent.setType("image/*");
        if (uris.size() > 1) {
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        } else if (!uris.isEmpty()) {
            intent.putExtra(Intent.EXTRA_STREAM, uris.get(0));
        }
        if (text != null) {
            intent.putExtra(Intent.EXTRA_TEXT, text);
            intent.putExtra("Kdescription", text);
        }
        if (pkg != null) intent.setComponent(new ComponentName(pkg, cls));
        start(context, pkg == null ? Intent.createChooser(intent, "分享到") : intent);
    }

    private static void start(Context context, Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "未安装相应的应用", Toast.LENGTH_SHORT).show();
        }
    }

    public static void shareImages(Activity activity, List<File> files) { share(activity, null, null, files, null); }

    public static void shareImagesToFriend(Activity activity, List<File> files) { share(activity, WECHAT, WECHAT_FRIEND, files, null); }

    public static void shareImagesToQQ(Activity activity, List<File> files) { share(activity, QQ, QQ_FRIEND, files, null); }

    /** one image with a caption to WeChat Moments */
    public static void shareImageWithText(Activity activity, File file, String text) {
        ArrayList<File> files = new ArrayList<>();
        files.add(file);
        share(activity, WECHAT, WECHAT_MOMENTS, files, text);
    }

    public static void openWeChat(Context context) {
        start(context, new Intent(Intent.ACTION_MAIN).setComponent(new ComponentName(WECHAT, "com.tencent.mm.ui.LauncherUI")));
    }

    public static void sendShortMessage(Context context, String text) {
        start(context, new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:")).putExtra("sms_body", text));
    }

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
