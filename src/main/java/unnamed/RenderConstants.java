package unnamed;

import android.opengl.Matrix;

/**
 * Matrices shared by the drawing code.
 */
public class RenderConstants {
    public static final float[] IDENTITY_MATRIX = new float[16];

    static {
        Matrix.setIdentityM(IDENTITY_MATRIX, 0);
    }
}
