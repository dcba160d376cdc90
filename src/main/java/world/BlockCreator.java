package world;

import blocks.Air;
import blocks.Azurite;
import blocks.Block;
import blocks.BlockInfo;
import blocks.BlockKind;
import blocks.Coal;
import blocks.DarkStone;
import blocks.Dirt;
import blocks.FoolsGold;
import blocks.Glass;
import blocks.Grass;
import blocks.Leaf;
import blocks.LightWoodBoard;
import blocks.Nexus_Grass;
import blocks.Sand;
import blocks.SandStone;
import blocks.SnowGrass;
import blocks.Stone;
import blocks.Wood;

/*
This class is used to create and assign blocks when loading
 */
public class BlockCreator {

    //This method creates a block object based on the data from the BlockInfo object
    /*
    It takes the coordinates and Blockkind enum value from BlockInfo Object to create a corresponding block object
     */

    public static Block createBlock(BlockInfo loadedBlock) {
        //Get coordinates and Block kind from the Blockinfo Object
        int x = loadedBlock.getX();
        int y = loadedBlock.getY();
        int z = loadedBlock.getZ();
        // A null kind is printed as "null" and then throws NullPointerException at the switch,
        // before default is reached.
        BlockKind blockKind = loadedBlock.getBlockKind();

        //Printing the coordinates and BlockKind for debugging
        System.out.println("Creating block at: " + x + ", " + y + ", " + z + " with BlockKind: " + blockKind);

        //Create a new blocks based on the BlockKind
        switch (blockKind) {

            // Loaded blocks always get texture slot 0; only coordinates and kind are read from
            // loadedBlock.
            case GRASS:
                return new Grass(x, y, z, 0);
            case DIRT:
                return new Dirt(x, y, z, 0);
            case LEAF:
                return new Leaf(x, y, z, 0);
            case NEXUS_GRASS:
                return new Nexus_Grass(x, y, z, 0);
            case WOOD:
                return new Wood(x, y, z, 0);
            case STONE:
                return new Stone(x, y, z, 0);
            // AIR still produces a block object rather than being skipped.
            case AIR:
                return new Air(x, y, z, 0);
            case GLASS:
                return new Glass(x, y, z, 0);
            case AZURITE:
                return new Azurite(x, y, z, 0);
            case COAL:
                return new Coal(x, y, z, 0);
            case DARK_STONE:
                return new DarkStone(x, y, z, 0);
            case ERROR:
                return new blocks.Error(x, y, z, 0);
            case FOOLS_GOLD:
                return new FoolsGold(x, y, z, 0);
            case SNOW_GRASS:
                return new SnowGrass(x, y, z, 0);
            case LIGHT_WOOD_BOARD:
                return new LightWoodBoard(x, y, z, 0);
            case SAND:
                return new Sand(x, y, z, 0);
            case SANDSTONE:
                return new SandStone(x, y, z, 0);
            // Kinds without a block class (TELEPORT, DARK_WOOD_BOARD, FOG, FOOD) load as Error.
            default:
                // Handle unknown block type
                return new blocks.Error(x, y, z, 0); // Return a default block for unknown block types
        }
    }
}
