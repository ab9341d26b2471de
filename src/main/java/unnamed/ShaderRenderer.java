package unnamed;

import java.nio.FloatBuffer;

/**
 * A shader program that draws a textured mesh.
 */
public interface ShaderRenderer {
    void draw(float[] mvpMatrix, FloatBuffer vertexBuffer, int firstVertex, int vertexCount, int coordsPerVertex,
              int vertexStride, float[] texMatrix, FloatBuffer texBuffer, int textureId, int texStride);
}
