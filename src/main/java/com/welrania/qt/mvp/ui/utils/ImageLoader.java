/*
 * A single shared loader downloads a picture with OkHttp on a new thread, decodes it, and posts it
 * back to the main thread for the ImageView.
 */
package com.welrania.qt.mvp.ui.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.InputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Loads a picture from its address into an ImageView, off the main thread; the placeholder shows
 * until it arrives, and stays when it can't be had.
 */
public class ImageLoader {
    private static final ImageLoader INSTANCE = new ImageLoader();
    private final OkHttpClient client = new OkHttpClient();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    public void loadImage(Context context, String url, ImageView imageView) {
        loadImage(context, url, 0, imageView);
    }

    public void loadImage(Context context, String url, int placeholder, ImageView imageView) {
        // A placeholder of 0 sets nothing, leaving whatever the view already showed.
        if (placeholder != 0) {
            imageView.setImageResource(placeholder);
        }
        // With no address there is no download, and the view's tag is left unchanged.
        if (EmptyUtils.isEmpty(url)) {
            return;
        }
        // The tag records the latest address asked for this view. A late reply for an earlier
        // address, as when a list row is reused, is then dropped by the check below.
        imageView.setTag(url);
        new Thread(() -> {
            // The response and its stream both close when the block ends.
            try (Response response = client.newCall(new Request.Builder().url(url).build()).execute();
                 InputStream in = response.body().byteStream()) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                // Views may be changed only on the main thread, hence the post. A bitmap that
                // failed to decode is null and is not set.
                mainHandler.post(() -> {
                    if (bitmap != null && url.equals(imageView.getTag())) {
                        imageView.setImageBitmap(bitmap);
                    }
                });
            } catch (Exception e) {
                // A failed request or read is only printed, and the placeholder stays.
                e.printStackTrace();
            }
        }).start();
    }
}
