package unnamed;

/**
 * A side of a tile, between two points.
 */
public class Edge {
    public final ControlPoint start;
    public final ControlPoint end;

    public Edge(ControlPoint start, ControlPoint end) {
        this.start = start;
        this.end = end;
    }
}
