/*
 * Each frame is scaled to the size fixed at construction, unpacked into one reused int array,
 * written into a jcodec RGB picture and encoded in call order. finish must come after the last
 * addFrame to complete the file.
 */
package unnamed;

import android.graphics.Bitmap;

import org.jcodec.api.SequenceEncoder;
import org.jcodec.common.io.NIOUtils;
import org.jcodec.common.model.ColorSpace;
import org.jcodec.common.model.Picture;
import org.jcodec.common.model.Rational;

import java.io.File;
import java.io.IOException;

/**
 * Writes bitmaps as the frames of an H.264 MP4 (jcodec). Each frame is converted and encoded when
 * it is given, so the caller may draw the next frame into the same bitmap.
 */
public class VideoEncoder {
    private final SequenceEncoder encoder;
    private final int width;
    private final int height;
    private final int[] pixels;

    public VideoEncoder(File file, int width, int height, int fps, int duration) throws IOException {
        // The frame rate is passed as the rational fps/1.
        this.encoder = SequenceEncoder.createWithFps(NIOUtils.writableChannel(file), Rational.R(fps, 1));
        this.width = width;
        this.height = height;
        // One packed ARGB int per pixel, reused for every frame; 640x480 needs 307200.
        this.pixels = new int[width * height];
    }

    public void addFrame(Bitmap frame) throws IOException {
        // Frames already at the target size are read directly; others are rescaled with filtering.
        Bitmap scaled = frame.getWidth() == width && frame.getHeight() == height ? frame
                : Bitmap.createScaledBitmap(frame, width, height, true);
        scaled.getPixels(pixels, 0, width, 0, 0, width, height);
        Picture picture = Picture.create(width, height, ColorSpace.RGB);
        byte[] rgb = picture.getPlaneData(0);
        for (int i = 0; i < pixels.length; i++) {
            int color = pixels[i];
            // Each 0..255 channel is shifted to the signed range -128..127, e.g. red 200 becomes
            // 72; alpha is dropped.
            rgb[3 * i] = (byte) (((color >> 16) & 0xff) - 128);
            rgb[3 * i + 1] = (byte) (((color >> 8) & 0xff) - 128);
            rgb[3 * i + 2] = (byte) ((color & 0xff) - 128);
        }
        // Encoding happens here, before returning, so the caller may reuse the bitmap.
        encoder.encodeNativeFrame(picture);
    }

    public void finish() throws IOException {
        encoder.finish();
    }
}
