// Stand-in for the Curios API type ICuriosItemHandler; holds only the members this project calls.
package top.theillusivec4.curios.api.type.capability;

import java.util.Map;
import java.util.Optional;
import top.theillusivec4.curios.api.type.inventory.ICurioStacksHandler;

public interface ICuriosItemHandler {
    Optional<ICurioStacksHandler> getStacksHandler(String identifier);
    Map<String, ICurioStacksHandler> getCurios();
}
