// Stand-in for the Jade API type Element; holds only the members this project calls.
package snownee.jade.api.ui;

import net.minecraft.world.phys.Vec2;

public abstract class Element implements IElement {
    protected Vec2 translation = new Vec2(0, 0);
    @Override public IElement translate(Vec2 translation) { this.translation = translation; return this; }
    @Override public Vec2 getTranslation() { return translation; }
}
