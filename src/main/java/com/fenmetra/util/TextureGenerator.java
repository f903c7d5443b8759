package com.fenmetra.util;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.function.IntBinaryOperator;

import javax.imageio.ImageIO;

/**
 * Draws the 16x16 PNG textures of a tree in shades of its colour. The patterns are fixed, so the
 * same colour always gives the same bytes.
 */
public final class TextureGenerator {

    private TextureGenerator() {}

    /** Bark: dark grooves and lighter streaks running down the log. */
    public static byte[] logSide(int rgb) throws IOException {
        // Columns 0, 5, 10 and 15 are grooves at half brightness. Elsewhere, x=1, y=12 gives
        // 3+4=7, which makes a 0.7 streak.
        return draw((x, y) -> shade(rgb, x % 5 == 0 ? 0.5 : (x * 3 + y / 3) % 7 == 0 ? 0.7 : 0.85));
    }

    /** Cut end: alternating rings around the centre inside a rim of bark. */
    public static byte[] logTop(int rgb) throws IOException {
        return draw((x, y) -> {
            // Square rings run from 0 at the four centre pixels to 7 on the border: x=0 gives
            // 15/2=7, and x=7, y=8 gives 1/2=0.
            int ring = Math.max(Math.abs(2 * x - 15), Math.abs(2 * y - 15)) / 2;
            return shade(rgb, ring == 7 ? 0.5 : ring % 2 == 0 ? 1.0 : 0.8);
        });
    }

    /** Four boards with dark seams between them and staggered joints. */
    public static byte[] planks(int rgb) throws IOException {
        return draw((x, y) -> {
            // Rows 3, 7, 11 and 15 are seams. Boards 0 and 2 have their joint at x=4, and boards 1
            // and 3 at x=12.
            boolean seam = y % 4 == 3 || x == (y / 4 % 2 == 0 ? 4 : 12);
            return shade(rgb, seam ? 0.6 : (x + 2 * y) % 5 == 0 ? 0.85 : 1.0);
        });
    }

    /** Foliage dithered in three shades, with some fully transparent gaps. */
    public static byte[] leaves(int rgb) throws IOException {
        return draw((x, y) -> {
            // n runs from 0 to 6, and 0 leaves a gap, so pixel (0,0) is always transparent.
            int n = (x * 5 + y * 3 + x * y) % 7;
            return n == 0 ? 0 : shade(rgb, n < 3 ? 0.6 : n < 5 ? 0.8 : 1.0);
        });
    }

    /** A thin stem under a small round crown, on a transparent background. */
    public static byte[] sapling(int rgb) throws IOException {
        return draw((x, y) -> {
            int dx = x - 8;
            int dy = y - 6;
            // The crown has radius 4 around (8,6), covering rows 2 to 10.
            if (dx * dx + dy * dy <= 16) {
                return shade(rgb, (x + y) % 3 == 0 ? 0.75 : 1.0);
            }
            // Crown pixels have already returned, so the stem shows only below the crown, down to
            // row 14.
            return (x == 7 || x == 8) && y > 6 && y < 15 ? shade(rgb, 0.5) : 0;
        });
    }

    /** A stick two pixels wide from the lower left to the upper right, on a transparent background. */
    public static byte[] stick(int rgb) throws IOException {
        // Only x from 2 to 13 is drawn. At x=2 that is y=13 at 0.8 and y=14 at 0.55.
        return draw((x, y) -> x > 1 && x < 14 && (x + y == 15 || x + y == 16) ? shade(rgb, x + y == 15 ? 0.8 : 0.55) : 0);
    }

    // Each pixel takes the ARGB value the pattern gives for it; 0 leaves it fully transparent.
    private static byte[] draw(IntBinaryOperator pattern) throws IOException {
        // ARGB keeps the alpha channel in the PNG, so a pixel of 0 stays transparent.
        BufferedImage image = new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB);
        for (int y = 0; y < 16; y++) {
            for (int x = 0; x < 16; x++) {
                image.setRGB(x, y, pattern.applyAsInt(x, y));
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    // An opaque shade of the colour, each channel scaled by the factor.
    private static int shade(int rgb, double factor) {
        int r = (int) (((rgb >> 16) & 0xFF) * factor);
        int g = (int) (((rgb >> 8) & 0xFF) * factor);
        int b = (int) ((rgb & 0xFF) * factor);
        // Alpha is always 0xFF, so a shade is never transparent. Factors up to 1.0 keep each
        // channel within 0..255. For example, 0x9B111E at 0.5 gives 0xFF4D080F.
        return 0xFF000000 | r << 16 | g << 8 | b;
    }
}
