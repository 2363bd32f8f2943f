// Stand-in for MFCL's LegacyRuntime: runs the plain Java stand-ins of the original (package legacy.*) and maps their values to
// the host; holds only the members this project calls. Each legacy item has one host item and each legacy block one host block
// with a metadata property, in the mfcl namespace, or the vanilla host entry of the same name where there is one.
package github.com.gengyoubo.mfcl.api;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import github.com.gengyoubo.mfcl.api.mla.LegacyConstructor;
import github.com.gengyoubo.mfcl.api.mla.LegacyField;
import github.com.gengyoubo.mfcl.api.mla.LegacyMethod;
import github.com.gengyoubo.mfcl.api.mla.LegacyType;
import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.function.Function;
import java.util.function.Supplier;
import java.util.stream.Stream;
import legacy.thaumcraft.common.Thaumcraft;
import legacy.thaumcraft.common.lib.research.PlayerKnowledge;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.TagParser;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

public final class LegacyRuntime {
    public enum Registry { ITEM }
    public record Diagnostic(String code, String operation, String detail) {}
    public interface Scenes { LegacyScene create(); }

    private static final String ITEM_STACK = "mfcl:item_stack", META = "mfcl_meta";
    private static final Set<String> FEATURES = Set.of("host-blocks", "mla.object-arguments", "equipment", "scenes");
    private final Map<legacy.net.minecraft.item.Item, Item> hostItems = new HashMap<>();
    private final Map<Item, legacy.net.minecraft.item.Item> legacyItems = new HashMap<>();
    private final Set<Item> ownItems = new HashSet<>();
    private final Map<String, Block> hostBlocks = new HashMap<>();
    private final List<Diagnostic> diagnostics = new ArrayList<>();
    private final LegacyLanguages languages = new LegacyLanguages();
    private final LegacyEquipment equipment = new LegacyEquipment();
    private final Mappings mappings = new Mappings();

    LegacyRuntime() {
        Thaumcraft.preInit();
        for (legacy.net.minecraft.block.Block block : legacy.net.minecraft.block.Block.REGISTRY.values()) {
            Block host = vanilla(BuiltInRegistries.f_256975_, block.key);
            hostBlocks.put(block.key, host != null ? host : net.minecraft.core.Registry.m_122965_(BuiltInRegistries.f_256975_, own(block.key), new HostBlock(block)));
        }
        for (legacy.net.minecraft.item.Item item : legacy.net.minecraft.item.Item.REGISTRY.values()) {
            Item host = vanilla(BuiltInRegistries.f_257033_, item.key);
            if (host == null) {
                Block block = item instanceof legacy.net.minecraft.item.ItemBlock form ? hostBlocks.get(form.block.key) : null;
                host = net.minecraft.core.Registry.m_122965_(BuiltInRegistries.f_257033_, own(item.key),
                        block instanceof HostBlock ? new BlockItem(block, new Item.Properties()) : new HostItem(item));
                ownItems.add(host);
            }
            hostItems.put(item, host);
            legacyItems.putIfAbsent(host, item);
        }
        // The legacy items' creative tab: each of the runtime's own host items in every subtype the original lists.
        net.minecraft.core.Registry.m_122965_(BuiltInRegistries.f_279662_, new ResourceLocation("mfcl", "legacy"), net.minecraft.world.item.CreativeModeTab.builder()
                .m_257941_(net.minecraft.network.chat.Component.m_237113_(Thaumcraft.MODID)).m_257501_((params, output) -> legacy.net.minecraft.item.Item.REGISTRY.values().stream()
                        .filter(item -> ownItems.contains(hostItems.get(item))).forEach(item -> Arrays.stream(item.subtypes).forEach(meta ->
                                mappings.toHost(ITEM_STACK, stack(new LegacyStack(item.key, meta, 1, "")), ItemStack.class).ifPresent(output::m_246342_)))).m_257652_());
    }

    private static <T> T vanilla(net.minecraft.core.Registry<T> registry, String key) {
        if (!key.startsWith("minecraft:")) return null;
        ResourceLocation id = new ResourceLocation("minecraft", key.substring("minecraft:".length()));
        return registry.m_7804_(id) ? registry.m_7745_(id) : null;
    }

