/*
 * Standalone tool that reads one base pig texture from the resource folder and writes three
 * recoloured copies beside it, each with mud laid on in a different shape: horizontal bands,
 * downward drips or round blobs. The three generators share one pipeline: load the base image,
 * seed a Random with a fixed per-method value, pick a colour from MUD_COLORS by variant number,
 * place random shapes, then for every non-transparent pixel add up each shape's influence, cap it
 * at 1 and blend the pixel toward the mud colour while keeping its alpha. main runs them in the
 * order 1, 2, 3. Paths are relative to the process working directory, so it has to be started from
 * the directory that contains src.
 */
package com.branotec;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.Random;

import javax.imageio.ImageIO;

/**
 * Utility to generate multiple muddy pig texture variants with DISTINCTLY DIFFERENT patterns
 */
public class GenerateMuddyPigTextures {
    
    /**
     * Resolved against the working directory; it ends in a slash because file names are
     * concatenated straight onto it, and outputs go into this same folder, replacing files from
     * earlier runs.
     */
    private static final String BASE_PATH = "src/main/resources/assets/branotec/textures/entity/pig/";
    /**
     * Every generator re-reads this file from disk and only writes files named with a numeric
     * suffix, so it is never changed and all three variants start from identical pixels.
     */
    private static final String BASE_TEXTURE = "pig_muddy.png";
    
    // Mud colors - brown and grey tones
    private static final int[][] MUD_COLORS = {
        {80, 50, 25},      // Dark brown
        {130, 90, 55},     // Medium brown
        {100, 70, 40},     // Brownish grey
        {90, 60, 35},      // Brown-grey
        {120, 80, 45}      // Light brown-grey
    };
    
    public static void main(String[] args) {
        // One try covers all three calls, so a failure in variant 2 leaves variant 1's file
        // written, skips variant 3 and prints none of the success lines.
        try {
            System.out.println("Generating muddy pig texture variants with distinct patterns...");
            
            // Generate variant 1: Horizontal Streaks
            generateHorizontalStreaks(1);
            
            // Generate variant 2: Vertical Drips
            generateVerticalDrips(2);
            
            // Generate variant 3: Random Splatter/Blobs
            generateSplatterPattern(3);
            
            // These file names are fixed text, not taken from the generators, so they only match
            // while the calls above pass 1, 2 and 3.
            System.out.println("Successfully generated 3 muddy pig texture variants!");
            System.out.println("Generated files:");
            System.out.println("  - pig_muddy_1.png (horizontal streaks)");
            System.out.println("  - pig_muddy_2.png (vertical drips)");
            System.out.println("  - pig_muddy_3.png (random splatter)");
            
        } catch (IOException e) {
            System.err.println("Error generating textures: " + e.getMessage());
            e.printStackTrace();
        }
    }
    
