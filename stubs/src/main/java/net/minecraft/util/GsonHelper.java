// Stand-in for Minecraft's GsonHelper; holds only the members this project calls.
package net.minecraft.util;

import com.google.gson.*;

public final class GsonHelper {
    private GsonHelper() {}
    private static JsonElement req(JsonObject o, String k) { if (!o.has(k)) throw new JsonSyntaxException("Missing " + k); return o.get(k); }
    /**
     * The message shows the element itself, where Minecraft names its kind, such as an object or
     * an array.
     */
    private static JsonElement prim(JsonObject o, String k, String what) { JsonElement e = req(o, k); if (!e.isJsonPrimitive()) throw new JsonSyntaxException("Expected " + k + " to be a " + what + ", was " + e); return e; }
    public static JsonObject m_13930_(JsonObject o, String k) { JsonElement e = req(o, k); if (!e.isJsonObject()) throw new JsonSyntaxException("Expected " + k + " to be a JsonObject, was " + e); return e.getAsJsonObject(); }
    public static String m_13906_(JsonObject o, String k) { return prim(o, k, "string").getAsString(); }
    public static String m_13851_(JsonObject o, String k, String def) { return o.has(k) ? m_13906_(o, k) : def; }
    public static int m_13824_(JsonObject o, String k, int def) { return o.has(k) ? num(o, k).intValue() : def; }
    public static float m_13820_(JsonObject o, String k, float def) { return o.has(k) ? num(o, k).floatValue() : def; }
    private static Number num(JsonObject o, String k) { JsonElement e = prim(o, k, "number"); if (!e.getAsJsonPrimitive().isNumber()) throw new JsonSyntaxException("Expected " + k + " to be a number, was " + e); return e.getAsNumber(); }
}