    // "Thaumcraft:blockCustomOre" -> mfcl:thaumcraft/block_custom_ore
    private static ResourceLocation own(String key) {
        return new ResourceLocation("mfcl", key.replace(':', '/').replaceAll("([a-z0-9])([A-Z])", "$1_$2").toLowerCase(Locale.ROOT));
    }

    public String sourceVersion() { return Thaumcraft.VERSION; }
    // -Dstandin.mfcl.without=a,b leaves out these legacy mods and runtime features (a start without them)
    private static boolean without(String name) { return List.of(System.getProperty("standin.mfcl.without", "").split(",")).contains(name); }
    public Set<String> loadedMods() { return Set.copyOf(Stream.of(Thaumcraft.MODID, "Baubles").filter(mod -> !without(mod)).toList()); }
    public boolean supports(String feature) { return FEATURES.contains(feature) && !without(feature); }
    public Mappings mappings() { return mappings; }
    public LegacyLanguages languages() { return languages; }
    public LegacyEquipment equipment() { return equipment; }
    public Values values() { return new Values(); }
    public HostRepresentations hostRepresentations() { return new HostRepresentations(); }
    public synchronized List<Diagnostic> diagnostics() { return List.copyOf(diagnostics); }
    synchronized void report(String code, String operation, String detail) { diagnostics.add(new Diagnostic(code, operation, detail)); }
    public List<String> registryKeys(Registry registry) { return List.copyOf(legacy.net.minecraft.item.Item.REGISTRY.keySet()); }
    public Optional<LegacyObject> find(Registry registry, String key) { return Optional.ofNullable(legacy.net.minecraft.item.Item.REGISTRY.get(key)).map(LegacyObject::new); }
    public Scenes scenes() { return () -> new PreviewScene(this); }
    // The legacy player lives for the callback alone, and a throwing callback's changes to its knowledge roll back (its
    // exception reaches the caller as a LegacyAccessException with the same message). A server
    // player's knowledge is read from and saved to its world's mfcl_knowledge.txt ("<name>\t<knowledge line>").
    public synchronized <T> T withPlayer(Object hostPlayer, Function<LegacyObject, T> action) {
        String name = ((net.minecraft.world.entity.player.Player) hostPlayer).m_36316_().getName(), prefix = name + "\t";
        java.nio.file.Path file = hostPlayer instanceof ServerPlayer p && p.f_8924_ != null && p.f_8924_.worldDir() != null ? p.f_8924_.worldDir().resolve("mfcl_knowledge.txt") : null;
        List<String> saved = new ArrayList<>();
        try { if (file != null && java.nio.file.Files.isRegularFile(file)) saved.addAll(java.nio.file.Files.readAllLines(file)); }
        catch (java.io.IOException failure) { throw new java.io.UncheckedIOException(failure); }
        if (file != null) PlayerKnowledge.load(name, saved.stream().filter(l -> l.startsWith(prefix)).map(l -> l.substring(prefix.length())).toList());
        List<String> before = PlayerKnowledge.save(name);
        LegacyObject player = new LegacyObject(new legacy.net.minecraft.entity.player.EntityPlayer(name, (net.minecraft.world.entity.player.Player) hostPlayer));
        try {
            T result = action.apply(player);
            if (file != null) {
                saved.removeIf(l -> l.startsWith(prefix));
                PlayerKnowledge.save(name).forEach(l -> saved.add(prefix + l));
                java.nio.file.Files.write(file, saved);
            }
            return result;
        } catch (java.io.IOException failure) {
            PlayerKnowledge.load(name, before);
            throw new java.io.UncheckedIOException(failure);
        } catch (RuntimeException failure) {
            PlayerKnowledge.load(name, before);
            throw failure instanceof LegacyAccessException access ? access : new LegacyAccessException(failure.getMessage(), failure);
        } catch (Error failure) {
            PlayerKnowledge.load(name, before);
            throw failure;
        } finally {
            player.expire();
        }
    }

    public LegacyObject stack(LegacyStack stack) {
        legacy.net.minecraft.item.Item item = legacy.net.minecraft.item.Item.REGISTRY.get(stack.key());
        if (item == null) throw new IllegalArgumentException("Unknown legacy item " + stack.key());
        return new LegacyObject(new legacy.net.minecraft.item.ItemStack(item, stack.count(), stack.metadata(), stack.snbt()));
    }

