/*
 * Runs the two asset generators, ModelGen and GenerateMuddyPigTextures, and checks the files they
 * write under ASSETS. Every generated file is first passed through written, which fails on any
 * file older than since, so output left over from an earlier run cannot pass. The ModelGen test
 * checks blockstate variants against every valid state of the matching registered block, item
 * models against block models, and texture sizes. The pig test compares three generated variants
 * pixel by pixel against the base image. All paths are relative, so the run must start in the
 * module directory.
 */
package com.branotec;

import static org.junit.jupiter.api.Assertions.*;

import host.Host;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.state.Property;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;

/** ModelGen and GenerateMuddyPigTextures, run as the README says, from 002_branotec/ (surefire's working dir). */
class DevToolsTest {
    private static final Path ASSETS = Path.of("src/main/resources/assets/branotec");
    /**
     * Group 1 captures a variant key, which is comma-joined name=value pairs and may be empty, and
     * group 2 captures the model name after branotec:block/. For example, "facing=north,lit=true":
     * { "model": "branotec:block/x" gives "facing=north,lit=true" and "x". An entry matches only
     * when "model" is the first field inside its braces.
     */
    private static final Pattern VARIANT = Pattern.compile("\"([a-z0-9_=,]*)\":\\s*\\{\\s*\"model\":\\s*\"branotec:block/([a-z0-9_]+)\"");

    /** The run's start less the file system's time granularity: files written by the run are newer. */
    private long since = System.currentTimeMillis() - 2000L;

    /**
     * Returns the same file so that the check can wrap a read in place.
     */
    private File written(File file) {
        assertTrue(file.lastModified() >= since, file + " written by this run");
        return file;
    }

    /**
     * ImageIO.read returns null when no installed reader accepts the file. The assertion turns
     * that into a failure that names the path.
     */
    private BufferedImage image(String path) throws IOException {
        BufferedImage image = ImageIO.read(written(ASSETS.resolve(path).toFile()));
        assertNotNull(image, path);
        return image;
    }

    /**
     * Builds the same name=value strings that a variant key holds, as an unordered set, so a state
     * matches its key whatever order the key lists them in. The raw Property type lets one loop
     * pass each property's own value type back to it.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Set<String> pairs(BlockState state) {
        Set<String> pairs = new HashSet<>();
        for (Property p : state.func_177230_c().getStateContainer().getProperties()) {
            pairs.add(p.getName() + "=" + p.getName(state.func_177229_b(p)));
        }
        return pairs;
    }

    @Test
    void modelGenWritesAVariantForEveryStateOfItsBlocksWithModelsItemModelsAndTextures() throws IOException {
        Host.load(BranoTec.class);
        // The default locale is saved and restored in finally, so a failure in ModelGen does not
        // leave later tests running under the German locale.
        Locale locale = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY); // a comma as decimal separator
        try {
            ModelGen.main(new String[0]);
        } finally {
            Locale.setDefault(locale);
        }
        // A digit, comma, digit sequence in any block model means a number was written with the
        // comma separator. If the directory is missing, listFiles returns null and the loop
        // throws.
        for (File model : ASSETS.resolve("models/block").toFile().listFiles()) {
            assertFalse(Pattern.compile("\\d,\\d").matcher(Files.readString(written(model).toPath())).find(), model.getName());
        }

        File[] blockstates = ASSETS.resolve("blockstates").toFile().listFiles();
        // Requiring at least seven files keeps an empty output directory from passing the loop
        // below without checking anything.
        assertTrue(blockstates.length >= 7);
        for (File file : blockstates) {
            String name = file.getName().replace(".json", "");
            Map<Set<String>, String> variants = new HashMap<>();
            Matcher m = VARIANT.matcher(Files.readString(written(file).toPath()));
            while (m.find()) variants.put(Set.of(m.group(1).split(",")), m.group(2));
            // The file name without .json is the registry path under MODID, so a blockstate file
            // with no block of that name fails here.
            Block block = ForgeRegistries.BLOCKS.getValue(new ResourceLocation(BranoTec.MODID, name));
            assertNotNull(block, name);
            for (BlockState state : block.getStateContainer().getValidStates()) {
                // The lookup key is the state's set of pairs, so every valid state needs a variant
                // with exactly those pairs.
                String model = variants.get(pairs(state));
                assertNotNull(model, "no variant for " + state);
                assertTrue(Files.isRegularFile(ASSETS.resolve("models/block/" + model + ".json")), model);
            }
        }
        for (File item : ASSETS.resolve("models/item").toFile().listFiles()) {
            // Each item model must name a branotec block model as its parent, and that model file
            // must exist.
            Matcher parent = Pattern.compile("\"parent\":\\s*\"branotec:block/([a-z0-9_]+)\"").matcher(Files.readString(written(item).toPath()));
            assertTrue(parent.find(), item.getName());
            assertTrue(Files.isRegularFile(ASSETS.resolve("models/block/" + parent.group(1) + ".json")), item.getName());
        }
        assertEquals(176, image("textures/gui/food_trough.png").getWidth());
        assertEquals(256, image("textures/gui/dog_food_bowl.png").getWidth());
        assertEquals(32, image("textures/entity/baby_chick_yellow.png").getHeight());
        assertEquals(32, image("textures/entity/baby_chick_brown.png").getHeight());
    }

    @Test
    void muddyPigVariantsAreThreeDifferentMuddyCopiesOfTheBase() throws IOException {
        GenerateMuddyPigTextures.main(new String[0]);
        // The base image is an input, so it is read without the written check.
        BufferedImage base = ImageIO.read(ASSETS.resolve("textures/entity/pig/pig_muddy.png").toFile());
        Set<Integer> variantHashes = new HashSet<>();
        for (int v = 1; v <= 3; v++) {
            BufferedImage variant = image("textures/entity/pig/pig_muddy_" + v + ".png");
            assertEquals(64, variant.getWidth());
            assertEquals(32, variant.getHeight());
            // Each pixel is folded in as hash = 31 * hash + is, in row order. Int overflow only
            // wraps, so the result still serves to tell the variants apart.
            int changed = 0, hash = 0;
            for (int y = 0; y < 32; y++) {
                for (int x = 0; x < 64; x++) {
                    int was = base.getRGB(x, y), is = variant.getRGB(x, y);
                    // The unsigned shift keeps only the top byte, the alpha, as a value from 0 to
                    // 255.
                    assertEquals(was >>> 24, is >>> 24, "alpha kept");
                    if (was != is) changed++;
                    hash = 31 * hash + is;
                }
            }
            assertTrue(changed > 0, "variant " + v + " has mud");
            variantHashes.add(hash);
        }
        // Three distinct fingerprints in the set mean that no two variants are identical.
        assertEquals(3, variantHashes.size(), "three distinct variants");
    }
}
