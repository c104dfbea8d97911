/*
 * Drives farm-animal and dog behaviour through Forge event subscribers. onLivingUpdate runs for
 * each living entity, throttles work with a UUID-based tick parity, and hands off to per-species
 * handlers for hens, roosters, pigs, rabbits, horses, wolves and trough-fed animals; the other
 * subscribers adjust sounds, births, deaths and player clicks. Per-entity state lives in
 * UUID-keyed maps on the handler and in each entity's persistent NBT, and many timers count down
 * by fixed steps per handled call. Hens cycle through a rooster search, mating, a pending egg,
 * walking to a nest or coop and sitting there, while other animals go through a pregnancy instead
 * of vanilla births. Block finders scan cubes around an entity for feeders, troughs, bowls,
 * drinkers, mud and dog homes, and a per-chunk cache speeds up nest lookups.
 */
package com.branotec;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.entity.AgeableEntity;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.MobEntity;
import net.minecraft.entity.ai.goal.Goal;
import net.minecraft.entity.passive.AnimalEntity;
import net.minecraft.entity.passive.ChickenEntity;
import net.minecraft.entity.passive.CowEntity;
import net.minecraft.entity.passive.MooshroomEntity;
import net.minecraft.entity.passive.PigEntity;
import net.minecraft.entity.passive.RabbitEntity;
import net.minecraft.entity.passive.SheepEntity;
import net.minecraft.entity.passive.WolfEntity;
import net.minecraft.entity.passive.horse.AbstractHorseEntity;
import net.minecraft.entity.passive.horse.HorseEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.particles.IParticleData;
import net.minecraft.particles.ParticleTypes;
import net.minecraft.potion.Effect;
import net.minecraft.potion.EffectInstance;
import net.minecraft.potion.Effects;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Direction;
import net.minecraft.util.Hand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.SoundEvents;
import net.minecraft.util.Util;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.ChunkPos;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.world.World;
import net.minecraft.world.chunk.Chunk;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.event.entity.PlaySoundAtEntityEvent;
import net.minecraftforge.event.entity.living.BabyEntitySpawnEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.ObfuscationReflectionHelper;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Instance maps belong to whichever handler object receives the events, while the static maps and
 * caches are shared by every instance. Each handler reads and writes its maps only from the event
 * callbacks below, and the callbacks on one entity depend on state left by earlier ones, such as a
 * nest reserved in chickenTargetNests during onBabySpawn and then walked to in
 * handleChickenBehavior.
 */
public class AnimalBehaviorHandler {

    // --- Pregnancy Data Class ---
    public static class AnimalPregnancyData {
        /**
         * Number of progress units the pregnancy needs. handlePregnancy adds 10 per call and runs
         * once every 10 game ticks, so the value is effectively measured in game ticks.
         */
        public int totalDuration;
        /**
         * Starts at 1 and is only ever raised, to 2 at one third of totalDuration and to 3 at two
         * thirds; the sneak inspection in onPlayerInteractEntity prints it.
         */
        public int trimester = 1;
        public int progress = 0;
        /**
         * Compared against the mother's type in giveBirth to choose the hybrid offspring. After a
         * reload it is rebuilt from the stored registry name, falling back to the mother's own
         * type.
         */
        public EntityType<?> fatherType;
        /**
         * Number of spawn attempts giveBirth makes; each attempt that yields a non-null entity
         * adds one baby.
         */
        public int litterSize;

        /**
         * Leaves progress at 0 and trimester at 1; the NBT restore path in handlePregnancy
         * overwrites both right after construction.
         */
        public AnimalPregnancyData(int duration, EntityType<?> fatherType, int litterSize) {
            this.totalDuration = duration;
            this.fatherType = fatherType;
            this.litterSize = litterSize;
        }
    }
    /**
     * In-memory mirror of the AO_Pregnancy* NBT keys, keyed by mother UUID. After a reload the map
     * is empty until handlePregnancy rebuilds an entry from NBT, so the checks in onBabySpawn,
     * onPlayerInteractEntity and tryBreedAtTrough only see pregnancies that handlePregnancy has
     * already loaded.
     */
    private final Map<UUID, AnimalPregnancyData> pregnantAnimals = new HashMap<>();
    /**
     * Reflected ChickenEntity field resolved once at class load. handleChickenBehavior and
     * handleRoosterBehavior write 12000 into it on each call, and any exception from the write is
     * swallowed by their empty catch blocks.
     */
    private static final Field TIME_UNTIL_NEXT_EGG = ObfuscationReflectionHelper.findField(ChickenEntity.class, "field_70887_j");

    // --- Chicken State ---
    private Map<UUID, BlockPos> chickenTargetNests = new HashMap<>();
    /**
     * Per-wolf eating countdown, lowered by one per handled wolf call and forced back to 0
     * whenever the wolf's current health is below its maximum.
     */
    private Map<UUID, Integer> wolfEatTimers = new HashMap<>();
    private static final Map<UUID, Integer> chickenEatingTimers = new HashMap<>();
    /**
     * Feeder target per hen or rooster. Both handlers share it, drop an entry when the feeder is
     * gone or empty, and always remove it after an eating attempt finishes, whether seeds were
     * consumed or not.
     */
    private Map<UUID, BlockPos> chickenTargetFeeders = new HashMap<>();
    /**
     * Lowered by 10 every 10 ticks in onLivingUpdate and removed at zero or on death.
     */
    private Map<UUID, Integer> seedStimulationCooldowns = new HashMap<>();
    /**
     * Entries are removed when a rooster mates with the hen and when the entity dies.
     */
    private Map<UUID, Integer> seedStimulationTimers = new HashMap<>();

    // NBT Keys
    private static final String NBT_EGG_TIMER = "AO_EggTimer";
    /**
     * These keys live in each entity's persistent NBT, so hen state survives reloads. NBT_FERTILE
     * decides whether eggs added to a nest or coop are fertile, and it is cleared after each
     * laying.
     */
    private static final String NBT_FERTILE = "AO_IsFertile";
    /**
     * Shared by hens and roosters; a mated pair receives the same cooldown value, and both
     * handlers lower it by 2 per handled call.
     */
    private static final String NBT_COOLDOWN = "AO_BreedCooldown";
    /**
     * Holds the nest or coop position as a long from func_218275_a; handleChickenBehavior turns it
     * back into a BlockPos with func_218283_e when the in-memory reservation is missing.
     */
    private static final String NBT_RESIDENT_COOP = "AO_ResidentCoop";
    private static final String NBT_STIM_TIMER = "AO_StimTimer";
    private static final String NBT_STIM_COOLDOWN = "AO_StimCooldown";
    /**
     * Presence matters as well as value: a new natural timer is only seeded while this key is
     * absent, so once it exists, later resets come from the stimulation start.
     */
    private static final String NBT_NATURAL_TIMER = "AO_NaturalTimer";
    private static final String NBT_HUNGER = "AO_Hunger";
    private static final String NBT_EATING = "AO_Eating";

    /**
     * In-memory breeding cooldowns for all animals, lowered by 2 per handled call in
     * onLivingUpdate; tryBreedAtTrough refuses while the value is above 0. Hens additionally keep
     * their cooldown in NBT_COOLDOWN.
     */
    private Map<UUID, Integer> breedingCooldowns = new HashMap<>();
    /**
     * Wolf UUID to the dog house or bed it owns. handleWolfBehavior checks it against the tile
     * entity's owner on every call and drops the entry when they disagree.
     */
    private Map<UUID, BlockPos> wolfHouses = new HashMap<>();
    /**
     * Filled by an owner's sneak-click on a wolf and consumed by the next right-click on a dog
     * house or bed.
     */
    private Map<UUID, UUID> playerSelectedWolf = new HashMap<>();
    /**
     * Drinking countdowns for every species, keyed by UUID, so hens, roosters, farm animals,
     * horses and wolves all share one map without clashing.
     */
    private Map<UUID, Integer> drinkingTimers = new HashMap<>();
    /**
     * Cached drinker position per hen or rooster, refreshed on a tick staggered by the entity's
     * UUID hash.
     */
    private Map<UUID, BlockPos> chickenTargetDrinkers = new HashMap<>();
    /**
     * Rebuilt every 10 ticks from the values in chickenTargetNests.
     */
    private Set<BlockPos> globalTargetedNests = new HashSet<>();
    /**
     * Starts at -1 so the first multiple of 10, including tick 0, triggers the refresh.
     */
    private long lastGlobalUpdateTick = -1;
    // Shared static cache for nearest structures (cleared rarely)
    private static final Map<World, Map<ChunkPos, List<BlockPos>>> CHUNK_NEST_CACHE = new HashMap<>(); // per world: chunk positions repeat across dimensions
    /**
     * findNearestEmptyNestOrCoopOptimized clears the chunk cache once more than 200 ticks have
     * passed since this value.
     */
    private static long lastCacheClearTick = 0;
    // Stuck detection: Map UUID -> Last Position
    private static final Map<UUID, Vector3d> lastKnownPos = new HashMap<>();
    /**
     * Counts consecutive handled calls on which a hen has not moved measurably; it returns to 0
     * when she moves or when 60 is reached.
     */
    private static final Map<UUID, Integer> stuckTicks = new HashMap<>();

    /**
     * Membership marks a wolf as ordered home: handleWolfBehavior then treats it as busy, skips
     * eating and drinking, and skips clear-day wandering.
     */
    private Set<UUID> dogCommandedHome = new HashSet<>();
    /**
     * The goal added to each wolf's goal selector, kept so it can later be removed;
     * assignWolfToStructure and handleWolfBehavior keep at most one per wolf.
     */
    private Map<UUID, Goal> activeDogGoals = new HashMap<>();

    /**
     * Stores the game time of the last allowed milking, not the ticks left. Cows and mooshrooms
     * share this map.
     */
    private Map<UUID, Long> cowMilkCooldowns = new HashMap<>();
    private static final long MILK_COOLDOWN_TICKS = 6000; // 5 minutes (24000 ticks = 1 MC day)

    /**
     * Stores the game time of the last allowed shearing attempt, compared against
     * WOOL_COOLDOWN_TICKS.
     */
    private Map<UUID, Long> sheepWoolCooldowns = new HashMap<>();
    private static final long WOOL_COOLDOWN_TICKS = 6000; // 5 minutes

    // Mud System
    private Map<UUID, Integer> pigMudPlayTimers = new HashMap<>();
    /**
     * Set to 360000 after a mud session ends and lowered by 1 only on calls where the pig is
     * outside mud, so time spent standing in mud does not shorten it.
     */
    private Map<UUID, Integer> pigMudCooldowns = new HashMap<>();
    // Read by the client's renderer while the server writes them: concurrent maps
    private static Map<UUID, Integer> pigMudVariantMap = new ConcurrentHashMap<>();
    /**
     * Set to 1200 on each 10-tick check that finds an entity in mud, then lowered by 10 every 10
     * ticks, so it runs out about 1200 ticks after the entity leaves.
     */
    private static Map<UUID, Integer> muddyTimers = new ConcurrentHashMap<>();

    /**
     * Returns 0 for pigs with no entry, the same value as the first of the four variants picked in
     * onLivingUpdate.
     */
    public static int getPigMudVariant(UUID id) {
        return pigMudVariantMap.getOrDefault(id, 0);
    }

    /**
     * True while a positive timer exists; onLivingUpdate removes the entry at zero, so the result
     * turns false once the countdown ends.
     */
    public static boolean isMuddy(UUID id) {
        return muddyTimers.getOrDefault(id, 0) > 0;
    }

    // Baby cycling
    private Set<UUID> knownBabyChickens = new HashSet<>();

    /**
     * Cancels one sound for every entity, whatever its type, and three further sounds only for
     * ChickenEntity instances.
     */
    @SubscribeEvent
    public void onPlaySoundAtEntity(PlaySoundAtEntityEvent event) {
        SoundEvent sound = event.getSound();
        if (sound == SoundEvents.field_187538_aa) event.setCanceled(true);
        
        if (event.getEntity() instanceof ChickenEntity) {
            if (sound == SoundEvents.field_187665_Y || sound == SoundEvents.field_187909_gi || sound == SoundEvents.field_187660_W) {
                event.setCanceled(true);
            }
        } else if (event.getEntity() instanceof RoosterEntity) {
            if (sound == SoundEvents.field_187538_aa) {
                event.setCanceled(true);
            }
        }
    }

    /**
     * Runs on each living entity's update in a fixed order: the once-per-tick global refresh, the
     * 10-tick countdowns for this entity, the species handlers gated by myTick, pregnancy, and
     * finally the mud check. A converted hen returns before the later steps, because her entity
     * has already been removed.
     */
    @SubscribeEvent
    public void onLivingUpdate(LivingEvent.LivingUpdateEvent event) {
        if (event.getEntity().field_70170_p.field_72995_K) {
            // The server counts the muddy timer down (the maps are shared with it); the client only reads it
            return;
        }

        World world = event.getEntity().field_70170_p;
        UUID id = event.getEntity().func_110124_au();
        // gameTime feeds every gate below, so all entities see the same 10-, 100- and 200-tick
        // boundaries.
        long gameTime = world.func_82737_E();

        // Adaptive throttling: spread load across time
        int tickOffset = Math.abs(id.hashCode()) & 1;
        // Worked example: a UUID with offset 0 is handled on even ticks, 5 of every 10; offset 1
        // is handled on odd ticks plus multiples of 10, so ticks 0, 1, 3, 5, 7 and 9, which is 6
        // of every 10. Because each entity is handled about every other tick, many handlers
        // subtract 2 per call.
        boolean myTick = (gameTime % 2) == tickOffset || gameTime % 10 == 0; // every gate below runs on multiples of 10

        // Clear and refill every 10 ticks
        if (gameTime % 10 == 0 && gameTime != lastGlobalUpdateTick) {
            // The event fires once per entity, so recording the tick makes only the first entity
            // updated on it rebuild globalTargetedNests.
            lastGlobalUpdateTick = gameTime;
            globalTargetedNests.clear();
            globalTargetedNests.addAll(chickenTargetNests.values());
            // An extra clear of the nest cache every 200 ticks, alongside the time check inside
            // findNearestEmptyNestOrCoopOptimized.
            if (gameTime % 200 == 0) CHUNK_NEST_CACHE.clear();
        }
        
        // Always run muddy timer logic on server for correct effects and timers
        if (gameTime % 10 == 0) {
            // Worked example: a fresh timer of 1200 becomes 1190 after the next 10-tick boundary,
            // and when it reaches 10 the following step gives 0, which removes the entry so
            // isMuddy turns false.
            if (muddyTimers.containsKey(id)) {
                int time = muddyTimers.get(id) - 10;
                if (time > 0) muddyTimers.put(id, time);
                else muddyTimers.remove(id);
            }
            
            // Same 10-per-10-ticks countdown as the muddy timer; the entry disappears once the
            // value reaches zero or below.
            if (seedStimulationCooldowns.containsKey(id)) {
                int cd = seedStimulationCooldowns.get(id) - 10;
                if (cd > 0) seedStimulationCooldowns.put(id, cd);
                else seedStimulationCooldowns.remove(id);
            }
        }

        // Hens only: roosters are excluded here and handled later through the AnimalEntity branch.
        if (myTick && event.getEntity() instanceof ChickenEntity && !(event.getEntity() instanceof RoosterEntity)) {
            ChickenEntity chicken = (ChickenEntity) event.getEntity();

            // While func_70631_g_ holds, the hen's UUID is remembered, so the later growth check
            // can spot the moment it stops holding.
            if (chicken.func_70631_g_()) {
                knownBabyChickens.add(chicken.func_110124_au());
            } else {
                // Only hens that this handler saw in the earlier state are considered, and
                // nextBoolean gives each such hen a 50% chance of becoming a rooster.
                if (knownBabyChickens.contains(chicken.func_110124_au())) {
                    knownBabyChickens.remove(chicken.func_110124_au());
                    if (world.field_73012_v.nextBoolean()) {
                        // The factory result is null-checked; when it fails the hen simply stays a
                        // hen and continues to handleChickenBehavior.
                        RoosterEntity rooster = ModEntities.ROOSTER.get().func_200721_a(world);
                        if (rooster != null) {
                            // Copies position, rotations, health and any custom name onto the
                            // rooster before it is spawned, so the swap keeps the bird where it
                            // stood.
                            rooster.func_70012_b(chicken.func_226277_ct_(), chicken.func_226278_cu_(), chicken.func_226281_cx_(), chicken.field_70177_z, chicken.field_70125_A);
                            rooster.func_70606_j(chicken.func_110143_aJ());
                            rooster.field_70761_aq = chicken.field_70761_aq;
                            rooster.field_70759_as = chicken.field_70759_as;
                            if (chicken.func_145818_k_()) rooster.func_200203_b(chicken.func_200201_e());
                            world.func_217376_c(rooster);
                            // Returns after removing the hen so no later step, including the
                            // animal handlers and the mud check, works on the removed entity.
                            chicken.func_70106_y();
                            return;
                        }
                    }
                }
            }
            // Full hen logic runs only on this entity's handled ticks; handleChickenBehavior
            // subtracts 2 from its cooldowns to make up for the skipped ticks.
            handleChickenBehavior(chicken, world);
        } else if (!myTick && event.getEntity() instanceof ChickenEntity && !(event.getEntity() instanceof RoosterEntity)) {
            ChickenEntity chicken = (ChickenEntity) event.getEntity();
            // Records young hens on off ticks as well, so one whose updates first arrive on an off
            // tick is still known when she later grows.
            if (chicken.func_70631_g_()) knownBabyChickens.add(chicken.func_110124_au());
        }

        if (myTick && event.getEntity() instanceof AnimalEntity) {
            AnimalEntity animal = (AnimalEntity) event.getEntity();
            // Only the registry path is kept, and it is compared only with "goat"; an entity with
            // no registry name gets an empty name that matches nothing.
            String name = animal.func_200600_R().getRegistryName() != null ? animal.func_200600_R().getRegistryName().func_110623_a() : "";
            int breedCooldown = breedingCooldowns.getOrDefault(id, 0);
            // Subtracts 2 per handled call to roughly follow elapsed ticks, and clamps at 0 so the
            // value never goes negative.
            if (breedCooldown > 0) breedingCooldowns.put(id, Math.max(0, breedCooldown - 2));

            // The first matching branch wins, so the order matters: cows, sheep, pigs, rabbits,
            // horses other than one excluded type, that excluded type itself, goats by registry
            // name, then wolves. Each branch passes the items that count as food at troughs.
            if (animal instanceof CowEntity) handleAnimalBehavior(animal, world, Items.field_151015_O);
            else if (animal instanceof SheepEntity) handleAnimalBehavior(animal, world, Items.field_151015_O);
            else if (animal instanceof PigEntity) {
                handleAnimalBehavior(animal, world, Items.field_151172_bF, Items.field_151174_bG, Items.field_185164_cV);
                handlePigBehavior((PigEntity) animal, world);
            }
            else if (animal instanceof RabbitEntity) handleRabbitBehavior((RabbitEntity) animal, world);
            else if (animal instanceof AbstractHorseEntity && animal.func_200600_R() != EntityType.field_200769_I) { // llamas eat hay bales below
                // Horses are also handled by handleHorseBehavior on top of the generic trough
                // logic.
                handleAnimalBehavior(animal, world, Items.field_151150_bK, Items.field_151034_e, Items.field_151102_aT, Items.field_151025_P, Items.field_151153_ao, Items.field_151015_O);
                if (animal instanceof HorseEntity) handleHorseBehavior((HorseEntity) animal, world);
            }
            else if (animal.func_200600_R() == EntityType.field_200769_I) handleAnimalBehavior(animal, world, Items.field_221807_eN);
            else if (name.equals("goat")) handleAnimalBehavior(animal, world, Items.field_151015_O, Items.field_151034_e, Items.field_221807_eN, Items.field_222112_pR);
            else if (animal instanceof WolfEntity) handleWolfBehavior((WolfEntity) animal, world);

            // A separate if rather than another else branch, so the rooster handler runs in
            // addition to any branch above that matched.
            if (animal instanceof RoosterEntity) handleRoosterBehavior((RoosterEntity) animal, world);
            // A multiple of 10 always makes myTick true, so pregnancy advances once per 10 ticks
            // for every animal, and the +10 in handlePregnancy tracks elapsed game ticks.
            if (gameTime % 10 == 0) handlePregnancy(animal, world);
        }

        // Mud check for living entities (slowness + ticking), every 10 ticks
        if (gameTime % 10 == 0 && event.getEntity() instanceof LivingEntity) {
            LivingEntity living = (LivingEntity) event.getEntity();
            // The check looks only at the block at the entity's own position, so an entity
            // standing beside mud is not affected.
            BlockPos pos = living.func_233580_cy_();

            // Note: reading world blocks can be expensive, but this is throttled to 10 ticks
            if (pos != null && world.func_180495_p(pos).func_177230_c() == ModBlocks.MUD_FLUID_BLOCK.get()) {
                 // Apply Slowness (Amplifier 1)
                 Effect slowness = Effects.field_76421_d;
                 // The effect lasts 30 ticks and the check repeats every 10, so the slowdown stays
                 // on without a gap while the entity stays in mud and fades shortly after it
                 // leaves.
                 if (slowness != null) {
                     living.func_195064_c(new EffectInstance(slowness, 30, 1, false, false, false));
                 }

                 // Mud Variant Logic for Pigs
                 if (living instanceof PigEntity && !isMuddy(living.func_110124_au())) {
                     // A variant is picked only when the pig is not already muddy, so the look
                     // stays the same for the whole muddy spell; nextInt(4) yields 0 to 3.
                     pigMudVariantMap.put(living.func_110124_au(), world.field_73012_v.nextInt(4)); // 0-3 variants
                 }

                 // Refreshed on every check while the entity is in mud, so the 1200-tick countdown
                 // effectively starts when the entity leaves.
                 muddyTimers.put(living.func_110124_au(), 1200); // 1 minute muddy timer (granted immediately)
            }
        }
    }