    public LegacyStack snapshot(LegacyObject stack) {
        if (!(stack.value() instanceof legacy.net.minecraft.item.ItemStack old)) throw new IllegalArgumentException("Not a legacy item stack: " + stack);
        return new LegacyStack(old.item.key, old.itemDamage, old.stackSize, old.tag);
    }

    // The original tile behind a host block entity (stand-in-internal: the Jade test fills tiles through it).
    public Optional<LegacyObject> tile(Object hostBlockEntity) { return hostBlockEntity instanceof HostTile host ? Optional.of(new LegacyObject(host.tile)) : Optional.empty(); }

    public <T> Optional<T> hostBlock(String key, int metadata, Class<T> type) {
        Block host = hostBlocks.get(key);
        if (host == null || metadata < 0 || metadata > 15 || !(host instanceof HostBlock) && metadata != 0) return Optional.empty();
        BlockState state = host instanceof HostBlock ? host.m_49966_().m_61124_(HostBlock.METADATA, metadata) : host.m_49966_();
        return Optional.of(type.cast(state));
    }

    public final class Mappings {
        public Optional<LegacyObject> toLegacy(String kind, Object host) {
            ItemStack stack = (ItemStack) itemStacks(kind, host);
            legacy.net.minecraft.item.Item item = stack.m_41619_() ? null : legacyItems.get(stack.m_41720_());
            if (item == null) return Optional.empty();
            int metadata = 0;
            String snbt = "";
            if (stack.m_41782_()) {
                CompoundTag tag = parse(stack.m_41783_().toString());
                metadata = tag.m_128451_(META);
                tag.m_128473_(META);
                snbt = tag.toString().equals("{}") ? "" : tag.toString();
            }
            return Optional.of(new LegacyObject(new legacy.net.minecraft.item.ItemStack(item, stack.m_41613_(), metadata, snbt)));
        }

        public <T> Optional<T> toHost(String kind, LegacyObject legacy, Class<T> type) {
            itemStacks(kind, legacy);
            if (!(legacy.value() instanceof legacy.net.minecraft.item.ItemStack old)) throw new IllegalArgumentException("Not a legacy item stack: " + legacy);
            Item item = hostItems.get(old.item);
            if (item == null || old.itemDamage != 0 && !ownItems.contains(item)) return Optional.empty();
            ItemStack stack = new ItemStack(item, old.stackSize);
            if (!old.tag.isEmpty() || old.itemDamage != 0) {
                CompoundTag tag = old.tag.isEmpty() ? new CompoundTag() : parse(old.tag);
                if (old.itemDamage != 0) tag.m_128405_(META, old.itemDamage);
                stack.m_41751_(tag);
            }
            return Optional.of(type.cast(stack));
        }

        private static Object itemStacks(String kind, Object value) {
            if (!ITEM_STACK.equals(kind)) throw new IllegalArgumentException("Unknown mapping " + kind);
            return value;
        }

        private static CompoundTag parse(String snbt) {
            try { return TagParser.m_129359_(snbt); } catch (CommandSyntaxException malformed) { throw new IllegalArgumentException("Malformed NBT " + snbt, malformed); }
        }
    }

    public static final class Values {
        public boolean isInstance(LegacyObject value, String legacyClass) {
            try { return Class.forName("legacy." + legacyClass).isInstance(value.value()); } catch (ClassNotFoundException absent) { return false; }
        }
        public boolean isInstance(LegacyObject value, Class<?> accessorType) { return isInstance(value, accessorType.getAnnotation(LegacyType.class).value()); }
    }

    // A host item without a legacy form gets a plain legacy item under the host id, so original recipes can hold it.
    public final class HostRepresentations {
        public LegacyObject item(String hostId) {
            ResourceLocation id = ResourceLocation.m_135820_(hostId);
            Item host = id == null ? null : BuiltInRegistries.f_257033_.m_7745_(id);
            if (host == null) throw new IllegalArgumentException("Unknown host item " + hostId);
            legacy.net.minecraft.item.Item old = legacyItems.computeIfAbsent(host, h -> Optional.ofNullable(legacy.net.minecraft.item.Item.REGISTRY.get(id.toString()))
                    .orElseGet(() -> new legacy.net.minecraft.item.Item(id.toString())));
            hostItems.putIfAbsent(old, host);
            return new LegacyObject(old);
        }

