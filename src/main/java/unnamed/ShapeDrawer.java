/*
 * Draws one full-rectangle mesh through a ShaderRenderer, using the given view matrix and texture
 * index.
 */
package unnamed;

public class ShapeDrawer {
    private final RectMesh mesh = new RectMesh(RectMesh.MeshType.FULL_RECTANGLE);
    private ShaderRenderer renderer;

    public ShapeDrawer(ShaderRenderer ren){
        this.renderer = ren;
    }

    /**
     * The model matrix is fixed to identity, so placement comes entirely from vMatrix.
     */
    public void draw(int index, float[] vMatrix){
        this.renderer.draw(RenderConstants.IDENTITY_MATRIX, this.mesh.getVertexArray(), 0, this.mesh.getVertexCount(), this.mesh.getCoordsPerVertex(), this.mesh.getVertexStride(), vMatrix, this.mesh.getTexCoordArray(), index, this.mesh.getTexCoordStride());
    }
}
