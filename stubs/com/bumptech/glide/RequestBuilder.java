// Stand-in for Glide's RequestBuilder: into(view) decodes the file path, file:// uri or http(s) url
// it was given and sets the bitmap on the view, showing the placeholder until then and leaving it
// when nothing decodes. A GIF or an MP4 shows its first frame.
package com.bumptech.glide;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import org.jcodec.api.FrameGrab;
import org.jcodec.common.io.NIOUtils;
import org.jcodec.common.io.SeekableByteChannel;
import org.jcodec.common.model.ColorSpace;
import org.jcodec.common.model.Picture;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Unlike Glide, which decodes off the main thread, caches results and cancels an earlier request
 * on the same view, this stub decodes local files on the calling thread, caches nothing and
 * cancels nothing.
 */
public class RequestBuilder<TranscodeType> {
    private String source;
    private int placeholder;
    private boolean centerCrop;

    RequestBuilder() {
    }

    public RequestBuilder<TranscodeType> load(String source) {
        this.source = source;
        return this;
    }

    public RequestBuilder<TranscodeType> placeholder(int drawableId) {
        this.placeholder = drawableId;
        return this;
    }

    public RequestBuilder<TranscodeType> centerCrop() {
        this.centerCrop = true;
        return this;
    }

    public void into(final ImageView view) {
        if (placeholder != 0) {
            view.setImageResource(placeholder);
        }
        if (centerCrop) {
            // Crops by setting the view's scale type rather than by transforming the bitmap as
            // Glide does.
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        if (source == null) {
            return;
        }
        if (source.startsWith("http://") || source.startsWith("https://")) {
            final Handler main = new Handler(Looper.getMainLooper());
            new Thread(new Runnable() {
                @Override
                public void run() {
                    final Bitmap bitmap = download(source);
                    if (bitmap != null) {
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                view.setImageBitmap(bitmap);
                            }
                        });
                    }
                }
            }).start();
            return;
        }
        String path = source.startsWith("file://") ? source.substring(7) : source;
        Bitmap bitmap = path.toLowerCase().endsWith(".mp4") ? firstFrame(path) : BitmapFactory.decodeFile(path);
        if (bitmap != null) {
            view.setImageBitmap(bitmap);
        }
    }

    /**
     * A video's first frame, as Glide shows for a video file.
     */
    private static Bitmap firstFrame(String path) {
        try (SeekableByteChannel in = NIOUtils.readableChannel(new File(path))) {
            Picture frame = FrameGrab.createFrameGrab(in).getNativeFrame().cropped();
            Picture rgb = Picture.create(frame.getWidth(), frame.getHeight(), ColorSpace.RGB);
            org.jcodec.scale.ColorUtil.getTransform(frame.getColor(), ColorSpace.RGB).transform(frame, rgb);
            byte[] data = rgb.getPlaneData(0);
            int[] pixels = new int[frame.getWidth() * frame.getHeight()];
            for (int i = 0; i < pixels.length; i++) {
                pixels[i] = Color.rgb(data[3 * i] + 128, data[3 * i + 1] + 128, data[3 * i + 2] + 128);
            }
            return Bitmap.createBitmap(pixels, frame.getWidth(), frame.getHeight(), Bitmap.Config.ARGB_8888);
        } catch (Exception e) {
            return null;
        }
    }

    private static Bitmap download(String url) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try (InputStream in = connection.getInputStream()) {
                return BitmapFactory.decodeStream(in);
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            return null;
        }
    }
}