        // The legacy stack standing for a host ItemStack, Block, BlockState (a legacy block's metadata kept) or EntityType in
        // the original's scans: an item's legacy form (a plain legacy item under its id where it has none), a block's item
        // form's, else a plain legacy item under "<namespace>:block.<path>" or "<namespace>:entity.<path>".
        public LegacyObject of(Object host) {
            int meta = host instanceof BlockState state && state.m_60734_() instanceof HostBlock ? state.m_61143_(HostBlock.METADATA) : 0;
            if (host instanceof BlockState state) host = state.m_60734_();
            if (host instanceof Block block && block.m_5456_() != net.minecraft.world.item.Items.f_41852_) host = new ItemStack(block.m_5456_());
            if (host instanceof ItemStack stack) {
                if (mappings.toLegacy(ITEM_STACK, stack).isEmpty()) item(BuiltInRegistries.f_257033_.m_7981_(stack.m_41720_()).toString());
                LegacyObject legacy = mappings.toLegacy(ITEM_STACK, stack).orElseThrow();
                if (meta != 0) ((legacy.net.minecraft.item.ItemStack) legacy.value()).itemDamage = meta;
                return legacy;
            }
            ResourceLocation id = host instanceof Block block ? BuiltInRegistries.f_256975_.m_7981_(block) : BuiltInRegistries.f_256780_.m_7981_((net.minecraft.world.entity.EntityType<?>) host);
            String key = id.m_135827_() + (host instanceof Block ? ":block." : ":entity.") + id.m_135815_();
            legacy.net.minecraft.item.Item old = legacy.net.minecraft.item.Item.REGISTRY.get(key);
            return new LegacyObject(new legacy.net.minecraft.item.ItemStack(old != null ? old : new legacy.net.minecraft.item.Item(key), 1, 0, ""));
        }
    }

    public <T> T accessor(Class<T> type) { return accessor(type, null); }

