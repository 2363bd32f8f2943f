// Stand-in for the legacy net.minecraft.util.ResourceLocation; holds only the members this project calls.
package legacy.net.minecraft.util;

import java.util.Locale;

public class ResourceLocation {
    private final String domain, path;

    public ResourceLocation(String domain, String path) { this.domain = domain.toLowerCase(Locale.ROOT); this.path = path; }
    public ResourceLocation(String location) { this(location.contains(":") ? location.substring(0, location.indexOf(':')) : "minecraft", location.substring(location.indexOf(':') + 1)); }
    @Override public String toString() { return domain + ":" + path; }
}
