// Stand-in for Minecraft's Options; holds only the members this project calls, with vanilla's defaults.
package net.minecraft.client;

public class Options {
    public boolean f_92126_ = true;
    public final KeyMapping f_92095_ = new KeyMapping();
    private final OptionInstance<Integer> renderDistance = new OptionInstance<>(12);

    public OptionInstance<Integer> m_231984_() { return renderDistance; }
}
