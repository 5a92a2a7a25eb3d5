/*
 * Mutable slot that holds the current render surface, or null.
 */
package rendering;

/** Holds the surface the renderer draws on, null when none. */
public final class RendererHolder {
    public io.flutter.embedding.engine.renderer.j_2 renderer;
}
