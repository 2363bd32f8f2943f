// Stand-in for the Curios API type ICurioStacksHandler; holds only the members this project calls.
package top.theillusivec4.curios.api.type.inventory;

public interface ICurioStacksHandler { IDynamicStackHandler getStacks(); }