    // Clean up per-entity state on death
    @SubscribeEvent
    public void onLivingDeath(LivingDeathEvent event) {
        // Same early return on field_72995_K as onLivingUpdate, so cleanup runs only where that
        // flag is false.
        if (event.getEntity().field_70170_p.field_72995_K) return;
        UUID id = event.getEntity().func_110124_au();

        // Clean up wolf-specific data
        if (event.getEntity() instanceof WolfEntity) {
            // remove returns the old position, which is then used to release the tile entity that
            // still records this wolf.
            BlockPos housePos = wolfHouses.remove(id);
            dogCommandedHome.remove(id);

            // Unassign from house tile entity
            if (housePos != null) {
                TileEntity te = event.getEntity().field_70170_p.func_175625_s(housePos);
                if (te instanceof TileEntityDogHouse) {
                    TileEntityDogHouse house = (TileEntityDogHouse) te;
                    // Ownership is cleared only when the tile entity still names this wolf, so a
                    // house that has since been given to another wolf keeps its owner.
                    if (id.equals(house.getOwnerWolfId())) {
                        house.setOwnerWolf(null);
                    }
                } else if (te instanceof TileEntityDogBed) {
                    TileEntityDogBed bed = (TileEntityDogBed) te;
                    if (id.equals(bed.getOwnerWolfId())) {
                        bed.setOwnerWolf(null);
                    }
                }
            }
        }

        // Drops this entity's entries from the per-UUID maps, whatever its species; removing an
        // absent key does nothing.
        chickenTargetNests.remove(id);
        wolfEatTimers.remove(id);
        chickenEatingTimers.remove(id);
        chickenTargetFeeders.remove(id);
        drinkingTimers.remove(id);
        breedingCooldowns.remove(id);

        seedStimulationTimers.remove(id);
        seedStimulationCooldowns.remove(id);

        knownBabyChickens.remove(id);

        // A dying rooster spawns one extra item through func_199703_a.
        if (event.getEntity() instanceof RoosterEntity) event.getEntity().func_199703_a(Items.field_151076_bf);
        
        // Pig mud timers are cleared only for pigs, since only handlePigBehavior fills them.
        if (event.getEntity() instanceof PigEntity) {
             pigMudPlayTimers.remove(id);
             pigMudCooldowns.remove(id);
        }
    }

    @SubscribeEvent
    public void onBabySpawn(BabyEntitySpawnEvent event) {
        MobEntity parentA = event.getParentA(); 
        MobEntity parentB = event.getParentB();
        
        // A hen is a ChickenEntity that is not a RoosterEntity; the pair qualifies only when
        // exactly one hen and one rooster take part, in either order.
        boolean aIsChick = parentA instanceof ChickenEntity && !(parentA instanceof RoosterEntity);
        boolean bIsChick = parentB instanceof ChickenEntity && !(parentB instanceof RoosterEntity);
        boolean aIsRooster = parentA instanceof RoosterEntity;
        boolean bIsRooster = parentB instanceof RoosterEntity;

        if ((aIsChick && bIsRooster) || (aIsRooster && bIsChick)) {
            ChickenEntity mama = aIsChick ? (ChickenEntity) parentA : (ChickenEntity) parentB;
            RoosterEntity papa = aIsRooster ? (RoosterEntity) parentA : (RoosterEntity) parentB;
            // Cancelling stops the vanilla baby; this pairing reproduces only through the egg that
            // handleChickenBehavior later lays.
            event.setCanceled(true);
            CompoundNBT nbt = mama.getPersistentData();
            // An egg timer of 300 together with the fertile flag sends the hen into
            // handleChickenBehavior's egg-delivery branch on her next handled call.
            nbt.func_74768_a(NBT_EGG_TIMER, 300);
            nbt.func_74757_a(NBT_FERTILE, true);
            // The return value is not used: the call reserves the nearest usable nest or coop for
            // the hen by writing it into chickenTargetNests.
            findNearestEmptyNestOrCoopOptimized(mama.field_70170_p, mama.func_233580_cy_(), 20, mama.func_110124_au());
            mama.func_70875_t();
            papa.func_70875_t();
            // One random cooldown between 24000 and 35999 is written to both birds' NBT and to
            // breedingCooldowns, so neither can breed again before the other.
            int cooldown = 24000 + mama.field_70170_p.field_73012_v.nextInt(12000);
            nbt.func_74768_a(NBT_COOLDOWN, cooldown);
            breedingCooldowns.put(mama.func_110124_au(), cooldown);
            papa.getPersistentData().func_74768_a(NBT_COOLDOWN, cooldown);
            breedingCooldowns.put(papa.func_110124_au(), cooldown);
        } else if (parentA instanceof ChickenEntity) {
            // Two hens or two roosters: chickens breed through eggs only
            event.setCanceled(true);
        } else if (parentA instanceof AnimalEntity && parentB instanceof AnimalEntity) {
            // parentA is always treated as the mother and parentB as the father, whichever animal
            // fired the event.
            AnimalEntity mama = (AnimalEntity) parentA;
            AnimalEntity papa = (AnimalEntity) parentB;
            
            // Only start pregnancy if not already pregnant
            if (!pregnantAnimals.containsKey(mama.func_110124_au()) && !pregnantAnimals.containsKey(papa.func_110124_au())) {
                // A new pregnancy starts only when neither parent is already pregnant in the
                // in-memory map.
                startPregnancy(mama, mama.field_70170_p, papa.func_200600_R());
            }
            
            // Cancelled even when no pregnancy started, so an animal pairing never yields an
            // instant vanilla baby.
            event.setCanceled(true);
            mama.func_70875_t();
            papa.func_70875_t();
            // Both parents get func_70873_a(6000) after their love state is reset.
            mama.func_70873_a(6000);
            papa.func_70873_a(6000);
        }
    }

    /**
     * Sets up a pregnancy in two places: the in-memory map for fast checks, and the mother's
     * persistent NBT so handlePregnancy can rebuild it after a reload. Duration and litter size
     * are fixed when the pregnancy starts.
     */
    private void startPregnancy(AnimalEntity mother, World world, EntityType<?> fatherType) {
        // Both values come from the mother's type; the father only affects which offspring type
        // giveBirth creates.
        int duration = getPregnancyDuration(mother.func_200600_R());
        int litterSize = calculateLitterSize(mother.func_200600_R(), world);
        
        pregnantAnimals.put(mother.func_110124_au(), new AnimalPregnancyData(duration, fatherType, litterSize));
        
        // Save progress to NBT so it survives reload
        CompoundNBT nbt = mother.getPersistentData();
        // Progress and trimester are written with their start values so a reload right after
        // conception resumes at the beginning.
        nbt.func_74757_a("AO_IsPregnant", true);
        nbt.func_74768_a("AO_PregnancyDuration", duration);
        nbt.func_74768_a("AO_PregnancyLitter", litterSize);
        nbt.func_74768_a("AO_PregnancyProgress", 0);
        nbt.func_74768_a("AO_PregnancyTrimester", 1);
        // The father key is written only when the type has a registry name; without it,
        // handlePregnancy falls back to the mother's type when rebuilding.
        if (fatherType.getRegistryName() != null) {
            nbt.func_74778_a("AO_PregnancyFather", fatherType.getRegistryName().toString());
        }
        
        // Visual feedback
        if (world instanceof ServerWorld) {
            ((ServerWorld)world).func_195598_a(ParticleTypes.field_197633_z, 
                mother.func_226277_ct_(), mother.func_226278_cu_() + 0.5, mother.func_226281_cx_(), 5, 0.5, 0.5, 0.5, 0.1);
        }
    }

    /**
     * Maps a mother type to a duration in game ticks. Worked example: 240000 ticks is 10 days at
     * 24000 ticks per day, and since handlePregnancy adds 10 every 10 ticks, that pregnancy ends
     * after 24000 calls.
     */
    private int getPregnancyDuration(EntityType<?> type) {
        String name = type.getRegistryName() != null ? type.getRegistryName().func_110623_a() : "";
        if (type == EntityType.field_200796_j || type == EntityType.field_200762_B || type == EntityType.field_200798_l || type == EntityType.field_200769_I || type == EntityType.field_200779_S) {
            return 600000; // 25 days
        } else if (type == EntityType.field_200737_ac || type == EntityType.field_200784_X || name.equals("goat")) {
            return 480000; // 20 days
        } else if (type == EntityType.field_200736_ab) {
            return 240000; // 10 days
        }
        return 480000; // Default 20 days
    }

    /**
     * Draws one float r, then picks a size by the mother's type. The first matching branch
     * decides, types outside every branch get 1, and nextInt supplies any extra spread.
     */
    private int calculateLitterSize(EntityType<?> type, World world) {
        float r = world.field_73012_v.nextFloat();
        String name = type.getRegistryName() != null ? type.getRegistryName().func_110623_a() : "";

        if (type == EntityType.field_200784_X) {
            // Worked example: r below 0.1, a 10% chance, gives 14 + nextInt(3), so 14 to 16;
            // otherwise 6 + nextInt(7) gives 6 to 12.
            if (r < 0.1f) return 14 + world.field_73012_v.nextInt(3);
            return 6 + world.field_73012_v.nextInt(7);
        } else if (type == EntityType.field_200736_ab) {
            if (r < 0.1f) return 14 + world.field_73012_v.nextInt(3);
            // 4 + nextInt(9) gives 4 to 12 when the 10% large-litter roll fails.
            return 4 + world.field_73012_v.nextInt(9);
        } else if (type == EntityType.field_200737_ac || name.equals("goat")) {
            // Thresholds on the same r: below 0.1 gives 3 (10%), 0.1 up to 0.5 gives 2 (40%), and
            // the remaining 50% give 1.
            if (r < 0.1f) return 3;
            if (r < 0.5f) return 2;
            return 1;
        } else if (type == EntityType.field_200796_j) {
            // Twins at a 5% chance, otherwise a single baby.
            if (r < 0.05f) return 2;
            return 1;
        } else if (type == EntityType.field_200762_B || type == EntityType.field_200798_l || type == EntityType.field_200769_I) {
            // Twins only at a 1% chance for these three types.
            if (r < 0.01f) return 2;
            return 1;
        }
        return 1;
    }

    /**
     * Called every 10 ticks for each animal. It first rebuilds a pregnancy from NBT if the map
     * lacks it, then advances progress by 10, updates the trimester, writes everything back, shows
     * particles every 100 ticks and gives birth once progress reaches the duration.
     */
    private void handlePregnancy(AnimalEntity animal, World world) {
        UUID id = animal.func_110124_au();
        CompoundNBT nbt = animal.getPersistentData();
        
        // Rebuilds the in-memory entry after a reload; the AO_IsPregnant key is the sole trigger
        // for this.
        if (!pregnantAnimals.containsKey(id) && nbt.func_74764_b("AO_IsPregnant")) {
            int duration = nbt.func_74762_e("AO_PregnancyDuration");
            int litter = nbt.func_74762_e("AO_PregnancyLitter");
            String fatherReg = nbt.func_74779_i("AO_PregnancyFather");
            // The stored registry name is looked up again so the father survives a save and reload
            // as a type.
            EntityType<?> fatherType = ForgeRegistries.ENTITIES.getValue(new ResourceLocation(fatherReg));
            // A null lookup falls back to the mother's own type, which never produces the hybrid
            // in giveBirth.
            if (fatherType == null) fatherType = animal.func_200600_R();
            
            AnimalPregnancyData data = new AnimalPregnancyData(duration, fatherType, litter);
            data.progress = nbt.func_74762_e("AO_PregnancyProgress");
            // Progress and trimester are copied over the constructor defaults so the pregnancy
            // resumes where it stopped.
            data.trimester = nbt.func_74762_e("AO_PregnancyTrimester");
            pregnantAnimals.put(id, data);
        }

        // Animals that are not pregnant leave here after at most the NBT check above.
        if (!pregnantAnimals.containsKey(id)) return;
        
        AnimalPregnancyData data = pregnantAnimals.get(id);
        // Increment + 10 because this runs every 10 ticks
        data.progress += 10;

        // Progress is saved on every call, so a reload loses at most the last 10-tick step.
        nbt.func_74768_a("AO_PregnancyProgress", data.progress);
        
        // Update trimester based on progress percentage
        if (data.progress >= (data.totalDuration * 2 / 3)) {
            // Worked example with totalDuration 480000: progress reaches 160000 for trimester 2
            // and 320000 for trimester 3. Integer division is used, and 480000 * 2 still fits in
            // an int.
            data.trimester = 3;
        } else if (data.progress >= (data.totalDuration / 3)) {
            data.trimester = 2;
        }
        nbt.func_74768_a("AO_PregnancyTrimester", data.trimester);
        // Written again on every call so the flag stays present for as long as the pregnancy runs.
        nbt.func_74757_a("AO_IsPregnant", true); 
        
        // Visual feedback per trimester - less frequent
        if (world.func_82737_E() % 100 == 0 && world instanceof ServerWorld) {
            ((ServerWorld)world).func_195598_a(ParticleTypes.field_197632_y, 
                animal.func_226277_ct_(), animal.func_226278_cu_() + 0.5, animal.func_226281_cx_(), data.trimester, 0.3, 0.3, 0.3, 0.05);
        }

        // The >= test also ends a pregnancy whose saved progress was already past the duration.
        if (data.progress >= data.totalDuration) {
            // giveBirth runs before the map entry and NBT keys are removed, and it sets the
            // mother's breeding cooldown.
            giveBirth(animal, world, data);
            pregnantAnimals.remove(id);
            nbt.func_82580_o("AO_IsPregnant");
            nbt.func_82580_o("AO_PregnancyDuration");
            nbt.func_82580_o("AO_PregnancyLitter");
            nbt.func_82580_o("AO_PregnancyProgress");
            nbt.func_82580_o("AO_PregnancyFather");
            nbt.func_82580_o("AO_PregnancyTrimester");
        }
    }

