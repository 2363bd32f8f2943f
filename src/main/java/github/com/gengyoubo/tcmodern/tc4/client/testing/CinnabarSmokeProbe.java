/*
 * Runs a one-shot acceptance check for the deepslate cinnabar ore, but only when the system
 * property tc4modern.cinnabarSmokeTest is true. Client setup registers a tick listener on a fresh
 * probe, and each client tick advances a stage counter. The stages wait for the title screen,
 * create a creative peaceful world, hand validateServer to the integrated server, and then
 * re-check the recipe on the client once that work completes. Each passed check is recorded in the
 * shared proof map. finish writes that map as JSON, logs it and leaves the world, on both pass and
 * failure.
 */
package github.com.gengyoubo.tcmodern.tc4.client.testing;

import com.google.gson.GsonBuilder;
import com.mojang.logging.LogUtils;

import github.com.gengyoubo.mfcl.api.LegacyRuntime;
import github.com.gengyoubo.mfcl.api.LegacyStack;
import github.com.gengyoubo.tcmodern.api.TcModernApi;
import github.com.gengyoubo.tcmodern.tc4.init.Tc4Blocks;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.Difficulty;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.SmeltingRecipe;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.LevelSettings;
import net.minecraft.world.level.WorldDataConfiguration;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.AbstractFurnaceBlockEntity;
import net.minecraft.world.level.block.entity.FurnaceBlockEntity;
import net.minecraft.world.level.levelgen.WorldOptions;
import net.minecraft.world.level.levelgen.presets.WorldPresets;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.util.FakePlayer;
import net.minecraftforge.common.util.FakePlayerFactory;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

import org.lwjgl.glfw.GLFW;

