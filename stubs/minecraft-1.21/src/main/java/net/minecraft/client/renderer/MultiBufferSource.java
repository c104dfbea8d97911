// Stand-in of Minecraft 1.21 / Forge for Animal Overhaul: hands out a vertex buffer per render type; BufferSource keeps what was drawn.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.*;

public interface MultiBufferSource {
    VertexConsumer getBuffer(RenderType renderType);

    class BufferSource implements MultiBufferSource {
        private final Map<RenderType, List<float[]>> drawn = new LinkedHashMap<>();

        /** Host-facing: an empty source that records every vertex per render type. */
        public BufferSource() {
        }

        @Override
        public VertexConsumer getBuffer(RenderType renderType) {
            List<float[]> vertices = drawn.computeIfAbsent(renderType, k -> new ArrayList<>());
            // Keeps the vertices instead of drawing them, and drops the normals.
            return (x, y, z, color, u, v, overlay, light, nx, ny, nz) -> vertices.add(new float[] {x, y, z, color, u, v, overlay, light});
        }

        /** Host-facing: the render types asked for, in order, each with its vertices {x, y, z, color, u, v, overlay, light}. */
        public Map<RenderType, List<float[]>> drawn() { return drawn; }
    }
}