    /**
     * Spawns litterSize babies at the mother's position, then plays one sound, shows particles and
     * sets a breeding cooldown of 24000 to 36000 ticks. Each baby goes through func_82227_f(true)
     * before it is placed with a random yaw.
     */
    private void giveBirth(AnimalEntity mother, World world, AnimalPregnancyData data) {
        for (int i = 0; i < data.litterSize; i++) {
            AgeableEntity baby;
            // Mixed pairing of these two types yields a hybrid offspring
            if (mother.func_200600_R() == EntityType.field_200762_B && data.fatherType == EntityType.field_200798_l ||
                mother.func_200600_R() == EntityType.field_200798_l && data.fatherType == EntityType.field_200762_B) {
                // && binds tighter than ||, so the test reads as (mother B and father l) or
                // (mother l and father B); either ordering of that mixed pair gives offspring of
                // the third type.
                baby = EntityType.field_200779_S.func_200721_a(world);
            } else if (mother.field_70170_p instanceof ServerWorld) {
                // Otherwise the child comes from the mother's func_241840_a, with the mother
                // passed as the partner, so the father type is not used here.
                baby = mother.func_241840_a((ServerWorld) mother.field_70170_p, mother);
            } else {
                // Without a ServerWorld no baby is made and the attempt is skipped.
                baby = null;
            }
            
            if (baby != null) {
                baby.func_82227_f(true);
                // Babies appear exactly at the mother's position, each with a yaw from 0 to 360
                // degrees and pitch 0.
                baby.func_70012_b(mother.func_226277_ct_(), mother.func_226278_cu_(), mother.func_226281_cx_(), world.field_73012_v.nextFloat() * 360F, 0);
                world.func_217376_c(baby);
            }
        }
        // The sound and particles play once per birth, not once per baby.
        world.func_184133_a(null, mother.func_233580_cy_(), SoundEvents.field_187665_Y, SoundCategory.NEUTRAL, 1.0F, 0.8F);
        if (world instanceof ServerWorld) {
            ((ServerWorld)world).func_195598_a(ParticleTypes.field_197627_t, 
                mother.func_226277_ct_(), mother.func_226278_cu_() + 0.5, mother.func_226281_cx_(), 5, 0.5, 0.5, 0.5, 0.05);
        }
        // nextInt(12001) includes 12000, so the cooldown ranges from 24000 to 36000 ticks.
        int cd = 24000 + world.field_73012_v.nextInt(12001);
        breedingCooldowns.put(mother.func_110124_au(), cd);
    }

    @SubscribeEvent
    public void onPlayerInteractEntity(PlayerInteractEvent.EntityInteract event) {
        if (event.getWorld().field_72995_K) return;
        
        Entity target = event.getTarget();
        PlayerEntity player = event.getPlayer();
        // The stack is taken from the hand that fired this event, so the cooldown checks below
        // apply to clicks from either hand.
        ItemStack heldItem = player.func_184586_b(event.getHand());
        
        // Pregnancy Sneak-Inspection Priority
        if (event.getHand() == Hand.MAIN_HAND && target instanceof AnimalEntity) {
            // The inspection and feeding block applies only to main-hand clicks on animals present
            // in pregnantAnimals.
            UUID targetId = target.func_110124_au();
            if (pregnantAnimals.containsKey(targetId)) {
                // When func_213453_ef() is true, the click shows the trimester instead of feeding,
                // and the return keeps the later branches from acting.
                if (player.func_213453_ef()) {
                    // High priority: Inspection
                    AnimalPregnancyData data = pregnantAnimals.get(targetId);
                    player.func_145747_a(new StringTextComponent(TextFormatting.LIGHT_PURPLE + "Pregnancy Status: " +
                                TextFormatting.WHITE + "Trimester " + data.trimester), Util.field_240973_b_);
                    event.setCanceled(true);
                    return; // Prioritize inspection over feeding
                } else {
                    // Normal interaction: Feeding
                    AnimalEntity animal = (AnimalEntity) target;
                    // Feeding goes ahead only when func_70877_b accepts the held stack; otherwise
                    // the click falls through to the checks below.
                    if (animal.func_70877_b(heldItem)) {
                        // One item is taken unless func_184812_l_() is true.
                        if (!player.func_184812_l_()) {
                            heldItem.func_190918_g(1);
                        }
                        if (event.getWorld() instanceof ServerWorld) {
                            ((ServerWorld) event.getWorld()).func_72960_a(animal, (byte) 18); // Love particles
                            // Entity event 18 and func_70875_t run only in a ServerWorld, while
                            // the item is consumed and the event cancelled in either case.
                            animal.func_70875_t();
                        }
                        event.setCanceled(true);
                        return; // Prevent other interactions
                    }
                }
            }
        }

        // Milking Management
        if (target instanceof CowEntity && !(target instanceof MooshroomEntity)) {
            // Mooshrooms are excluded here and handled by their own block, which accepts one more
            // item.
            if (heldItem.func_77973_b() == Items.field_151133_ar) {
                UUID cowId = target.func_110124_au();
                long currentTime = event.getWorld().func_82737_E();
                
                if (cowMilkCooldowns.containsKey(cowId)) {
                    long lastMilked = cowMilkCooldowns.get(cowId);
                    long timeSince = currentTime - lastMilked;
                    
                    // Worked example: milked at tick 1000 and clicked again at 3400 gives
                    // timeSince 2400, which is below 6000, so 3600 ticks remain and the message
                    // says 3m 0s.
                    if (timeSince < MILK_COOLDOWN_TICKS) {
                        event.setCanceled(true);
                        long ticksRemaining = MILK_COOLDOWN_TICKS - timeSince;
                        // 1200 ticks make a minute and 20 a second; 3650 remaining gives 3 minutes
                        // and (50 / 20) = 2 seconds, with the remainder truncated.
                        int minutesRemaining = (int) (ticksRemaining / 1200);
                        int secondsRemaining = (int) ((ticksRemaining % 1200) / 20);
                        player.func_145747_a(new StringTextComponent(TextFormatting.RED + "This cow was recently milked! Wait " +
                                    minutesRemaining + "m " + secondsRemaining + "s"), Util.field_240973_b_);
                        return;
                    }
                }
                
                // The time is stored before vanilla handling runs, so every allowed click with the
                // item restarts the cooldown, whatever vanilla then does.
                cowMilkCooldowns.put(cowId, currentTime);
            }
        }

        // Mooshroom Milking Management
        if (target instanceof MooshroomEntity && (heldItem.func_77973_b() == Items.field_151133_ar || heldItem.func_77973_b() == Items.field_151054_z)) {
             // Uses the same cowMilkCooldowns map as cows, keyed by this mooshroom's UUID, with
             // either of two held items triggering the check.
             UUID mooshroomId = target.func_110124_au();
            long currentTime = event.getWorld().func_82737_E();

            if (cowMilkCooldowns.containsKey(mooshroomId)) {
                long lastMilked = cowMilkCooldowns.get(mooshroomId);
                long timeSince = currentTime - lastMilked;

                if (timeSince < MILK_COOLDOWN_TICKS) {
                    event.setCanceled(true);
                    long ticksRemaining = MILK_COOLDOWN_TICKS - timeSince;
                    int minutesRemaining = (int) (ticksRemaining / 1200);
                    int secondsRemaining = (int) ((ticksRemaining % 1200) / 20);
                    player.func_145747_a(new StringTextComponent(TextFormatting.RED + "This mooshroom was recently milked! Wait " +
                                minutesRemaining + "m " + secondsRemaining + "s"), Util.field_240973_b_);
                    return;
                }
            }
            cowMilkCooldowns.put(mooshroomId, currentTime);
        }

        // Sheep Shearing Management
        if (target instanceof SheepEntity) {
            SheepEntity sheep = (SheepEntity) target;
            // The check applies only when the held item matches and func_70892_o() is false.
            if (heldItem.func_77973_b() == Items.field_151097_aZ && !sheep.func_70892_o()) {
                UUID sheepId = sheep.func_110124_au();
                long currentTime = event.getWorld().func_82737_E();
                
                if (sheepWoolCooldowns.containsKey(sheepId)) {
                    long lastSheared = sheepWoolCooldowns.get(sheepId);
                    long timeSince = currentTime - lastSheared;
                    
                    if (timeSince < WOOL_COOLDOWN_TICKS) {
                        event.setCanceled(true);
                        long ticksRemaining = WOOL_COOLDOWN_TICKS - timeSince;
                        int minutesRemaining = (int) (ticksRemaining / 1200);
                        int secondsRemaining = (int) ((ticksRemaining % 1200) / 20);
                        player.func_145747_a(new StringTextComponent(TextFormatting.RED + "This sheep was recently sheared! Wait " +
                                    minutesRemaining + "m " + secondsRemaining + "s"), Util.field_240973_b_);
                        return;
                    }
                }
                
                // The time is recorded on each allowed attempt, before the vanilla shears logic
                // runs.
                sheepWoolCooldowns.put(sheepId, currentTime);
            }
        }

        // Dog Command Logic (Sneaking)
        if (target instanceof WolfEntity) {
            WolfEntity wolf = (WolfEntity) target;
            // Only a sneaking owner issues commands: func_70909_n() must hold and the player's
            // UUID must equal the wolf's func_184753_b().
            if (player.func_213453_ef() && wolf.func_70909_n() && player.func_110124_au().equals(wolf.func_184753_b())) {
                // A SUCCESS result with cancellation makes this handler the sole response to the
                // click.
                event.setCancellationResult(ActionResultType.SUCCESS);
                event.setCanceled(true); // We handle everything here

                UUID playerId = player.func_110124_au();
                UUID wolfId = wolf.func_110124_au();

                // A later selection by the same player overwrites this one; onPlayerInteractBlock
                // consumes it.
                playerSelectedWolf.put(playerId, wolfId);
                
                ITextComponent customName = wolf.func_200201_e();
                // A missing or null custom name falls back to "Dog" in every message.
                String name = wolf.func_145818_k_() && customName != null ? customName.getString() : "Dog";

                // A wolf that already has a home is sent there at once, while the selection also
                // stays open for a reassignment click.
                if (wolfHouses.containsKey(wolfId)) {
                    dogCommandedHome.add(wolfId);
                    player.func_145747_a(new StringTextComponent(TextFormatting.GREEN + name + " commanded to go home! (Right-click a new house to re-assign)"), Util.field_240973_b_);
                } else {
                    player.func_145747_a(new StringTextComponent(TextFormatting.GREEN + name + " selected! Right-click a Dog House or Bed to assign it."), Util.field_240973_b_);
                }

                // func_233687_w_ is given the wolf's current func_233685_eM_() value.
                wolf.func_233687_w_(wolf.func_233685_eM_());
                return;
            }

            // A click that is not an owner's sneak-click clears a pending go-home command and the
            // wolf's current path; the event itself is left uncancelled.
            if (dogCommandedHome.contains(wolf.func_110124_au())) {
                dogCommandedHome.remove(wolf.func_110124_au());
                wolf.func_70661_as().func_75499_g();
                // func_233687_w_(false) runs only when func_233685_eM_() was true.
                if (wolf.func_233685_eM_()) wolf.func_233687_w_(false);
                
                ITextComponent customName = wolf.func_200201_e();
                String name = wolf.func_145818_k_() && customName != null ? customName.getString() : "Dog";
                player.func_145747_a(new StringTextComponent(TextFormatting.YELLOW + name + " command cancelled."), Util.field_240973_b_);
            }
        }

        if (target instanceof ChickenEntity && !(target instanceof RoosterEntity)) {
            ChickenEntity chicken = (ChickenEntity) target;
            // The same four seed-type items count as food for hens here and for roosters below and
            // in handleRoosterBehavior.
            Item heldType = heldItem.func_77973_b();
            
            boolean isChickenFood = heldType == Items.field_151014_N || heldType == Items.field_151081_bc || 
                                  heldType == Items.field_151080_bb || heldType == Items.field_185163_cU;
            
            // Adult hens go through the stimulation checks; young ones only get a refusal message
            // when offered food.
            if (!chicken.func_70631_g_()) {
                if (isChickenFood) {
                    CompoundNBT nbt = chicken.getPersistentData();
                    int breedCooldown = nbt.func_74762_e(NBT_COOLDOWN);
                    int stimCooldown = nbt.func_74762_e(NBT_STIM_COOLDOWN);
                    int stimTimer = nbt.func_74762_e(NBT_STIM_TIMER);
                    // A missing egg-timer key reads as -1, the value the chicken logic uses for no
                    // pending egg.
                    int eggTimer = nbt.func_74764_b(NBT_EGG_TIMER) ? nbt.func_74762_e(NBT_EGG_TIMER) : -1;
                    
                    // Feeding starts a search only when every cooldown and timer is idle, no egg
                    // is pending and func_234178_eO_() is 0 or less.
                    if (breedCooldown <= 0 && stimCooldown <= 0 && stimTimer <= 0 && eggTimer < 0 && chicken.func_234178_eO_() <= 0) {
                        // Starting the 400-count timer first means a hen still searches through
                        // handleChickenBehavior when no eager rooster is found right away.
                        nbt.func_74768_a(NBT_STIM_TIMER, 400); // start the 400-tick tantrum/search
                        // Check if it gets permission immediately
                        AxisAlignedBB box = chicken.func_174813_aQ().func_186662_g(20.0D);
                        // Scans a 20-block inflation of the hen's box for roosters that pass the
                        // func_70631_g_ filter.
                        List<RoosterEntity> roosters = event.getWorld().func_175647_a(RoosterEntity.class, box, (e) -> e != null && !e.func_70631_g_());
                        boolean foundMate = false;
                        for (RoosterEntity r : roosters) {
                            if (r.func_234178_eO_() > 0) {
                                foundMate = true;
                                break;
                            }
                        }

                        // A rooster with func_234178_eO_() above 0 lets the hen skip the search:
                        // func_204700_e(600) runs at once and the timer is cleared.
                        if (foundMate) {
                            chicken.func_204700_e(600); // enter love mode if a mate is available
                            nbt.func_74768_a(NBT_STIM_TIMER, 0);
                        }

                        // Entity event 18 and item use happen whether or not a mate was found.
                        event.getWorld().func_72960_a(chicken, (byte) 18);
                        if (!player.func_184812_l_()) heldItem.func_190918_g(1);
                        event.setCanceled(true);
                        return;
                    }

                    // Every other case with food cancels the event, so the vanilla feeding never
                    // applies to an adult hen.
                    event.setCanceled(true); // Prevent vanilla feeding
                    if (breedCooldown > 0 || stimCooldown > 0) {
                        // Worked example: breedCooldown 30000 and stimCooldown 0 give 1500
                        // seconds, shown as 25m. Values under 1200 ticks show 0m because of
                        // integer division.
                        int totalSec = Math.max(breedCooldown, stimCooldown) / 20;
                        player.func_145747_a(new StringTextComponent(TextFormatting.YELLOW + "[Chicken] " + TextFormatting.WHITE + "This chicken isn't hungry yet! (" + (totalSec / 60) + "m remaining)"), Util.field_240973_b_);
                    }
                    return;
                }
            } else {
                // Young hens refuse every food item with a message, and the event is cancelled.
                if (isChickenFood) {
                    event.setCanceled(true);
                    player.func_145747_a(new StringTextComponent(TextFormatting.YELLOW + "[Chicken] " + TextFormatting.WHITE + "Chicks are too young!"), Util.field_240973_b_);
                }
            }
        }

        if (target instanceof RoosterEntity) {
            RoosterEntity rooster = (RoosterEntity) target;
            if (!rooster.func_70631_g_()) {
                Item heldType = heldItem.func_77973_b();
                boolean isFood = heldType == Items.field_151014_N || heldType == Items.field_151081_bc || 
                               heldType == Items.field_151080_bb || heldType == Items.field_185163_cU;

                if (isFood) {
                    // Food on an adult rooster always cancels the vanilla handling, even when
                    // nothing else happens.
                    event.setCanceled(true); 
                    CompoundNBT nbt = rooster.getPersistentData();
                    int breedCooldown = nbt.func_74762_e(NBT_COOLDOWN);
                    
                    // A rooster on cooldown, or with func_234178_eO_() already above 0, takes no
                    // food; only the cooldown case sends a message.
                    if (breedCooldown > 0 || rooster.func_234178_eO_() > 0) {
                        if (breedCooldown > 0) {
                            // Minutes are the cooldown divided by 1200 ticks, so 30000 ticks shows
                            // 25m.
                            player.func_145747_a(new StringTextComponent(TextFormatting.RED + "[Rooster] " + TextFormatting.WHITE + "This rooster is on cooldown! (" + (breedCooldown / 1200) + "m remaining)"), Util.field_240973_b_);
                        }
                        return;
                    }

                    // func_204700_e(600) sets the rooster up for handleRoosterBehavior and the hen
                    // searches, which look for roosters with func_234178_eO_() above 0.
                    rooster.func_204700_e(600); 
                    event.getWorld().func_72960_a(rooster, (byte) 18);
                    if (!player.func_184812_l_()) heldItem.func_190918_g(1);
                }
            }
        }
    }

