/*
 * Notified when a render surface is attached or removed.
 */
package rendering;

/** Told when the renderer's surface is set or cleared. */
public interface RendererListener {
    void setSurface(io.flutter.embedding.engine.renderer.j_2 surface);

    void clearSurface();
}
