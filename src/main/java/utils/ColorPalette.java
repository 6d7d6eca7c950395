package utils;

/**
 * Swatches and sticker art names: colorCodes for the text screen, colors for the editor's
 * palette, and the raw art names of each sticker category.
 */
public class ColorPalette {
    public static final String[] colorCodes = {
            "#FFFFFF", "#000000", "#F44336", "#E91E63", "#9C27B0", "#673AB7", "#3F51B5",
            "#2196F3", "#03A9F4", "#00BCD4", "#009688", "#4CAF50", "#8BC34A", "#CDDC39",
            "#FFEB3B", "#FFC107", "#FF9800", "#FF5722", "#795548", "#9E9E9E", "#607D8B"};

    public static final String[] colors = {
            "#FFFFFF", "#FF1744", "#F50057", "#D500F9", "#651FFF", "#3D5AFE", "#2979FF",
            "#00B0FF", "#00E5FF", "#1DE9B6", "#00E676", "#76FF03", "#C6FF00", "#FFEA00",
            "#FFC400", "#FF9100", "#FF3D00", "#000000"};

    public static final String[] rainbowItems = {"rainbow1", "rainbow2", "rainbow3", "rainbow4"};
    public static final String[] sparkleItems = {"sparkle1", "sparkle2", "sparkle3", "sparkle4"};
    public static final String[] loveItems = {"love1", "love2", "love3", "love4"};
    public static final String[] textItems = {"text1", "text2", "text3", "text4"};
}
