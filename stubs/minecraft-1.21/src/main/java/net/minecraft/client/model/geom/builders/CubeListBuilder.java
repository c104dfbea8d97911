// Stand-in of Minecraft 1.21 / Forge for Animal Overhaul: builds the cube list of one part.
package net.minecraft.client.model.geom.builders;

import java.util.*;

public class CubeListBuilder {
    private final List<CubeDefinition> cubes = new ArrayList<>();
    private int xTexOffs, yTexOffs;
    private boolean mirror;

    public static CubeListBuilder create() { return new CubeListBuilder(); }

    public CubeListBuilder texOffs(int u, int v) { xTexOffs = u; yTexOffs = v; return this; }
    public CubeListBuilder mirror() { this.mirror = true; return this; }

    private CubeListBuilder add(int u, int v, float x, float y, float z, float w, float h, float d, CubeDeformation grow, boolean mirror) {
        cubes.add(new CubeDefinition(u, v, x, y, z, w, h, d, grow, mirror));
        return this;
    }

    public CubeListBuilder addBox(float x, float y, float z, float w, float h, float d) {
        return add(xTexOffs, yTexOffs, x, y, z, w, h, d, CubeDeformation.NONE, mirror);
    }
    public CubeListBuilder addBox(float x, float y, float z, float w, float h, float d, CubeDeformation grow) {
        return add(xTexOffs, yTexOffs, x, y, z, w, h, d, grow, mirror);
    }

    public List<CubeDefinition> getCubes() { return List.copyOf(cubes); }
}
