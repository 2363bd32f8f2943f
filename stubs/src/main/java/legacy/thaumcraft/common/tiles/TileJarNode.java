// Stand-in for the original's node-in-a-jar tile (TileJarNode); holds only the members this project calls.
package legacy.thaumcraft.common.tiles;

public class TileJarNode extends TileNode {
}
