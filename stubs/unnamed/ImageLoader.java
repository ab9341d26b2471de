// Stand-in for the Glide image loader (also obfuscated as ur / ux): decodes the file path,
// file:// uri or http(s) url it is given and sets the bitmap on the view, showing the placeholder
// until then and leaving it when nothing decodes. A GIF shows its first frame.
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ImageLoader {
    private String source;
    private int placeholder;
    private boolean centerCrop;

    private ImageLoader() {
    }

    public static ImageLoader with(Context context) {
        return new ImageLoader();
    }

    public ImageLoader asGif() {
        return this;
    }

    public ImageLoader load(String source) {
        this.source = source;
        return this;
    }

    public ImageLoader placeholder(int drawableId) {
        this.placeholder = drawableId;
        return this;
    }

    public ImageLoader centerCrop() {
        this.centerCrop = true;
        return this;
    }

    public void into(final ImageView view) {
        if (placeholder != 0) {
            view.setImageResource(placeholder);
        }
        if (centerCrop) {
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
        Bitmap bitmap = BitmapFactory.decodeFile(source.startsWith("file://") ? source.substring(7) : source);
        if (bitmap != null) {
            view.setImageBitmap(bitmap);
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
