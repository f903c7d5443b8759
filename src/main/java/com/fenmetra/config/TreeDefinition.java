package com.fenmetra.config;

/**
 * One configured tree, as read from the config file.
 */
public class TreeDefinition {

    /** Base of every registry name for this tree, e.g. ruby_tree gives ruby_tree_log. */
    public String id;

    /** Colour as written in the file, "#RRGGBB". */
    public String color;

    /** The colour as 0xRRGGBB. */
    public int colorRGB() {
        // Integer.decode accepts the leading '#', so "#9B111E" gives 0x9B111E. A null colour
        // throws.
        return Integer.decode(color);
    }
}
