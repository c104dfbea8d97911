/*
 * Generates the resource files for a Minecraft mod: block model JSON, blockstate JSON, item model
 * JSON, and PNG textures for two GUIs and two baby chick skins. main creates the three shared
 * output directories, then calls each generator in a fixed sequence. Block geometry is built as
 * text: uvBox, upSurface and hollowRim return JSON element fragments, callers join them with
 * ",\n", and makeModel wraps the list with a texture map. Blockstate and item files refer to
 * models by the names the generators write, so a renamed model must be renamed in both places. All
 * paths are relative to the working directory, so the program has to run from the project root.
 */
package com.branotec;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Locale;

import javax.imageio.ImageIO;

public class ModelGen {

    /**
     * Each directory string ends in a slash because generators append file names to it directly,
     * with no separator.
     */
    static String baseDir = "src/main/resources/assets/branotec/models/block/";
    static String itemDir = "src/main/resources/assets/branotec/models/item/";
    static String bsDir = "src/main/resources/assets/branotec/blockstates/";

    public static void main(String[] args) {
        // mkdirs also creates missing parent folders and simply returns false when the folder
        // already exists, so repeated runs go ahead. The texture generators create their own
        // folders.
        new File(baseDir).mkdirs();
        new File(itemDir).mkdirs();
        new File(bsDir).mkdirs();

        // The generators run in order inside one try block, so the first IOException skips every
        // generator after it. Files already written stay on disk, and the failure only produces a
        // stack trace on stderr.
        try {
            // Block models
            genNests();
            genCoops();
            genDogBowls();
            genDogBed();
            genDogHouse();
            genFeeder();
            genTroughs();

            // Blockstates & item models
            genBlockstates();
            genItemModels();

            // GUI and entity textures
            genGuiTextures();
            genChickTextures();

            System.out.println("All models, item models, blockstates & GUI textures generated!");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces any existing file at path with content exactly as given, using FileWriter's default
     * charset.
     */
    static void writeFile(String path, String content) throws IOException {
        FileWriter w = new FileWriter(path);
        w.write(content);
        w.close();
    }

    // === JAVA 2D GUI TEXTURE GENERATION ===

    static void drawSlot(Graphics2D g, int x, int y) {
        // Draws one 18x18 slot: a one-pixel dark border, a 16x16 grey inside, and a translucent
        // white line along the top and left inner edges. A slot at (8,84) therefore covers x 8..25
        // and y 84..101.
        g.setColor(new Color(55, 55, 55));
        g.fillRect(x, y, 18, 18);
        g.setColor(new Color(139, 139, 139));
        g.fillRect(x + 1, y + 1, 16, 16);
        g.setColor(new Color(255, 255, 255, 60));
        g.drawLine(x + 1, y + 1, x + 16, y + 1);
        g.drawLine(x + 1, y + 1, x + 1, y + 16);
    }

    /**
     * Draws both container backgrounds with Java 2D and saves them as PNG. The pixel positions
     * here have to match the slot coordinates the GUI code uses for this texture.
     */
    static void genGuiTextures() throws IOException {
        String guiDir = "src/main/resources/assets/branotec/textures/gui/";
        new File(guiDir).mkdirs();

        // Food Trough GUI
        int W = 176, H = 166;
        // TYPE_INT_ARGB starts fully transparent, so every visible pixel comes from the fills
        // below.
        BufferedImage img = new BufferedImage(W, H, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = img.createGraphics();

        // Background
        g.setColor(new Color(198, 176, 142)); // tan
        g.fillRect(0, 0, W, H);

        // Title bar (dark wood)
        g.setColor(new Color(80, 55, 35));
        // The bar starts 7 pixels in and is W-14 = 162 wide, so it spans x 7..168 and leaves equal
        // margins.
        g.fillRect(7, 5, W - 14, 15);
        g.setColor(new Color(64, 64, 64));
        // drawString places the text baseline at y=11 and uses the graphics context's default
        // font.
        g.drawString("Food Trough", 8, 11);

        // Section label
        g.drawString("Inventory", 8, 75);

        // 2 food slots (centered at top)
        drawSlot(g, 71, 35);
        // The two slots sit 18 apart, covering x 71..106 together, which puts the pair around the
        // horizontal centre W/2 = 88.
        drawSlot(g, 89, 35);

        // Player inventory
        g.setColor(new Color(80, 55, 35, 100));
        g.drawLine(8, 77, W - 8, 77);

        // The grid starts at (8,84) with an 18-pixel step. Three rows end at y 84+2*18+18 = 138,
        // so the hotbar at y 142 leaves a 4-pixel gap. The ninth column starts at x 8+8*18 = 152
        // and ends at 170, inside W = 176.
        for (int row = 0; row < 3; row++)
            for (int col = 0; col < 9; col++)
                drawSlot(g, 8 + col * 18, 84 + row * 18);
        // Hotbar
        for (int col = 0; col < 9; col++)
            drawSlot(g, 8 + col * 18, 142);

        // Highlight around the first hotbar slot
        g.setColor(new Color(255, 255, 255, 180));
        // drawRect outlines x 6..27 and y 140..161. The first hotbar slot spans 8..25 and
        // 142..159, so the outline sits 2 pixels outside it on every side.
        g.drawRect(6, 140, 21, 21);

        g.dispose();
        ImageIO.write(img, "PNG", new File(guiDir + "food_trough.png"));
        System.out.println("  GUI texture: food_trough.png");

        // Dog Food Bowl GUI — 256x256 with custom panel background
        BufferedImage imgDog = new BufferedImage(256, 256, BufferedImage.TYPE_INT_ARGB);
        Graphics2D gDog = imgDog.createGraphics();

        // Gray background
        gDog.setColor(new Color(198, 198, 198));
        // This reuses W and H from the trough image, so only the top-left 176x166 area is painted.
        // The rest of the 256x256 image stays transparent.
        gDog.fillRect(0, 0, W, H);

        // Title
        gDog.setColor(new Color(64, 64, 64));
        gDog.drawString("Dog Food Bowl", 8, 11);

        gDog.drawString("Inventory", 8, 75);
        // At x 80 the slot spans 80..97, so its centre of about 88.5 lines up with the middle of
        // the 176-wide panel.
        drawSlot(gDog, 80, 35); // centered

        for (int row = 0; row < 3; row++)
            for (int col = 0; col < 9; col++)
                drawSlot(gDog, 8 + col * 18, 84 + row * 18);
        for (int col = 0; col < 9; col++)
            drawSlot(gDog, 8 + col * 18, 142);

        gDog.dispose();
        ImageIO.write(imgDog, "PNG", new File(guiDir + "dog_food_bowl.png"));
        System.out.println("  GUI texture: dog_food_bowl.png");
    }

    // === HELPERS ===

    static String makeModel(String textures, String elements) {
        // textures must be comma-separated JSON key/value pairs and elements comma-separated
        // element objects, both without a trailing comma, because this method adds only the
        // braces, brackets and newlines around them.
        return "{\n" +
               "  \"parent\": \"block/block\",\n" +
               "  \"textures\": {\n" +
               textures + "\n" +
               "  },\n" +
               "  \"elements\": [\n" +
               elements + "\n" +
               "  ]\n" +
               "}";
    }

    /**
     * Box with correct UV mapping for Minecraft models.
     * UVs are in pixel coordinates (0-16). Clamps to valid range.
     */
    static String uvBox(double x1, double y1, double z1, double x2, double y2, double z2, String tex) {
        // A tint of -1 means the output gets no tintindex key at all.
        return uvBox(x1, y1, z1, x2, y2, z2, tex, -1);
    }

    static String uvBox(double x1, double y1, double z1, double x2, double y2, double z2, String tex, int tint) {
        // Clamp coords to UV range
        double uvX1 = Math.max(0, Math.min(16, x1));
        double uvY1 = Math.max(0, Math.min(16, y1));
        double uvZ1 = Math.max(0, Math.min(16, z1));
        double uvX2 = Math.max(0, Math.min(16, x2));
        double uvY2 = Math.max(0, Math.min(16, y2));
        double uvZ2 = Math.max(0, Math.min(16, z2));

        // Locale.ROOT keeps a dot as the decimal separator whatever the system locale, which the
        // JSON needs. Down and up faces map x/z directly. North mirrors x and flips y: a box from
        // x 2..14, y 0..3 gets north UV [2, 13, 14, 16]. South keeps x with flipped y, west
        // mirrors z, east keeps z. Only the up face can carry the tintindex.
        return String.format(Locale.ROOT,
            "{\"from\": [%.2f, %.2f, %.2f], \"to\": [%.2f, %.2f, %.2f], \"faces\": {" +
            "\"down\": {\"uv\": [%.2f, %.2f, %.2f, %.2f], \"texture\": \"#%s\"}," +
            "\"up\": {\"uv\": [%.2f, %.2f, %.2f, %.2f], \"texture\": \"#%s\"%s}," +
            "\"north\": {\"uv\": [%.2f, %.2f, %.2f, %.2f], \"texture\": \"#%s\"}," +
            "\"south\": {\"uv\": [%.2f, %.2f, %.2f, %.2f], \"texture\": \"#%s\"}," +
            "\"west\": {\"uv\": [%.2f, %.2f, %.2f, %.2f], \"texture\": \"#%s\"}," +
            "\"east\": {\"uv\": [%.2f, %.2f, %.2f, %.2f], \"texture\": \"#%s\"}" +
            "}}",
            x1, y1, z1, x2, y2, z2,
            uvX1, uvZ1, uvX2, uvZ2, tex,
            uvX1, uvZ1, uvX2, uvZ2, tex, tint >= 0 ? ", \"tintindex\": " + tint : "",
            (16 - uvX2), (16 - uvY2), (16 - uvX1), (16 - uvY1), tex,
            uvX1, (16 - uvY2), uvX2, (16 - uvY1), tex,
            (16 - uvZ2), (16 - uvY2), (16 - uvZ1), (16 - uvY1), tex,
            uvZ1, (16 - uvY2), uvZ2, (16 - uvY1), tex
        );
    }

    /**
     * Only the up face — for tinted water, food, seeds surfaces.
     */
    static String upSurface(double x1, double y, double z1, double x2, double z2, String tex) {
        // Delegates with tint -1, so the surface has no tintindex.
        return upSurface(x1, y, z1, x2, z2, tex, -1);
    }

    /**
     * Emits a flat element whose from and to share the same y, with only an up face. This gives a
     * fill surface without side faces that would show through the container walls.
     */
    static String upSurface(double x1, double y, double z1, double x2, double z2, String tex, int tint) {
        double uvX1 = Math.max(0, Math.min(16, x1));
        double uvZ1 = Math.max(0, Math.min(16, z1));
        double uvX2 = Math.max(0, Math.min(16, x2));
        double uvZ2 = Math.max(0, Math.min(16, z2));

        return String.format(Locale.ROOT,
            "{\"from\": [%.2f, %.2f, %.2f], \"to\": [%.2f, %.2f, %.2f], \"faces\": {" +
            "\"up\": {\"uv\": [%.2f, %.2f, %.2f, %.2f], \"texture\": \"#%s\"%s}" +
            "}}",
            x1, y, z1,
            x2, y, z2,
            uvX1, uvZ1, uvX2, uvZ2, tex,
            tint >= 0 ? ", \"tintindex\": " + tint : ""
        );
    }

    /**
     * Hollow rectangular frame (4 walls, open top and bottom)
     */
    static String hollowRim(double x1, double y1, double z1, double x2, double y2, double z2, double t, String tex) {
        // North and south walls run the full x width. West and east walls fit between them
        // (z1+t..z2-t), so the corners never overlap. For example, hollowRim(1,2,1,15,4,15,2,...)
        // gives north z 1..3, south z 13..15, and west x 1..3 over z 3..13. The result has no
        // trailing comma, so callers add the separator.
        StringBuilder b = new StringBuilder();
        // North
        b.append(uvBox(x1, y1, z1, x2, y2, z1+t, tex)).append(",\n");
        // South
        b.append(uvBox(x1, y1, z2-t, x2, y2, z2, tex)).append(",\n");
        // West
        b.append(uvBox(x1, y1, z1+t, x1+t, y2, z2-t, tex)).append(",\n");
        // East
        b.append(uvBox(x2-t, y1, z1+t, x2, y2, z2-t, tex));
        return b.toString();
    }

    // === NEST MODELS ===

    static void genNests() throws IOException {
        // Keys here ("hay", "side", "egg") are the names the elements refer to as "#hay" and so
        // on. "particle" supplies the texture for breaking particles.
        String tex = "\"hay\": \"minecraft:block/hay_block_top\", " +
                     "\"side\": \"minecraft:block/hay_block_side\", " +
                     "\"egg\": \"branotec:block/chicken_egg\", " +
                     "\"particle\": \"minecraft:block/hay_block_top\"";

        // Level 0: empty
        // Level 1: 1 egg
        // Level 2: 2 eggs
        // Level 3: 3 eggs (full)
        for (int i = 0; i <= 3; i++) {
            // i is the egg count (0..3), and a fresh builder per iteration keeps each model's
            // element list separate.
            StringBuilder e = new StringBuilder();
            // Base platform
            e.append(uvBox(2, 0, 2, 14, 3, 14, "side")).append(",\n");
            // Outer rim
            e.append(hollowRim(1, 2, 1, 15, 4, 15, 2, "side")).append(",\n");
            // Inner hay
            e.append(uvBox(3, 3, 3, 13, 3.5, 13, "hay"));
            // Eggs accumulate: level 3 gets all three boxes. Each egg starts at y 3.5, the top of
            // the inner hay layer.
            if (i >= 1) e.append(",\n").append(uvBox(7, 3.5, 7, 9, 6.5, 9, "egg"));
            if (i >= 2) e.append(",\n").append(uvBox(4.5, 3.5, 8, 6.5, 6.5, 10, "egg"));
            if (i >= 3) e.append(",\n").append(uvBox(9.5, 3.5, 6, 11.5, 6.5, 8, "egg"));

            // Maps 0..3 to empty/few/many/full, so four files
            // chicken_nest_empty..chicken_nest_full are written.
            String name = "chicken_nest_" + (i == 0 ? "empty" : i == 1 ? "few" : i == 2 ? "many" : "full");
            writeFile(baseDir + name + ".json", makeModel(tex, e.toString()));
        }
    }

    // === COOP MODELS ===

    static void genCoops() throws IOException {
        String tex = "\"wood\": \"minecraft:block/oak_planks\", " +
                     "\"roof\": \"minecraft:block/dark_oak_planks\", " +
                     "\"hay\": \"minecraft:block/hay_block_top\", " +
                     "\"egg\": \"branotec:block/chicken_egg\", " +
                     "\"particle\": \"minecraft:block/oak_planks\"";

        // Coop body with 0-3 eggs
        for (int i = 0; i <= 3; i++) {
            // The coop body is rebuilt per egg count like the nests, with identical legs, floor,
            // hay and walls in each model.
            StringBuilder e = new StringBuilder();
            e.append(uvBox(1,0,1, 3,2,3, "wood")).append(",\n");   // NW leg
            e.append(uvBox(13,0,1, 15,2,3, "wood")).append(",\n"); // NE leg
            e.append(uvBox(1,0,13, 3,2,15, "wood")).append(",\n"); // SW leg
            e.append(uvBox(13,0,13, 15,2,15, "wood")).append(",\n"); // SE leg
            // The floor spans y 0.15..1.25 and the hay layer above it spans 1.1..1.75, so the eggs
            // below start at y 1.75 to sit on the hay.
            e.append(uvBox(0,0.150,0, 16,1.250,16, "wood")).append(",\n");   // Floor
            // Hay inside
            e.append(uvBox(1,1.100,1, 15,1.750,15, "hay"));
            // Walls
            e.append(",\n").append(uvBox(0,1.250,15, 16,14,16, "wood")).append(",\n");  // south wall
            e.append(uvBox(0,1.250,0, 1,14,15, "wood")).append(",\n");    // west wall
            e.append(uvBox(15,1.250,0, 16,14,15, "wood")).append(",\n");  // east wall
            // The north wall is two side pieces plus the lintel on the next line at y 12..14.
            // Together they leave an opening at x 4..12 from the floor up to y 12.
            e.append(uvBox(1,1.250,0, 4,14,1, "wood")).append(",\n");     // north wall, left of opening
            e.append(uvBox(12,1.250,0, 15,14,1, "wood")).append(",\n");   // north wall, right of opening
            e.append(uvBox(4,12,0, 12,14,1, "wood"));

            // The eggs use the same x/z spots as the nest eggs, only lowered to the coop's hay
            // height.
            if (i >= 1) e.append(",\n").append(uvBox(7,1.75,7, 9,4.75,9, "egg"));       // eggs rest on the hay
            if (i >= 2) e.append(",\n").append(uvBox(4.5,1.75,8, 6.5,4.75,10, "egg"));
            if (i >= 3) e.append(",\n").append(uvBox(9.5,1.75,6, 11.5,4.75,8, "egg"));
            String name = "chicken_coop_" + (i == 0 ? "empty" : i == 1 ? "few" : i == 2 ? "many" : "full");
            writeFile(baseDir + name + ".json", makeModel(tex, e.toString()));
        }

        // Roof
        StringBuilder centerRoof = new StringBuilder();
        // The third slab spans -1..17, reaching one pixel past each block edge, while its UVs
        // clamp to 0..16.
        centerRoof.append(uvBox(0, 14, 0, 16, 15, 16, "roof")).append(",\n");
        centerRoof.append(uvBox(1, 15, 1, 15, 16, 15, "roof")).append(",\n");
        centerRoof.append(uvBox(-1, 14, -1, 17, 15, 17, "roof"));
        writeFile(baseDir + "chicken_coop_roof_center.json", makeModel(tex, centerRoof.toString()));

        // Each overhang is a one-pixel-thick strip just outside a single face of the block (z
        // -1..0 for north, 16..17 for south, and so on), written as its own model file.
        writeFile(baseDir + "chicken_coop_overhang_north.json", makeModel(tex, uvBox(0, 14, -1, 16, 15, 0, "roof")));
        writeFile(baseDir + "chicken_coop_overhang_south.json", makeModel(tex, uvBox(0, 14, 16, 16, 15, 17, "roof")));
        writeFile(baseDir + "chicken_coop_overhang_west.json", makeModel(tex, uvBox(-1, 14, 0, 0, 15, 16, "roof")));
        writeFile(baseDir + "chicken_coop_overhang_east.json", makeModel(tex, uvBox(16, 14, 0, 17, 15, 16, "roof")));
    }

    // === DOG MODELS ===

    static void genDogBowls() throws IOException {
        // The empty food bowl and the empty water bowl share this texture map and geometry.
        String texEmpty = "\"metal\": \"minecraft:block/iron_block\", \"particle\": \"minecraft:block/iron_block\"";
        // A 10x10 floor one pixel high, plus a one-pixel-thick rim from y 1 to 4 around x/z 2..14.
        // Every fill surface below is laid at x/z 3..13, inside the rim.
        String baseBowl = uvBox(3, 0, 3, 13, 1, 13, "metal") + ",\n" +
                         hollowRim(2, 1, 2, 14, 4, 14, 1, "metal");
        writeFile(baseDir + "dog_food_bowl_empty.json", makeModel(texEmpty, baseBowl));
        writeFile(baseDir + "dog_water_bowl_empty.json", makeModel(texEmpty, baseBowl));

        // foods and foodTex are parallel arrays indexed by i, so they must keep the same length
        // and order.
        String[] foods = {"meat", "kibble", "fish"};
        String[] foodTex = {
            "minecraft:block/red_terracotta",
            "minecraft:block/brown_terracotta",
            "minecraft:block/prismarine"
        };
        // fillHeights and fillNames are parallel. For example, lvl 2 gives y 3.2 and the file
        // dog_food_bowl_<food>_almost_full.json. The highest level, 4.0, is flush with the rim
        // top.
        double[] fillHeights = {1.8, 2.5, 3.2, 4.0}; // Y of the food surface per fill level
        String[] fillNames = {"almost_empty", "half", "almost_full", "full"};

        for (int i = 0; i < foods.length; i++) {
            String tex = "\"metal\": \"minecraft:block/iron_block\", \"food\": \"" + foodTex[i] + "\", \"particle\": \"minecraft:block/iron_block\"";
            for (int lvl = 0; lvl < 4; lvl++) {
                double foodY = fillHeights[lvl];
                String e = baseBowl + ",\n" +
                           upSurface(3, foodY, 3, 13, 13, "food");
                writeFile(baseDir + "dog_food_bowl_" + foods[i] + "_" + fillNames[lvl] + ".json", makeModel(tex, e));
            }
            // Variant without a fill level suffix
            String e = baseBowl + ",\n" + upSurface(3, 3, 3, 13, 13, "food");
            // This suffix-free model puts the surface at y 3. Only the simple bowl_state variants
            // near the top of genBlockstates refer to it.
            writeFile(baseDir + "dog_food_bowl_" + foods[i] + ".json", makeModel(tex, e));
        }

        // Water bowl full
        String texWater = "\"metal\": \"minecraft:block/iron_block\", \"water\": \"minecraft:block/water_still\", \"particle\": \"minecraft:block/iron_block\"";
        // The water surface sits at y 3.5 and is the only bowl face with tintindex 0.
        String eWater = baseBowl + ",\n" + upSurface(3, 3.5, 3, 13, 13, "water", 0);
        writeFile(baseDir + "dog_water_bowl_full.json", makeModel(texWater, eWater));
    }

    /**
     * One unrotated model. Its blockstate rotates it by facing.
     */
    static void genDogBed() throws IOException {
        String tex = "\"wood\": \"minecraft:block/oak_log\", \"fabric\": \"minecraft:block/red_wool\", \"particle\": \"minecraft:block/red_wool\"";
        String e = uvBox(1,0,1, 15,2,15, "wood") + ",\n" +
                    uvBox(2,2,2, 14,5,14, "fabric");
        writeFile(baseDir + "dog_bed.json", makeModel(tex, e));
    }

    /**
     * The dog house is modelled larger than one block and centred on it with an offset.
     */
    static void genDogHouse() throws IOException {
        String tex = "\"wood\": \"minecraft:block/spruce_planks\", " +
                     "\"roof\": \"minecraft:block/dark_oak_planks\", " +
                     "\"hay\": \"minecraft:block/hay_block_top\", " +
                     "\"bed\": \"minecraft:block/red_wool\", " +
                     "\"particle\": \"minecraft:block/spruce_planks\"";
        StringBuilder e = new StringBuilder();
        // Base (32x32x2)
        double off = -8; // center offset
        // With off = -8 the base runs from -8 to 24 on x and z, extending 8 pixels past each side.
        // The UVs of these large faces clamp to 0..16.
        e.append(uvBox(off+0, 0, off+0, off+32, 2, off+32, "wood")).append(",\n");
        // Bed (24x16x1.5)
        e.append(uvBox(off+4, 2, off+12, off+28, 3.5, off+28, "bed")).append(",\n");
        // Walls (32x22 frame, 1 thick)
        e.append(uvBox(off+0, 2, off+31, off+32, 24, off+32, "wood")).append(",\n");  // back
        e.append(uvBox(off+0, 2, off+0, off+1, 24, off+31, "wood")).append(",\n");   // left
        e.append(uvBox(off+31, 2, off+0, off+32, 24, off+31, "wood")).append(",\n");  // right
        // The front pieces leave an opening from off+10 to off+22, that is block x 2..14. The
        // lintel covers y 18..24, so the doorway is open from y 2 to 18.
        e.append(uvBox(off+1, 2, off+0, off+10, 24, off+1, "wood")).append(",\n");    // front-left
        e.append(uvBox(off+22, 2, off+0, off+31, 24, off+1, "wood")).append(",\n");   // front-right
        e.append(uvBox(off+10, 18, off+0, off+22, 24, off+1, "wood")).append(",\n");    // entrance lintel
        // Roof (overhang 2px, dark_oak_planks)
        e.append(uvBox(off-2, 24, off-2, off+34, 26, off+34, "roof")).append(",\n");
        e.append(uvBox(off+2, 26, off+2, off+30, 32, off+30, "roof"));

        writeFile(baseDir + "dog_house.json", makeModel(tex, e.toString()));
    }

    // === CHICKEN FEEDER ===

    static void genFeeder() throws IOException {
        // The "seeds" key is what the fill surfaces below refer to.
        String tex = "\"wood\": \"minecraft:block/oak_planks\", " +
                     "\"seeds\": \"minecraft:block/hay_block_top\", " +
                     "\"particle\": \"minecraft:block/oak_planks\"";
        // Base plate and rim
        String feederBase = uvBox(2,0,2, 14,1,14, "wood") + ",\n" +
                        hollowRim(2,1,2, 14,6,14, 1, "wood");
        // The empty model is the base plate plus a rim from y 1 to 6. Each level model adds one
        // surface on top of this same string.
        writeFile(baseDir + "chicken_feeder_empty.json", makeModel(tex, feederBase));
        // Seeds levels
        for (int i = 1; i <= 4; i++) {
            // Level i puts the surface at y = 1 + i, so level 1 is at y 2 and level 4 at y 5,
            // below the rim top at 6. The names level1..level4 must match the feeder blockstate.
            String e = feederBase + ",\n" + upSurface(3, 1 + i, 3, 13, 13, "seeds");
            writeFile(baseDir + "chicken_feeder_level" + i + ".json", makeModel(tex, e));
        }
    }

    // === TROUGHS (need facing rotation: model must be rotated on Y axis) ===
    // Block model rotations in blockstates handle the facing

    static void genTroughs() throws IOException {
        // Index t selects the trough type, and types, mats, fillsList and fillsTex are all indexed
        // by it.
        String[] types = {"food", "water"};
        // Both materials use the key "wood", so one set of elements referencing "#wood" serves
        // both types. Only the texture it points to changes.
        String[] mats = {
            "\"wood\": \"minecraft:block/spruce_planks\"",
            "\"wood\": \"minecraft:block/iron_block\"",
        };
        String fillTexFood = "\"fill\": \"minecraft:block/hay_block_top\"";
        String fillTexWater = "\"fill\": \"minecraft:block/water_still\"";
        // The food and water name lists differ and must match the food_trough and water_trough
        // blockstates in genBlockstates. Index 0 is always the empty model.
        String[][] fillsList = {
            {"empty", "almost_empty", "half", "almost_full", "full"},
            {"empty", "level1", "level2", "level3", "level4"}
        };
        // Entry 0 is an empty string that is never read, because the i == 0 branch writes the
        // empty model with texEmpty instead.
        String[][] fillsTex = {
            {"", fillTexFood, fillTexFood, fillTexFood, fillTexFood},
            {"", fillTexWater, fillTexWater, fillTexWater, fillTexWater}
        };
        // Food surface height per fill level (index 0 = empty, unused)
        double[] foodFillHeights = {0, 3.0, 4.0, 5.0, 6.5};

        for (int t = 0; t < 2; t++) {
            String type = types[t];
            // The particle texture is oak planks for both trough types.
            String texEmpty = mats[t] + ", \"particle\": \"minecraft:block/oak_planks\"";

            // "single" gets both end walls. "left" keeps only the wall at x 0..2 and stays open at
            // x 16. "right" keeps only the wall at x 14..16 and stays open at x 0. The open side
            // is where the block joins its neighbour.
            for (String side : new String[]{"single", "left", "right"}) {
                // Trough shell, 16x7x16
                StringBuilder b = new StringBuilder();
                // Floor
                b.append(uvBox(0, 0, 0, 16, 2, 16, "wood")).append(",\n");
                // Long walls
                b.append(uvBox(0, 2, 14, 16, 7, 16, "wood")).append(",\n"); // Back
                b.append(uvBox(0, 2, 0, 16, 7, 2, "wood"));                 // Front
                
                // The left wing is skipped only for "right", and the right wing only for "left".
                if(!side.equals("right")) b.append(",\n").append(uvBox(0, 2, 2, 2, 7, 14, "wood")); // Left wing
                if(!side.equals("left")) b.append(",\n").append(uvBox(14, 2, 2, 16, 7, 14, "wood")); // Right wing
                String emptyE = b.toString();

                String[] fills = fillsList[t];
                String[] texs = fillsTex[t];
                // Each side variant yields five files: the empty shell plus four fill levels.
                for (int i = 0; i < fills.length; i++) {
                    String modelName = type + "_trough_" + side + "_" + fills[i];
                    if (i == 0) {
                        writeFile(baseDir + modelName + ".json", makeModel(texEmpty, emptyE));
                    } else {
                        String fillTex;
                        if (t == 1) {
                            fillTex = "\"fill\": \"minecraft:block/water_still\"";
                        } else {
                            fillTex = texs[i];
                        }
                        String texFull = mats[t] + ", " + fillTex + ", \"particle\": \"minecraft:block/oak_planks\"";
                        
                        double fillHeight;
                        if (t == 0) {
                            fillHeight = foodFillHeights[i]; 
                        } else {
                            // Water level N sits at Y = 2.05 + N
                            fillHeight = 2.05 + i; 
                        }
                        
                        // Sides without an end wall let the surface reach the block edge
                        double minX = side.equals("right") ? 0 : 2;
                        double maxX = side.equals("left") ? 16 : 14;
                        
                        // Only water surfaces get tintindex 0. Food passes -1, so its surface has
                        // no tintindex.
                        String e = emptyE + ",\n" + upSurface(minX, fillHeight, 2, maxX, 14, "fill", t == 1 ? 0 : -1);
                        writeFile(baseDir + modelName + ".json", makeModel(texFull, e));
                    }
                }
            }
        }
    }

    // === BLOCKSTATES ===

    public static void genBlockstates() throws IOException {

        // --- Dog Food Bowl ---
        writeFile(bsDir + "dog_food_bowl.json",
            "{\n" +
            "  \"variants\": {\n" +
            "    \"bowl_state=empty\": { \"model\": \"branotec:block/dog_food_bowl_empty\" },\n" +
            "    \"bowl_state=meat\": { \"model\": \"branotec:block/dog_food_bowl_meat\" },\n" +
            "    \"bowl_state=kibble\": { \"model\": \"branotec:block/dog_food_bowl_kibble\" },\n" +
            "    \"bowl_state=fish\": { \"model\": \"branotec:block/dog_food_bowl_fish\" }\n" +
            "  }\n" +
            "}"
        );

        // --- Dog Water Bowl ---
        writeFile(bsDir + "dog_water_bowl.json",
            "{\n" +
            "  \"variants\": {\n" +
            "    \"water_state=empty\": { \"model\": \"branotec:block/dog_water_bowl_empty\" },\n" +
            "    \"water_state=has_water\": { \"model\": \"branotec:block/dog_water_bowl_full\" }\n" +
            "  }\n" +
            "}"
        );

        // --- Dog Bed (4 rotations) ---
        String rot = "    \"facing=north\": { \"model\": \"branotec:block/%s\" },\n" +
                     "    \"facing=south\": { \"model\": \"branotec:block/%s\", \"y\": 180 },\n" +
                     "    \"facing=west\": { \"model\": \"branotec:block/%s\", \"y\": 270 },\n" +
                     "    \"facing=east\": { \"model\": \"branotec:block/%s\", \"y\": 90 }\n";
        // The template takes four model names in north, south, west, east order. North has no y
        // rotation, so each model faces north unrotated. The same template is filled for dog_house
        // on the next line.
        writeFile(bsDir + "dog_bed.json", "{\n  \"variants\": {\n" + String.format(rot, "dog_bed","dog_bed","dog_bed","dog_bed") + "  }\n}");

        // --- Dog House ---
        writeFile(bsDir + "dog_house.json", "{\n  \"variants\": {\n" + String.format(rot, "dog_house","dog_house","dog_house","dog_house") + "  }\n}");

        // --- Chicken Feeder ---
        writeFile(bsDir + "chicken_feeder.json", "{\n" +
            "  \"variants\": {\n" +
            "    \"level=0\": { \"model\": \"branotec:block/chicken_feeder_empty\" },\n" +
            "    \"level=1\": { \"model\": \"branotec:block/chicken_feeder_level1\" },\n" +
            "    \"level=2\": { \"model\": \"branotec:block/chicken_feeder_level2\" },\n" +
            "    \"level=3\": { \"model\": \"branotec:block/chicken_feeder_level3\" },\n" +
            "    \"level=4\": { \"model\": \"branotec:block/chicken_feeder_level4\" }\n" +
            "  }\n" +
            "}"
        );



        // --- Water Trough ---
        String[] facings = {"north","south","west","east"};
        // yRots is parallel to facings, and a rotation of 0 is left out of the variant.
        int[] yRots = {0,180,270,90};
        // These connection names must match the side names in genTroughs.
        String[] types = {"single","left","right"};
        // These values become both the blockstate value and the model suffix, so they must equal
        // the food name list in genTroughs.
        String[] foodFills = {"empty","almost_empty","half","almost_full","full"};

        // Water trough: 5 fill levels × 3 connection types × 4 facings = 60 variants
        // levels in block state are 0-4
        StringBuilder wt = new StringBuilder("{\n  \"variants\": {\n");
        // The loops write 5 levels × 3 types × 4 facings = 60 entries, each followed by ",\n".
        // Level 0 maps to the empty model and level N to levelN, for example level=2,type=left →
        // water_trough_left_level2.
        for (int i = 0; i < 5; i++) {
            for (String type : types) {
                for (int f = 0; f < facings.length; f++) {
                    String state = String.format("\"facing=%s,level=%d,type=%s\"", facings[f], i, type);
                    String model = String.format("{\"model\": \"branotec:block/water_trough_%s_%s\"%s}",
                        type, i == 0 ? "empty" : "level" + i,
                        yRots[f] > 0 ? ", \"y\": " + yRots[f] : "");
                    wt.append("    ").append(state).append(": ").append(model).append(",\n");
                }
            }
        }
        // Dropping the last two characters removes the final ",\n" so the JSON stays valid. This
        // needs at least one entry, and the loops produce 60.
        String waterTroughJson = wt.toString().substring(0, wt.length()-2) + "\n  }\n}";
        writeFile(bsDir + "water_trough.json", waterTroughJson);

        // The food trough uses the same 60-entry layout, but its property is fill_level with
        // string values, unlike the integer level of the water trough.
        StringBuilder ft = new StringBuilder("{\n  \"variants\": {\n");
        for (String fill : foodFills) {
            for (String type : types) {
                for (int f = 0; f < facings.length; f++) {
                    String state = String.format("\"facing=%s,fill_level=%s,type=%s\"", facings[f], fill, type);
                    String model = String.format("{\"model\": \"branotec:block/food_trough_%s_%s\"%s}",
                        type, fill, yRots[f]>0 ? ", \"y\": "+yRots[f]:"");
                    ft.append("    ").append(state).append(": ").append(model).append(",\n");
                }
            }
        }
        // Removes the trailing ",\n" of the last food trough variant.
        String foodTroughJson = ft.toString().substring(0, ft.length()-2) + "\n  }\n}";
        writeFile(bsDir + "food_trough.json", foodTroughJson);

        // --- Dog Food Bowl (4 bowl_states × 5 fill_levels = 20 states) ---
        StringBuilder bfb = new StringBuilder("{\n  \"variants\": {\n");
        // Row 0: fill_level=0 — always empty base model regardless of bowl_state
        bfb.append("    \"bowl_state=empty,fill_level=0\": {\"model\": \"branotec:block/dog_food_bowl_empty\"},\n");
        // At fill_level=0 every bowl_state maps to the empty bowl model, so food type alone never
        // shows a filled bowl.
        for (String bs : new String[]{"meat","kibble","fish"}) {
            bfb.append(String.format("    \"bowl_state=%s,fill_level=0\": {\"model\": \"branotec:block/dog_food_bowl_empty\"},\n", bs));
        }
        // Rows 1-4: fill_level=1-4
        for (int lvl = 1; lvl <= 4; lvl++) {
            // This must give the same names as fillNames in genDogBowls. For example, fish at lvl
            // 3 → almost_full → dog_food_bowl_fish_almost_full.
            String lvlName = lvl==1?"almost_empty":lvl==2?"half":lvl==3?"almost_full":"full";
            // bowl_state=empty uses the empty model at every fill level.
            bfb.append(String.format("    \"bowl_state=empty,fill_level=%d\": {\"model\": \"branotec:block/dog_food_bowl_empty\"},\n", lvl));
            for (String bs : new String[]{"meat","kibble","fish"}) {
                bfb.append(String.format("    \"bowl_state=%s,fill_level=%d\": {\"model\": \"branotec:block/dog_food_bowl_%s_%s\"},\n",
                    bs, lvl, bs, lvlName));
            }
        }
        String bfbStr = bfb.toString();
        bfbStr = bfbStr.substring(0, bfbStr.length()-2) + "\n  }\n}";
        // This writes dog_food_bowl.json again, replacing the four-variant file written at the
        // start of this method, so after a full run the 20-state version is the one on disk.
        writeFile(bsDir + "dog_food_bowl.json", bfbStr);
    }

    // === ITEM MODELS ===
    public static void genItemModels() throws IOException {
        // blocks and bases are parallel arrays. Each item file is named after the block and points
        // at one of its block models.
        String[] blocks = {
            "chicken_nest", "chicken_coop", "dog_food_bowl", "dog_water_bowl",
            "dog_bed", "dog_house", "chicken_feeder", "food_trough", "water_trough"
        };
        // Model variant suffix appended for each item's parent block model
        String[] bases = {
            "empty",      // chicken_nest
            "empty",      // chicken_coop
            "empty",      // dog_food_bowl (use empty as item)
            "empty",      // dog_water_bowl
            "",           // dog_bed (no variant needed)
            "",           // dog_house (no variant needed)
            "empty",      // chicken_feeder
            "single_empty", // food_trough
            "single_empty"  // water_trough
        };
        for (int i = 0; i < blocks.length; i++) {
            String b = blocks[i];
            String base = bases[i];
            // An empty suffix uses the block name alone: food_trough + single_empty →
            // food_trough_single_empty, while dog_bed stays dog_bed.
            String model = b + (base.isEmpty() ? "" : "_" + base);
            String content = "{\n  \"parent\": \"branotec:block/" + model + "\"\n}";
            writeFile(itemDir + b + ".json", content);
        }
    }

    // === ENTITY TEXTURES ===
    static void genChickTextures() throws IOException {
        // Writes the two chick skins. They share the same box layout and differ in body colour and
        // one extra patch.
        String texDir = "src/main/resources/assets/branotec/textures/entity/";
        new File(texDir).mkdirs();

        // Baby chick yellow 48x32
        BufferedImage yellow = new BufferedImage(48, 32, BufferedImage.TYPE_INT_ARGB);
        // The boxes are laid out as cuboid unwraps. The first, at (0,0) with size 4x4x4, has its
        // front face at x 4..7, y 4..7.
        Graphics2D g = yellow.createGraphics();
        Color bodyYellow = new Color(255, 235, 59);
        Color beakOrange = new Color(255, 152, 0);
        drawBox(g, 0, 0, 4, 4, 4, bodyYellow);
        drawBox(g, 16, 0, 2, 1, 1, beakOrange);
        drawBox(g, 0, 8, 6, 6, 5, bodyYellow);
        drawBox(g, 24, 0, 1, 4, 5, bodyYellow);
        drawBox(g, 0, 20, 1, 4, 1, beakOrange);
        g.setColor(new Color(33, 33, 33));
        // The two dark pixels at (5,6) and (7,6) fall inside that 4x4 front face of the first box.
        g.fillRect(5, 6, 1, 1);
        g.fillRect(7, 6, 1, 1);
        g.dispose();
        ImageIO.write(yellow, "PNG", new File(texDir + "baby_chick_yellow.png"));

        // Baby chick brown 48x32
        BufferedImage brown = new BufferedImage(48, 32, BufferedImage.TYPE_INT_ARGB);
        g = brown.createGraphics();
        Color bodyBrown = new Color(121, 85, 72);
        drawBox(g, 0, 0, 4, 4, 4, bodyBrown);
        drawBox(g, 16, 0, 2, 1, 1, beakOrange);
        drawBox(g, 0, 8, 6, 6, 5, bodyBrown);
        drawBox(g, 24, 0, 1, 4, 5, bodyBrown);
        drawBox(g, 0, 20, 1, 4, 1, beakOrange);
        g.setColor(new Color(93, 64, 55));
        // The box at (0,8) sized 6x6x5 has its top face at x 5..10, y 8..12. This 4x2 patch at x
        // 6..9, y 10..11 lies within it.
        g.fillRect(6, 10, 4, 2);
        g.setColor(new Color(33, 33, 33));
        g.fillRect(5, 6, 1, 1);
        g.fillRect(7, 6, 1, 1);
        g.dispose();
        ImageIO.write(brown, "PNG", new File(texDir + "baby_chick_brown.png"));

        System.out.println("  Entity textures: baby_chick_yellow.png, baby_chick_brown.png");
    }

    /**
     * Paints a cuboid's six faces in the box-UV layout. The first row, d tall, holds the top at
     * u+d and the bottom at u+d+w. The row below, h tall, holds the side at u, the front at u+d,
     * the other side at u+d+w and the back at u+d+w+d. A near-transparent black fill then slightly
     * shades the top face and the bottom pixel row of the front face.
     */
    static void drawBox(Graphics2D g, int u, int v, int w, int h, int d, Color color) {
        g.setColor(color);
        g.fillRect(u + d, v, w, d);
        g.fillRect(u + d + w, v, w, d);
        g.fillRect(u + d, v + d, w, h);
        g.fillRect(u + d + w + d, v + d, w, h);
        g.fillRect(u, v + d, d, h);
        g.fillRect(u + d + w, v + d, d, h);
        g.setColor(new Color(0, 0, 0, 10));
        g.fillRect(u + d, v, w, d);
        g.fillRect(u + d, v + d + h - 1, w, 1);
    }
}
