// Stand-in for Minecraft's ResourceLocation; holds only the members this project calls.
package net.minecraft.resources;

public final class ResourceLocation {
    private final String namespace, path;
    public ResourceLocation(String namespace, String path) {
        // Throws IllegalArgumentException where Minecraft throws ResourceLocationException; both
        // are unchecked.
        if (!valid(namespace, "[a-z0-9_.-]*") || !valid(path, "[a-z0-9_./-]*")) throw new IllegalArgumentException("Non [a-z0-9_.-] character in location: " + namespace + ":" + path);
        this.namespace = namespace; this.path = path;
    }
    public ResourceLocation(String id) { this(id.indexOf(':') < 0 ? "minecraft" : id.substring(0, id.indexOf(':')).isEmpty() ? "minecraft" : id.substring(0, id.indexOf(':')), id.substring(id.indexOf(':') + 1)); }
    private static boolean valid(String s, String re) { return s != null && s.matches(re); }
    public static ResourceLocation fromNamespaceAndPath(String namespace, String path) { return new ResourceLocation(namespace, path); }
    public static ResourceLocation m_135820_(String id) { try { return new ResourceLocation(id); } catch (RuntimeException e) { return null; } }
    public String m_135815_() { return path; }
    public String m_135827_() { return namespace; }
    @Override public boolean equals(Object o) { return o instanceof ResourceLocation r && r.namespace.equals(namespace) && r.path.equals(path); }
    @Override public int hashCode() { return 31 * namespace.hashCode() + path.hashCode(); }
    @Override public String toString() { return namespace + ":" + path; }
}
