// Stand-in for Minecraft's NBT Tag; holds only the members this project calls. toString() gives SNBT.
package net.minecraft.nbt;

import java.io.*;

public interface Tag {
    byte m_7060_();
    void m_6434_(DataOutput out) throws IOException;
}