    @SubscribeEvent
    public void onPlayerInteractBlock(PlayerInteractEvent.RightClickBlock event) {
        if (event.getWorld().field_72995_K) return;
        
        UUID playerUUID = event.getPlayer().func_110124_au();
        
        if (playerSelectedWolf.containsKey(playerUUID)) {
            BlockPos pos = event.getPos();
            TileEntity te = event.getWorld().func_175625_s(pos);
            if (te instanceof TileEntityDogHouse || te instanceof TileEntityDogBed) {
                // The selection is removed before the wolf is looked up, so one click uses it up
                // even when the checks below fail.
                UUID wolfUUID = playerSelectedWolf.remove(playerUUID);
                if (wolfUUID == null) return;

                // The cast relies on the field_72995_K check at the top of this method having
                // returned early.
                ServerWorld sWorld = (ServerWorld) event.getWorld();
                WolfEntity wolf = (WolfEntity) sWorld.func_217461_a(wolfUUID);
                
                // The wolf must still exist, pass func_70089_S and func_70909_n, and belong to the
                // clicking player; otherwise the click goes through as normal.
                if (wolf != null && wolf.func_70089_S() && wolf.func_70909_n() && playerUUID.equals(wolf.func_184753_b())) {
                    assignWolfToStructure(wolf, pos, te, event.getPlayer());
                    event.setCanceled(true);
                    event.setCancellationResult(ActionResultType.SUCCESS);
                }
            }
        }
    }

    /**
     * Moves a wolf's home to a new structure: frees the old one, claims the new one, records it,
     * marks the wolf as commanded home and starts either a go-to-house goal or a path to the bed.
     */
    private void assignWolfToStructure(WolfEntity wolf, BlockPos pos, TileEntity te, PlayerEntity player) {
        UUID wolfId = wolf.func_110124_au();

        // Free the house or bed the wolf had before
        BlockPos oldPos = wolfHouses.get(wolfId);
        // The old position is read before the map is overwritten, so the previous structure can
        // still be found.
        TileEntity oldTe = oldPos != null ? wolf.field_70170_p.func_175625_s(oldPos) : null;
        // The old structure is freed before the new one is claimed; if both are the same block,
        // claiming second leaves it owned by this wolf.
        if (oldTe instanceof TileEntityDogHouse && wolfId.equals(((TileEntityDogHouse) oldTe).getOwnerWolfId())) ((TileEntityDogHouse) oldTe).setOwnerWolf(null);
        else if (oldTe instanceof TileEntityDogBed && wolfId.equals(((TileEntityDogBed) oldTe).getOwnerWolfId())) ((TileEntityDogBed) oldTe).setOwnerWolf(null);

        if (te instanceof TileEntityDogHouse) {
            TileEntityDogHouse house = (TileEntityDogHouse) te;
            house.setOwnerWolf(wolfId);
        } else if (te instanceof TileEntityDogBed) {
            TileEntityDogBed bed = (TileEntityDogBed) te;
            bed.setOwnerWolf(wolfId);
        }

        // wolfHouses matches the tile entity owner from here on, which is what handleWolfBehavior
        // checks on each call.
        wolfHouses.put(wolfId, pos);
        ITextComponent customName = wolf.func_200201_e();
        String name = wolf.func_145818_k_() && customName != null ? customName.getString() : "Dog";
        player.func_145747_a(new StringTextComponent(TextFormatting.GREEN + name + " assigned to this structure! Heading there now."), Util.field_240973_b_);

        // Marking the wolf as commanded home keeps it busy in handleWolfBehavior until it reaches
        // the bed or its house goal stops.
        dogCommandedHome.add(wolfId);
        // Any earlier house goal is taken out of the goal selector so two go-home goals never run
        // together.
        Goal oldGoal = activeDogGoals.remove(wolfId);
        if (oldGoal != null) wolf.field_70714_bg.func_85156_a(oldGoal);
        
        if (te instanceof TileEntityDogHouse) {
            // Added at priority 0 and remembered in activeDogGoals so it can be removed when
            // reassigned or when it stops continuing.
            DogGoToHouseGoal newGoal = new DogGoToHouseGoal(wolf, pos, (TileEntityDogHouse) te, 1.25D);
            activeDogGoals.put(wolfId, newGoal);
            wolf.field_70714_bg.func_75776_a(0, newGoal); 
        } else {
            // Beds get a path to the block centre rather than a goal; handleWolfBehavior later
            // settles the wolf once it is close.
            double destX = pos.func_177958_n() + 0.5D;
            double destZ = pos.func_177952_p() + 0.5D;
            wolf.func_233687_w_(false);
            wolf.func_70661_as().func_75492_a(destX, pos.func_177956_o(), destZ, 1.25D);
        }
    }

