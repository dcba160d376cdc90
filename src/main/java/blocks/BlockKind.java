/*
 * Lists every block kind, each with two fixed values: an integer tier and whether the block may be
 * broken. The constant names double as the JSON values for typek and, lower-cased, as texture file
 * names under res/blocks, so renaming a constant breaks both.
 */
package blocks;

public enum BlockKind{
    GRASS(1, true),
    DIRT(1, true),
    LEAF(1, false),
    NEXUS_GRASS(1,true),
    WOOD(2, true),
    STONE(2, true),
    AIR(0, false),
    TELEPORT(3, false),
    GLASS(2, true),
    AZURITE(3, true),
    COAL(2, true),
    DARK_STONE(2, true),
    ERROR(0, false),
    FOOLS_GOLD(3, true),
    SNOW_GRASS(1, true),
    LIGHT_WOOD_BOARD(2, true),
    DARK_WOOD_BOARD(2, true),
    SANDSTONE(2, true),
    SAND(1, true),
    FOG(1, false),
    
    FOOD(999, false),
    ;

    private final int tier;
    private final boolean canBreak;

    BlockKind(int tier, boolean canBreak) {
        this.tier = tier;
        this.canBreak = canBreak;
    }

    public int getTier() {
        return tier;
    }

    public boolean canBreak() {
        return canBreak;
    }
}