@Mod.EventBusSubscriber(modid = "tc4modern", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
public final class CinnabarSmokeProbe {
    /**
     * Looked up on both the server and client recipe managers through recipe(). A missing entry
     * fails the run with IllegalStateException.
     */
    private static final ResourceLocation RECIPE = ResourceLocation.fromNamespaceAndPath("tc4modern",
            "quicksilver_from_smelting_deepslate_cinnabar_ore");
    /**
     * Fixed when the probe is built during setup work, so the four minutes also cover waiting for
     * the title screen and creating the world.
     */
    private final long deadline = System.nanoTime() + TimeUnit.MINUTES.toNanos(4);
    /**
     * Insertion order is kept so the JSON report lists checks in the order they passed; the server
     * thread adds to it while the client may already be writing the report, so access is locked.
     */
    private final Map<String, Object> proof = Collections.synchronizedMap(new LinkedHashMap<>());
    /**
     * 0 waits for the title screen, 1 waits for a level and player with no screen open, 2 polls
     * the server work, and 99 is done. Only the client tick thread reads or writes it.
     */
    private int stage;
    /**
     * Assigned in the same step that moves stage to 2, so the stage 2 branch never sees it null.
     */
    private CompletableFuture<Void> checks;

    @SubscribeEvent
    public static void setup(FMLClientSetupEvent event) {
        // Boolean.getBoolean is true only for the value "true", ignoring case. Any other value
        // leaves no listener and no probe.
        if (!Boolean.getBoolean("tc4modern.cinnabarSmokeTest")) return;
        // The listener goes on the Forge event bus because client tick events are posted there,
        // not on the mod bus this class subscribes to.
        event.enqueueWork(() -> {
            CinnabarSmokeProbe probe = new CinnabarSmokeProbe();
            MinecraftForge.EVENT_BUS.addListener((TickEvent.ClientTickEvent tick) -> probe.tick(tick));
        });
    }

    private void tick(TickEvent.ClientTickEvent event) {
        // stage 99 marks a finished run
        if (event.phase != TickEvent.Phase.END || stage == 99) return;
        Minecraft mc = Minecraft.m_91087_();
        try {
            // The message carries the stage, so "timed out at 2" means the server checks never
            // completed.
            require(System.nanoTime() < deadline, "Cinnabar acceptance timed out at " + stage);
            if (stage == 0 && mc.f_91080_ instanceof TitleScreen
                    && mc.m_91265_() == null) {
                GLFW.glfwHideWindow(mc.m_91268_().m_85439_());
                mc.f_91066_.f_92126_ = false;
                mc.f_91066_.m_231984_().m_231514_(2);
                // The save name gets the current milliseconds so repeated runs create a new world
                // rather than reusing one; seed 42 keeps terrain repeatable.
                mc.m_231466_().m_233157_(
                        "tc4modern-cinnabar-smoke-" + System.currentTimeMillis(),
                        new LevelSettings("TC4 Cinnabar", GameType.CREATIVE, false,
                        Difficulty.PEACEFUL, true, new GameRules(), WorldDataConfiguration.f_244649_),
                        new WorldOptions(42L, false, false),
                        access -> access.m_175515_(Registries.f_256729_).m_246971_(WorldPresets.f_226438_)
                                .m_203334_().m_247748_());
                stage = 1;
            } else if (stage == 1 && mc.f_91073_ != null && mc.f_91074_ != null && mc.f_91080_ == null) {
                // Three blocks along x and three up from the player's block, a spot near the
                // player where the test block is placed and replaced.
                BlockPos pos = mc.f_91074_.m_20183_().m_7918_(3, 3, 0);
                // validateServer runs on the server thread while the client keeps ticking and
                // polls isDone each tick.
                checks = mc.m_91092_().m_18707_(() -> validateServer(mc.m_91092_().m_129783_(), pos));
                stage = 2;
            } else if (stage == 2 && checks.isDone()) {
                // join rethrows any server-side failure wrapped in CompletionException, which
                // reaches the catch and marks the run FAIL.
                checks.join();
                SmeltingRecipe recipe = recipe(mc.f_91073_.m_7465_());
                require(recipe.m_7707_() == RecipeSerializer.f_44091_,
                        "Recipe does not use vanilla synchronization");
                quicksilver(recipe.m_8043_(mc.f_91073_.m_9598_()));
                proof.put("clientRecipeMetadata", true);
                finish(mc, null);
            }
        } catch (Exception | AssertionError problem) {
            finish(mc, problem);
        }
    }

    private void validateServer(ServerLevel level, BlockPos pos) {
        // Each mine call places a fresh ore and checks the drop count. The first three tools
        // expect one ore, and the two tools below expect none.
        mine(level, pos, new ItemStack(Items.f_42385_), 1);
        proof.put("normalDropsSelf", true);

        ItemStack fortune = new ItemStack(Items.f_42390_);
        fortune.m_41663_(Enchantments.f_44987_, 3);
        mine(level, pos, fortune, 1);
        proof.put("fortuneDropsOneSelf", true);

        ItemStack silk = new ItemStack(Items.f_42390_);
        silk.m_41663_(Enchantments.f_44985_, 1);
        mine(level, pos, silk, 1);
        proof.put("silkDropsSelf", true);

        mine(level, pos, new ItemStack(Items.f_42422_), 0);
        mine(level, pos, new ItemStack(Items.f_42427_), 0);
        proof.put("requiresIronTool", true);

        SmeltingRecipe recipe = recipe(level.m_7465_());
        // Expects cooking time 200 and 1.0 XP. The exact float comparison holds because 1.0F is
        // represented exactly.
        require(recipe.m_43753_() == 200 && recipe.m_43750_() == 1.0F,
                "Original smelting time/XP differs");
        quicksilver(recipe.m_8043_(level.m_9598_()));

        level.m_46597_(pos, Blocks.f_50094_.m_49966_());
        FurnaceBlockEntity furnace = (FurnaceBlockEntity) level.m_7702_(pos);
        // Slot 0 gets two ores and slot 1 gets the second item. Slot 2 is read afterwards as the
        // output.
        furnace.m_6836_(0, new ItemStack(Tc4Blocks.DEEPSLATE_CINNABAR_ORE.get(), 2));
        furnace.m_6836_(1, new ItemStack(Items.f_42413_));
        // 200 ticks match the recipe's 200 cooking time. Starting with 2 ores, one smelt should
        // leave 1 ore in slot 0 and one quicksilver in slot 2.
        for (int tick = 0; tick < 200; tick++) {
            AbstractFurnaceBlockEntity.m_155013_(level, pos, level.m_8055_(pos), furnace);
        }
        quicksilver(furnace.m_8020_(2));
        require(furnace.m_8020_(0).m_41613_() == 1, "Furnace did not consume exactly one ore");
        proof.put("furnaceOneOreToOneQuicksilver", true);
        level.m_7471_(pos, false);
    }

    /**
     * The fake player is put into SURVIVAL and given the tool before the ore is placed at pos.
     * Drops are then gathered from a box grown by 1 around pos, every item must be the ore, and
     * their counts are summed. With no drops the sum is 0.
     */
    private static void mine(ServerLevel level, BlockPos pos, ItemStack tool, int expectedCount) {
        FakePlayer player = FakePlayerFactory.getMinecraft(level);
        player.f_8941_.m_143473_(GameType.SURVIVAL);
        player.m_21008_(InteractionHand.MAIN_HAND, tool);
        level.m_46597_(pos, Tc4Blocks.DEEPSLATE_CINNABAR_ORE.get().m_49966_());
        require(player.f_8941_.m_9280_(pos), "Mining failed");
        List<ItemEntity> drops = level.m_45976_(ItemEntity.class, new AABB(pos).m_82400_(1.0));
        int count = 0;
        for (ItemEntity drop : drops) {
            require(drop.m_32055_().m_150930_(Tc4Blocks.DEEPSLATE_CINNABAR_ORE.get().m_5456_()),
                    "Mining dropped another item");
            count += drop.m_32055_().m_41613_();
            // Removing each counted drop keeps the next mine call at the same pos from counting it
            // again.
            drop.m_146870_();
        }
        require(count == expectedCount, "Unexpected mining count: " + count + ", expected " + expectedCount);
    }

    private static SmeltingRecipe recipe(RecipeManager manager) {
        return (SmeltingRecipe) manager.m_44043_(RECIPE).orElseThrow(() ->
                new IllegalStateException("Missing cinnabar smelting recipe"));
    }

    /**
     * Maps the stack to its legacy form through the "mfcl:item_stack" mapping and requires key
     * Thaumcraft:ItemResource with metadata 3 and count 1. An absent runtime or mapping throws
     * NoSuchElementException from orElseThrow.
     */
    private static void quicksilver(ItemStack stack) {
        LegacyRuntime api = TcModernApi.runtime().orElseThrow();
        LegacyStack old = api.snapshot(api.mappings().toLegacy("mfcl:item_stack", stack).orElseThrow());
        require(old.key().equals("Thaumcraft:ItemResource") && old.metadata() == 3 && old.count() == 1,
                "Expected one original Quicksilver, got " + old);
    }

    /**
     * Throws IllegalStateException rather than using assert, so the checks run even without -ea.
     */
    private static void require(boolean condition, String message) {
        if (!condition) throw new IllegalStateException(message);
    }

    private void finish(Minecraft mc, Throwable failure) {
        // Set first so that later ticks return at once, even if writing the report throws.
        stage = 99;
        proof.put("status", failure == null ? "PASS" : "FAIL");
        if (failure != null) {
            proof.put("failure", failure.toString());
            LogUtils.getLogger().error("TC4_CINNABAR_SMOKE_FAIL", failure);
        }
        try {
            Path file = mc.f_91069_.toPath().resolve("logs/tc4modern/cinnabar-smoke.json");
            Files.createDirectories(file.getParent());
            // Gson iterates the map, and a synchronized map only locks single calls, so iteration
            // holds the map's own lock.
            synchronized (proof) {
                Files.writeString(file, new GsonBuilder().setPrettyPrinting().create().toJson(proof));
            }
        } catch (IOException error) {
            // The IOException escapes finish as an unchecked exception after stage is already 99.
            throw new IllegalStateException(error);
        }
        LogUtils.getLogger().info("TC4_CINNABAR_SMOKE_RESULT: {}", proof);
        // A failure before the world exists, for example in stage 0, has no level to leave.
        if (mc.f_91073_ != null) {
            mc.f_91073_.m_7462_();
            mc.m_91399_();
        }
        mc.m_91395_();
    }
}