    /**
     * Variant 1: Horizontal streaks - bands of mud across the body
     */
    private static void generateHorizontalStreaks(int variantNumber) throws IOException {
        // A missing or unreadable base file makes ImageIO.read throw an IOException, which ends
        // this method before anything is written and is reported by main.
        File baseFile = new File(BASE_PATH + BASE_TEXTURE);
        BufferedImage baseImage = ImageIO.read(baseFile);
        
        int width = baseImage.getWidth();
        int height = baseImage.getHeight();
        
        // The output is always TYPE_INT_ARGB, whatever type the base image has, so each written
        // pixel can carry the base alpha.
        BufferedImage variant = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        // Seed 11111 for variant 1; the same seed and the same order of nextInt calls give
        // identical streaks on every run, so adding or reordering random draws changes the
        // generated texture.
        Random random = new Random(variantNumber * 11111); // Different seed
        
        // variantNumber has to be at least 1: values 1 to 5 pick rows 0 to 4, 6 wraps back to row
        // 0, and 0 would give index -1 and throw; variant 1 gets {80, 50, 25}.
        int[] mudColor = MUD_COLORS[(variantNumber - 1) % MUD_COLORS.length];
        
        // Create several horizontal streak positions
        int numStreaks = 8 + random.nextInt(5); // 8-12 streaks
        int[][] streaks = new int[numStreaks][3]; // [y_position, thickness, intensity]
        
        // All streak parameters are drawn before the pixel loop, so every pixel is tested against
        // the same streaks; y positions can fall on the top or bottom row, leaving that band cut
        // off.
        for (int i = 0; i < numStreaks; i++) {
            streaks[i][0] = random.nextInt(height); // y position
            streaks[i][1] = 3 + random.nextInt(6); // thickness: 3-8 pixels
            streaks[i][2] = 50 + random.nextInt(30); // intensity: 50-79%
        }
        
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int rgb = baseImage.getRGB(x, y);
                Color originalColor = new Color(rgb, true);
                
                // Fully transparent pixels are copied as they are, so mud only lands on the
                // painted parts of the texture.
                if (originalColor.getAlpha() == 0) {
                    variant.setRGB(x, y, rgb);
                    continue;
                }
                
                // Check if this pixel is near any streak
                double streakInfluence = 0;
                // Overlapping streaks add their influence together; the sum is capped after the
                // loop.
                for (int[] streak : streaks) {
                    int streakY = streak[0];
                    int thickness = streak[1];
                    int intensity = streak[2];
                    
                    double dy = Math.abs(y - streakY);
                    // This gate means a pixel thickness or more rows away from streakY is never
                    // touched; the wave, between -2 and 2, moves where inside the band the
                    // influence peaks but cannot widen the band.
                    if (dy < thickness) {
                        // Add some wave to the streak edges for natural look
                        double wave = Math.sin(x * 0.1 + streakY * 0.05) * 2;
                        double effectiveDist = Math.abs(dy + wave);
                        
                        if (effectiveDist < thickness) {
                            // Example: thickness 4, intensity 60, dy 2 and wave 0 give (1 - 2/4) *
                            // 0.6 = 0.3.
                            streakInfluence += (1.0 - effectiveDist / thickness) * (intensity / 100.0);
                        }
                    }
                }
                
                streakInfluence = Math.min(1.0, streakInfluence);
                
                if (streakInfluence > 0) {
                    // The 0.9 factor limits mud to 90%, so some original colour always remains;
                    // continuing the example, 0.3 becomes 0.27 and red 200 becomes (int)(200 *
                    // 0.73 + 80 * 0.27) = 167.
                    float blendFactor = (float) (streakInfluence * 0.9f);
                    int newR = (int) (originalColor.getRed() * (1 - blendFactor) + mudColor[0] * blendFactor);
                    int newG = (int) (originalColor.getGreen() * (1 - blendFactor) + mudColor[1] * blendFactor);
                    int newB = (int) (originalColor.getBlue() * (1 - blendFactor) + mudColor[2] * blendFactor);
                    
                    // The two weights sum to 1, so each channel stays between the original and mud
                    // values; the clamp keeps it within the 0 to 255 range Color's constructor
                    // accepts, and the original alpha is reused.
                    Color newColor = new Color(
                        Math.min(255, Math.max(0, newR)),
                        Math.min(255, Math.max(0, newG)),
                        Math.min(255, Math.max(0, newB)),
                        originalColor.getAlpha()
                    );
                    variant.setRGB(x, y, newColor.getRGB());
                } else {
                    variant.setRGB(x, y, rgb);
                }
            }
        }
        
        // Variant 1 writes pig_muddy_1.png, replacing any earlier file of that name.
        File outputFile = new File(BASE_PATH + "pig_muddy_" + variantNumber + ".png");
        ImageIO.write(variant, "PNG", outputFile);
        System.out.println("Generated variant " + variantNumber + " with horizontal streaks");
    }
    
    /**
     * Variant 2: Vertical drips - mud dripping down from top
     */
    private static void generateVerticalDrips(int variantNumber) throws IOException {
        File baseFile = new File(BASE_PATH + BASE_TEXTURE);
        BufferedImage baseImage = ImageIO.read(baseFile);
        
        int width = baseImage.getWidth();
        int height = baseImage.getHeight();
        
        BufferedImage variant = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        // Seed 44444 for variant 2, so its drips differ from the streak layout yet repeat on every
        // run.
        Random random = new Random(variantNumber * 22222); // Different seed
        
        // Variant 2 takes row 1, {130, 90, 55}.
        int[] mudColor = MUD_COLORS[(variantNumber - 1) % MUD_COLORS.length];
        
        // Create drip positions - vertical lines starting from top
        int numDrips = 12 + random.nextInt(8); // 12-19 drips
        int[][] drips = new int[numDrips][4]; // [x_position, start_y, length, width]
        
        for (int i = 0; i < numDrips; i++) {
            drips[i][0] = random.nextInt(width); // x position
            // Random.nextInt rejects a bound of 0, so the base image has to be at least 3 pixels
            // tall; drips only ever start in the top third.
            drips[i][1] = random.nextInt(height / 3); // start in top third
            // A drip may run past the bottom edge; rows beyond height are never visited, so it is
            // simply cut off.
            drips[i][2] = 10 + random.nextInt(20); // length: 10-29 pixels
            drips[i][3] = 2 + random.nextInt(4); // width: 2-5 pixels
        }
        
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int rgb = baseImage.getRGB(x, y);
                Color originalColor = new Color(rgb, true);
                
                if (originalColor.getAlpha() == 0) {
                    variant.setRGB(x, y, rgb);
                    continue;
                }
                
                // Check if this pixel is part of any drip
                double dripInfluence = 0;
                for (int[] drip : drips) {
                    int dripX = drip[0];
                    int startY = drip[1];
                    int length = drip[2];
                    int dripWidth = drip[3];
                    
                    // The range is inclusive, so a drip covers length + 1 rows.
                    if (y >= startY && y <= startY + length) {
                        double dx = Math.abs(x - dripX);
                        // Taper the drip as it goes down
                        double taper = 1.0 - ((double)(y - startY) / length) * 0.5;
                        double effectiveWidth = dripWidth * taper;
                        
                        if (dx < effectiveWidth) {
                            // Example: dripWidth 4, length 20 and y = startY + 10 give taper 0.75
                            // and effectiveWidth 3; dx 1 then adds (1 - 1/3) * 0.75 = 0.5, blended
                            // at 0.5 * 0.85 = 0.425.
                            dripInfluence += (1.0 - dx / effectiveWidth) * taper;
                        }
                    }
                }
                
                dripInfluence = Math.min(1.0, dripInfluence);
                
                if (dripInfluence > 0) {
                    // At most 85% mud here, a little lighter than the streak variant's 90%.
                    float blendFactor = (float) (dripInfluence * 0.85f);
                    int newR = (int) (originalColor.getRed() * (1 - blendFactor) + mudColor[0] * blendFactor);
                    int newG = (int) (originalColor.getGreen() * (1 - blendFactor) + mudColor[1] * blendFactor);
                    int newB = (int) (originalColor.getBlue() * (1 - blendFactor) + mudColor[2] * blendFactor);
                    
                    Color newColor = new Color(
                        Math.min(255, Math.max(0, newR)),
                        Math.min(255, Math.max(0, newG)),
                        Math.min(255, Math.max(0, newB)),
                        originalColor.getAlpha()
                    );
                    variant.setRGB(x, y, newColor.getRGB());
                } else {
                    variant.setRGB(x, y, rgb);
                }
            }
        }
        
        File outputFile = new File(BASE_PATH + "pig_muddy_" + variantNumber + ".png");
        ImageIO.write(variant, "PNG", outputFile);
        System.out.println("Generated variant " + variantNumber + " with vertical drips");
    }
    
    /**
     * Variant 3: Random splatter - blobby, organic patches
     */
    private static void generateSplatterPattern(int variantNumber) throws IOException {
        File baseFile = new File(BASE_PATH + BASE_TEXTURE);
        BufferedImage baseImage = ImageIO.read(baseFile);
        
        int width = baseImage.getWidth();
        int height = baseImage.getHeight();
        
        BufferedImage variant = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        // Seed 99999 for variant 3.
        Random random = new Random(variantNumber * 33333); // Different seed
        
        // Variant 3 takes row 2, {100, 70, 40}.
        int[] mudColor = MUD_COLORS[(variantNumber - 1) % MUD_COLORS.length];
        
        // Create random splatter centers
        int numSplatters = 15 + random.nextInt(10); // 15-24 splatters
        // Centres can lie anywhere in the image, so blobs near an edge are cut off.
        int[][] splatters = new int[numSplatters][3]; // [x, y, radius]
        
        for (int i = 0; i < numSplatters; i++) {
            splatters[i][0] = random.nextInt(width);
            splatters[i][1] = random.nextInt(height);
            splatters[i][2] = 3 + random.nextInt(12); // radius: 3-14 pixels
        }
        
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int rgb = baseImage.getRGB(x, y);
                Color originalColor = new Color(rgb, true);
                
                if (originalColor.getAlpha() == 0) {
                    variant.setRGB(x, y, rgb);
                    continue;
                }
                
                // Check if this pixel is part of any splatter
                double splatterInfluence = 0;
                for (int[] splatter : splatters) {
                    double dx = x - splatter[0];
                    double dy = y - splatter[1];
                    double dist = Math.sqrt(dx * dx + dy * dy);
                    double radius = splatter[2];
                    
                    // Noise ranges from 0.4 to 1.0, so effectiveRadius is never larger than
                    // radius; this outer test only skips the trigonometry for pixels that could
                    // not pass the inner one.
                    if (dist < radius) {
                        // Create irregular, organic edges
                        double noise = Math.sin(dx * 0.2) * Math.cos(dy * 0.2) * 0.3 + 0.7;
                        double effectiveRadius = radius * noise;
                        
                        if (dist < effectiveRadius) {
                            // Example: radius 10, dx 3 and dy 4 give dist 5 and noise of about
                            // 0.5646 * 0.6967 * 0.3 + 0.7, roughly 0.818, so effectiveRadius is
                            // about 8.18 and influence about 1 - 5/8.18, roughly 0.39; a blob's
                            // centre pixel adds a full 1.
                            splatterInfluence += (1.0 - dist / effectiveRadius);
                        }
                    }
                }
                
                splatterInfluence = Math.min(1.0, splatterInfluence);
                
                if (splatterInfluence > 0) {
                    // At most 80% mud; the 0.39 example becomes a blend of about 0.31.
                    float blendFactor = (float) (splatterInfluence * 0.8f);
                    int newR = (int) (originalColor.getRed() * (1 - blendFactor) + mudColor[0] * blendFactor);
                    int newG = (int) (originalColor.getGreen() * (1 - blendFactor) + mudColor[1] * blendFactor);
                    int newB = (int) (originalColor.getBlue() * (1 - blendFactor) + mudColor[2] * blendFactor);
                    
                    Color newColor = new Color(
                        Math.min(255, Math.max(0, newR)),
                        Math.min(255, Math.max(0, newG)),
                        Math.min(255, Math.max(0, newB)),
                        originalColor.getAlpha()
                    );
                    variant.setRGB(x, y, newColor.getRGB());
                } else {
                    variant.setRGB(x, y, rgb);
                }
            }
        }
        
        // Variant 3 writes pig_muddy_3.png in the same folder.
        File outputFile = new File(BASE_PATH + "pig_muddy_" + variantNumber + ".png");
        ImageIO.write(variant, "PNG", outputFile);
        System.out.println("Generated variant " + variantNumber + " with splatter pattern");
    }
}
