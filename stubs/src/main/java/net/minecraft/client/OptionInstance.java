// Stand-in for Minecraft's OptionInstance; holds only the members this project calls.
package net.minecraft.client;

public class OptionInstance<T> {
    public T value;

    public OptionInstance(T value) { this.value = value; }
    public void m_231514_(T value) { this.value = value; }
}