    /**
     * The hen's state machine, called on each handled tick. In order: pin the reflected field,
     * restore the reserved coop, handle a hen that is sitting in her nest or coop, check for
     * getting stuck, lower cooldowns, start a natural search, chase a rooster, run the search
     * countdown, deliver a pending egg, then eat or drink and seek shelter at night. Each early
     * return ends the call, so at most one phase acts per call.
     */
    private void handleChickenBehavior(ChickenEntity chicken, World world) {
        // Writing 12000 on every handled call keeps that field from running far below 12000
        // between calls.
        try { TIME_UNTIL_NEXT_EGG.set(chicken, 12000); } catch (Exception e) {}

        UUID id = chicken.func_110124_au();
        CompoundNBT nbt = chicken.getPersistentData();
        BlockPos chickenPos = chicken.func_233580_cy_();
        
        // Missing keys fall back to idle values; an egg timer of -1 means no egg is pending, 0
        // means lay now, and positive values count down.
        int stimTimer = nbt.func_74764_b(NBT_STIM_TIMER) ? nbt.func_74762_e(NBT_STIM_TIMER) : 0;
        int eggTimer = nbt.func_74764_b(NBT_EGG_TIMER) ? nbt.func_74762_e(NBT_EGG_TIMER) : -1;
        int breedCooldown = nbt.func_74764_b(NBT_COOLDOWN) ? nbt.func_74762_e(NBT_COOLDOWN) : 0;
        int stimCooldown = nbt.func_74764_b(NBT_STIM_COOLDOWN) ? nbt.func_74762_e(NBT_STIM_COOLDOWN) : 0;
        int naturalTimer = nbt.func_74764_b(NBT_NATURAL_TIMER) ? nbt.func_74762_e(NBT_NATURAL_TIMER) : 0;
        boolean isFertilized = nbt.func_74767_n(NBT_FERTILE);

        // The in-memory reservation wins; the NBT copy is used only when the map has no entry, for
        // example after a reload.
        BlockPos residentCoop = chickenTargetNests.get(id);
        if (residentCoop == null && nbt.func_74764_b(NBT_RESIDENT_COOP)) {
            residentCoop = BlockPos.func_218283_e(nbt.func_74763_f(NBT_RESIDENT_COOP));
            chickenTargetNests.put(id, residentCoop);
        }

        // Coop Hiding Logic: a chicken with its AI disabled is sitting in its nest or coop
        if (chicken.func_175446_cd()) {
            // A sitting hen with no coop on record is set free with func_94061_f(false) and
            // nothing else happens this call.
            if (residentCoop == null) {
                chicken.func_94061_f(false);
                return;
            }
            TileEntity te = world.func_175625_s(residentCoop);
            // If the nest or coop block is gone, the reservation is dropped and the hen is freed.
            if (te == null) {
                chickenTargetNests.remove(id);
                nbt.func_82580_o(NBT_RESIDENT_COOP);
                chicken.func_94061_f(false);
                return;
            }
            
            double tx = residentCoop.func_177958_n() + 0.5D;
            double ty = residentCoop.func_177956_o() + 0.05D;
            double tz = residentCoop.func_177952_p() + 0.5D;
            // The hen is pinned to the centre of the block just above its floor, with motion and
            // navigation cleared on every call, so she stays inside while sitting.
            chicken.func_70107_b(tx, ty, tz);
            chicken.func_213317_d(Vector3d.field_186680_a);
            chicken.func_230245_c_(true);
            chicken.func_70661_as().func_75499_g();

            BlockState state = world.func_180495_p(residentCoop);
            if (state.func_177230_c() instanceof BlockChickenCoop) {
                // In a coop, all yaw fields are set from the block's FACING so she stays turned
                // the same way as the coop, with pitch 0.
                Direction facing = state.func_177229_b(BlockChickenCoop.FACING);
                float yaw = facing.func_185119_l();
                chicken.field_70177_z = yaw;
                chicken.field_70761_aq = yaw;
                chicken.field_70759_as = yaw;
                chicken.field_70126_B = yaw;
                chicken.field_70760_ar = yaw;
                chicken.field_70758_at = yaw;
                chicken.field_70125_A = 0;
            }

            // An egg timer of exactly 0 means lay now; the timer then becomes -1 whether or not
            // any egg fit.
            if (eggTimer == 0) {
                int laid = 0;
                if (te instanceof TileEntityChickenNest) {
                     if (((TileEntityChickenNest)te).addEgg(isFertilized)) laid = 1;
                } else if (te instanceof TileEntityChickenCoop) {
                     TileEntityChickenCoop coop = ((TileEntityChickenCoop)te);
                     coop.setOccupied(true);
                     coop.setResidentId(id);
                     // Worked example: nextInt(9) gives 0 to 8, so a coop receives 4 to 12 addEgg
                     // attempts and laid counts only the ones that succeed.
                     int count = 4 + world.field_73012_v.nextInt(9);
                     for (int i = 0; i < count; i++) {
                         if (coop.addEgg(isFertilized)) laid++;
                     }
                }
                
                if (laid > 0) {
                    nbt.func_82580_o(NBT_FERTILE);
                    // A nest releases the hen as soon as she lays, while a coop keeps her as its
                    // resident.
                    if (te instanceof TileEntityChickenNest) {
                        chickenTargetNests.remove(id);
                        nbt.func_82580_o(NBT_RESIDENT_COOP);
                        chicken.func_94061_f(false);
                        // Instant resume for nests
                    }
                }
                
                nbt.func_74768_a(NBT_EGG_TIMER, -1);
                return;
            }
            
            // A hen leaves once her structure holds no eggs and none is pending.
            boolean coopEmpty = false;
            if (te instanceof TileEntityChickenCoop) {
                coopEmpty = ((TileEntityChickenCoop)te).getEggCount() == 0;
            } else if (te instanceof TileEntityChickenNest) {
                coopEmpty = ((TileEntityChickenNest)te).getEggCount() == 0;
            }

            if (coopEmpty && eggTimer < 0) {
                if (te instanceof TileEntityChickenCoop) {
                    ((TileEntityChickenCoop)te).setOccupied(false);
                    Direction facing = world.func_180495_p(residentCoop).func_177229_b(BlockChickenCoop.FACING);
                    // The hen is placed 1.5 blocks out of the coop along its FACING, at the coop's
                    // block height.
                    chicken.func_70107_b(residentCoop.func_177958_n() + 0.5D + facing.func_82601_c() * 1.5D, residentCoop.func_177956_o(), residentCoop.func_177952_p() + 0.5D + facing.func_82599_e() * 1.5D);
                }
                chickenTargetNests.remove(id);
                nbt.func_82580_o(NBT_RESIDENT_COOP);
                chicken.func_94061_f(false);
            }

            // While sitting, the egg timer drops by one per handled call until it reaches 0, which
            // triggers laying on a later call.
            if (eggTimer > 0) {
                nbt.func_74768_a(NBT_EGG_TIMER, eggTimer - 1);
            }
            return;
        }

        // Detect static chickens and give new assignment
        if (!chicken.func_70880_s() && eggTimer < 0 && stimTimer <= 0) {
             // The stuck check runs only when func_70880_s() is false, no egg is pending and no
             // search is running.
             Vector3d currentPos = chicken.func_213303_ch();
             Vector3d lastPos = lastKnownPos.getOrDefault(id, Vector3d.field_186680_a);
             int stuck = stuckTicks.getOrDefault(id, 0);
             
             // Movement threshold for "not moving"
             if (currentPos.func_72436_e(lastPos) < 0.001) {
                 stuck++;
             } else {
                 stuck = 0;
                 lastKnownPos.put(id, currentPos);
             }
             stuckTicks.put(id, stuck);

             // Worked example: 60 handled calls in a row without movement, about 120 ticks at the
             // usual rate, clear the path, the nest reservation and the feeder target so the hen
             // picks fresh targets.
             if (stuck >= 60) {
                 stuckTicks.put(id, 0);
                 // Reset all navigation/assignment
                 chicken.func_70661_as().func_75499_g();
                 chickenTargetNests.remove(id);
                 chickenTargetFeeders.remove(id);
             }
        } else {
            // Other states reset the counter and record the current position so the check starts
            // clean later.
            stuckTicks.put(id, 0); // reset stuck status when in love or a timer is active
            lastKnownPos.put(id, chicken.func_213303_ch());
        }

        // --- Stimulation System Global Tick ---
        if (breedCooldown > 0) {
            // Each cooldown drops by 2 per handled call to follow roughly two game ticks, and is
            // clamped at 0 before being saved.
            breedCooldown = Math.max(0, breedCooldown - 2);
            nbt.func_74768_a(NBT_COOLDOWN, breedCooldown);
        }
        if (stimCooldown > 0) {
            stimCooldown = Math.max(0, stimCooldown - 2);
            nbt.func_74768_a(NBT_STIM_COOLDOWN, stimCooldown);
        }

        if (naturalTimer > 0) {
            naturalTimer = Math.max(0, naturalTimer - 2);
            nbt.func_74768_a(NBT_NATURAL_TIMER, naturalTimer);
        }

        // --- Natural Stimulation / Lay Pause ---
        if (naturalTimer <= 0 && eggTimer < 0 && stimTimer <= 0 && breedCooldown <= 0 && stimCooldown <= 0 && !nbt.func_74764_b(NBT_NATURAL_TIMER)) {
            // Seeds a 12000 to 17999 pause only when the key has never been written, so new hens
            // wait before their first natural search.
            naturalTimer = 12000 + world.field_73012_v.nextInt(6000);
            nbt.func_74768_a(NBT_NATURAL_TIMER, naturalTimer);
        }

        // When the pause has run out and every other timer is idle, an adult hen starts a
        // 400-count search and a new pause is set at the same moment.
        if ((naturalTimer <= 0 && eggTimer < 0 && stimTimer <= 0 && breedCooldown <= 0 && stimCooldown <= 0) && !chicken.func_70631_g_()) { // chicks are too young
            nbt.func_74768_a(NBT_STIM_TIMER, 400); // 20 seconds to find a rooster
            nbt.func_74768_a(NBT_NATURAL_TIMER, 12000 + world.field_73012_v.nextInt(6000)); // reset
            stimTimer = 400;
        }

        // Adult Mode Search
        if (chicken.func_70880_s() && breedCooldown <= 0) { // In love and off cooldown: look for a rooster
            // The search box is the hen's bounding box grown by 20 blocks in every direction.
            AxisAlignedBB box = chicken.func_174813_aQ().func_186662_g(20.0D); // 20-block interest range
            // The filter keeps only roosters whose func_234178_eO_() is above 0, and findFirst
            // takes the first one the query returns, not the closest.
            RoosterEntity mate = world.func_175647_a(RoosterEntity.class, box, r -> r != null && !r.func_70631_g_() && r.func_234178_eO_() > 0) // Only mate if rooster IS in the mood
                                    .stream().findFirst().orElse(null);
            
            if (mate != null) {
                double distSq = chicken.func_70068_e(mate);
                // 2.25 is the squared distance, so mating needs the pair within 1.5 blocks,
                // measured by func_70068_e.
                if (distSq < 2.25D) { // 1.5 block mating range
                    // The pair share one cooldown between 24000 and 35999 ticks, written to both
                    // NBT compounds.
                    int cd = 24000 + world.field_73012_v.nextInt(12000);
                    nbt.func_74768_a(NBT_COOLDOWN, cd);
                    mate.getPersistentData().func_74768_a(NBT_COOLDOWN, cd);
                    
                    nbt.func_74757_a(NBT_FERTILE, true);
                    nbt.func_74768_a(NBT_EGG_TIMER, 300);
                    nbt.func_82580_o(NBT_STIM_TIMER); // reset search timer
                    
                    chicken.func_70875_t();
                    mate.func_70875_t();
                    world.func_72960_a(chicken, (byte)18);
                    world.func_72960_a(mate, (byte)18);
                    
                    // The new nest is reserved through the finder, then approached straight away.
                    BlockPos nest = findNearestEmptyNestOrCoopOptimized(world, chickenPos, 20, id);
                    if (nest != null) navigateToNest(chicken, nest, world);
                    return;
                }
                // Further away, the hen paths to the rooster at speed 1.3 and the call ends there.
                chicken.func_70661_as().func_75497_a(mate, 1.3D);
                return;
            } else {
                // If no rooster found: Do the "tantrum" (pecking) for 400 ticks then fail and stop
                nbt.func_74768_a(NBT_STIM_TIMER, 400);
                // With no eager rooster in range, the hen starts the 400-count search and
                // func_70875_t runs on her.
                chicken.func_70875_t();
                stimTimer = 400;
            }
        }

        // Pecking / Trying to Breed Logic - Consolidates into Stimulation Timer
        if (stimTimer > 0) {
            // The search counts down by one per handled call, and the value is saved at once so a
            // reload resumes mid-search.
            stimTimer--;
            nbt.func_74768_a(NBT_STIM_TIMER, stimTimer);
            
            // Continuous search during stimulation (Tantrum)
            AxisAlignedBB scanArea = chicken.func_174813_aQ().func_186662_g(20.0D);
            // The same filtered 20-block rooster query runs on every call of the search.
            RoosterEntity roosterInLove = world.func_175647_a(RoosterEntity.class, scanArea, 
                r -> r != null && !r.func_70631_g_() && r.func_234178_eO_() > 0).stream().findFirst().orElse(null);

            // Finding an eager rooster ends the search at once, and func_204700_e(600) runs on the
            // hen, which leads into the rooster-chase branch above on later calls.
            if (roosterInLove != null) {
                // Successful pairing!
                nbt.func_74768_a(NBT_STIM_TIMER, 0);
                // This return also skips the hunger and egg logic for this call.
                chicken.func_204700_e(600); // Enter love mode
                world.func_72960_a(chicken, (byte)18);
                return; // Exit to stop tantrum instantly
            }
            
            // When the countdown runs out with no rooster found, the hen gets an infertile egg
            // timer of 1200 and a stimulation cooldown of 24000 to 36000 ticks.
            if (stimTimer <= 0) {
                 // No rooster found after 20s: lay an infertile egg
                 nbt.func_74757_a(NBT_FERTILE, false);
                 nbt.func_74768_a(NBT_EGG_TIMER, 1200); // soft egg (60 secs)
                 nbt.func_74768_a(NBT_STIM_TIMER, 0);
                 int cd = 24000 + world.field_73012_v.nextInt(12001);
                 nbt.func_74768_a(NBT_STIM_COOLDOWN, cd);
                 
                 // The finder already stores the reservation; the position is also saved in NBT so
                 // a reload keeps the destination.
                 BlockPos nest = findNearestEmptyNestOrCoopOptimized(world, chickenPos, 20, id);
                 if (nest != null) {
                     chickenTargetNests.put(id, nest);
                     nbt.func_74772_a(NBT_RESIDENT_COOP, nest.func_218275_a());
                     navigateToNest(chicken, nest, world);
                 }
            }
            // Every call of an active search ends here, so eating and egg delivery wait until the
            // search finishes.
            return;
        }
        
        // Soft Egg Delivery Logic
        if (eggTimer >= 0) {
            // Only count down globally if NOT walking to a nest
            if (chickenTargetNests.get(id) == null) {
                // The pending egg counts down only while no nest is reserved; once a target exists
                // the hen can walk as long as she needs.
                eggTimer--;
                nbt.func_74768_a(NBT_EGG_TIMER, eggTimer);
            }
            
            BlockPos targetNest = chickenTargetNests.get(id);
            // A missing target is looked up again, and the finder also reserves it, which pauses
            // the countdown from the next call on.
            if (targetNest == null) targetNest = findNearestEmptyNestOrCoopOptimized(world, chickenPos, 20, id);
            
            if (targetNest != null) {
                TileEntity te = world.func_175625_s(targetNest);
                // A missing tile entity means the structure was removed, so the reservation is
                // dropped and the pending egg carries on.
                if (te == null) {
                    chickenTargetNests.remove(id);
                    nbt.func_82580_o(NBT_RESIDENT_COOP);
                } else {
                    navigateToNest(chicken, targetNest, world);
                    
                    double tx = targetNest.func_177958_n() + 0.5D;
                    double tz = targetNest.func_177952_p() + 0.5D;
                    // Distance is measured horizontally at the hen's own height, so standing on a
                    // coop floor above the block's base still counts.
                    double distSq = chicken.func_70092_e(tx, chicken.func_226278_cu_(), tz);
                    // 0.25 is a squared distance, so the hen must be within 0.5 blocks of the
                    // block centre.
                    boolean closeEnough = distSq < 0.25D;
                    
                    if (closeEnough) {
                        chicken.func_70661_as().func_75499_g();
                        // She is snapped to the centre, 0.1 above the block's base, with motion
                        // cleared so she settles inside before laying.
                        chicken.func_70107_b(tx, targetNest.func_177956_o() + 0.1D, tz);
                        chicken.func_213317_d(Vector3d.field_186680_a);
                        chicken.func_230245_c_(true);
                        nbt.func_74772_a(NBT_RESIDENT_COOP, targetNest.func_218275_a());
                        chickenTargetNests.put(id, targetNest);
                        
                        int laid = 0;
                        // Fertility is read again here because a rooster may have set it after
                        // this call read the NBT at the top.
                        isFertilized = nbt.func_74767_n(NBT_FERTILE);

                        if (te instanceof TileEntityChickenNest) {
                             if (((TileEntityChickenNest)te).addEgg(isFertilized)) laid = 1;
                        } else if (te instanceof TileEntityChickenCoop) {
                             TileEntityChickenCoop coop = ((TileEntityChickenCoop)te);
                             coop.setOccupied(true);
                             coop.setResidentId(id);
                             int count = 4 + world.field_73012_v.nextInt(9);
                             for (int i = 0; i < count; i++) {
                                 if (coop.addEgg(isFertilized)) laid++;
                             }
                        }
                        // Timer and fertility are reset whatever happened, so one pending egg
                        // leads to at most one laying attempt.
                        nbt.func_74768_a(NBT_EGG_TIMER, -1);
                        nbt.func_82580_o(NBT_FERTILE);
                        // A successful lay into a coop leaves the hen sitting with
                        // func_94061_f(true) and still reserved; a nest frees her and drops the
                        // reservation at once.
                        if (laid > 0) {
                            // Disable AI while sitting in the coop
                            chicken.func_94061_f(true);
                            if (te instanceof TileEntityChickenNest) {
                                chickenTargetNests.remove(id);
                                nbt.func_82580_o(NBT_RESIDENT_COOP);
                                chicken.func_94061_f(false);
                            }
                            // Else stay targeting this coop so we can return later for production
                        } else {
                            // A full structure that accepted no eggs is released so the finder can
                            // choose another next time.
                            chickenTargetNests.remove(id);
                            nbt.func_82580_o(NBT_RESIDENT_COOP);
                        }
                        return;
                    }
                }
            }
            // Worked example: with an egg timer of 300 and no usable nest within 20 blocks, 300
            // handled calls later the timer reaches 0 and the egg is discarded without laying.
            if (eggTimer <= 0 && chickenTargetNests.get(id) == null) {
                nbt.func_74768_a(NBT_EGG_TIMER, -1);
                nbt.func_82580_o(NBT_FERTILE);
            }
            return;
        }
        
        // Hunger & Eating Logic
        int hunger = nbt.func_74762_e(NBT_HUNGER);
        // Missing keys read as zero, so a hen with no stored hunger starts hungry.
        int eatingTimer = nbt.func_74762_e(NBT_EATING);
        
        // Hunger at 0 or below means seek a feeder, and positive hunger counts down while the
        // drinking logic runs.
        if (hunger <= 0) {
            BlockPos targetFeeder = chickenTargetFeeders.get(id);
            // A cached feeder is dropped once it is no longer a feeder tile entity or holds no
            // seeds.
            if (targetFeeder != null) {
                TileEntity te = world.func_175625_s(targetFeeder);
                if (!(te instanceof TileEntityChickenFeeder) || 
                    ((TileEntityChickenFeeder)te).getSeedCount() <= 0) {
                    chickenTargetFeeders.remove(id);
                    targetFeeder = null;
                }
            }
            
            // The search repeats every 100 ticks even with a valid target, so a closer filled
            // feeder can replace a far one.
            if (targetFeeder == null || world.func_82737_E() % 100 == 0) {
                targetFeeder = findNearestFilledFeeder(world, chickenPos, 16);
                if (targetFeeder != null) chickenTargetFeeders.put(id, targetFeeder);
                else chickenTargetFeeders.remove(id);
            }
            
            if (targetFeeder != null) {
                // 4.0 is a squared block distance, so eating starts within 2 blocks.
                if (chickenPos.func_177951_i(targetFeeder) < 4.0D) {
                    chicken.func_70661_as().func_75499_g();
                    chicken.func_70671_ap().func_75650_a(targetFeeder.func_177958_n() + 0.5D, targetFeeder.func_177956_o() + 0.5D, targetFeeder.func_177952_p() + 0.5D, 30.0F, 30.0F);
                    // The eating time is drawn once, 60 to 99, and then counts down by one per
                    // handled call while the hen stays close.
                    if (eatingTimer <= 0) {
                        eatingTimer = 60 + world.field_73012_v.nextInt(40);
                    } else {
                        eatingTimer--;
                        if (eatingTimer <= 0) {
                            TileEntity te = world.func_175625_s(targetFeeder);
                            // Seeds are consumed only when the timer runs out; a failed consume
                            // leaves the hen hungry again after a 200-count wait.
                            if (te instanceof TileEntityChickenFeeder && ((TileEntityChickenFeeder)te).consumeSeeds()) {
                                // A meal sets hunger to 24000 to 35999, and an adult hen off both
                                // cooldowns then either calls func_204700_e(600) when an eager
                                // rooster is near or starts a 400-count search.
                                hunger = 24000 + world.field_73012_v.nextInt(12000);
                                // Trigger Mate Search immediately after the chicken "finds food and eats"
                                if (!chicken.func_70631_g_() && breedCooldown <= 0 && stimCooldown <= 0) {
                                    // Check for rooster specifically to decide if we should do it here
                                    AxisAlignedBB box = chicken.func_174813_aQ().func_186662_g(20.0D);
                                    RoosterEntity roosterNearby = world.func_175647_a(RoosterEntity.class, box, r -> r != null && !r.func_70631_g_() && r.func_234178_eO_() > 0).stream().findFirst().orElse(null);
                                    
                                    if (roosterNearby != null) {
                                        chicken.func_204700_e(600); // Enter love mode for the nearby rooster
                                        world.func_72960_a(chicken, (byte)18);
                                    } else {
                                        // Only do the tantrum if no rooster is around
                                        nbt.func_74768_a(NBT_STIM_TIMER, 400);
                                        world.func_72960_a(chicken, (byte)18);
                                    }
                                }
                            } else {
                                // 200 works as a retry delay: hunger counts back down to 0 before
                                // she looks for seeds again.
                                hunger = 200;
                            }
                            // The target is cleared after every finished attempt, so the next
                            // hunger phase searches afresh.
                            chickenTargetFeeders.remove(id);
                        }
                    }
                } else {
                    // Repathing happens when navigation reports idle or every 20 ticks, and the
                    // feeder is checked again before each new path.
                    if (chicken.func_70661_as().func_75500_f() || world.func_82737_E() % 20 == 0) {
                        TileEntity te = world.func_175625_s(targetFeeder);
                        if (!(te instanceof TileEntityChickenFeeder) || 
                            ((TileEntityChickenFeeder)te).getSeedCount() <= 0) {
                            chickenTargetFeeders.remove(id);
                            return;
                        }

                        BlockState currentState = world.func_180495_p(chicken.func_233580_cy_());
                        // A hen standing inside a coop block first walks 1.5 blocks out through
                        // its FACING side, so the path does not start from inside the coop.
                        if (currentState.func_177230_c() == ModBlocks.CHICKEN_COOP.get()) {
                            Direction facing = currentState.func_177229_b(BlockChickenCoop.FACING);
                            double ex = chicken.func_226277_ct_() + facing.func_82601_c() * 1.5D;
                            double ez = chicken.func_226281_cx_() + facing.func_82599_e() * 1.5D;
                            chicken.func_70661_as().func_75492_a(ex, chicken.func_226278_cu_(), ez, 1.1D);
                        } else {
                            // Otherwise she aims at a random side of the feeder, 0.7 blocks from
                            // its centre, so several hens spread around it.
                            Direction side = Direction.func_176731_b(world.field_73012_v.nextInt(4));
                            chicken.func_70661_as().func_75492_a(targetFeeder.func_177958_n() + 0.5 + side.func_82601_c() * 0.7, targetFeeder.func_177956_o(), targetFeeder.func_177952_p() + 0.5 + side.func_82599_e() * 0.7, 1.1D);
                        }
                    }
                }
            } else {
                // No filled feeder in range also sets the 200-count retry delay.
                hunger = 200; 
            }
        } else {
            // Hunger drops by one per handled call while she is fed.
            hunger--;
            
            // Drinking shares drinkingTimers with every other species, using this hen's UUID.
            int drinkTimer = drinkingTimers.getOrDefault(id, 0);
            if (drinkTimer <= 0) {
                BlockPos waterPos = chickenTargetDrinkers.get(id);
                // The rescan fires when no drinker is cached or on a tick offset by the UUID hash
                // modulo 300, so hens do not all rescan together.
                if (waterPos == null || world.func_82737_E() % 300 == (Math.abs(id.hashCode()) % 300)) {
                    waterPos = findNearestBlock(world, chickenPos, ModBlocks.CHICKEN_DRINKER.get(), 16);
                    if (waterPos != null) {
                        chickenTargetDrinkers.put(id, waterPos);
                    }
                }
                
                if (waterPos != null) {
                    // Within 2 blocks (squared distance under 4) she stops, looks at the drinker
                    // and drinks at once, with no eating-style delay.
                    if (chickenPos.func_177951_i(waterPos) < 4.0D) {
                        chicken.func_70661_as().func_75499_g();
                        chicken.func_70671_ap().func_75650_a(waterPos.func_177958_n() + 0.5D, waterPos.func_177956_o() + 0.5D, waterPos.func_177952_p() + 0.5D, 30.0F, 30.0F);
                        TileEntity te = world.func_175625_s(waterPos);
                        if (te instanceof TileEntityChickenDrinker) {
                            // consumeWater(10) succeeding gives a 3000-count wait; failing gives
                            // 200 and forgets the drinker so another can be found.
                            if (((TileEntityChickenDrinker)te).consumeWater(10)) {
                                drinkTimer = 3000; // 150 seconds cooldown
                            } else {
                                drinkTimer = 200; // wait before scanning for empty again
                                chickenTargetDrinkers.remove(id);
                            }
                        }
                    } else {
                        // Walking to a distant drinker starts only when navigation is idle and on
                        // a 40-tick boundary, so paths are issued seldom.
                        if (chicken.func_70661_as().func_75500_f() && world.func_82737_E() % 40 == 0) {
                            BlockState currentState = world.func_180495_p(chicken.func_233580_cy_());
                            if (currentState.func_177230_c() == ModBlocks.CHICKEN_COOP.get()) {
                                Direction facing = currentState.func_177229_b(BlockChickenCoop.FACING);
                                double ex = chicken.func_226277_ct_() + facing.func_82601_c() * 1.5D;
                                double ez = chicken.func_226281_cx_() + facing.func_82599_e() * 1.5D;
                                chicken.func_70661_as().func_75492_a(ex, chicken.func_226278_cu_(), ez, 1.0D);
                            } else {
                                Direction side = Direction.func_176731_b(world.field_73012_v.nextInt(4));
                                chicken.func_70661_as().func_75492_a(waterPos.func_177958_n() + 0.5 + side.func_82601_c() * 0.7, waterPos.func_177956_o(), waterPos.func_177952_p() + 0.5 + side.func_82599_e() * 0.7, 1.0D);
                            }
                        }
                    }
                }
            } else {
                drinkTimer--;
            }
            // Saved every call, including the unchanged 0 when no drinker exists, which retries
            // the search on the next call.
            drinkingTimers.put(id, drinkTimer);
        }
        
        // Hunger and eating are saved only by calls that reach this point; the earlier returns
        // leave the stored values as they were.
        nbt.func_74768_a(NBT_HUNGER, hunger);
        nbt.func_74768_a(NBT_EATING, eatingTimer);
        
        // Proactive shelter logic
        if (!world.func_72935_r() && world.func_82737_E() % 20 == 0) {
             // When func_72935_r() is false, every 20 ticks the hen heads for her reserved nest or
             // coop, or reserves the nearest free one.
             BlockPos shelterTarget = chickenTargetNests.get(id);
             if (shelterTarget == null) shelterTarget = findNearestEmptyNestOrCoopOptimized(world, chickenPos, 20, id);
             if (shelterTarget != null) {
                 navigateToNest(chicken, shelterTarget, world);
             }
        }
    }

