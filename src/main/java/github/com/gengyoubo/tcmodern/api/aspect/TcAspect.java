package github.com.gengyoubo.tcmodern.api.aspect;

import java.util.List;

/** One aspect of the original as the mod reads it: tag, 0xRRGGBB colour, texture location and component tags (none for a primal). */
public record TcAspect(String tag, int color, String texture, List<String> components) {
    public TcAspect { components = List.copyOf(components); }
    public boolean primal() { return components.size() != 2; }
}
