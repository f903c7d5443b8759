/*
 * Checks that each colour always gives the same drawing, that different colours give different
 * drawings, and which textures leave fully transparent pixels.
 */
package com.fenmetra.util;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.util.Arrays;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;

class TextureGeneratorTest {

    static boolean hasTransparentPixel(byte[] png) throws Exception {
        int[] argb = ImageIO.read(new ByteArrayInputStream(png)).getRGB(0, 0, 16, 16, null, 0, 16);
        // The unsigned shift keeps only the alpha byte, which is 0 only where the pattern returned
        // 0, since shade always sets alpha to 0xFF.
        return Arrays.stream(argb).anyMatch(pixel -> pixel >>> 24 == 0);
    }

    @Test
    void drawsEachColourTheSameWayEveryTime() throws Exception {
        assertArrayEquals(TextureGenerator.planks(0x9B111E), TextureGenerator.planks(0x9B111E));
        // Two colours must give different PNG bytes, which shows that the colour actually reaches
        // the pixels.
        assertFalse(Arrays.equals(TextureGenerator.planks(0x9B111E), TextureGenerator.planks(0x4CAF50)));
    }

    @Test
    void onlyLeavesSaplingAndStickHaveTransparentPixels() throws Exception {
        int rgb = 0x3B2A1A;
        assertTrue(hasTransparentPixel(TextureGenerator.leaves(rgb)));
        assertTrue(hasTransparentPixel(TextureGenerator.sapling(rgb)));
        assertTrue(hasTransparentPixel(TextureGenerator.stick(rgb)));
        // Every pixel of the log and plank patterns goes through shade, so none of them can be
        // transparent.
        assertFalse(hasTransparentPixel(TextureGenerator.logSide(rgb)));
        assertFalse(hasTransparentPixel(TextureGenerator.logTop(rgb)));
        assertFalse(hasTransparentPixel(TextureGenerator.planks(rgb)));
    }
}