    /**
     * Steers a hen toward a nest or coop without laying. For coops it finds the floor level, an
     * entry point 1.5 blocks in front of the FACING side, and picks one of three zones: teleport
     * when stuck at the door at the wrong height, hold at the centre, rush in from the entry, or
     * walk to the entry.
     */
    private void navigateToNest(ChickenEntity chicken, BlockPos targetNest, World world) {
         double tx = targetNest.func_177958_n() + 0.5D;
         double ty = targetNest.func_177956_o() + 0.1D;
         double tz = targetNest.func_177952_p() + 0.5D;
         BlockState state = world.func_180495_p(targetNest);
         
         if (state.func_177230_c() instanceof BlockChickenCoop) {
             // Walks down through stacked coop blocks to the lowest one, whose height the hen
             // paths to while outside.
             BlockPos base = targetNest;
             while (world.func_180495_p(base.func_177977_b()).func_177230_c() instanceof BlockChickenCoop) base = base.func_177977_b();
             double navigationY = base.func_177956_o() + 0.1D;
             
             Direction facing = state.func_177229_b(BlockChickenCoop.FACING);
             // The entry point lies 1.5 blocks from the coop centre along FACING, where the hen
             // enters.
             double ex = tx + facing.func_82601_c() * 1.5D;
             double ez = tz + facing.func_82599_e() * 1.5D;
             
             // Horizontal distance to the coop entry
             double dxEntry = chicken.func_226277_ct_() - ex;
             double dzEntry = chicken.func_226281_cx_() - ez;
             // Worked example: a hen 0.5 blocks from the entry, squared 0.25 and below 0.8, and 1
             // block below the floor height is moved straight to the centre and her path cleared.
             double dEntryHorizSq = dxEntry*dxEntry + dzEntry*dzEntry;
             
             // If she's close to the door but not level with the coop floor, snap her inside
             if (dEntryHorizSq < 0.8 && Math.abs(chicken.func_226278_cu_() - ty) > 0.5D) {
                 // FAILSAFE: Teleport if pathfinder is failing to get her in
                 chicken.func_70107_b(tx, ty, tz);
                 chicken.func_70661_as().func_75499_g();
                 return;
             }

             // If she's already level with the coop floor, path straight to it; otherwise use the base level
             double targetY = (Math.abs(chicken.func_226278_cu_() - ty) < 0.5D) ? ty : navigationY;

             // If she's already deep INSIDE (near the center), just stay there
             double curX = chicken.func_226277_ct_();
             double curZ = chicken.func_226281_cx_();
             double dx = curX - tx;
             double dz = curZ - tz;
             // Squared horizontal distance to the coop centre, compared below against 0.64 (0.8
             // blocks) and 1.0 for the entry.
             double distSqCenter = dx*dx + dz*dz;
             
             // Inside 0.8 blocks she is nudged back to the centre at speed 1.3 every 5 ticks or
             // when idle, and looks at it, which keeps her from drifting out.
             if (distSqCenter < 0.64D) { // Within 0.8 blocks of coop center
                 if (chicken.func_70661_as().func_75500_f() || world.func_82737_E() % 5 == 0) {
                     chicken.func_70661_as().func_75492_a(tx, targetY, tz, 1.3D);
                     chicken.func_70671_ap().func_75650_a(tx, ty + 0.5D, tz, 30.0F, 30.0F);
                 }
             } else if (dEntryHorizSq < 1.0D) { // Within 1 block of entry -> rush to center
                 // Within 1 block of the entry she heads straight for the centre at speed 1.25.
                 if (chicken.func_70661_as().func_75500_f() || world.func_82737_E() % 5 == 0) {
                     chicken.func_70661_as().func_75492_a(tx, targetY, tz, 1.25D);
                 }
             } else { // Still approaching door
                 // Otherwise she walks to the entry point, repathing every 10 ticks or when idle.
                 if (chicken.func_70661_as().func_75500_f() || world.func_82737_E() % 10 == 0) chicken.func_70661_as().func_75492_a(ex, targetY, ez, 1.2D);
             }
        } else {
             // Nests have no entry point: she paths to the centre until the horizontal squared
             // distance drops below 0.2, about 0.45 blocks.
             double dNest = chicken.func_70092_e(tx, chicken.func_226278_cu_(), tz);
             if (dNest >= 0.2D && (chicken.func_70661_as().func_75500_f() || world.func_82737_E() % 10 == 0)) {
                  chicken.func_70661_as().func_75492_a(tx, targetNest.func_177956_o(), tz, 1.2D);
             }
        }
    }

    /**
     * Per-call rooster logic in priority order: follow a nearby player holding seeds, chase or
     * mate with an eager hen, then the same eating and drinking cycle as hens, with its own
     * timings. The first two phases end the call when they act.
     */
    private void handleRoosterBehavior(RoosterEntity rooster, World world) {
        try { TIME_UNTIL_NEXT_EGG.set(rooster, 12000); } catch (Exception e) {}

        // Feeding behavior: Walk to player with seeds
        if (!rooster.func_70631_g_() && world.func_82737_E() % 10 == 0) {
            // Every 10 ticks the nearest player within 10 blocks is checked; none found falls
            // through to the later phases.
            PlayerEntity nearPlayer = world.func_217362_a(rooster, 10.0);
            if (nearPlayer != null) {
                ItemStack main = nearPlayer.func_184586_b(Hand.MAIN_HAND);
                Item heldItem = main.func_77973_b();
                boolean holdingSeeds = heldItem == Items.field_151014_N || heldItem == Items.field_151081_bc || heldItem == Items.field_151080_bb || heldItem == Items.field_185163_cU;
                // A rooster whose func_234178_eO_() is above 0 ignores the seeds and goes on to
                // look for a hen.
                if (holdingSeeds && rooster.func_234178_eO_() <= 0) {
                     if (rooster.func_70661_as().func_75500_f()) {
                         rooster.func_70661_as().func_75497_a(nearPlayer, 1.0);
                     }
                     // Returning skips mating, eating and the cooldown step for this call.
                     return; // Distract from other chores
                }
            }
        }

        // Adult Rooster "Interest" in Chickens
        if (!rooster.func_70631_g_() && world.func_82737_E() % 5 == 0) {
            // Every 5 ticks the rooster scans a 20-block inflation of its box for adult hens with
            // func_70880_s() true.
            AxisAlignedBB inflated = rooster.func_174813_aQ().func_186662_g(20.0D);
            ChickenEntity nearbyChicken = world.func_175647_a(ChickenEntity.class, inflated, (c) -> 
                c != null && c.func_70880_s() && !c.func_70631_g_() && !(c instanceof RoosterEntity)
            ).stream().findFirst().orElse(null);

            if (nearbyChicken != null) {
                double distSq = rooster.func_70068_e(nearbyChicken);
                
                // If she's close, mate
                if (distSq < 2.5D) {
                     // Simulated Mating for Roosters
                     CompoundNBT nbt = nearbyChicken.getPersistentData();
                     // Set fertility for the hen
                     nbt.func_74768_a(NBT_EGG_TIMER, 200); // Soft egg in 10 sec
                     // Mating sets a 200-count fertile egg timer and ends the hen's search, both
                     // in NBT and in seedStimulationTimers.
                     nbt.func_74757_a(NBT_FERTILE, true);
                     nbt.func_74768_a(NBT_STIM_TIMER, 0); // STOP the tantrum/search
                     seedStimulationTimers.remove(nearbyChicken.func_110124_au());
                     
                     // Reset or set cooldowns
                     rooster.func_70875_t();
                     nearbyChicken.func_70875_t();
                     
                     // The pair share one cooldown between 24000 and 35999, written to both NBT
                     // compounds.
                     int cooldown = 24000 + world.field_73012_v.nextInt(12000);
                     rooster.getPersistentData().func_74768_a(NBT_COOLDOWN, cooldown);
                     nbt.func_74768_a(NBT_COOLDOWN, cooldown);
                     
                     if (world instanceof ServerWorld) {
                         world.func_72960_a(rooster, (byte) 18);
                         world.func_72960_a(nearbyChicken, (byte) 18);
                     }
                     // The result is not used; the call only reserves a nest for the hen in
                     // chickenTargetNests so her egg delivery has a target.
                     findNearestEmptyNestOrCoopOptimized(world, nearbyChicken.func_233580_cy_(), 20, nearbyChicken.func_110124_au());
                     return;
                }

                // Otherwise chase her
                if (distSq > 2.0D) {
                    // Squared distances at or above 2.5 get a chase at speed 1.25; the return then
                    // skips eating for this call.
                    rooster.func_70661_as().func_75497_a(nearbyChicken, 1.25D);
                }
                return; 
            }
        }
        UUID id = rooster.func_110124_au();
        BlockPos pos = rooster.func_233580_cy_();
        CompoundNBT rnbt = rooster.getPersistentData();

        int breedCooldown = rnbt.func_74762_e(NBT_COOLDOWN);
        // The cooldown drops by 2 per handled call, the same step hens use.
        if (breedCooldown > 0) rnbt.func_74768_a(NBT_COOLDOWN, Math.max(0, breedCooldown - 2));

        int hunger = rnbt.func_74762_e(NBT_HUNGER);
        int eatingTimer = rnbt.func_74762_e(NBT_EATING);

        // Eating Logic
        if (hunger <= 0) {
            BlockPos targetFeeder = chickenTargetFeeders.get(id);
            if (targetFeeder != null) {
                TileEntity te = world.func_175625_s(targetFeeder);
                if (!(te instanceof TileEntityChickenFeeder) || 
                    ((TileEntityChickenFeeder)te).getSeedCount() <= 0) {
                    chickenTargetFeeders.remove(id);
                    targetFeeder = null;
                }
            }
            
            // A valid target is rescanned on a tick offset by the UUID hash modulo 200.
            if (targetFeeder == null || world.func_82737_E() % 200 == (Math.abs(id.hashCode()) % 200)) {
                targetFeeder = findNearestFilledFeeder(world, pos, 16);
                if (targetFeeder != null) chickenTargetFeeders.put(id, targetFeeder);
                else chickenTargetFeeders.remove(id);
            }
            
            if (targetFeeder != null) {
                if (pos.func_177951_i(targetFeeder) < 4.0D) {
                    rooster.func_70661_as().func_75499_g();
                    rooster.func_70671_ap().func_75650_a(targetFeeder.func_177958_n() + 0.5D, targetFeeder.func_177956_o() + 0.5D, targetFeeder.func_177952_p() + 0.5D, 30.0F, 30.0F);
                    if (eatingTimer <= 0) eatingTimer = 60 + world.field_73012_v.nextInt(40);
                    else {
                        eatingTimer--;
                        if (eatingTimer <= 0) {
                            TileEntity te = world.func_175625_s(targetFeeder);
                            if (te instanceof TileEntityChickenFeeder && ((TileEntityChickenFeeder)te).consumeSeeds()) {
                                // A meal sets hunger to 24000 to 36000, then func_70875_t runs
                                // before func_204700_e(600), so the rooster ends up with a fresh
                                // 600.
                                hunger = 24000 + world.field_73012_v.nextInt(12001);
                                rooster.func_70875_t();
                                if (!rooster.func_70631_g_()) {
                                    rooster.func_204700_e(600); // Enter love mode
                                    world.func_72960_a(rooster, (byte) 18);
                                }
                            } else hunger = 200;
                            chickenTargetFeeders.remove(id);
                        }
                    }
                } else {
                    if (rooster.func_70661_as().func_75500_f() || world.func_82737_E() % 20 == 0) {
                        TileEntity te = world.func_175625_s(targetFeeder);
                        if (!(te instanceof TileEntityChickenFeeder) || 
                            ((TileEntityChickenFeeder)te).getSeedCount() <= 0) {
                            chickenTargetFeeders.remove(id);
                            return;
                        }

                        BlockState currentState = world.func_180495_p(pos);
                        if (currentState.func_177230_c() == ModBlocks.CHICKEN_COOP.get()) {
                            Direction facing = currentState.func_177229_b(BlockChickenCoop.FACING);
                            double ex = rooster.func_226277_ct_() + facing.func_82601_c() * 1.5D;
                            double ez = rooster.func_226281_cx_() + facing.func_82599_e() * 1.5D;
                            rooster.func_70661_as().func_75492_a(ex, rooster.func_226278_cu_(), ez, 1.0D);
                        } else {
                            // While pathing outside a coop, a 1-in-40 roll per path attempt drops
                            // the feeder and waits 200 counts, which keeps a rooster from pathing
                            // to one feeder forever.
                            if (world.field_73012_v.nextInt(40) == 0) {
                                chickenTargetFeeders.remove(id);
                                hunger = 200; 
                            } else {
                                Direction side = Direction.func_176731_b(world.field_73012_v.nextInt(4));
                                rooster.func_70661_as().func_75492_a(targetFeeder.func_177958_n() + 0.5 + side.func_82601_c() * 0.7, targetFeeder.func_177956_o(), targetFeeder.func_177952_p() + 0.5 + side.func_82599_e() * 0.7, 1.0D);
                            }
                        }
                    }
                }
            } else hunger = 200;
        } else {
            hunger--;
            // Drinking follows the hen logic: a staggered rescan, drinking within 2 blocks, and a
            // 3000- or 200-count wait.
            int drinkTimer = drinkingTimers.getOrDefault(id, 0);
            if (drinkTimer <= 0) {
                BlockPos waterPos = chickenTargetDrinkers.get(id);
                if (waterPos == null || world.func_82737_E() % 300 == (Math.abs(id.hashCode()) % 300)) {
                    waterPos = findNearestBlock(world, pos, ModBlocks.CHICKEN_DRINKER.get(), 16);
                    if (waterPos != null) chickenTargetDrinkers.put(id, waterPos);
                }
                if (waterPos != null) {
                    if (pos.func_177951_i(waterPos) < 4.0D) {
                        rooster.func_70661_as().func_75499_g();
                        rooster.func_70671_ap().func_75650_a(waterPos.func_177958_n() + 0.5D, waterPos.func_177956_o() + 0.5D, waterPos.func_177952_p() + 0.5D, 30.0F, 30.0F);
                        TileEntity te = world.func_175625_s(waterPos);
                        if (te instanceof TileEntityChickenDrinker) {
                            if (((TileEntityChickenDrinker)te).consumeWater(10)) drinkTimer = 3000;
                            else {
                                drinkTimer = 200; // wait before scanning for empty again
                                chickenTargetDrinkers.remove(id);
                            }
                        }
                    } else {
                        if (rooster.func_70661_as().func_75500_f() && world.func_82737_E() % 40 == 0) {
                            BlockState currentState = world.func_180495_p(pos);
                            if (currentState.func_177230_c() == ModBlocks.CHICKEN_COOP.get()) {
                                Direction facing = currentState.func_177229_b(BlockChickenCoop.FACING);
                                double ex = rooster.func_226277_ct_() + facing.func_82601_c() * 1.5D;
                                double ez = rooster.func_226281_cx_() + facing.func_82599_e() * 1.5D;
                                rooster.func_70661_as().func_75492_a(ex, rooster.func_226278_cu_(), ez, 1.0D);
                            } else {
                                Direction side = Direction.func_176731_b(world.field_73012_v.nextInt(4));
                                double tx = waterPos.func_177958_n() + 0.5 + side.func_82601_c() * 0.7;
                                double tz = waterPos.func_177952_p() + 0.5 + side.func_82599_e() * 0.7;
                                rooster.func_70661_as().func_75492_a(tx, waterPos.func_177956_o(), tz, 1.0D);
                            }
                        }
                    }
                }
            } else drinkTimer--;
            drinkingTimers.put(id, drinkTimer);
        }
        // Saved only when the call gets this far; the follow, mate and feeder-gone returns skip
        // this write.
        rnbt.func_74768_a(NBT_HUNGER, hunger);
        rnbt.func_74768_a(NBT_EATING, eatingTimer);
    }


