// Stand-in for the original's thaumcraft.api.aspects.Aspect: the TC4 primal and compound aspects (tag, colour, components)
// as plain data; holds only the members this project calls.
package legacy.thaumcraft.api.aspects;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import legacy.net.minecraft.util.ResourceLocation;

public class Aspect {
    public static final LinkedHashMap<String, Aspect> aspects = new LinkedHashMap<>();
    private final String tag;
    private final int color;
    private final Aspect[] components;
    private final ResourceLocation image;

    public Aspect(String tag, int color, Aspect[] components, ResourceLocation image) {
        if (aspects.containsKey(tag)) throw new IllegalArgumentException(tag + " already registered!");
        this.tag = tag; this.color = color; this.components = components; this.image = image;
        aspects.put(tag, this);
    }

    public String getTag() { return tag; }
    public int getColor() { return color; }
    public Aspect[] getComponents() { return components; }
    public ResourceLocation getImage() { return image; }
    public boolean isPrimal() { return components == null || components.length != 2; }
    public static Aspect getAspect(String tag) { return aspects.get(tag); }
    public static ArrayList<Aspect> getPrimalAspects() { return select(true); }
    public static ArrayList<Aspect> getCompoundAspects() { return select(false); }
    private static ArrayList<Aspect> select(boolean primal) { ArrayList<Aspect> out = new ArrayList<>(); aspects.values().forEach(a -> { if (a.isPrimal() == primal) out.add(a); }); return out; }
    @Override public String toString() { return tag; }

    static {
        // Thaumcraft declares each aspect as a named constant such as Aspect.AIR, but this stub
        // declares none. It only registers the aspects from this table by tag, so code reaches
        // them through getAspect or the aspects map.
        String table = "aer ffff7e;terra 56c000;ignis ff5a01;aqua 3cd4fc;ordo d5d4ec;perditio 404040;"
                + "vacuos 888888 aer perditio;lux fff663 aer ignis;tempestas ffffff aer aqua;motus cdccf4 aer ordo;"
                + "gelum e1ffff ignis perditio;vitreus 80ffff terra ordo;victus de0005 aqua terra;venenum 89f000 aqua perditio;"
                + "potentia c0ffff ordo ignis;permutatio 578357 perditio ordo;metallum b5b5cd terra vitreus;"
                + "mortuus 887788 victus perditio;volatus e7e7d7 aer motus;tenebrae 222222 vacuos lux;spiritus ebebfb victus mortuus;"
                + "sano ff2f34 victus ordo;iter e0585b motus terra;alienis 805080 vacuos tenebrae;praecantatio 9700c0 vacuos potentia;"
                + "auram ffc0ff praecantatio aer;vitium 800080 praecantatio perditio;limus 01f800 victus aqua;herba 01ac00 victus terra;"
                + "arbor 876531 aer herba;bestia 9f6409 motus victus;corpus ee478d mortuus bestia;exanimis 3a4000 motus mortuus;"
                + "cognitio ffc2b3 ignis spiritus;sensus 0fd9ff aer spiritus;humanus ffd7c0 bestia cognitio;messis e1b371 herba humanus;"
                + "perfodio dcd2d8 humanus terra;instrumentum 4040ee humanus ordo;meto eead82 messis instrumentum;"
                + "telum c05050 instrumentum ignis;tutamen 00c0c0 instrumentum terra;fames 9a0305 victus vacuos;lucrum e6be44 humanus fames;"
                + "fabrico 809d80 humanus instrumentum;pannus eaeac2 instrumentum bestia;machina 8080a0 motus instrumentum;"
                + "vinculum 9a8080 motus perditio";
        for (String row : table.split(";")) {
            String[] cell = row.split(" ");
            new Aspect(cell[0], Integer.parseInt(cell[1], 16), cell.length < 4 ? null : new Aspect[] {aspects.get(cell[2]), aspects.get(cell[3])},
                    new ResourceLocation("thaumcraft", "textures/aspects/" + cell[0] + ".png"));
        }
    }
}
