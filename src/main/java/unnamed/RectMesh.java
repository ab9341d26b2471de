/*
 * Keeps a full-screen quad as two direct float buffers, clip-space positions and texture
 * coordinates, along with the per-vertex counts and byte strides a ShaderRenderer.draw call takes;
 * the buffers are the same whatever MeshType is passed.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * Vertex and texture coordinates of a rectangle drawn as a two-triangle strip.
 */
public class RectMesh {
    private static final int SIZEOF_FLOAT = 4;
    /**
     * Corners in strip order (-1,-1), (1,-1), (-1,1), (1,1), so the two triangles share the
     * diagonal; texture coordinates below match corner by corner.
     */
    private static final float[] FULL_RECTANGLE_COORDS = {-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f};
    private static final float[] FULL_RECTANGLE_TEX_COORDS = {0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f};

    public enum MeshType {
        FULL_RECTANGLE
    }

    private final FloatBuffer vertexArray = floatBuffer(FULL_RECTANGLE_COORDS);
    private final FloatBuffer texCoordArray = floatBuffer(FULL_RECTANGLE_TEX_COORDS);

    public RectMesh(MeshType type) {
    }

    private static FloatBuffer floatBuffer(float[] values) {
        // Direct, native-order storage: 8 floats take 8 * 4 = 32 bytes.
        FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * SIZEOF_FLOAT).order(ByteOrder.nativeOrder()).asFloatBuffer();
        // put advances the position to the end, so it is reset to 0 for readers.
        buffer.put(values).position(0);
        return buffer;
    }

    public FloatBuffer getVertexArray() {
        return vertexArray;
    }

    public FloatBuffer getTexCoordArray() {
        return texCoordArray;
    }

    public int getCoordsPerVertex() {
        return 2;
    }

    public int getVertexCount() {
        // 8 coordinates / 2 per vertex = 4 vertices.
        return FULL_RECTANGLE_COORDS.length / getCoordsPerVertex();
    }

    public int getVertexStride() {
        // 2 floats * 4 bytes = 8 bytes between vertices.
        return getCoordsPerVertex() * SIZEOF_FLOAT;
    }

    public int getTexCoordStride() {
        return 2 * SIZEOF_FLOAT;
    }
}