    /**
     * Runs a mud cycle, then trough breeding. In mud a pig starts a 3600 to 6000-count play
     * session unless on cooldown, wiggles while it lasts, and at the end gets a 360000-count
     * cooldown and a long muddy effect. Out of mud the cooldown counts down, and in clear daytime
     * the pig paths to mud within 16 blocks.
     */
    private void handlePigBehavior(PigEntity pig, World world) {
        UUID id = pig.func_110124_au();
        BlockPos pigPos = pig.func_233580_cy_();
        
        // Mud Logic
        BlockState stateAtPig = world.func_180495_p(pigPos);
        // Only the block at the pig's own position counts as being in mud.
        boolean inMud = stateAtPig.func_177230_c() == ModBlocks.MUD_FLUID_BLOCK.get();

        if (inMud) {
            int playTimer = pigMudPlayTimers.getOrDefault(id, 0);
            // playTimer is the value read before this put, so a new session starts wiggling on the
            // next call.
            if (playTimer <= 0 && pigMudCooldowns.getOrDefault(id, 0) <= 0) {
                 // Not playing and not cooling down: start playing
                 pigMudPlayTimers.put(id, 3600 + world.field_73012_v.nextInt(2401)); // 3-5 mins @ 20tps = 3600-6000 ticks
            }

            // Leaving the mud mid-session pauses the timer, which resumes when the pig returns to
            // mud.
            if (playTimer > 0) {
                playTimer--;
                pigMudPlayTimers.put(id, playTimer);

                // Roll around in the mud
                pig.func_70661_as().func_75499_g();
                
                // sin of the game time keeps the shake within plus or minus 0.1 yaw, with
                // horizontal motion within 0.01 and vertical within 0.05 each call.
                float shake = (float) Math.sin(world.func_82737_E() * 2.0f) * 0.1f;
                pig.field_70177_z += shake;
                pig.func_213293_j(shake * 0.1, Math.sin(world.func_82737_E() * 0.5) * 0.05, shake * 0.1);

                IParticleData splash = ParticleTypes.field_218422_X;
                // Splash particles every 10 counts of the session.
                if (playTimer % 10 == 0 && world instanceof ServerWorld && splash != null) {
                     ((ServerWorld)world).func_195598_a(splash, pig.func_226282_d_(1.0), pig.func_226278_cu_() + 0.5, pig.func_226287_g_(1.0), 5, 0.2, 0.1, 0.2, 0.0);
                }

                // Reaching exactly 0 on this call ends the session, sets the long cooldown and
                // applies the effect for 24000 ticks.
                if (playTimer == 0) {
                     // Finished playing, start cooldown (5 hrs)
                     pigMudCooldowns.put(id, 360000); // 5 hours = 18000s * 20 = 360000 ticks
                     
                     // Apply Muddy Effect for 20 mins (24000 ticks)
                     int muddyTicks = 24000;
                     Effect muddyEffect = ModEffects.MUDDY.get();
                     if (muddyEffect != null) {
                         pig.func_195064_c(new EffectInstance(muddyEffect, muddyTicks, 0));
                     }
                }
            }
            
            // If in mud, refresh muddy effect.
            Effect muddyEffect = ModEffects.MUDDY.get();
            // While in mud, a short 200-tick effect is added only when the pig has none, so it
            // never replaces the longer post-session one.
            if (muddyEffect != null && !pig.func_70644_a(muddyEffect)) {
                pig.func_195064_c(new EffectInstance(muddyEffect, 200, 0, false, false, true));
            }

        } else {
            // Not in mud, check cooldowns
            int mudCooldown = pigMudCooldowns.getOrDefault(id, 0);
            // Counts down by 1 per call, and only out of mud.
            if (mudCooldown > 0) {
                pigMudCooldowns.put(id, mudCooldown - 1);
            } else {
                // Cooldown done: seek out mud during clear daytime
                if (world.func_72935_r() && !world.func_72896_J()) {
                    // Scanning runs every 40 ticks or when navigation is idle, because
                    // findNearestBlock checks thousands of positions.
                    if (world.func_82737_E() % 40 == 0 || pig.func_70661_as().func_75500_f()) { // Don't scan every tick
                        BlockPos mudPos = findNearestBlock(world, pigPos, ModBlocks.MUD_FLUID_BLOCK.get(), 16);
                        if (mudPos != null) {
                            pig.func_70661_as().func_75492_a(mudPos.func_177958_n() + 0.5, mudPos.func_177956_o(), mudPos.func_177952_p() + 0.5, 1.25D);
                        }
                    }
                }
            }
        }

        // Food Breeding Logic
        Item[] pigFoods = {Items.field_151172_bF, Items.field_151174_bG, Items.field_185164_cV};
        // Tries each food item in turn and stops at the first trough meal.
        for (Item food : pigFoods) { if (tryBreedAtTrough(pig, world, food)) break; }
    }

    /**
     * Rabbits only use trough breeding with three food items.
     */
    private void handleRabbitBehavior(RabbitEntity rabbit, World world) {
        // Food Breeding: Carrots, Golden Carrots, Dandelions
        Item[] rabbitFoods = {Items.field_151172_bF, Items.field_151150_bK, Items.field_221619_aU};
        for (Item food : rabbitFoods) { if (tryBreedAtTrough(rabbit, world, food)) break; }
    }

    /**
     * Finds the nearest trough within 16 blocks holding any listed item. Within 3 blocks it
     * consumes the first item that trough has, calls func_204700_e(600), and sets a 24000 to 36000
     * cooldown; further away it paths to a random side. Returns true only when food was consumed.
     */
    private boolean tryBreedAtTrough(AnimalEntity animal, World world, Item... breedingItems) {
        // func_70631_g_() or func_70880_s() being true ends the attempt, so food is not taken
        // while either holds.
        if (animal.func_70631_g_() || animal.func_70880_s()) return false;
        // A pregnant animal that is already loaded in pregnantAnimals does not eat for breeding.
        if (pregnantAnimals.containsKey(animal.func_110124_au())) return false;
        int breedCooldown = breedingCooldowns.getOrDefault(animal.func_110124_au(), 0);
        if (breedCooldown > 0) return false;
        
        // The finder already filters to troughs holding at least one listed item.
        BlockPos foodPos = findNearestFilledFoodTrough(world, animal.func_233580_cy_(), 16, breedingItems);
        if (foodPos != null) {
            // 9 is the squared distance, so eating happens within 3 blocks.
            if (animal.func_233580_cy_().func_177951_i(foodPos) < 9) {
                TileEntity te = world.func_175625_s(foodPos);
                if (te instanceof TileEntityFoodTrough) {
                    TileEntityFoodTrough trough = (TileEntityFoodTrough) te;
                    // Items are tried in the order given, so earlier items in the list are eaten
                    // first.
                    for (Item item : breedingItems) {
                        if (trough.hasFood(item)) {
                            ItemStack consumed = trough.consumeFood(item);
                            // An empty stack returned from consumeFood means nothing was taken,
                            // and the next item is tried.
                            if (!consumed.func_190926_b()) {
                                animal.func_70875_t();
                                animal.func_204700_e(600); 
                                if (world instanceof ServerWorld) world.func_72960_a(animal, (byte) 18);
                                int cd = 24000 + world.field_73012_v.nextInt(12001);
                                breedingCooldowns.put(animal.func_110124_au(), cd);
                                return true; 
                            }
                        }
                    }
                }
            } else {
                // The path is renewed when navigation is idle or every 20 ticks, aiming 0.7 blocks
                // out on a random side.
                if (animal.func_70661_as().func_75500_f() || world.func_82737_E() % 20 == 0) {
                    Direction side = Direction.func_176731_b(world.field_73012_v.nextInt(4));
                    animal.func_70661_as().func_75492_a(foodPos.func_177958_n() + 0.5 + side.func_82601_c() * 0.7, foodPos.func_177956_o(), foodPos.func_177952_p() + 0.5 + side.func_82599_e() * 0.7, 1.0D);
                }
            }
        }
        return false;
    }

    /**
     * Shared drinking logic followed by trough breeding for cows, sheep, pigs, horses, goats and
     * the excluded horse type.
     */
    private void handleAnimalBehavior(AnimalEntity animal, World world, Item... breedingItems) {
        UUID id = animal.func_110124_au();
        int drinkTimer = drinkingTimers.getOrDefault(id, 0);
        if (drinkTimer <= 0) {
            // The trough search runs on every handled call while the drink timer is 0 or below.
            BlockPos waterPos = findNearestFilledWaterTrough(world, animal.func_233580_cy_(), 16);
            if (waterPos != null) {
                if (animal.func_233580_cy_().func_177951_i(waterPos) < 9) {
                    TileEntity te = world.func_175625_s(waterPos);
                    // Within 3 blocks, consumeWater(50) succeeding gives a 3000-count wait; a
                    // failed drink leaves the timer at 0 so the next call tries again.
                    if (te instanceof TileEntityWaterTrough) {
                        TileEntityWaterTrough trough = (TileEntityWaterTrough) te;
                        // Only set cooldown if water was actually consumed
                        if (trough.consumeWater(50)) drinkTimer = 3000; 
                    }
                } else {
                    if (animal.func_70661_as().func_75500_f() || world.func_82737_E() % 20 == 0) {
                        Direction side = Direction.func_176731_b(world.field_73012_v.nextInt(4));
                        double tx = waterPos.func_177958_n() + 0.5 + side.func_82601_c() * 0.7;
                        double tz = waterPos.func_177952_p() + 0.5 + side.func_82599_e() * 0.7;
                        animal.func_70661_as().func_75492_a(tx, waterPos.func_177956_o(), tz, 1.0D);
                    }
                }
            }
        } else drinkTimer--;
        
        // The countdown is saved each call, and drops by one per call while positive.
        drinkingTimers.put(id, drinkTimer);
        
        // Handle breeding / eating using defined items
        tryBreedAtTrough(animal, world, breedingItems);
    }

    /**
     * Finds the closest usable nest or coop within radius blocks and reserves it for this hen in
     * chickenTargetNests as a side effect, which several callers rely on while ignoring the
     * result. Nest positions come from a per-world chunk cache, filled on demand and cleared every
     * 200 ticks.
     */
    private BlockPos findNearestEmptyNestOrCoopOptimized(World world, BlockPos pos, int radius, UUID chickenId) {
        // Chunk-based caching to reduce search cost
        if (world.func_82737_E() > lastCacheClearTick + 200) {
            CHUNK_NEST_CACHE.clear();
            lastCacheClearTick = world.func_82737_E();
        }

        BlockPos nearest = null;
        double minDist = Double.MAX_VALUE;
        // Snapshot of every reservation, including this hen's own, which the coop check below
        // exempts.
        Set<BlockPos> allReserved = new HashSet<>(chickenTargetNests.values());

        // Worked example: x = 5 with radius 20 gives (5 - 20) >> 4 = -1 and (5 + 20) >> 4 = 1, so
        // chunks -1 to 1. The arithmetic shift rounds negative coordinates down correctly.
        int minX = (pos.func_177958_n() - radius) >> 4;
        int maxX = (pos.func_177958_n() + radius) >> 4;
        int minZ = (pos.func_177952_p() - radius) >> 4;
        int maxZ = (pos.func_177952_p() + radius) >> 4;

        for (int cx = minX; cx <= maxX; cx++) {
            for (int cz = minZ; cz <= maxZ; cz++) {
                ChunkPos cp = new ChunkPos(cx, cz);
                // The outer map is keyed by world so equal chunk coordinates in different
                // dimensions do not share entries.
                List<BlockPos> nestsInChunk = CHUNK_NEST_CACHE.computeIfAbsent(world, w -> new HashMap<>()).get(cp);
                
                // An uncached chunk is scanned once; later calls reuse the list until the next
                // clear, so newly placed nests appear only after that.
                if (nestsInChunk == null) {
                    nestsInChunk = new ArrayList<>();
                    Chunk chunk = world.func_212866_a_(cx, cz);
                    if (chunk != null) {
                        // Only the positions in the chunk's func_177434_r map are checked, and
                        // each is kept if its block is a nest or coop.
                        for (BlockPos p : chunk.func_177434_r().keySet()) {
                            Block block = world.func_180495_p(p).func_177230_c();
                            if (block == ModBlocks.CHICKEN_NEST.get() || block == ModBlocks.CHICKEN_COOP.get()) {
                                nestsInChunk.add(p);
                            }
                        }
                    }
                    // Empty lists are cached too, so chunks without nests are not scanned again.
                    CHUNK_NEST_CACHE.get(world).put(cp, nestsInChunk);
                }

                for (BlockPos p : nestsInChunk) {
                    double distSq = p.func_177951_i(pos);
                    // Chunks are whole squares, so positions outside the true circle of radius
                    // blocks are skipped.
                    if (distSq > radius * radius) continue;

                    TileEntity te = world.func_175625_s(p);
                    boolean canUse = false;
                    // Nests can be shared by several hens and need only room for an egg.
                    if (te instanceof TileEntityChickenNest) {
                        if (!((TileEntityChickenNest)te).isFull()) {
                            canUse = true; 
                        }
                    } else if (te instanceof TileEntityChickenCoop) {
                        TileEntityChickenCoop coop = (TileEntityChickenCoop)te;
                        boolean isMyTarget = p.equals(chickenTargetNests.get(chickenId));
                        boolean reservedByOther = !isMyTarget && allReserved.contains(p);
                        // A coop must have room, and is either this hen's own target or neither
                        // occupied nor reserved by another hen.
                        canUse = !coop.isFull() && (isMyTarget || (!coop.isOccupied() && !reservedByOther));
                    }

                    if (canUse && distSq < minDist) {
                        minDist = distSq;
                        nearest = p;
                    }
                }
            }
        }
        // Finding nothing leaves any existing reservation unchanged.
        if (nearest != null) chickenTargetNests.put(chickenId, nearest);
        return nearest;
    }

    /**
     * Delegates to the cached finder with the same arguments, including its reservation side
     * effect.
     */
    private BlockPos findNearestEmptyNestOrCoop(World world, BlockPos pos, int radius, UUID chickenId) {
        return findNearestEmptyNestOrCoopOptimized(world, pos, radius, chickenId);
    }

    /**
     * Brute-force search of a cube: x and z from -radius to radius, y from -4 to 4. Worked
     * example: radius 16 checks 33 * 9 * 33 = 9801 positions. Returns the closest match by squared
     * distance, or null.
     */
    @Nullable
    private BlockPos findNearestBlock(World world, BlockPos start, Block targetBlock, int radius) {
        BlockPos nearest = null;
        double nearestDist = Double.MAX_VALUE;
        // A null start returns null before the scan.
        if (start == null) return null;
        
        // Scan a horizontal square, +-4 blocks vertically
        for (int x = -radius; x <= radius; x++) {
            for (int y = -4; y <= 4; y++) {
                for (int z = -radius; z <= radius; z++) {
                    BlockPos checkPos = start.func_177982_a(x, y, z);
                    if (world.func_180495_p(checkPos).func_177230_c() == targetBlock) {
                        double dist = start.func_177951_i(checkPos);
                        // The strict < keeps the first position found when two are equally close,
                        // in x, then y, then z order.
                        if (dist < nearestDist) {
                            nearestDist = dist;
                            nearest = checkPos;
                        }
                    }
                }
            }
        }
        return nearest;
    }

    /**
     * Same cube scan as findNearestBlock, but a feeder counts only when its tile entity reports
     * more than 0 seeds.
     */
    @Nullable
    private BlockPos findNearestFilledFeeder(World world, BlockPos start, int radius) {
        BlockPos nearest = null;
        double nearestDist = Double.MAX_VALUE;
        if (start == null) return null;

        // Scan a horizontal square, +-4 blocks vertically
        for (int x = -radius; x <= radius; x++) {
            for (int y = -4; y <= 4; y++) {
                for (int z = -radius; z <= radius; z++) {
                    BlockPos checkPos = start.func_177982_a(x, y, z);
                    if (world.func_180495_p(checkPos).func_177230_c() == ModBlocks.CHICKEN_FEEDER.get()) {
                        // Check TE only for feeders
                         TileEntity te = world.func_175625_s(checkPos);
                         // The block check runs first, so only feeder positions pay for a tile
                         // entity lookup.
                         if (te instanceof TileEntityChickenFeeder && 
                             ((TileEntityChickenFeeder)te).getSeedCount() > 0) {
                             
                             double dist = start.func_177951_i(checkPos);
                             if (dist < nearestDist) {
                                 nearestDist = dist;
                                 nearest = checkPos;
                             }
                         }
                    }
                }
            }
        }
        return nearest;
    }

    /**
     * Cube scan for troughs holding at least one of the given items; with no items given, no
     * trough qualifies.
     */
    @Nullable
    private BlockPos findNearestFilledFoodTrough(World world, BlockPos start, int radius, Item... mealItems) {
        BlockPos nearest = null;
        double nearestDist = Double.MAX_VALUE;
        if (start == null) return null;

        // Scan a horizontal square, +-4 blocks vertically
        for (int x = -radius; x <= radius; x++) {
            for (int y = -4; y <= 4; y++) {
                for (int z = -radius; z <= radius; z++) {
                    BlockPos checkPos = start.func_177982_a(x, y, z);
                    if (world.func_180495_p(checkPos).func_177230_c() == ModBlocks.FOOD_TROUGH.get()) {
                        TileEntity te = world.func_175625_s(checkPos);
                        if (te instanceof TileEntityFoodTrough) {
                            TileEntityFoodTrough trough = (TileEntityFoodTrough) te;
                            boolean hasAnyFood = false;
                            // Stops checking items at the first one the trough holds.
                            for (Item item : mealItems) {
                                if (trough.hasFood(item)) {
                                    hasAnyFood = true;
                                    break;
                                }
                            }
                            if (hasAnyFood) {
                                double dist = start.func_177951_i(checkPos);
                                if (dist < nearestDist) {
                                    nearestDist = dist;
                                    nearest = checkPos;
                                }
                            }
                        }
                    }
                }
            }
        }
        return nearest;
    }