    public <T> T accessor(Class<T> type, LegacyObject handle) {
        Class<?> legacy;
        try { legacy = Class.forName("legacy." + type.getAnnotation(LegacyType.class).value()); } catch (ClassNotFoundException absent) { throw new LegacyAccessException("No legacy class " + absent.getMessage()); }
        if (handle != null && !legacy.isInstance(handle.value())) throw new LegacyAccessException(handle + " is no " + legacy.getName());
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> method.getDeclaringClass() == Object.class
                ? switch (method.getName()) { case "equals" -> proxy == args[0]; case "hashCode" -> System.identityHashCode(proxy); default -> type.getSimpleName() + "->" + legacy.getName(); }
                : call(legacy, handle, method, args == null ? new Object[0] : args)));
    }

    private static Object call(Class<?> legacy, LegacyObject handle, Method method, Object[] args) {
        try {
            Class<?> result = method.getReturnType();
            LegacyField field = method.getAnnotation(LegacyField.class);
            LegacyMethod bound = method.getAnnotation(LegacyMethod.class);
            if (method.isAnnotationPresent(LegacyConstructor.class)) {
                for (Constructor<?> constructor : legacy.getConstructors())
                    if (constructor.getParameterCount() == args.length) return out(constructor.newInstance(in(args, constructor.getParameterTypes())), result);
            } else if (field != null) {
                java.lang.reflect.Field target = legacy.getField(field.name());
                Object self = field.isStatic() ? null : self(handle, method);
                if (args.length == 0) return out(target.get(self), result);
                target.set(self, in(args, new Class<?>[] {target.getType()})[0]);
                return null;
            } else if (bound != null) {
                for (Method target : legacy.getMethods())
                    if (target.getName().equals(bound.name()) && target.getParameterCount() == args.length)
                        return out(target.invoke(bound.isStatic() ? null : self(handle, method), in(args, target.getParameterTypes())), result);
            }
            throw new LegacyAccessException("No legacy member in " + legacy.getName() + " for " + method.getName());
        } catch (InvocationTargetException thrown) {
            if (thrown.getCause() instanceof RuntimeException failure) throw failure;
            if (thrown.getCause() instanceof Error failure) throw failure;
            throw new LegacyAccessException(thrown.getCause().toString());
        } catch (ReflectiveOperationException failure) {
            throw new LegacyAccessException(failure.toString());
        }
    }

    private static Object self(LegacyObject handle, Method method) {
        if (handle == null) throw new LegacyAccessException(method.getName() + " needs a legacy instance");
        return handle.value();
    }

    private static Object[] in(Object[] args, Class<?>[] types) {
        Object[] out = args.clone();
        for (int i = 0; i < args.length; i++) {
            if (args[i] instanceof LegacyObject value) out[i] = value.value();
            if (types[i] == Object.class || types[i] == Object[].class) out[i] = unwrap(args[i]);
            else if (args[i] instanceof LegacyObject[] values) {
                out[i] = Array.newInstance(types[i].getComponentType(), values.length);
                for (int j = 0; j < values.length; j++) Array.set(out[i], j, values[j] == null ? null : values[j].value());
            }
        }
        return out;
    }

    private static Object out(Object value, Class<?> type) {
        if (value == null || type == void.class) return null;
        if (type == LegacyObject.class) return new LegacyObject(value);
        if (type == Object.class || type == Object[].class) return type.cast(wrap(value));
        if (type != LegacyObject[].class) return value;
        Object[] all = value instanceof Collection<?> many ? many.toArray() : (Object[]) value;
        LegacyObject[] wrapped = new LegacyObject[all.length];
        for (int i = 0; i < all.length; i++) wrapped[i] = all[i] == null ? null : new LegacyObject(all[i]);
        return wrapped;
    }

    // a legacy item's host item; it answers the armour texture and the use time as the legacy item does (armour slot 0 is the
    // helmet), and a server player's finished use runs the legacy item's onEaten
    final class HostItem extends Item {
        private final legacy.net.minecraft.item.Item legacy;

        HostItem(legacy.net.minecraft.item.Item legacy) { super(new Item.Properties()); this.legacy = legacy; }
        private legacy.net.minecraft.item.ItemStack old(ItemStack stack) { return (legacy.net.minecraft.item.ItemStack) mappings.toLegacy(ITEM_STACK, stack).map(LegacyObject::value).orElse(null); }
        @Override public int m_8105_(ItemStack stack) { return legacy.getMaxItemUseDuration(old(stack)); }
        @Override public ItemStack m_5922_(ItemStack stack, net.minecraft.world.level.Level level, net.minecraft.world.entity.LivingEntity entity) {
            if (entity instanceof ServerPlayer player) withPlayer(player, p -> legacy.onEaten(old(stack), ((legacy.net.minecraft.entity.player.EntityPlayer) p.value()).field_70170_p, (legacy.net.minecraft.entity.player.EntityPlayer) p.value()));
            return stack;
        }
        @Override public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlot slot, String type) {
            int armor = List.of(EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET).indexOf(slot);
            return armor < 0 ? null : legacy.getArmorTexture(old(stack), entity, armor, type);
        }
    }

    // mla.object-arguments: Object arguments and results cross with legacy values wrapped and arrays or lists as Object[].
    private static Object unwrap(Object value) {
        if (value instanceof LegacyObject legacy) return legacy.value();
        return value instanceof Object[] many ? Arrays.stream(many).map(LegacyRuntime::unwrap).toArray() : value;
    }

    private static Object wrap(Object value) {
        if (value instanceof Collection<?> many) return many.stream().map(LegacyRuntime::wrap).toArray();
        if (value instanceof Object[] many) return Arrays.stream(many).map(LegacyRuntime::wrap).toArray();
        return value != null && value.getClass().getName().startsWith("legacy.") ? new LegacyObject(value) : value;
    }

    static final class HostBlock extends Block implements EntityBlock {
        static final IntegerProperty METADATA = IntegerProperty.m_61631_("metadata", 0, 15);
        private final legacy.net.minecraft.block.Block legacy;
        private final BlockEntityType<BlockEntity> tileType;

        HostBlock(legacy.net.minecraft.block.Block legacy) {
            super(BlockBehaviour.Properties.m_284310_(), Map.of(METADATA, 0));
            this.legacy = legacy;
            tileType = legacy.tiles.isEmpty() ? null : net.minecraft.core.Registry.m_122965_(BuiltInRegistries.f_257049_, own(legacy.key), new BlockEntityType<>(this::m_142194_));
        }

        @Override public BlockEntity m_142194_(BlockPos pos, BlockState state) {
            Supplier<legacy.net.minecraft.tileentity.TileEntity> tile = legacy.tiles.get(state.m_61143_(METADATA));
            return tile == null ? null : new HostTile(tileType, pos, state, tile.get());
        }
    }
}
