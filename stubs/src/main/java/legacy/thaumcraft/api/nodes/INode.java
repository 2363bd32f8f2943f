// Stand-in for the original's thaumcraft.api.nodes.INode; holds only the members this project calls.
package legacy.thaumcraft.api.nodes;

import legacy.thaumcraft.api.aspects.AspectList;

public interface INode {
    AspectList getAspects();
    void setAspects(AspectList aspects);
}