    /**
     * Cube scan for dog houses and beds whose tile entity has no owner wolf, returning the closest
     * of either kind.
     */
    @Nullable
    private BlockPos findNearestEmptyDogHouseOrBed(World world, BlockPos start, int radius) {
        BlockPos nearest = null;
        double nearestDist = Double.MAX_VALUE;
        if (start == null) return null;

        // Scan a horizontal square, +-4 blocks vertically
        for (int x = -radius; x <= radius; x++) {
            for (int y = -4; y <= 4; y++) {
                for (int z = -radius; z <= radius; z++) {
                    BlockPos checkPos = start.func_177982_a(x, y, z);
                    Block block = world.func_180495_p(checkPos).func_177230_c();
                    if (block == ModBlocks.DOG_HOUSE.get()) {
                        TileEntity te = world.func_175625_s(checkPos);
                        if (te instanceof TileEntityDogHouse) {
                            TileEntityDogHouse house = (TileEntityDogHouse) te;
                            // A null owner id marks the structure as free to claim.
                            if (house.getOwnerWolfId() == null) {
                                double dist = start.func_177951_i(checkPos);
                                if (dist < nearestDist) {
                                    nearestDist = dist;
                                    nearest = checkPos;
                                }
                            }
                        }
                    } else if (block == ModBlocks.DOG_BED.get()) {
                        TileEntity te = world.func_175625_s(checkPos);
                        if (te instanceof TileEntityDogBed) {
                            TileEntityDogBed bed = (TileEntityDogBed) te;
                            if (bed.getOwnerWolfId() == null) {
                                double dist = start.func_177951_i(checkPos);
                                if (dist < nearestDist) {
                                    nearestDist = dist;
                                    nearest = checkPos;
                                }
                            }
                        }
                    }
                }
            }
        }
        return nearest;
    }

    /**
     * Tamed wolves only. When not busy going home and func_233685_eM_() is false, the wolf eats
     * and drinks from bowls within 16 blocks. It then checks or claims a home within 32, and
     * chooses between clear-day wandering and heading home depending on rain, daytime, health and
     * commands.
     */
    private void handleWolfBehavior(WolfEntity wolf, World world) {
        if (!wolf.func_70909_n()) return;
        UUID id = wolf.func_110124_au();
        BlockPos wolfPos = wolf.func_233580_cy_();

        // Eat and drink only when not heading home and not sitting
        boolean isBusy = activeDogGoals.containsKey(id) || dogCommandedHome.contains(id);
        // Both bowl phases are skipped while a house goal is running, while the wolf is commanded
        // home, or while func_233685_eM_() is true.
        if (!isBusy && !wolf.func_233685_eM_()) {
            // Eating Logic
            int eatTimer = wolfEatTimers.getOrDefault(id, 0);
            // A hurt wolf has its eat timer reset to 0, so it may eat again at once.
            if (wolf.func_110143_aJ() < wolf.func_110138_aP()) eatTimer = 0; // Reset timer if hurt
            
            if (eatTimer <= 0) {
                // The search runs every call while the timer is 0 or below.
                BlockPos foodBowlPos = findNearestFilledDogFoodBowl(world, wolfPos, 16);
                if (foodBowlPos != null && wolfPos != null) {
                    // Within 2 blocks (squared distance under 4) the wolf eats directly from the
                    // bowl.
                    if (wolfPos.func_177951_i(foodBowlPos) < 4.0D) {
                        TileEntity te = world.func_175625_s(foodBowlPos);
                        if (te instanceof TileEntityDogFoodBowl) {
                            TileEntityDogFoodBowl bowl = (TileEntityDogFoodBowl) te;
                            if (bowl.hasFood()) {
                                ItemStack consumed = bowl.consumeFood();
                                if (!consumed.func_190926_b()) {
                                    // A successful meal calls func_70691_i(4.0F), starts a
                                    // 6000-count wait and plays a sound.
                                    wolf.func_70691_i(4.0F);
                                    eatTimer = 6000; // 5 mins cooldown
                                    SoundEvent eatSound = SoundEvents.field_187537_bA;
                                    world.func_184133_a(null, wolfPos, eatSound, SoundCategory.NEUTRAL, 1.0F, 1.0F);
                                }
                            }
                        }
                    } else if (wolf.func_70661_as().func_75500_f() || world.func_82737_E() % 20 == 0) {
                        Direction side = Direction.func_176731_b(world.field_73012_v.nextInt(4));
                        wolf.func_70661_as().func_75492_a(foodBowlPos.func_177958_n() + 0.5 + side.func_82601_c() * 0.7, foodBowlPos.func_177956_o(), foodBowlPos.func_177952_p() + 0.5 + side.func_82599_e() * 0.7, 1.0D);
                        // While walking to food, the return skips drinking and the home logic for
                        // this call.
                        return; // Prioritize Eating
                    }
                }
            } else {
                eatTimer--;
            }
            // Saved every call, including after the hurt reset.
            wolfEatTimers.put(id, eatTimer);

            // Drinking Logic
            int waterTimer = drinkingTimers.getOrDefault(id, 0);
            // Drinking mirrors eating with water bowls, without a hurt reset.
            if (waterTimer <= 0) {
                BlockPos waterBowlPos = findNearestFilledDogWaterBowl(world, wolfPos, 16);
                if (waterBowlPos != null && wolfPos != null) {
                    if (wolfPos.func_177951_i(waterBowlPos) < 4.0D) {
                        TileEntity te = world.func_175625_s(waterBowlPos);
                        if (te instanceof TileEntityDogWaterBowl) {
                            TileEntityDogWaterBowl bowl = (TileEntityDogWaterBowl) te;
                            if (bowl.hasWater()) {
                                if (bowl.consumeWater()) {
                                    waterTimer = 6000; // 5 mins cooldown
                                    SoundEvent drinkSound = SoundEvents.field_187664_bz;
                                    world.func_184133_a(null, wolfPos, drinkSound, SoundCategory.NEUTRAL, 1.0F, 1.0F);
                                }
                            }
                        }
                    } else if (wolf.func_70661_as().func_75500_f() || world.func_82737_E() % 20 == 0) {
                        Direction side = Direction.func_176731_b(world.field_73012_v.nextInt(4));
                        wolf.func_70661_as().func_75492_a(waterBowlPos.func_177958_n() + 0.5 + side.func_82601_c() * 0.7, waterBowlPos.func_177956_o(), waterBowlPos.func_177952_p() + 0.5 + side.func_82599_e() * 0.7, 1.0D);
                        // Walking to water also ends the call here.
                        return; // Prioritize Drinking
                    }
                }
            } else {
                waterTimer--;
            }
            // The water countdown shares drinkingTimers with the farm animals, keyed by UUID.
            drinkingTimers.put(id, waterTimer);
        }

        // Find a house if none
        BlockPos ownedHouse = wolfHouses.get(id);
        // Verify ownership in TE
        if (ownedHouse != null) {
            // The home is valid only while the tile entity still names this wolf, so a structure
            // broken or given to another wolf frees the entry.
            TileEntity te = world.func_175625_s(ownedHouse);
            boolean valid = false;
            if (te instanceof TileEntityDogHouse && id.equals(((TileEntityDogHouse) te).getOwnerWolfId())) valid = true;
            else if (te instanceof TileEntityDogBed && id.equals(((TileEntityDogBed) te).getOwnerWolfId())) valid = true;
            
            if (!valid) {
                ownedHouse = null;
                wolfHouses.remove(id);
            }
        }

        // Claiming a free home is tried every 100 ticks, within 32 blocks.
        if (ownedHouse == null && world.func_82737_E() % 100 == 0) {
            ownedHouse = findNearestEmptyDogHouseOrBed(world, wolfPos, 32);
            if (ownedHouse != null) {
                TileEntity te = world.func_175625_s(ownedHouse);
                if (te instanceof TileEntityDogHouse) {
                    ((TileEntityDogHouse) te).setOwnerWolf(id);
                    wolfHouses.put(id, ownedHouse);
                } else if (te instanceof TileEntityDogBed) {
                    ((TileEntityDogBed) te).setOwnerWolf(id);
                    wolfHouses.put(id, ownedHouse);
                }
            }
        }

        // Read after the bowl phases, which do not change it.
        boolean commandedHome = dogCommandedHome.contains(id);

        // Clear day, healthy and not commanded home: occasionally wander to a bed or the own house.
        // Otherwise head to the owned house or bed.
        if (!world.func_72896_J() && world.func_72935_r() && !(wolf.func_110143_aJ() < wolf.func_110138_aP() / 2.0f) && !commandedHome) {
            // Let go of a house goal that rain or night started
            if (activeDogGoals.containsKey(id)) {
                // On a clear, healthy day with no command, any house goal is removed, so the wolf
                // stays free in good conditions.
                wolf.field_70714_bg.func_85156_a(activeDogGoals.remove(id));
            }
            // A 1-in-500 chance per call sends the wolf to its own home half the time when it has
            // one, otherwise to the nearest dog bed within 16 blocks.
            if (world.field_73012_v.nextInt(500) == 0 && !activeDogGoals.containsKey(id)) { 
                BlockPos targetPos = (ownedHouse != null && world.field_73012_v.nextBoolean()) ? ownedHouse : findNearestBlock(world, wolfPos, ModBlocks.DOG_BED.get(), 16);
                if (targetPos != null) {
                    wolf.func_70661_as().func_75492_a(targetPos.func_177958_n() + 0.5, targetPos.func_177956_o(), targetPos.func_177952_p() + 0.5, 1.0);
                }
            }
        } else if (ownedHouse != null) {
            TileEntity te = world.func_175625_s(ownedHouse);
            if (te instanceof TileEntityDogHouse) {
                // Rain, night, low health or a command send a house owner into the go-home goal,
                // which is started once and kept.
                if (activeDogGoals.containsKey(id)) {
                    Goal existingGoal = activeDogGoals.get(id);
                    // When func_75253_b() reports false, the goal is removed and the command
                    // cleared, so a new goal starts on a later call if conditions still hold.
                    if (!existingGoal.func_75253_b()) {
                        wolf.field_70714_bg.func_85156_a(existingGoal);
                        activeDogGoals.remove(id);
                        dogCommandedHome.remove(id);
                    }
                } else {
                    // Force start
                    wolf.func_233687_w_(false);
                    wolf.func_233686_v_(false);
                    DogGoToHouseGoal goal = new DogGoToHouseGoal(wolf, ownedHouse, (TileEntityDogHouse) te, 1.25D);
                    activeDogGoals.put(id, goal);
                    wolf.field_70714_bg.func_75776_a(0, goal);
                }
            } else if (te instanceof TileEntityDogBed) {
                // Navigate to bed
                double targetX = ownedHouse.func_177958_n() + 0.5D;
                double targetZ = ownedHouse.func_177952_p() + 0.5D;
                double distSqToCenter = wolf.func_70092_e(targetX, wolf.func_226278_cu_(), targetZ);
                
                // Check if arrived at bed to sit
                if (distSqToCenter < 0.2D) { // Close enough -> Sit (Tighter tolerance)
                     // Within about 0.45 blocks of the bed centre (squared 0.2) the wolf stops and
                     // settles.
                     wolf.func_70661_as().func_75499_g();
                     wolf.func_213317_d(Vector3d.field_186680_a);
                     wolf.func_70637_d(false); 
                     // Snap to position slightly if not centered
                     if (distSqToCenter > 0.05D) {
                          // Snapped to the centre, 0.3 above the block base, only when more than
                          // about 0.22 blocks off, which avoids constant small jumps.
                          wolf.func_70107_b(targetX, ownedHouse.func_177956_o() + 0.3D, targetZ);
                     }
                     
                     // func_233687_w_(true) is applied once and the command cleared, since the
                     // wolf has arrived.
                     if (!wolf.func_233685_eM_()) {
                         wolf.func_233687_w_(true);
                     }
                     // If commanded home via sneak, we arrived.
                     dogCommandedHome.remove(id); 

                } else {
                     // Not close enough yet -> Navigate
                     wolf.func_233687_w_(false); 
                     wolf.func_233686_v_(false);
                     // A new path is issued only when navigation is idle or has no current path,
                     // so an existing route is not restarted every call.
                     if (wolf.func_70661_as().func_75500_f() || wolf.func_70661_as().func_75505_d() == null) {
                         wolf.func_70661_as().func_75492_a(targetX, ownedHouse.func_177956_o(), targetZ, 1.0D);
                     }
                }
            }
        }
    }

    /**
     * Adds trough breeding over six food items and a drinking step without pathing on top of the
     * generic animal logic. The drinking step shares drinkingTimers with handleAnimalBehavior,
     * which runs first in the same call.
     */
    private void handleHorseBehavior(HorseEntity horse, World world) {
        UUID id = horse.func_110124_au();

        // Breeding: Check for filled food troughs if adult
        if (!horse.func_70631_g_() && !horse.func_70880_s()) {
             // Only adults with func_70880_s() false try to breed here; tryBreedAtTrough checks
             // the same again.
             Item[] horseFoods = {Items.field_151034_e, Items.field_151153_ao, Items.field_151150_bK, Items.field_151102_aT, Items.field_151015_O, Items.field_221807_eN};
             tryBreedAtTrough(horse, world, horseFoods);
        }
        
        // Drinking: when the timer runs out, find a trough
        int drinkTimer = drinkingTimers.getOrDefault(id, 0);
        if (drinkTimer <= 0) {
            BlockPos waterPos = findNearestFilledWaterTrough(world, horse.func_233580_cy_(), 16);
            if (waterPos != null) {
                // Drinks only within 3 blocks (squared distance under 9); this method never paths
                // to the trough.
                if (horse.func_233580_cy_().func_177951_i(waterPos) < 9) {
                    TileEntity te = world.func_175625_s(waterPos);
                    if (te instanceof TileEntityWaterTrough) {
                        TileEntityWaterTrough trough = (TileEntityWaterTrough) te;
                        if (trough.consumeWater(50)) {
                            drinkTimer = 3000; // 2.5 minutes
                        }
                    }
                }
            }
        } else {
            drinkTimer--;
        }
        // A failed drink leaves the timer at 0 so the next call searches again.
        drinkingTimers.put(id, drinkTimer);
    }

    /**
     * Cube scan for water troughs whose tile entity reports water, closest first found.
     */
    @Nullable
    private BlockPos findNearestFilledWaterTrough(World world, BlockPos start, int radius) {
        BlockPos nearest = null;
        double nearestDist = Double.MAX_VALUE;
        if (start == null) return null;

        for (int x = -radius; x <= radius; x++) {
            for (int y = -4; y <= 4; y++) {
                for (int z = -radius; z <= radius; z++) {
                    BlockPos checkPos = start.func_177982_a(x, y, z);
                    if (world.func_180495_p(checkPos).func_177230_c() == ModBlocks.WATER_TROUGH.get()) {
                         TileEntity te = world.func_175625_s(checkPos);
                         // Troughs reporting no water are skipped so animals are never sent to an
                         // empty one.
                         if (te instanceof TileEntityWaterTrough && 
                             ((TileEntityWaterTrough)te).hasWater()) {
                             
                             double dist = start.func_177951_i(checkPos);
                             if (dist < nearestDist) {
                                 nearestDist = dist;
                                 nearest = checkPos;
                             }
                         }
                    }
                }
            }
        }
        return nearest;
    }

    /**
     * Cube scan for dog food bowls that report food.
     */
    @Nullable
    private BlockPos findNearestFilledDogFoodBowl(World world, BlockPos start, int radius) {
        BlockPos nearest = null;
        double nearestDist = Double.MAX_VALUE;
        if (start == null) return null;

        for (int x = -radius; x <= radius; x++) {
            for (int y = -4; y <= 4; y++) {
                for (int z = -radius; z <= radius; z++) {
                    BlockPos checkPos = start.func_177982_a(x, y, z);
                    if (world.func_180495_p(checkPos).func_177230_c() == ModBlocks.DOG_FOOD_BOWL.get()) {
                        TileEntity te = world.func_175625_s(checkPos);
                        if (te instanceof TileEntityDogFoodBowl && 
                            ((TileEntityDogFoodBowl)te).hasFood()) {
                            
                            double dist = start.func_177951_i(checkPos);
                            if (dist < nearestDist) {
                                nearestDist = dist;
                                nearest = checkPos;
                            }
                        }
                    }
                }
            }
        }
        return nearest;
    }

    /**
     * Cube scan for dog water bowls that report water.
     */
    @Nullable
    private BlockPos findNearestFilledDogWaterBowl(World world, BlockPos start, int radius) {
        BlockPos nearest = null;
        double nearestDist = Double.MAX_VALUE;
        if (start == null) return null;

        for (int x = -radius; x <= radius; x++) {
            for (int y = -4; y <= 4; y++) {
                for (int z = -radius; z <= radius; z++) {
                    BlockPos checkPos = start.func_177982_a(x, y, z);
                    if (world.func_180495_p(checkPos).func_177230_c() == ModBlocks.DOG_WATER_BOWL.get()) {
                        TileEntity te = world.func_175625_s(checkPos);
                        if (te instanceof TileEntityDogWaterBowl && 
                            ((TileEntityDogWaterBowl)te).hasWater()) {
                            
                            double dist = start.func_177951_i(checkPos);
                            if (dist < nearestDist) {
                                nearestDist = dist;
                                nearest = checkPos;
                            }
                        }
                    }
                }
            }
        }
        return nearest;
    }
}
