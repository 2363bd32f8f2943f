// Stand-in for the legacy Baubles API enum baubles.api.BaubleType; holds only the members this project calls.
package legacy.baubles.api;

public enum BaubleType { RING, AMULET, BELT }
