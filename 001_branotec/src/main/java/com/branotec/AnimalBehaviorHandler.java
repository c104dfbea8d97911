/*
 * Replaces vanilla farm-animal breeding and care with server-side routines driven by Forge events.
 * A per-entity tick hook sends each animal to a species routine that walks it to troughs, feeders,
 * drinkers, bowls, nests, coops, dog houses and mud. Interaction hooks add wolf commands, milking
 * and shearing cooldowns and seed-feeding rules. A hen and rooster pairing becomes a fertile-egg
 * timer that ends with eggs placed in a nest or coop block entity, while other pairings start a
 * pregnancy that advances every 10 ticks until a litter is born. State is held in UUID-keyed maps
 * on the handler, and whatever must survive a reload is also written to each entity's persistent
 * NBT.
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

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.animal.Chicken;
import net.minecraft.world.entity.animal.Cow;
import net.minecraft.world.entity.animal.MushroomCow;
import net.minecraft.world.entity.animal.Pig;
import net.minecraft.world.entity.animal.Rabbit;
import net.minecraft.world.entity.animal.Sheep;
import net.minecraft.world.entity.animal.Wolf;
import net.minecraft.world.entity.animal.horse.AbstractHorse;
import net.minecraft.world.entity.animal.horse.Horse;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.PlayLevelSoundEvent;
import net.minecraftforge.event.entity.living.BabyEntitySpawnEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.util.ObfuscationReflectionHelper;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Every map is keyed by entity or player UUID rather than holding entity references. onLivingDeath
 * drops many of these entries, and the NBT keys carry the values that must outlive a reload.
 */
public class AnimalBehaviorHandler {

    // --- Pregnancy Data Class ---
    public static class AnimalPregnancyData {
        /**
         * Pregnancy length in ticks, compared against progress; the trimester thresholds are one
         * third and two thirds of it.
         */
        public int totalDuration;
        /**
         * Starts at 1 and only moves up to 2 and then 3 as progress passes the thirds; players see
         * it when they sneak-inspect the animal.
         */
        public int trimester = 1;
        /**
         * Ticks elapsed, advanced by 10 on each pregnancy update and copied to NBT after every
         * step.
         */
        public int progress = 0;
        /**
         * Type of the other parent. A horse and donkey pair in either order yields mules at birth;
         * otherwise the father does not affect the offspring.
         */
        public EntityType<?> fatherType;
        /**
         * Number of offspring attempts made at birth, rolled once when the pregnancy starts.
         */
        public int litterSize;

        public AnimalPregnancyData(int duration, EntityType<?> fatherType, int litterSize) {
            this.totalDuration = duration;
            this.fatherType = fatherType;
            this.litterSize = litterSize;
        }
    }
    /**
     * Live pregnancies keyed by the mother's UUID. The same values are mirrored in the mother's
     * persistent NBT, and handlePregnancy rebuilds an entry from those tags when it finds a marked
     * mother without one, such as after a reload.
     */
    private final Map<UUID, AnimalPregnancyData> pregnantAnimals = new HashMap<>();
    /**
     * Reflective handle on Chicken's eggTime counter. The hen and rooster routines set it to 12000
     * on every call, so vanilla's countdown to laying an egg item never reaches zero and eggs come
     * only from this handler.
     */
    private static final Field TIME_UNTIL_NEXT_EGG = ObfuscationReflectionHelper.findField(Chicken.class, "eggTime");

    // --- Chicken State ---
    private Map<UUID, BlockPos> chickenTargetNests = new HashMap<>();
    /**
     * Countdown, one step per handler call, until a tame wolf looks for a filled food bowl again.
     * It is 6000 after a meal and treated as zero whenever the wolf is below full health.
     */
    private Map<UUID, Integer> wolfEatTimers = new HashMap<>();
    private static final Map<UUID, Integer> chickenEatingTimers = new HashMap<>();
    /**
     * Feeder each hen or rooster is walking to. It is rechecked each call and dropped when the
     * feeder is gone or empty, or when a meal finishes.
     */
    private Map<UUID, BlockPos> chickenTargetFeeders = new HashMap<>();
    /**
     * Counted down by 10 on every tenth tick in onLivingUpdate, and removed once it reaches zero
     * or below.
     */
    private Map<UUID, Integer> seedStimulationCooldowns = new HashMap<>();
    /**
     * Entries are cleared when a rooster mates with a hen and when the entity dies.
     */
    private Map<UUID, Integer> seedStimulationTimers = new HashMap<>();

    // NBT Keys
    private static final String NBT_EGG_TIMER = "AO_EggTimer";
    /**
     * Whether the pending egg is fertile; removed after laying or when an egg is given up.
     */
    private static final String NBT_FERTILE = "AO_IsFertile";
    /**
     * Breeding cooldown in ticks for hens and roosters, lowered by 2 on each handler call.
     */
    private static final String NBT_COOLDOWN = "AO_BreedCooldown";
    /**
     * Nest or coop a hen is bound to, stored as BlockPos.asLong, so chickenTargetNests can be
     * restored after a reload.
     */
    private static final String NBT_RESIDENT_COOP = "AO_ResidentCoop";
    /**
     * Handler calls left in the hen's rooster search (the tantrum); set to 400 when a search
     * starts.
     */
    private static final String NBT_STIM_TIMER = "AO_StimTimer";
    /**
     * Cooldown that follows an unanswered search ending in an infertile egg; it blocks both
     * natural and seed-triggered searches.
     */
    private static final String NBT_STIM_COOLDOWN = "AO_StimCooldown";
    /**
     * Countdown to the next spontaneous search; seeded with 12000 to 17999 the first time a hen is
     * fully idle.
     */
    private static final String NBT_NATURAL_TIMER = "AO_NaturalTimer";
    /**
     * Handler calls left before a hen or rooster is hungry again; 0 or below means it goes looking
     * for a feeder.
     */
    private static final String NBT_HUNGER = "AO_Hunger";
    /**
     * Handler calls left in the current pecking session at a feeder.
     */
    private static final String NBT_EATING = "AO_Eating";

    /**
     * Trough-breeding cooldown per animal, set to 24000-36000 after trough feeding, a birth or a
     * hen-rooster pairing. onLivingUpdate subtracts 2 per handler call, and tryBreedAtTrough
     * refuses while it is above zero. It is held in memory only, so it restarts from zero after a
     * reload.
     */
    private Map<UUID, Integer> breedingCooldowns = new HashMap<>();
    /**
     * House or bed position per wolf. handleWolfBehavior trusts it only while the block entity at
     * that position still names the wolf as owner, and checks this on every call.
     */
    private Map<UUID, BlockPos> wolfHouses = new HashMap<>();
    /**
     * Wolf a player picked by sneak-clicking it, waiting for the next right-click on a dog house
     * or bed. That click removes the entry whether or not the assignment succeeds.
     */
    private Map<UUID, UUID> playerSelectedWolf = new HashMap<>();
    /**
     * One drinking countdown per UUID, shared by every species routine: 3000 after a drink, and
     * 200 after a chicken finds its drinker dry.
     */
    private Map<UUID, Integer> drinkingTimers = new HashMap<>();
    /**
     * Drinker each hen or rooster walks to, refreshed on a staggered 300-tick cycle.
     */
    private Map<UUID, BlockPos> chickenTargetDrinkers = new HashMap<>();
    /**
     * Snapshot of every reserved nest position, rebuilt once on each tenth tick.
     */
    private Set<BlockPos> globalTargetedNests = new HashSet<>();
    /**
     * Game time of the last snapshot, so the rebuild runs once per tick rather than once for each
     * entity ticked on that tick.
     */
    private long lastGlobalUpdateTick = -1;
    // Shared static cache for nearest structures (cleared rarely)
    private static final Map<Level, Map<ChunkPos, List<BlockPos>>> CHUNK_NEST_CACHE = new HashMap<>(); // per world: chunk positions repeat across dimensions
    /**
     * Game time of the nest finder's last cache wipe; being static, it is shared across worlds.
     */
    private static long lastCacheClearTick = 0;
    // Stuck detection: Map UUID -> Last Position
    private static final Map<UUID, Vec3> lastKnownPos = new HashMap<>();
    /**
     * Consecutive idle calls in which a hen has barely moved; at 60 its navigation and targets are
     * dropped.
     */
    private static final Map<UUID, Integer> stuckTicks = new HashMap<>();

    /**
     * Wolves ordered to their house or bed. Membership keeps them heading home in any weather and
     * stops eating and drinking until they arrive or the order is cancelled.
     */
    private Set<UUID> dogCommandedHome = new HashSet<>();
    /**
     * DogGoToHouseGoal added to each wolf's goal selector, kept here so it can be removed later;
     * at most one per wolf.
     */
    private Map<UUID, Goal> activeDogGoals = new HashMap<>();

    /**
     * Game time of each cow's or mooshroom's last milking; both kinds share this map.
     */
    private Map<UUID, Long> cowMilkCooldowns = new HashMap<>();
    private static final long MILK_COOLDOWN_TICKS = 6000; // 5 minutes (24000 ticks = 1 MC day)

    /**
     * Game time of each sheep's last shearing through this handler.
     */
    private Map<UUID, Long> sheepWoolCooldowns = new HashMap<>();
    private static final long WOOL_COOLDOWN_TICKS = 6000; // 5 minutes

    // Mud System
    private Map<UUID, Integer> pigMudPlayTimers = new HashMap<>();
    /**
     * Handler calls left before a pig seeks mud again, set to 360000 after a full play session; it
     * only counts down while the pig is out of mud.
     */
    private Map<UUID, Integer> pigMudCooldowns = new HashMap<>();
    // Read by the client's renderer while the server writes them: concurrent maps
    private static Map<UUID, Integer> pigMudVariantMap = new ConcurrentHashMap<>();
    /**
     * Ticks of muddiness left per entity. It is refreshed to 1200 while the entity stands in mud
     * and reduced by 10 on every tenth tick.
     */
    private static Map<UUID, Integer> muddyTimers = new ConcurrentHashMap<>();

    /**
     * Returns the variant 0 to 3 rolled when the pig last entered mud while clean, or 0 for a pig
     * that has never been muddied.
     */
    public static int getPigMudVariant(UUID id) {
        return pigMudVariantMap.getOrDefault(id, 0);
    }

    /**
     * True while the server-side countdown for this UUID is above zero.
     */
    public static boolean isMuddy(UUID id) {
        return muddyTimers.getOrDefault(id, 0) > 0;
    }

    // Baby cycling
    private Set<UUID> knownBabyChickens = new HashSet<>();

    /**
     * Silences the chicken step sound at any entity, and the egg, ambient and UI click sounds
     * played at hens; all other sounds pass through.
     */
    @SubscribeEvent
    public void onPlaySoundAtEntity(PlayLevelSoundEvent.AtEntity event) {
        SoundEvent sound = event.getSound() != null ? event.getSound().value() : null;
        // This check comes before the entity-type test, so a chicken step played at any entity is
        // muted.
        if (sound == SoundEvents.CHICKEN_STEP) event.setCanceled(true);
        
        if (event.getEntity() instanceof Chicken) {
            if (sound == SoundEvents.CHICKEN_EGG || sound == SoundEvents.UI_BUTTON_CLICK.value() || sound == SoundEvents.CHICKEN_AMBIENT) {
                event.setCanceled(true);
            }
        } else if (event.getEntity() instanceof RoosterEntity) {
            if (sound == SoundEvents.CHICKEN_STEP) {
                event.setCanceled(true);
            }
        }
    }

    /**
     * Central tick hook, server side only. It works out each entity's throttle slot, refreshes the
     * shared caches, counts down the muddy and seed-cooldown timers every 10 ticks, and turns
     * grown chicks into roosters before running the hen routine. It then dispatches animals by
     * species, advances pregnancies, and applies mud slowness to any living entity standing in mud
     * fluid.
     */
    @SubscribeEvent
    public void onLivingUpdate(LivingEvent.LivingTickEvent event) {
        if (event.getEntity().level().isClientSide) {
            // The server counts the muddy timer down (the maps are shared with it); the client only reads it
            return;
        }

        Level world = event.getEntity().level();
        UUID id = event.getEntity().getUUID();
        long gameTime = world.getGameTime();

        // Adaptive throttling: spread load across time
        int tickOffset = Math.abs(id.hashCode()) & 1;
        // An entity with an even UUID hash runs on even ticks and one with an odd hash on odd
        // ticks; for example hash 7 runs on ticks 1, 3, 5 and also on 10, 20, 30. Countdowns
        // stepped once per call therefore move roughly half as fast as game time unless they
        // subtract 2.
        boolean myTick = (gameTime % 2) == tickOffset || gameTime % 10 == 0; // every gate below runs on multiples of 10

        // Clear and refill every 10 ticks
        if (gameTime % 10 == 0 && gameTime != lastGlobalUpdateTick) {
            // The first entity ticked on each tenth tick rebuilds the snapshot; later entities on
            // the same tick see lastGlobalUpdateTick and skip the rebuild.
            lastGlobalUpdateTick = gameTime;
            globalTargetedNests.clear();
            globalTargetedNests.addAll(chickenTargetNests.values());
            // Every 200 ticks the nest cache is wiped, so nests and coops placed or broken since
            // then are picked up by the next search.
            if (gameTime % 200 == 0) CHUNK_NEST_CACHE.clear();
        }
        
        // Always run muddy timer logic on server for correct effects and timers
        if (gameTime % 10 == 0) {
            if (muddyTimers.containsKey(id)) {
                // Counts down in steps of 10 to match the ten-tick cadence: 1200 reaches zero
                // after 120 updates, which is 1200 game ticks, and removing the entry makes
                // isMuddy false.
                int time = muddyTimers.get(id) - 10;
                if (time > 0) muddyTimers.put(id, time);
                else muddyTimers.remove(id);
            }
            
            if (seedStimulationCooldowns.containsKey(id)) {
                // Seed cooldowns use the same ten-tick step and are removed at zero.
                int cd = seedStimulationCooldowns.get(id) - 10;
                if (cd > 0) seedStimulationCooldowns.put(id, cd);
                else seedStimulationCooldowns.remove(id);
            }
        }

        // Hens only; roosters go through the Animal branch below with their own routine.
        if (myTick && event.getEntity() instanceof Chicken && !(event.getEntity() instanceof RoosterEntity)) {
            Chicken chicken = (Chicken) event.getEntity();

            if (chicken.isBaby()) {
                knownBabyChickens.add(chicken.getUUID());
            } else {
                // A hen first recorded as a baby and now adult has just grown up. Half the time it
                // is swapped for a rooster at the same spot with the same health, rotation and
                // name, and the method returns because the hen has been discarded.
                if (knownBabyChickens.contains(chicken.getUUID())) {
                    knownBabyChickens.remove(chicken.getUUID());
                    if (world.random.nextBoolean()) {
                        RoosterEntity rooster = ModEntities.ROOSTER.get().create(world);
                        if (rooster != null) {
                            rooster.moveTo(chicken.getX(), chicken.getY(), chicken.getZ(), chicken.getYRot(), chicken.getXRot());
                            rooster.setHealth(chicken.getHealth());
                            rooster.yBodyRot = chicken.yBodyRot;
                            rooster.yHeadRot = chicken.yHeadRot;
                            if (chicken.hasCustomName()) rooster.setCustomName(chicken.getCustomName());
                            world.addFreshEntity(rooster);
                            chicken.discard();
                            return;
                        }
                    }
                }
            }
            handleChickenBehavior(chicken, world);
        } else if (!myTick && event.getEntity() instanceof Chicken && !(event.getEntity() instanceof RoosterEntity)) {
            Chicken chicken = (Chicken) event.getEntity();
            // Chicks are recorded on off ticks as well, so the grow-up check on a later handler
            // tick still recognises them.
            if (chicken.isBaby()) knownBabyChickens.add(chicken.getUUID());
        }

        if (myTick && event.getEntity() instanceof Animal) {
            Animal animal = (Animal) event.getEntity();
            // Goats are matched by registry path because no goat class is referenced here; a type
            // without a registry key gets an empty name and matches no goat test.
            String name = ForgeRegistries.ENTITY_TYPES.getKey(animal.getType()) != null ? ForgeRegistries.ENTITY_TYPES.getKey(animal.getType()).getPath() : "";
            int breedCooldown = breedingCooldowns.getOrDefault(id, 0);
            // Subtracts 2 per call to roughly match game ticks at the every-other-tick cadence,
            // and Math.max stops it at zero.
            if (breedCooldown > 0) breedingCooldowns.put(id, Math.max(0, breedCooldown - 2));

            // The first matching branch wins. MushroomCow extends Cow, so mooshrooms take the cow
            // branch; each routine receives the items the animal may breed on at a food trough.
            if (animal instanceof Cow) handleAnimalBehavior(animal, world, Items.WHEAT);
            else if (animal instanceof Sheep) handleAnimalBehavior(animal, world, Items.WHEAT);
            else if (animal instanceof Pig) {
                handleAnimalBehavior(animal, world, Items.CARROT, Items.POTATO, Items.BEETROOT);
                handlePigBehavior((Pig) animal, world);
            }
            else if (animal instanceof Rabbit) handleRabbitBehavior((Rabbit) animal, world);
            else if (animal instanceof AbstractHorse && animal.getType() != EntityType.LLAMA) { // llamas eat hay bales below
                handleAnimalBehavior(animal, world, Items.GOLDEN_CARROT, Items.APPLE, Items.SUGAR, Items.BREAD, Items.GOLDEN_APPLE, Items.WHEAT);
                // Horses also run handleHorseBehavior for their longer trough food list and its
                // own drinking step.
                if (animal instanceof Horse) handleHorseBehavior((Horse) animal, world);
            }
            else if (animal.getType() == EntityType.LLAMA) handleAnimalBehavior(animal, world, Items.HAY_BLOCK);
            else if (name.equals("goat")) handleAnimalBehavior(animal, world, Items.WHEAT, Items.APPLE, Items.HAY_BLOCK, Items.SWEET_BERRIES);
            else if (animal instanceof Wolf) handleWolfBehavior((Wolf) animal, world);

            // Roosters pass the Animal test too, and get their routine here after the species
            // chain.
            if (animal instanceof RoosterEntity) handleRoosterBehavior((RoosterEntity) animal, world);
            // This only holds on multiples of 10, which are always handler ticks, so each
            // pregnancy advances exactly once per 10 game ticks.
            if (gameTime % 10 == 0) handlePregnancy(animal, world);
        }

        // Mud check for living entities (slowness + ticking), every 10 ticks
        if (gameTime % 10 == 0 && event.getEntity() instanceof LivingEntity) {
            LivingEntity living = (LivingEntity) event.getEntity();
            BlockPos pos = living.blockPosition();

            // Note: reading world blocks can be expensive, but this is throttled to 10 ticks
            if (pos != null && world.getBlockState(pos).getBlock() == ModBlocks.MUD_FLUID_BLOCK.get()) {
                 // Apply Slowness (Amplifier 1)
                 Holder<MobEffect> slowness = MobEffects.MOVEMENT_SLOWDOWN;
                 if (slowness != null) {
                     // Gives 30 ticks of Slowness II with no particles or icon, reapplied every 10
                     // ticks. It holds while the entity stays in mud and runs out within 30 ticks
                     // after it leaves.
                     living.addEffect(new MobEffectInstance(slowness, 30, 1, false, false, false));
                 }

                 // Mud Variant Logic for Pigs
                 if (living instanceof Pig && !isMuddy(living.getUUID())) {
                     // The variant is rolled only while the pig is not already muddy, so it stays
                     // the same as long as the pig keeps getting muddied again.
                     pigMudVariantMap.put(living.getUUID(), world.random.nextInt(4)); // 0-3 variants
                 }

                 muddyTimers.put(living.getUUID(), 1200); // 1 minute muddy timer (granted immediately)
            }
        }
    }

    // Clean up per-entity state on death
    @SubscribeEvent
    public void onLivingDeath(LivingDeathEvent event) {
        // Clears the dead entity's entries so its UUID no longer keeps nests reserved, houses
        // owned or timers running.
        if (event.getEntity().level().isClientSide) return;
        UUID id = event.getEntity().getUUID();

        // Clean up wolf-specific data
        if (event.getEntity() instanceof Wolf) {
            // The house or bed is released only if its block entity still names this wolf, so a
            // structure already handed to another wolf is left alone.
            BlockPos housePos = wolfHouses.remove(id);
            dogCommandedHome.remove(id);

            // Unassign from house tile entity
            if (housePos != null) {
                BlockEntity te = event.getEntity().level().getBlockEntity(housePos);
                if (te instanceof BlockEntityDogHouse) {
                    BlockEntityDogHouse house = (BlockEntityDogHouse) te;
                    if (id.equals(house.getOwnerWolfId())) {
                        house.setOwnerWolf(null);
                    }
                } else if (te instanceof BlockEntityDogBed) {
                    BlockEntityDogBed bed = (BlockEntityDogBed) te;
                    if (id.equals(bed.getOwnerWolfId())) {
                        bed.setOwnerWolf(null);
                    }
                }
            }
        }

        // Timers and reservations shared by all species are dropped whatever the type; dropping
        // the nest reservation frees the coop for other hens.
        chickenTargetNests.remove(id);
        wolfEatTimers.remove(id);
        chickenEatingTimers.remove(id);
        chickenTargetFeeders.remove(id);
        drinkingTimers.remove(id);
        breedingCooldowns.remove(id);

        seedStimulationTimers.remove(id);
        seedStimulationCooldowns.remove(id);

        knownBabyChickens.remove(id);

        // A dead rooster also drops one raw chicken item at its position.
        if (event.getEntity() instanceof RoosterEntity) event.getEntity().spawnAtLocation(Items.CHICKEN);
        
        if (event.getEntity() instanceof Pig) {
             pigMudPlayTimers.remove(id);
             pigMudCooldowns.remove(id);
        }
    }

    /**
     * Fires when two parents would produce a baby. Each branch below cancels it so vanilla spawns
     * nothing: a hen and rooster become a fertile egg, any other chicken pairing produces nothing,
     * and other animal pairs start a pregnancy.
     */
    @SubscribeEvent
    public void onBabySpawn(BabyEntitySpawnEvent event) {
        Mob parentA = event.getParentA(); 
        Mob parentB = event.getParentB();
        
        boolean aIsChick = parentA instanceof Chicken && !(parentA instanceof RoosterEntity);
        boolean bIsChick = parentB instanceof Chicken && !(parentB instanceof RoosterEntity);
        boolean aIsRooster = parentA instanceof RoosterEntity;
        boolean bIsRooster = parentB instanceof RoosterEntity;

        // A hen with a rooster, in either parent order: the hen gets a fertile egg due in 300 of
        // her handler calls.
        if ((aIsChick && bIsRooster) || (aIsRooster && bIsChick)) {
            Chicken mama = aIsChick ? (Chicken) parentA : (Chicken) parentB;
            RoosterEntity papa = aIsRooster ? (RoosterEntity) parentA : (RoosterEntity) parentB;
            event.setCanceled(true);
            CompoundTag nbt = mama.getPersistentData();
            nbt.putInt(NBT_EGG_TIMER, 300);
            nbt.putBoolean(NBT_FERTILE, true);
            // Called for its side effect only: the finder stores the nearest usable nest or coop
            // in chickenTargetNests, which the hen's egg stage then walks to.
            findNearestEmptyNestOrCoopOptimized(mama.level(), mama.blockPosition(), 20, mama.getUUID());
            mama.resetLove();
            papa.resetLove();
            // Gives 24000 to 35999 ticks, one to one and a half days. It is written both to NBT,
            // which the chicken routines read, and to breedingCooldowns, which trough breeding
            // reads.
            int cooldown = 24000 + mama.level().random.nextInt(12000);
            nbt.putInt(NBT_COOLDOWN, cooldown);
            breedingCooldowns.put(mama.getUUID(), cooldown);
            papa.getPersistentData().putInt(NBT_COOLDOWN, cooldown);
            breedingCooldowns.put(papa.getUUID(), cooldown);
        } else if (parentA instanceof Chicken) {
            // Two hens or two roosters: chickens breed through eggs only
            event.setCanceled(true);
        } else if (parentA instanceof Animal && parentB instanceof Animal) {
            Animal mama = (Animal) parentA;
            Animal papa = (Animal) parentB;
            
            // Only start pregnancy if not already pregnant
            if (!pregnantAnimals.containsKey(mama.getUUID()) && !pregnantAnimals.containsKey(papa.getUUID())) {
                // Only the mother carries the pregnancy; the father contributes only his type,
                // which matters for the mule case.
                startPregnancy(mama, mama.level(), papa.getType());
            }
            
            event.setCanceled(true);
            mama.resetLove();
            papa.resetLove();
            // On an adult, a positive age is vanilla's breeding cooldown, so neither parent can
            // enter vanilla love mode again until it counts back to zero.
            mama.setAge(6000);
            papa.setAge(6000);
        }
    }

    /**
     * Rolls the duration and litter size, stores the in-memory record and mirrors it in the
     * mother's persistent NBT so handlePregnancy can rebuild it after a reload. The father is
     * saved by registry id, and the tag is skipped when his type has no key.
     */
    private void startPregnancy(Animal mother, Level world, EntityType<?> fatherType) {
        int duration = getPregnancyDuration(mother.getType());
        int litterSize = calculateLitterSize(mother.getType(), world);
        
        pregnantAnimals.put(mother.getUUID(), new AnimalPregnancyData(duration, fatherType, litterSize));
        
        // Save progress to NBT so it survives reload
        CompoundTag nbt = mother.getPersistentData();
        nbt.putBoolean("AO_IsPregnant", true);
        nbt.putInt("AO_PregnancyDuration", duration);
        nbt.putInt("AO_PregnancyLitter", litterSize);
        nbt.putInt("AO_PregnancyProgress", 0);
        nbt.putInt("AO_PregnancyTrimester", 1);
        if (ForgeRegistries.ENTITY_TYPES.getKey(fatherType) != null) {
            nbt.putString("AO_PregnancyFather", ForgeRegistries.ENTITY_TYPES.getKey(fatherType).toString());
        }
        
        // Visual feedback
        if (world instanceof ServerLevel) {
            ((ServerLevel)world).sendParticles(ParticleTypes.HEART, 
                mother.getX(), mother.getY() + 0.5, mother.getZ(), 5, 0.5, 0.5, 0.5, 0.1);
        }
    }

    /**
     * Durations are in ticks at 24000 per day. Goats are matched by registry path, and any type
     * not listed gets the 480000 default.
     */
    private int getPregnancyDuration(EntityType<?> type) {
        String name = ForgeRegistries.ENTITY_TYPES.getKey(type) != null ? ForgeRegistries.ENTITY_TYPES.getKey(type).getPath() : "";
        if (type == EntityType.COW || type == EntityType.HORSE || type == EntityType.DONKEY || type == EntityType.LLAMA || type == EntityType.MULE) {
            return 600000; // 25 days
        } else if (type == EntityType.SHEEP || type == EntityType.PIG || name.equals("goat")) {
            return 480000; // 20 days
        } else if (type == EntityType.RABBIT) {
            return 240000; // 10 days
        }
        return 480000; // Default 20 days
    }

    /**
     * A single roll r in [0,1) picks the band. Pig: 10% get 14 to 16, otherwise 6 to 12. Rabbit:
     * 10% get 14 to 16, otherwise 4 to 12. Sheep or goat: r below 0.1 gives 3, 0.1 up to 0.5 gives
     * 2, otherwise 1. Cow: 5% twins. Horse, donkey or llama: 1% twins. Everything else: 1.
     */
    private int calculateLitterSize(EntityType<?> type, Level world) {
        float r = world.random.nextFloat();
        String name = ForgeRegistries.ENTITY_TYPES.getKey(type) != null ? ForgeRegistries.ENTITY_TYPES.getKey(type).getPath() : "";

        if (type == EntityType.PIG) {
            if (r < 0.1f) return 14 + world.random.nextInt(3);
            return 6 + world.random.nextInt(7);
        } else if (type == EntityType.RABBIT) {
            if (r < 0.1f) return 14 + world.random.nextInt(3);
            return 4 + world.random.nextInt(9);
        } else if (type == EntityType.SHEEP || name.equals("goat")) {
            if (r < 0.1f) return 3;
            if (r < 0.5f) return 2;
            return 1;
        } else if (type == EntityType.COW) {
            if (r < 0.05f) return 2;
            return 1;
        } else if (type == EntityType.HORSE || type == EntityType.DONKEY || type == EntityType.LLAMA) {
            if (r < 0.01f) return 2;
            return 1;
        }
        return 1;
    }

    /**
     * Runs once per 10 game ticks for each animal. It restores the record from NBT if needed, adds
     * 10 to progress, recomputes the trimester and writes both back; once progress reaches the
     * duration it delivers the litter and deletes every pregnancy tag. Example: a cow at 600000
     * ticks enters trimester 2 at 200000, trimester 3 at 400000, and gives birth on its 60000th
     * update.
     */
    private void handlePregnancy(Animal animal, Level world) {
        UUID id = animal.getUUID();
        CompoundTag nbt = animal.getPersistentData();
        
        // A mother marked in NBT but missing from the map is rebuilt from her tags. A father id
        // that resolves to no registered type falls back to the mother's own type.
        if (!pregnantAnimals.containsKey(id) && nbt.contains("AO_IsPregnant")) {
            int duration = nbt.getInt("AO_PregnancyDuration");
            int litter = nbt.getInt("AO_PregnancyLitter");
            String fatherReg = nbt.getString("AO_PregnancyFather");
            EntityType<?> fatherType = ForgeRegistries.ENTITY_TYPES.getValue(ResourceLocation.parse(fatherReg));
            if (fatherType == null) fatherType = animal.getType();
            
            AnimalPregnancyData data = new AnimalPregnancyData(duration, fatherType, litter);
            data.progress = nbt.getInt("AO_PregnancyProgress");
            data.trimester = nbt.getInt("AO_PregnancyTrimester");
            pregnantAnimals.put(id, data);
        }

        if (!pregnantAnimals.containsKey(id)) return;
        
        AnimalPregnancyData data = pregnantAnimals.get(id);
        // Increment + 10 because this runs every 10 ticks
        data.progress += 10;

        // Progress is saved on every update, so a reload loses at most one step. The trimester
        // follows from integer thirds, for example 160000 and 320000 for a 480000 pregnancy, and
        // never drops back because progress only grows.
        nbt.putInt("AO_PregnancyProgress", data.progress);
        
        // Update trimester based on progress percentage
        if (data.progress >= (data.totalDuration * 2 / 3)) {
            data.trimester = 3;
        } else if (data.progress >= (data.totalDuration / 3)) {
            data.trimester = 2;
        }
        nbt.putInt("AO_PregnancyTrimester", data.trimester);
        nbt.putBoolean("AO_IsPregnant", true); 
        
        // Visual feedback per trimester - less frequent
        if (world.getGameTime() % 100 == 0 && world instanceof ServerLevel) {
            ((ServerLevel)world).sendParticles(ParticleTypes.HAPPY_VILLAGER, 
                animal.getX(), animal.getY() + 0.5, animal.getZ(), data.trimester, 0.3, 0.3, 0.3, 0.05);
        }

        // giveBirth runs before the record and tags are removed, so it still sees the litter size
        // and the father.
        if (data.progress >= data.totalDuration) {
            giveBirth(animal, world, data);
            pregnantAnimals.remove(id);
            nbt.remove("AO_IsPregnant");
            nbt.remove("AO_PregnancyDuration");
            nbt.remove("AO_PregnancyLitter");
            nbt.remove("AO_PregnancyProgress");
            nbt.remove("AO_PregnancyFather");
            nbt.remove("AO_PregnancyTrimester");
        }
    }

    /**
     * Spawns up to litterSize babies at the mother's position, each with a random facing. A horse
     * with a donkey, or a donkey with a horse, gives mules; otherwise the mother's own vanilla
     * offspring is used with herself as partner. A null baby is skipped without retry. Afterwards
     * it plays a sound, shows particles and sets a 24000-36000 tick breeding cooldown.
     */
    private void giveBirth(Animal mother, Level world, AnimalPregnancyData data) {
        for (int i = 0; i < data.litterSize; i++) {
            AgeableMob baby;
            // Mixed pairing of these two types yields a hybrid offspring
            if (mother.getType() == EntityType.HORSE && data.fatherType == EntityType.DONKEY ||
                mother.getType() == EntityType.DONKEY && data.fatherType == EntityType.HORSE) {
                baby = EntityType.MULE.create(world);
            } else if (mother.level() instanceof ServerLevel) {
                baby = mother.getBreedOffspring((ServerLevel) mother.level(), mother);
            } else {
                baby = null;
            }
            
            if (baby != null) {
                baby.setBaby(true);
                baby.moveTo(mother.getX(), mother.getY(), mother.getZ(), world.random.nextFloat() * 360F, 0);
                world.addFreshEntity(baby);
            }
        }
        world.playSound(null, mother.blockPosition(), SoundEvents.CHICKEN_EGG, SoundSource.NEUTRAL, 1.0F, 0.8F);
        if (world instanceof ServerLevel) {
            ((ServerLevel)world).sendParticles(ParticleTypes.EXPLOSION, 
                mother.getX(), mother.getY() + 0.5, mother.getZ(), 5, 0.5, 0.5, 0.5, 0.05);
        }
        int cd = 24000 + world.random.nextInt(12001);
        breedingCooldowns.put(mother.getUUID(), cd);
    }

    /**
     * Handles right-clicks on entities on the server, in a fixed order: pregnancy inspection and
     * feeding, milking and shearing cooldowns, wolf commands, hen seed feeding, then rooster seed
     * feeding. Each early return or cancel stops the checks after it.
     */
    @SubscribeEvent
    public void onPlayerInteractEntity(PlayerInteractEvent.EntityInteract event) {
        if (event.getLevel().isClientSide) return;
        
        Entity target = event.getTarget();
        Player player = event.getEntity();
        ItemStack heldItem = player.getItemInHand(event.getHand());
        
        // Pregnancy Sneak-Inspection Priority
        if (event.getHand() == InteractionHand.MAIN_HAND && target instanceof Animal) {
            // Only the main hand is handled here, since the interact event fires once per hand and
            // would otherwise report or feed twice.
            UUID targetId = target.getUUID();
            if (pregnantAnimals.containsKey(targetId)) {
                if (player.isCrouching()) {
                    // High priority: Inspection
                    AnimalPregnancyData data = pregnantAnimals.get(targetId);
                    player.sendSystemMessage(Component.literal(ChatFormatting.LIGHT_PURPLE + "Pregnancy Status: " +
                                ChatFormatting.WHITE + "Trimester " + data.trimester));
                    event.setCanceled(true);
                    return; // Prioritize inspection over feeding
                } else {
                    // Normal interaction: Feeding
                    Animal animal = (Animal) target;
                    // Feeding a pregnant animal its food uses up one item and shows hearts, but
                    // resets love mode so no second pairing can start during the pregnancy.
                    if (animal.isFood(heldItem)) {
                        if (!player.isCreative()) {
                            heldItem.shrink(1);
                        }
                        if (event.getLevel() instanceof ServerLevel) {
                            ((ServerLevel) event.getLevel()).broadcastEntityEvent(animal, (byte) 18); // Love particles
                            animal.resetLove();
                        }
                        event.setCanceled(true);
                        return; // Prevent other interactions
                    }
                }
            }
        }

        // Milking Management
        if (target instanceof Cow && !(target instanceof MushroomCow)) {
            // A bucket used on a cow within 6000 ticks of its last milking is cancelled with the
            // time left. Otherwise the current time is recorded and vanilla milking proceeds.
            if (heldItem.getItem() == Items.BUCKET) {
                UUID cowId = target.getUUID();
                long currentTime = event.getLevel().getGameTime();
                
                if (cowMilkCooldowns.containsKey(cowId)) {
                    long lastMilked = cowMilkCooldowns.get(cowId);
                    long timeSince = currentTime - lastMilked;
                    
                    if (timeSince < MILK_COOLDOWN_TICKS) {
                        event.setCanceled(true);
                        long ticksRemaining = MILK_COOLDOWN_TICKS - timeSince;
                        // Example: milked 1000 ticks ago leaves 5000 ticks, shown as 5000/1200 = 4
                        // minutes and (5000 % 1200)/20 = 10 seconds.
                        int minutesRemaining = (int) (ticksRemaining / 1200);
                        int secondsRemaining = (int) ((ticksRemaining % 1200) / 20);
                        player.sendSystemMessage(Component.literal(ChatFormatting.RED + "This cow was recently milked! Wait " +
                                    minutesRemaining + "m " + secondsRemaining + "s"));
                        return;
                    }
                }
                
                // Stored as the time of use rather than the time remaining, so the check above
                // subtracts it from the current game time.
                cowMilkCooldowns.put(cowId, currentTime);
            }
        }

        // Mooshroom Milking Management
        if (target instanceof MushroomCow && (heldItem.getItem() == Items.BUCKET || heldItem.getItem() == Items.BOWL)) {
             // Bowls and buckets on a mooshroom share a single cooldown entry, kept in the same
             // map as cow milking.
             UUID mooshroomId = target.getUUID();
            long currentTime = event.getLevel().getGameTime();

            if (cowMilkCooldowns.containsKey(mooshroomId)) {
                long lastMilked = cowMilkCooldowns.get(mooshroomId);
                long timeSince = currentTime - lastMilked;

                if (timeSince < MILK_COOLDOWN_TICKS) {
                    event.setCanceled(true);
                    long ticksRemaining = MILK_COOLDOWN_TICKS - timeSince;
                    int minutesRemaining = (int) (ticksRemaining / 1200);
                    int secondsRemaining = (int) ((ticksRemaining % 1200) / 20);
                    player.sendSystemMessage(Component.literal(ChatFormatting.RED + "This mooshroom was recently milked! Wait " +
                                minutesRemaining + "m " + secondsRemaining + "s"));
                    return;
                }
            }
            cowMilkCooldowns.put(mooshroomId, currentTime);
        }

        // Sheep Shearing Management
        if (target instanceof Sheep) {
            Sheep sheep = (Sheep) target;
            // Only unsheared sheep are tracked, so shears used on a bare sheep go to vanilla
            // untouched.
            if (heldItem.getItem() == Items.SHEARS && !sheep.isSheared()) {
                UUID sheepId = sheep.getUUID();
                long currentTime = event.getLevel().getGameTime();
                
                if (sheepWoolCooldowns.containsKey(sheepId)) {
                    long lastSheared = sheepWoolCooldowns.get(sheepId);
                    long timeSince = currentTime - lastSheared;
                    
                    if (timeSince < WOOL_COOLDOWN_TICKS) {
                        event.setCanceled(true);
                        long ticksRemaining = WOOL_COOLDOWN_TICKS - timeSince;
                        int minutesRemaining = (int) (ticksRemaining / 1200);
                        int secondsRemaining = (int) ((ticksRemaining % 1200) / 20);
                        player.sendSystemMessage(Component.literal(ChatFormatting.RED + "This sheep was recently sheared! Wait " +
                                    minutesRemaining + "m " + secondsRemaining + "s"));
                        return;
                    }
                }
                
                sheepWoolCooldowns.put(sheepId, currentTime);
            }
        }

        // Dog Command Logic (Sneaking)
        if (target instanceof Wolf) {
            Wolf wolf = (Wolf) target;
            // An owner's sneak-click selects the wolf for the next house or bed click, and a wolf
            // that already has a house is also ordered home. The event is cancelled with SUCCESS
            // so vanilla's owner interaction does not run.
            if (player.isCrouching() && wolf.isTame() && player.getUUID().equals(wolf.getOwnerUUID())) {
                event.setCancellationResult(InteractionResult.SUCCESS);
                event.setCanceled(true); // We handle everything here

                UUID playerId = player.getUUID();
                UUID wolfId = wolf.getUUID();

                playerSelectedWolf.put(playerId, wolfId);
                
                Component customName = wolf.getCustomName();
                String name = wolf.hasCustomName() && customName != null ? customName.getString() : "Dog";

                if (wolfHouses.containsKey(wolfId)) {
                    dogCommandedHome.add(wolfId);
                    player.sendSystemMessage(Component.literal(ChatFormatting.GREEN + name + " commanded to go home! (Right-click a new house to re-assign)"));
                } else {
                    player.sendSystemMessage(Component.literal(ChatFormatting.GREEN + name + " selected! Right-click a Dog House or Bed to assign it."));
                }

                wolf.setOrderedToSit(wolf.isOrderedToSit());
                return;
            }

            // A normal click on a wolf heading home cancels the order: navigation stops and a
            // sitting wolf stands. The event is not cancelled, so vanilla handling still follows.
            if (dogCommandedHome.contains(wolf.getUUID())) {
                dogCommandedHome.remove(wolf.getUUID());
                wolf.getNavigation().stop();
                if (wolf.isOrderedToSit()) wolf.setOrderedToSit(false);
                
                Component customName = wolf.getCustomName();
                String name = wolf.hasCustomName() && customName != null ? customName.getString() : "Dog";
                player.sendSystemMessage(Component.literal(ChatFormatting.YELLOW + name + " command cancelled."));
            }
        }

        if (target instanceof Chicken && !(target instanceof RoosterEntity)) {
            Chicken chicken = (Chicken) target;
            Item heldType = heldItem.getItem();
            
            boolean isChickenFood = heldType == Items.WHEAT_SEEDS || heldType == Items.MELON_SEEDS || 
                                  heldType == Items.PUMPKIN_SEEDS || heldType == Items.BEETROOT_SEEDS;
            
            if (!chicken.isBaby()) {
                if (isChickenFood) {
                    CompoundTag nbt = chicken.getPersistentData();
                    int breedCooldown = nbt.getInt(NBT_COOLDOWN);
                    int stimCooldown = nbt.getInt(NBT_STIM_COOLDOWN);
                    int stimTimer = nbt.getInt(NBT_STIM_TIMER);
                    int eggTimer = nbt.contains(NBT_EGG_TIMER) ? nbt.getInt(NBT_EGG_TIMER) : -1;
                    
                    // Seeds start a 400-call rooster search only when the hen has no breeding or
                    // search cooldown, no search or egg already running, and is not in love. If a
                    // rooster in love is within 20 blocks, she goes straight into 600 ticks of
                    // love instead.
                    if (breedCooldown <= 0 && stimCooldown <= 0 && stimTimer <= 0 && eggTimer < 0 && chicken.getInLoveTime() <= 0) {
                        nbt.putInt(NBT_STIM_TIMER, 400); // start the 400-tick tantrum/search
                        // Check if it gets permission immediately
                        AABB box = chicken.getBoundingBox().inflate(20.0D);
                        List<RoosterEntity> roosters = event.getLevel().getEntitiesOfClass(RoosterEntity.class, box, (e) -> e != null && !e.isBaby());
                        boolean foundMate = false;
                        for (RoosterEntity r : roosters) {
                            if (r.getInLoveTime() > 0) {
                                foundMate = true;
                                break;
                            }
                        }

                        if (foundMate) {
                            chicken.setInLoveTime(600); // enter love mode if a mate is available
                            nbt.putInt(NBT_STIM_TIMER, 0);
                        }

                        event.getLevel().broadcastEntityEvent(chicken, (byte) 18);
                        if (!player.isCreative()) heldItem.shrink(1);
                        event.setCanceled(true);
                        return;
                    }

                    // Any other seed click on an adult hen is swallowed so vanilla feeding never
                    // sets love mode; a message appears only while a cooldown runs. Example: 30000
                    // ticks left is 1500 seconds, shown as 25m.
                    event.setCanceled(true); // Prevent vanilla feeding
                    if (breedCooldown > 0 || stimCooldown > 0) {
                        int totalSec = Math.max(breedCooldown, stimCooldown) / 20;
                        player.sendSystemMessage(Component.literal(ChatFormatting.YELLOW + "[Chicken] " + ChatFormatting.WHITE + "This chicken isn't hungry yet! (" + (totalSec / 60) + "m remaining)"));
                    }
                    return;
                }
            } else {
                if (isChickenFood) {
                    event.setCanceled(true);
                    player.sendSystemMessage(Component.literal(ChatFormatting.YELLOW + "[Chicken] " + ChatFormatting.WHITE + "Chicks are too young!"));
                }
            }
        }

        if (target instanceof RoosterEntity) {
            RoosterEntity rooster = (RoosterEntity) target;
            if (!rooster.isBaby()) {
                Item heldType = heldItem.getItem();
                boolean isFood = heldType == Items.WHEAT_SEEDS || heldType == Items.MELON_SEEDS || 
                               heldType == Items.PUMPKIN_SEEDS || heldType == Items.BEETROOT_SEEDS;

                // Seeds are always cancelled on an adult rooster. One that is off cooldown and not
                // already in love gets 600 ticks of love, which is what hens search for.
                if (isFood) {
                    event.setCanceled(true); 
                    CompoundTag nbt = rooster.getPersistentData();
                    int breedCooldown = nbt.getInt(NBT_COOLDOWN);
                    
                    if (breedCooldown > 0 || rooster.getInLoveTime() > 0) {
                        if (breedCooldown > 0) {
                            // The cooldown is shown in whole minutes at 1200 ticks each, rounded
                            // down.
                            player.sendSystemMessage(Component.literal(ChatFormatting.RED + "[Rooster] " + ChatFormatting.WHITE + "This rooster is on cooldown! (" + (breedCooldown / 1200) + "m remaining)"));
                        }
                        return;
                    }

                    rooster.setInLoveTime(600); 
                    event.getLevel().broadcastEntityEvent(rooster, (byte) 18);
                    if (!player.isCreative()) heldItem.shrink(1);
                }
            }
        }
    }

    /**
     * Completes a wolf assignment started by sneak-clicking the wolf. A right-click on a dog house
     * or bed binds the selected wolf, if it is still loaded, alive, tame and owned by the player
     * who clicked.
     */
    @SubscribeEvent
    public void onPlayerInteractBlock(PlayerInteractEvent.RightClickBlock event) {
        if (event.getLevel().isClientSide) return;
        
        UUID playerUUID = event.getEntity().getUUID();
        
        if (playerSelectedWolf.containsKey(playerUUID)) {
            BlockPos pos = event.getPos();
            BlockEntity te = event.getLevel().getBlockEntity(pos);
            if (te instanceof BlockEntityDogHouse || te instanceof BlockEntityDogBed) {
                UUID wolfUUID = playerSelectedWolf.remove(playerUUID);
                if (wolfUUID == null) return;

                // The client side returned above, so the level here is a ServerLevel; the UUID
                // lookup gives null for a wolf that is not loaded, and the check below handles
                // that.
                ServerLevel sWorld = (ServerLevel) event.getLevel();
                Wolf wolf = (Wolf) sWorld.getEntity(wolfUUID);
                
                if (wolf != null && wolf.isAlive() && wolf.isTame() && playerUUID.equals(wolf.getOwnerUUID())) {
                    assignWolfToStructure(wolf, pos, te, event.getEntity());
                    event.setCanceled(true);
                    event.setCancellationResult(InteractionResult.SUCCESS);
                }
            }
        }
    }

    /**
     * Moves a wolf's ownership from its old house or bed to the clicked one, records it, marks the
     * wolf commanded home and sets it moving. A house gets a new priority-0 DogGoToHouseGoal in
     * place of any earlier one; a bed gets a direct path at speed 1.25.
     */
    private void assignWolfToStructure(Wolf wolf, BlockPos pos, BlockEntity te, Player player) {
        UUID wolfId = wolf.getUUID();

        // Free the house or bed the wolf had before
        BlockPos oldPos = wolfHouses.get(wolfId);
        BlockEntity oldTe = oldPos != null ? wolf.level().getBlockEntity(oldPos) : null;
        // The old structure is freed only if it still names this wolf.
        if (oldTe instanceof BlockEntityDogHouse oldHouse && wolfId.equals(oldHouse.getOwnerWolfId())) oldHouse.setOwnerWolf(null);
        else if (oldTe instanceof BlockEntityDogBed oldBed && wolfId.equals(oldBed.getOwnerWolfId())) oldBed.setOwnerWolf(null);

        if (te instanceof BlockEntityDogHouse) {
            BlockEntityDogHouse house = (BlockEntityDogHouse) te;
            house.setOwnerWolf(wolfId);
        } else if (te instanceof BlockEntityDogBed) {
            BlockEntityDogBed bed = (BlockEntityDogBed) te;
            bed.setOwnerWolf(wolfId);
        }

        wolfHouses.put(wolfId, pos);
        Component customName = wolf.getCustomName();
        String name = wolf.hasCustomName() && customName != null ? customName.getString() : "Dog";
        player.sendSystemMessage(Component.literal(ChatFormatting.GREEN + name + " assigned to this structure! Heading there now."));

        dogCommandedHome.add(wolfId);
        // The previous goal is taken out of the goal selector before a new one is added, so the
        // wolf never holds two house goals at once.
        Goal oldGoal = activeDogGoals.remove(wolfId);
        if (oldGoal != null) wolf.goalSelector.removeGoal(oldGoal);
        
        if (te instanceof BlockEntityDogHouse) {
            DogGoToHouseGoal newGoal = new DogGoToHouseGoal(wolf, pos, (BlockEntityDogHouse) te, 1.25D);
            activeDogGoals.put(wolfId, newGoal);
            wolf.goalSelector.addGoal(0, newGoal); 
        } else {
            double destX = pos.getX() + 0.5D;
            double destZ = pos.getZ() + 0.5D;
            wolf.setOrderedToSit(false);
            wolf.getNavigation().moveTo(destX, pos.getY(), destZ, 1.25D);
        }
    }

    /**
     * Per-call state machine for hens, run on about every second tick. Stages in priority order:
     * sitting in a nest or coop with AI off, stuck check, cooldown countdowns, natural searches,
     * mating while in love, the 400-call rooster search, walking to a nest to lay, then eating,
     * drinking and night shelter. Each active earlier stage returns, so a hen with an egg pending
     * never eats or drinks. Timers live in persistent NBT; nest and feeder targets live in the
     * maps.
     */
    private void handleChickenBehavior(Chicken chicken, Level world) {
        // Done on every call, so vanilla never lays an egg item for this hen; a failed reflective
        // set is ignored.
        try { TIME_UNTIL_NEXT_EGG.set(chicken, 12000); } catch (Exception e) {}

        UUID id = chicken.getUUID();
        CompoundTag nbt = chicken.getPersistentData();
        BlockPos chickenPos = chicken.blockPosition();
        
        // Defaults for missing keys: -1 for the egg timer means no egg is pending, and 0 for the
        // others means idle.
        int stimTimer = nbt.contains(NBT_STIM_TIMER) ? nbt.getInt(NBT_STIM_TIMER) : 0;
        int eggTimer = nbt.contains(NBT_EGG_TIMER) ? nbt.getInt(NBT_EGG_TIMER) : -1;
        int breedCooldown = nbt.contains(NBT_COOLDOWN) ? nbt.getInt(NBT_COOLDOWN) : 0;
        int stimCooldown = nbt.contains(NBT_STIM_COOLDOWN) ? nbt.getInt(NBT_STIM_COOLDOWN) : 0;
        int naturalTimer = nbt.contains(NBT_NATURAL_TIMER) ? nbt.getInt(NBT_NATURAL_TIMER) : 0;
        boolean isFertilized = nbt.getBoolean(NBT_FERTILE);

        BlockPos residentCoop = chickenTargetNests.get(id);
        // After a reload the map is empty, so the bound coop is read back from NBT.
        if (residentCoop == null && nbt.contains(NBT_RESIDENT_COOP)) {
            residentCoop = BlockPos.of(nbt.getLong(NBT_RESIDENT_COOP));
            chickenTargetNests.put(id, residentCoop);
        }

        // Coop Hiding Logic: a chicken with its AI disabled is sitting in its nest or coop
        if (chicken.isNoAi()) {
            // With no bound coop, or a block entity that has vanished, there is nothing to sit in,
            // so the hen's AI is turned back on.
            if (residentCoop == null) {
                chicken.setNoAi(false);
                return;
            }
            BlockEntity te = world.getBlockEntity(residentCoop);
            if (te == null) {
                chickenTargetNests.remove(id);
                nbt.remove(NBT_RESIDENT_COOP);
                chicken.setNoAi(false);
                return;
            }
            
            // Each call pins her to the block center just above the floor and stops her motion, so
            // physics cannot drift her out while her AI is off.
            double tx = residentCoop.getX() + 0.5D;
            double ty = residentCoop.getY() + 0.05D;
            double tz = residentCoop.getZ() + 0.5D;
            chicken.setPos(tx, ty, tz);
            chicken.setDeltaMovement(Vec3.ZERO);
            chicken.setOnGround(true);
            chicken.getNavigation().stop();

            BlockState state = world.getBlockState(residentCoop);
            // A coop occupant faces the coop's FACING direction. All current and previous
            // rotations are set so the turn is not interpolated.
            if (state.getBlock() instanceof BlockChickenCoop) {
                Direction facing = state.getValue(BlockChickenCoop.FACING);
                float yaw = facing.toYRot();
                chicken.setYRot(yaw);
                chicken.yBodyRot = yaw;
                chicken.yHeadRot = yaw;
                chicken.yRotO = yaw;
                chicken.yBodyRotO = yaw;
                chicken.yHeadRotO = yaw;
                chicken.setXRot(0);
            }

            // An egg timer of exactly 0 means lay now. A nest takes one egg; a coop gets 4 to 12
            // addEgg attempts (4 + nextInt(9)) and records her as its resident. Only attempts that
            // return true are counted.
            if (eggTimer == 0) {
                int laid = 0;
                if (te instanceof BlockEntityChickenNest) {
                     if (((BlockEntityChickenNest)te).addEgg(isFertilized)) laid = 1;
                } else if (te instanceof BlockEntityChickenCoop) {
                     BlockEntityChickenCoop coop = ((BlockEntityChickenCoop)te);
                     coop.setOccupied(true);
                     coop.setResidentId(id);
                     int count = 4 + world.random.nextInt(9);
                     for (int i = 0; i < count; i++) {
                         if (coop.addEgg(isFertilized)) laid++;
                     }
                }
                
                if (laid > 0) {
                    nbt.remove(NBT_FERTILE);
                    // A nest releases her at once, while a coop keeps her seated until its eggs
                    // are taken.
                    if (te instanceof BlockEntityChickenNest) {
                        chickenTargetNests.remove(id);
                        nbt.remove(NBT_RESIDENT_COOP);
                        chicken.setNoAi(false);
                        // Instant resume for nests
                    }
                }
                
                // The timer goes to -1 even when nothing was laid, so the egg is lost rather than
                // retried.
                nbt.putInt(NBT_EGG_TIMER, -1);
                return;
            }
            
            boolean coopEmpty = false;
            if (te instanceof BlockEntityChickenCoop) {
                coopEmpty = ((BlockEntityChickenCoop)te).getEggCount() == 0;
            } else if (te instanceof BlockEntityChickenNest) {
                coopEmpty = ((BlockEntityChickenNest)te).getEggCount() == 0;
            }

            // Once the eggs are gone and no new egg is pending, she leaves. A coop is marked
            // unoccupied and she is placed 1.5 blocks out along its facing: a north-facing coop at
            // (10,64,20) puts her at (10.5, 64, 18.5). Her binding and AI-off state are then
            // cleared.
            if (coopEmpty && eggTimer < 0) {
                if (te instanceof BlockEntityChickenCoop) {
                    ((BlockEntityChickenCoop)te).setOccupied(false);
                    Direction facing = world.getBlockState(residentCoop).getValue(BlockChickenCoop.FACING);
                    chicken.setPos(residentCoop.getX() + 0.5D + facing.getStepX() * 1.5D, residentCoop.getY(), residentCoop.getZ() + 0.5D + facing.getStepZ() * 1.5D);
                }
                chickenTargetNests.remove(id);
                nbt.remove(NBT_RESIDENT_COOP);
                chicken.setNoAi(false);
            }

            // An egg given while she sits counts down here and is laid by the zero case above.
            if (eggTimer > 0) {
                nbt.putInt(NBT_EGG_TIMER, eggTimer - 1);
            }
            return;
        }

        // Detect static chickens and give new assignment
        if (!chicken.isInLove() && eggTimer < 0 && stimTimer <= 0) {
             // Stuck detection runs only while she is idle. Each call in which she moves less than
             // about 0.03 blocks (squared 0.001) from her last recorded position adds one; at 60
             // calls, about 120 game ticks, her navigation and her nest and feeder targets are
             // cleared.
             Vec3 currentPos = chicken.position();
             Vec3 lastPos = lastKnownPos.getOrDefault(id, Vec3.ZERO);
             int stuck = stuckTicks.getOrDefault(id, 0);
             
             // Movement threshold for "not moving"
             if (currentPos.distanceToSqr(lastPos) < 0.001) {
                 stuck++;
             } else {
                 stuck = 0;
                 lastKnownPos.put(id, currentPos);
             }
             stuckTicks.put(id, stuck);

             if (stuck >= 60) {
                 stuckTicks.put(id, 0);
                 // Reset all navigation/assignment
                 chicken.getNavigation().stop();
                 chickenTargetNests.remove(id);
                 chickenTargetFeeders.remove(id);
             }
        } else {
            stuckTicks.put(id, 0); // reset stuck status when in love or a timer is active
            lastKnownPos.put(id, chicken.position());
        }

        // --- Stimulation System Global Tick ---
        if (breedCooldown > 0) {
            // Subtracted by 2 per call to roughly follow game ticks at the every-other-tick
            // cadence; the rooster routine does the same for its own cooldown.
            breedCooldown = Math.max(0, breedCooldown - 2);
            nbt.putInt(NBT_COOLDOWN, breedCooldown);
        }
        if (stimCooldown > 0) {
            stimCooldown = Math.max(0, stimCooldown - 2);
            nbt.putInt(NBT_STIM_COOLDOWN, stimCooldown);
        }

        if (naturalTimer > 0) {
            naturalTimer = Math.max(0, naturalTimer - 2);
            nbt.putInt(NBT_NATURAL_TIMER, naturalTimer);
        }

        // --- Natural Stimulation / Lay Pause ---
        if (naturalTimer <= 0 && eggTimer < 0 && stimTimer <= 0 && breedCooldown <= 0 && stimCooldown <= 0 && !nbt.contains(NBT_NATURAL_TIMER)) {
            // Seeded only when the key is missing, which is the first time a hen is fully idle;
            // after that the block below restarts the timer.
            naturalTimer = 12000 + world.random.nextInt(6000);
            nbt.putInt(NBT_NATURAL_TIMER, naturalTimer);
        }

        // When the natural timer runs out on an idle adult, a 400-call search starts and the timer
        // is reset to 12000-17999. A chick whose timer has reached zero keeps it at zero and
        // searches on its first idle call as an adult.
        if ((naturalTimer <= 0 && eggTimer < 0 && stimTimer <= 0 && breedCooldown <= 0 && stimCooldown <= 0) && !chicken.isBaby()) { // chicks are too young
            nbt.putInt(NBT_STIM_TIMER, 400); // 20 seconds to find a rooster
            nbt.putInt(NBT_NATURAL_TIMER, 12000 + world.random.nextInt(6000)); // reset
            stimTimer = 400;
        }

        // Adult Mode Search
        if (chicken.isInLove() && breedCooldown <= 0) { // In love and off cooldown: look for a rooster
            // Mating needs a rooster in love inside the 20-block box; the first one found is used,
            // not the nearest.
            AABB box = chicken.getBoundingBox().inflate(20.0D); // 20-block interest range
            RoosterEntity mate = world.getEntitiesOfClass(RoosterEntity.class, box, r -> r != null && !r.isBaby() && r.getInLoveTime() > 0) // Only mate if rooster IS in the mood
                                    .stream().findFirst().orElse(null);
            
            if (mate != null) {
                double distSq = chicken.distanceToSqr(mate);
                // Within 1.5 blocks, both birds get a shared 24000-35999 cooldown in NBT and the
                // hen gets a fertile egg due in 300 calls. Love is reset on both, and she heads
                // for the nearest usable nest.
                if (distSq < 2.25D) { // 1.5 block mating range
                    int cd = 24000 + world.random.nextInt(12000);
                    nbt.putInt(NBT_COOLDOWN, cd);
                    mate.getPersistentData().putInt(NBT_COOLDOWN, cd);
                    
                    nbt.putBoolean(NBT_FERTILE, true);
                    nbt.putInt(NBT_EGG_TIMER, 300);
                    nbt.remove(NBT_STIM_TIMER); // reset search timer
                    
                    chicken.resetLove();
                    mate.resetLove();
                    world.broadcastEntityEvent(chicken, (byte)18);
                    world.broadcastEntityEvent(mate, (byte)18);
                    
                    BlockPos nest = findNearestEmptyNestOrCoopOptimized(world, chickenPos, 20, id);
                    if (nest != null) navigateToNest(chicken, nest, world);
                    return;
                }
                chicken.getNavigation().moveTo(mate, 1.3D);
                return;
            } else {
                // If no rooster found: Do the "tantrum" (pecking) for 400 ticks then fail and stop
                nbt.putInt(NBT_STIM_TIMER, 400);
                // With no rooster in love nearby, her love is dropped and the 400-call search
                // takes over; the search can still put her back into love if a rooster turns up.
                chicken.resetLove();
                stimTimer = 400;
            }
        }

        // Pecking / Trying to Breed Logic - Consolidates into Stimulation Timer
        if (stimTimer > 0) {
            // Each search call scans for a rooster in love. A find sets 600 ticks of love, so the
            // in-love stage above takes over on the next call.
            stimTimer--;
            nbt.putInt(NBT_STIM_TIMER, stimTimer);
            
            // Continuous search during stimulation (Tantrum)
            AABB scanArea = chicken.getBoundingBox().inflate(20.0D);
            RoosterEntity roosterInLove = world.getEntitiesOfClass(RoosterEntity.class, scanArea, 
                r -> r != null && !r.isBaby() && r.getInLoveTime() > 0).stream().findFirst().orElse(null);

            if (roosterInLove != null) {
                // Successful pairing!
                nbt.putInt(NBT_STIM_TIMER, 0);
                chicken.setInLoveTime(600); // Enter love mode
                world.broadcastEntityEvent(chicken, (byte)18);
                return; // Exit to stop tantrum instantly
            }
            
            // When the search runs out, an infertile egg is due in 1200 calls and a 24000-36000
            // search cooldown starts. She is also bound to the nearest usable nest, with the
            // binding saved to NBT.
            if (stimTimer <= 0) {
                 // No rooster found after 20s: lay an infertile egg
                 nbt.putBoolean(NBT_FERTILE, false);
                 nbt.putInt(NBT_EGG_TIMER, 1200); // soft egg (60 secs)
                 nbt.putInt(NBT_STIM_TIMER, 0);
                 int cd = 24000 + world.random.nextInt(12001);
                 nbt.putInt(NBT_STIM_COOLDOWN, cd);
                 
                 BlockPos nest = findNearestEmptyNestOrCoopOptimized(world, chickenPos, 20, id);
                 if (nest != null) {
                     chickenTargetNests.put(id, nest);
                     nbt.putLong(NBT_RESIDENT_COOP, nest.asLong());
                     navigateToNest(chicken, nest, world);
                 }
            }
            return;
        }
        
        // Soft Egg Delivery Logic
        if (eggTimer >= 0) {
            // Only count down globally if NOT walking to a nest
            if (chickenTargetNests.get(id) == null) {
                // The countdown pauses while she has a nest to walk to, so she is not timed out on
                // the way; without a nest it runs, and the egg is discarded at zero.
                eggTimer--;
                nbt.putInt(NBT_EGG_TIMER, eggTimer);
            }
            
            BlockPos targetNest = chickenTargetNests.get(id);
            // Finding a nest also reserves it in chickenTargetNests, so on the next call the
            // reserved branch applies and the countdown stays paused.
            if (targetNest == null) targetNest = findNearestEmptyNestOrCoopOptimized(world, chickenPos, 20, id);
            
            if (targetNest != null) {
                BlockEntity te = world.getBlockEntity(targetNest);
                if (te == null) {
                    chickenTargetNests.remove(id);
                    nbt.remove(NBT_RESIDENT_COOP);
                } else {
                    navigateToNest(chicken, targetNest, world);
                    
                    double tx = targetNest.getX() + 0.5D;
                    double tz = targetNest.getZ() + 0.5D;
                    double distSq = chicken.distanceToSqr(tx, chicken.getY(), tz);
                    // Being within 0.5 blocks of the center horizontally counts as arrived.
                    boolean closeEnough = distSq < 0.25D;
                    
                    if (closeEnough) {
                        chicken.getNavigation().stop();
                        chicken.setPos(tx, targetNest.getY() + 0.1D, tz);
                        chicken.setDeltaMovement(Vec3.ZERO);
                        chicken.setOnGround(true);
                        nbt.putLong(NBT_RESIDENT_COOP, targetNest.asLong());
                        chickenTargetNests.put(id, targetNest);
                        
                        // Laying works as in the seated case: one egg into a nest, or 4 to 12
                        // addEgg attempts into a coop. The egg timer and fertility are cleared
                        // whatever the result.
                        int laid = 0;
                        isFertilized = nbt.getBoolean(NBT_FERTILE);

                        if (te instanceof BlockEntityChickenNest) {
                             if (((BlockEntityChickenNest)te).addEgg(isFertilized)) laid = 1;
                        } else if (te instanceof BlockEntityChickenCoop) {
                             BlockEntityChickenCoop coop = ((BlockEntityChickenCoop)te);
                             coop.setOccupied(true);
                             coop.setResidentId(id);
                             int count = 4 + world.random.nextInt(9);
                             for (int i = 0; i < count; i++) {
                                 if (coop.addEgg(isFertilized)) laid++;
                             }
                        }
                        nbt.putInt(NBT_EGG_TIMER, -1);
                        nbt.remove(NBT_FERTILE);
                        // A coop keeps her AI off, so the seated branch takes over on the next
                        // call. A nest releases her straight away and drops the binding. If
                        // nothing was laid, the binding is dropped as well.
                        if (laid > 0) {
                            // Disable AI while sitting in the coop
                            chicken.setNoAi(true);
                            if (te instanceof BlockEntityChickenNest) {
                                chickenTargetNests.remove(id);
                                nbt.remove(NBT_RESIDENT_COOP);
                                chicken.setNoAi(false);
                            }
                            // Else stay targeting this coop so we can return later for production
                        } else {
                            chickenTargetNests.remove(id);
                            nbt.remove(NBT_RESIDENT_COOP);
                        }
                        return;
                    }
                }
            }
            // If the timer reaches zero with no nest in reach, the egg is simply discarded.
            if (eggTimer <= 0 && chickenTargetNests.get(id) == null) {
                nbt.putInt(NBT_EGG_TIMER, -1);
                nbt.remove(NBT_FERTILE);
            }
            return;
        }
        
        // Hunger & Eating Logic
        int hunger = nbt.getInt(NBT_HUNGER);
        int eatingTimer = nbt.getInt(NBT_EATING);
        
        // Hunger at 0 or below sends her to eat from the nearest feeder with seeds. Above 0,
        // hunger counts down by one per call and drinking runs instead.
        if (hunger <= 0) {
            BlockPos targetFeeder = chickenTargetFeeders.get(id);
            if (targetFeeder != null) {
                BlockEntity te = world.getBlockEntity(targetFeeder);
                if (!(te instanceof BlockEntityChickenFeeder) || 
                    ((BlockEntityChickenFeeder)te).getSeedCount() <= 0) {
                    chickenTargetFeeders.remove(id);
                    targetFeeder = null;
                }
            }
            
            // A kept feeder is re-searched every 100 ticks for a nearer filled one; multiples of
            // 100 always fall on a handler call.
            if (targetFeeder == null || world.getGameTime() % 100 == 0) {
                targetFeeder = findNearestFilledFeeder(world, chickenPos, 16);
                if (targetFeeder != null) chickenTargetFeeders.put(id, targetFeeder);
                else chickenTargetFeeders.remove(id);
            }
            
            if (targetFeeder != null) {
                // Within 2 blocks (squared distance between block positions under 4) she stops and
                // looks at the feeder, then pecks for 60 to 99 calls before consumeSeeds is tried
                // once.
                if (chickenPos.distSqr(targetFeeder) < 4.0D) {
                    chicken.getNavigation().stop();
                    chicken.getLookControl().setLookAt(targetFeeder.getX() + 0.5D, targetFeeder.getY() + 0.5D, targetFeeder.getZ() + 0.5D, 30.0F, 30.0F);
                    if (eatingTimer <= 0) {
                        eatingTimer = 60 + world.random.nextInt(40);
                    } else {
                        eatingTimer--;
                        if (eatingTimer <= 0) {
                            BlockEntity te = world.getBlockEntity(targetFeeder);
                            if (te instanceof BlockEntityChickenFeeder && ((BlockEntityChickenFeeder)te).consumeSeeds()) {
                                // A meal sets hunger to 24000-35999 calls. An adult off both
                                // cooldowns then at once enters love if a rooster in love is
                                // nearby, or starts a search if not.
                                hunger = 24000 + world.random.nextInt(12000);
                                // Trigger Mate Search immediately after the chicken "finds food and eats"
                                if (!chicken.isBaby() && breedCooldown <= 0 && stimCooldown <= 0) {
                                    // Check for rooster specifically to decide if we should do it here
                                    AABB box = chicken.getBoundingBox().inflate(20.0D);
                                    RoosterEntity roosterNearby = world.getEntitiesOfClass(RoosterEntity.class, box, r -> r != null && !r.isBaby() && r.getInLoveTime() > 0).stream().findFirst().orElse(null);
                                    
                                    if (roosterNearby != null) {
                                        chicken.setInLoveTime(600); // Enter love mode for the nearby rooster
                                        world.broadcastEntityEvent(chicken, (byte)18);
                                    } else {
                                        // Only do the tantrum if no rooster is around
                                        nbt.putInt(NBT_STIM_TIMER, 400);
                                        world.broadcastEntityEvent(chicken, (byte)18);
                                    }
                                }
                            } else {
                                // A feeder found empty at the end of pecking means another try in
                                // 200 calls.
                                hunger = 200;
                            }
                            chickenTargetFeeders.remove(id);
                        }
                    }
                } else {
                    // Repaths when navigation ends or every 20 ticks. A hen standing in a coop
                    // block first walks 1.5 blocks out of its door; otherwise she aims at a random
                    // side 0.7 blocks from the feeder center, so several birds spread around it.
                    if (chicken.getNavigation().isDone() || world.getGameTime() % 20 == 0) {
                        BlockEntity te = world.getBlockEntity(targetFeeder);
                        if (!(te instanceof BlockEntityChickenFeeder) || 
                            ((BlockEntityChickenFeeder)te).getSeedCount() <= 0) {
                            chickenTargetFeeders.remove(id);
                            return;
                        }

                        BlockState currentState = world.getBlockState(chicken.blockPosition());
                        if (currentState.getBlock() == ModBlocks.CHICKEN_COOP.get()) {
                            Direction facing = currentState.getValue(BlockChickenCoop.FACING);
                            double ex = chicken.getX() + facing.getStepX() * 1.5D;
                            double ez = chicken.getZ() + facing.getStepZ() * 1.5D;
                            chicken.getNavigation().moveTo(ex, chicken.getY(), ez, 1.1D);
                        } else {
                            Direction side = Direction.from2DDataValue(world.random.nextInt(4));
                            chicken.getNavigation().moveTo(targetFeeder.getX() + 0.5 + side.getStepX() * 0.7, targetFeeder.getY(), targetFeeder.getZ() + 0.5 + side.getStepZ() * 0.7, 1.1D);
                        }
                    }
                }
            } else {
                // With no filled feeder within 16 blocks, hunger 200 delays the next search by 200
                // calls.
                hunger = 200; 
            }
        } else {
            hunger--;
            
            int drinkTimer = drinkingTimers.getOrDefault(id, 0);
            if (drinkTimer <= 0) {
                BlockPos waterPos = chickenTargetDrinkers.get(id);
                // Besides filling an empty target, the drinker is searched again once every 300
                // ticks, on a tick offset by the UUID hash so birds do not all scan on the same
                // tick.
                if (waterPos == null || world.getGameTime() % 300 == (Math.abs(id.hashCode()) % 300)) {
                    waterPos = findNearestBlock(world, chickenPos, ModBlocks.CHICKEN_DRINKER.get(), 16);
                    if (waterPos != null) {
                        chickenTargetDrinkers.put(id, waterPos);
                    }
                }
                
                if (waterPos != null) {
                    if (chickenPos.distSqr(waterPos) < 4.0D) {
                        chicken.getNavigation().stop();
                        chicken.getLookControl().setLookAt(waterPos.getX() + 0.5D, waterPos.getY() + 0.5D, waterPos.getZ() + 0.5D, 30.0F, 30.0F);
                        BlockEntity te = world.getBlockEntity(waterPos);
                        if (te instanceof BlockEntityChickenDrinker) {
                            // Drinking takes 10 units and starts a 3000-call wait. A dry drinker
                            // is forgotten and tried again after 200 calls.
                            if (((BlockEntityChickenDrinker)te).consumeWater(10)) {
                                drinkTimer = 3000; // 150 seconds cooldown
                            } else {
                                drinkTimer = 200; // wait before scanning for empty again
                                chickenTargetDrinkers.remove(id);
                            }
                        }
                    } else {
                        // Repathing to a drinker happens only when navigation is idle and on ticks
                        // divisible by 40.
                        if (chicken.getNavigation().isDone() && world.getGameTime() % 40 == 0) {
                            BlockState currentState = world.getBlockState(chicken.blockPosition());
                            if (currentState.getBlock() == ModBlocks.CHICKEN_COOP.get()) {
                                Direction facing = currentState.getValue(BlockChickenCoop.FACING);
                                double ex = chicken.getX() + facing.getStepX() * 1.5D;
                                double ez = chicken.getZ() + facing.getStepZ() * 1.5D;
                                chicken.getNavigation().moveTo(ex, chicken.getY(), ez, 1.0D);
                            } else {
                                Direction side = Direction.from2DDataValue(world.random.nextInt(4));
                                chicken.getNavigation().moveTo(waterPos.getX() + 0.5 + side.getStepX() * 0.7, waterPos.getY(), waterPos.getZ() + 0.5 + side.getStepZ() * 0.7, 1.0D);
                            }
                        }
                    }
                }
            } else {
                drinkTimer--;
            }
            drinkingTimers.put(id, drinkTimer);
        }
        
        // Hunger and the pecking timer are saved on every call that gets this far.
        nbt.putInt(NBT_HUNGER, hunger);
        nbt.putInt(NBT_EATING, eatingTimer);
        
        // Proactive shelter logic
        if (!world.isDay() && world.getGameTime() % 20 == 0) {
             // At night, every 20 ticks, she heads for her reserved nest or reserves the nearest
             // usable one.
             BlockPos shelterTarget = chickenTargetNests.get(id);
             if (shelterTarget == null) shelterTarget = findNearestEmptyNestOrCoopOptimized(world, chickenPos, 20, id);
             if (shelterTarget != null) {
                 navigateToNest(chicken, shelterTarget, world);
             }
        }
    }

    /**
     * Steers a hen into a nest or coop without changing reservations. For a coop it uses a door
     * point 1.5 blocks out along FACING, walks at the floor height of the lowest coop in a stack,
     * and works in three zones: near the center keep pushing to the center, near the door rush to
     * the center, otherwise walk to the door. Repaths are limited to idle navigation or every 5 or
     * 10 ticks.
     */
    private void navigateToNest(Chicken chicken, BlockPos targetNest, Level world) {
         double tx = targetNest.getX() + 0.5D;
         double ty = targetNest.getY() + 0.1D;
         double tz = targetNest.getZ() + 0.5D;
         BlockState state = world.getBlockState(targetNest);
         
         if (state.getBlock() instanceof BlockChickenCoop) {
             // Walks down through stacked coops to the bottom one, whose floor can be reached from
             // the ground.
             BlockPos base = targetNest;
             while (world.getBlockState(base.below()).getBlock() instanceof BlockChickenCoop) base = base.below();
             double navigationY = base.getY() + 0.1D;
             
             Direction facing = state.getValue(BlockChickenCoop.FACING);
             double ex = tx + facing.getStepX() * 1.5D;
             double ez = tz + facing.getStepZ() * 1.5D;
             
             // Horizontal distance to the coop entry
             double dxEntry = chicken.getX() - ex;
             double dzEntry = chicken.getZ() - ez;
             // Example: a south-facing coop at (0,64,0) has its door point at x 0.5, z 2.0. A hen
             // within about 0.89 blocks of it (squared 0.8) but more than 0.5 off the coop floor
             // height is teleported inside.
             double dEntryHorizSq = dxEntry*dxEntry + dzEntry*dzEntry;
             
             // If she's close to the door but not level with the coop floor, snap her inside
             if (dEntryHorizSq < 0.8 && Math.abs(chicken.getY() - ty) > 0.5D) {
                 // FAILSAFE: Teleport if pathfinder is failing to get her in
                 chicken.setPos(tx, ty, tz);
                 chicken.getNavigation().stop();
                 return;
             }

             // If she's already level with the coop floor, path straight to it; otherwise use the base level
             double targetY = (Math.abs(chicken.getY() - ty) < 0.5D) ? ty : navigationY;

             // If she's already deep INSIDE (near the center), just stay there
             double curX = chicken.getX();
             double curZ = chicken.getZ();
             double dx = curX - tx;
             double dz = curZ - tz;
             double distSqCenter = dx*dx + dz*dz;
             
             if (distSqCenter < 0.64D) { // Within 0.8 blocks of coop center
                 if (chicken.getNavigation().isDone() || world.getGameTime() % 5 == 0) {
                     chicken.getNavigation().moveTo(tx, targetY, tz, 1.3D);
                     chicken.getLookControl().setLookAt(tx, ty + 0.5D, tz, 30.0F, 30.0F);
                 }
             } else if (dEntryHorizSq < 1.0D) { // Within 1 block of entry -> rush to center
                 if (chicken.getNavigation().isDone() || world.getGameTime() % 5 == 0) {
                     chicken.getNavigation().moveTo(tx, targetY, tz, 1.25D);
                 }
             } else { // Still approaching door
                 if (chicken.getNavigation().isDone() || world.getGameTime() % 10 == 0) chicken.getNavigation().moveTo(ex, targetY, ez, 1.2D);
             }
        } else {
             // For a nest she is sent to the center until she is within about 0.45 blocks (squared
             // 0.2).
             double dNest = chicken.distanceToSqr(tx, chicken.getY(), tz);
             if (dNest >= 0.2D && (chicken.getNavigation().isDone() || world.getGameTime() % 10 == 0)) {
                  chicken.getNavigation().moveTo(tx, targetNest.getY(), tz, 1.2D);
             }
        }
    }

    /**
     * Per-call routine for roosters. In order: follow a nearby player holding seeds, court and
     * mate with a hen in love, count down the breeding cooldown, then the same feeder and drinker
     * cycle as hens. Each stage that acts returns, so on a courting call the cooldown does not
     * count down and no eating happens.
     */
    private void handleRoosterBehavior(RoosterEntity rooster, Level world) {
        try { TIME_UNTIL_NEXT_EGG.set(rooster, 12000); } catch (Exception e) {}

        // Feeding behavior: Walk to player with seeds
        if (!rooster.isBaby() && world.getGameTime() % 10 == 0) {
            // On ticks divisible by 10, the nearest player within 10 blocks holding seeds in the
            // main hand draws a rooster that is not in love; it only repaths once its current path
            // ends.
            Player nearPlayer = world.getNearestPlayer(rooster, 10.0);
            if (nearPlayer != null) {
                ItemStack main = nearPlayer.getItemInHand(InteractionHand.MAIN_HAND);
                Item heldItem = main.getItem();
                boolean holdingSeeds = heldItem == Items.WHEAT_SEEDS || heldItem == Items.MELON_SEEDS || heldItem == Items.PUMPKIN_SEEDS || heldItem == Items.BEETROOT_SEEDS;
                if (holdingSeeds && rooster.getInLoveTime() <= 0) {
                     if (rooster.getNavigation().isDone()) {
                         rooster.getNavigation().moveTo(nearPlayer, 1.0);
                     }
                     return; // Distract from other chores
                }
            }
        }

        // Adult Rooster "Interest" in Chickens
        if (!rooster.isBaby() && world.getGameTime() % 5 == 0) {
            // Runs on ticks divisible by 5, but odd multiples such as 5 and 15 only reach roosters
            // with an odd UUID hash. The first hen in love within 20 blocks is courted.
            AABB inflated = rooster.getBoundingBox().inflate(20.0D);
            Chicken nearbyChicken = world.getEntitiesOfClass(Chicken.class, inflated, (c) -> 
                c != null && c.isInLove() && !c.isBaby() && !(c instanceof RoosterEntity)
            ).stream().findFirst().orElse(null);

            if (nearbyChicken != null) {
                // Under 2.5 squared (about 1.58 blocks) they mate. Beyond 2.0 squared he walks to
                // her, and between the two he holds still.
                double distSq = rooster.distanceToSqr(nearbyChicken);
                
                // If she's close, mate
                if (distSq < 2.5D) {
                     // Simulated Mating for Roosters
                     CompoundTag nbt = nearbyChicken.getPersistentData();
                     // Set fertility for the hen
                     nbt.putInt(NBT_EGG_TIMER, 200); // Soft egg in 10 sec
                     // The hen's fertile egg is due in 200 calls here, against 300 when her own
                     // routine completes the mating, and her search is stopped.
                     nbt.putBoolean(NBT_FERTILE, true);
                     nbt.putInt(NBT_STIM_TIMER, 0); // STOP the tantrum/search
                     seedStimulationTimers.remove(nearbyChicken.getUUID());
                     
                     // Reset or set cooldowns
                     rooster.resetLove();
                     nearbyChicken.resetLove();
                     
                     int cooldown = 24000 + world.random.nextInt(12000);
                     rooster.getPersistentData().putInt(NBT_COOLDOWN, cooldown);
                     nbt.putInt(NBT_COOLDOWN, cooldown);
                     
                     if (world instanceof ServerLevel) {
                         world.broadcastEntityEvent(rooster, (byte) 18);
                         world.broadcastEntityEvent(nearbyChicken, (byte) 18);
                     }
                     // Reserves a nest for the hen; the egg stage of her routine then walks her to
                     // it.
                     findNearestEmptyNestOrCoopOptimized(world, nearbyChicken.blockPosition(), 20, nearbyChicken.getUUID());
                     return;
                }

                // Otherwise chase her
                if (distSq > 2.0D) {
                    rooster.getNavigation().moveTo(nearbyChicken, 1.25D);
                }
                return; 
            }
        }
        UUID id = rooster.getUUID();
        BlockPos pos = rooster.blockPosition();
        CompoundTag rnbt = rooster.getPersistentData();

        int breedCooldown = rnbt.getInt(NBT_COOLDOWN);
        if (breedCooldown > 0) rnbt.putInt(NBT_COOLDOWN, Math.max(0, breedCooldown - 2));

        int hunger = rnbt.getInt(NBT_HUNGER);
        int eatingTimer = rnbt.getInt(NBT_EATING);

        // Eating Logic
        if (hunger <= 0) {
            BlockPos targetFeeder = chickenTargetFeeders.get(id);
            if (targetFeeder != null) {
                BlockEntity te = world.getBlockEntity(targetFeeder);
                if (!(te instanceof BlockEntityChickenFeeder) || 
                    ((BlockEntityChickenFeeder)te).getSeedCount() <= 0) {
                    chickenTargetFeeders.remove(id);
                    targetFeeder = null;
                }
            }
            
            // A kept feeder is searched again every 200 ticks, at an offset taken from the UUID
            // hash.
            if (targetFeeder == null || world.getGameTime() % 200 == (Math.abs(id.hashCode()) % 200)) {
                targetFeeder = findNearestFilledFeeder(world, pos, 16);
                if (targetFeeder != null) chickenTargetFeeders.put(id, targetFeeder);
                else chickenTargetFeeders.remove(id);
            }
            
            if (targetFeeder != null) {
                if (pos.distSqr(targetFeeder) < 4.0D) {
                    rooster.getNavigation().stop();
                    rooster.getLookControl().setLookAt(targetFeeder.getX() + 0.5D, targetFeeder.getY() + 0.5D, targetFeeder.getZ() + 0.5D, 30.0F, 30.0F);
                    if (eatingTimer <= 0) eatingTimer = 60 + world.random.nextInt(40);
                    else {
                        eatingTimer--;
                        if (eatingTimer <= 0) {
                            BlockEntity te = world.getBlockEntity(targetFeeder);
                            if (te instanceof BlockEntityChickenFeeder && ((BlockEntityChickenFeeder)te).consumeSeeds()) {
                                // A meal gives 24000-36000 calls of fullness and, for an adult,
                                // 600 ticks of love, which is what hens' searches look for.
                                hunger = 24000 + world.random.nextInt(12001);
                                rooster.resetLove();
                                if (!rooster.isBaby()) {
                                    rooster.setInLoveTime(600); // Enter love mode
                                    world.broadcastEntityEvent(rooster, (byte) 18);
                                }
                            } else hunger = 200;
                            chickenTargetFeeders.remove(id);
                        }
                    }
                } else {
                    if (rooster.getNavigation().isDone() || world.getGameTime() % 20 == 0) {
                        BlockEntity te = world.getBlockEntity(targetFeeder);
                        if (!(te instanceof BlockEntityChickenFeeder) || 
                            ((BlockEntityChickenFeeder)te).getSeedCount() <= 0) {
                            chickenTargetFeeders.remove(id);
                            return;
                        }

                        BlockState currentState = world.getBlockState(pos);
                        if (currentState.getBlock() == ModBlocks.CHICKEN_COOP.get()) {
                            Direction facing = currentState.getValue(BlockChickenCoop.FACING);
                            double ex = rooster.getX() + facing.getStepX() * 1.5D;
                            double ez = rooster.getZ() + facing.getStepZ() * 1.5D;
                            rooster.getNavigation().moveTo(ex, rooster.getY(), ez, 1.0D);
                        } else {
                            // Each repath outside a coop has a 1 in 40 chance of giving up; hunger
                            // 200 then delays the next attempt.
                            if (world.random.nextInt(40) == 0) {
                                chickenTargetFeeders.remove(id);
                                hunger = 200; 
                            } else {
                                Direction side = Direction.from2DDataValue(world.random.nextInt(4));
                                rooster.getNavigation().moveTo(targetFeeder.getX() + 0.5 + side.getStepX() * 0.7, targetFeeder.getY(), targetFeeder.getZ() + 0.5 + side.getStepZ() * 0.7, 1.0D);
                            }
                        }
                    }
                }
            } else hunger = 200;
        } else {
            hunger--;
            int drinkTimer = drinkingTimers.getOrDefault(id, 0);
            if (drinkTimer <= 0) {
                BlockPos waterPos = chickenTargetDrinkers.get(id);
                if (waterPos == null || world.getGameTime() % 300 == (Math.abs(id.hashCode()) % 300)) {
                    waterPos = findNearestBlock(world, pos, ModBlocks.CHICKEN_DRINKER.get(), 16);
                    if (waterPos != null) chickenTargetDrinkers.put(id, waterPos);
                }
                if (waterPos != null) {
                    if (pos.distSqr(waterPos) < 4.0D) {
                        rooster.getNavigation().stop();
                        rooster.getLookControl().setLookAt(waterPos.getX() + 0.5D, waterPos.getY() + 0.5D, waterPos.getZ() + 0.5D, 30.0F, 30.0F);
                        BlockEntity te = world.getBlockEntity(waterPos);
                        if (te instanceof BlockEntityChickenDrinker) {
                            if (((BlockEntityChickenDrinker)te).consumeWater(10)) drinkTimer = 3000;
                            else {
                                drinkTimer = 200; // wait before scanning for empty again
                                chickenTargetDrinkers.remove(id);
                            }
                        }
                    } else {
                        if (rooster.getNavigation().isDone() && world.getGameTime() % 40 == 0) {
                            BlockState currentState = world.getBlockState(pos);
                            if (currentState.getBlock() == ModBlocks.CHICKEN_COOP.get()) {
                                Direction facing = currentState.getValue(BlockChickenCoop.FACING);
                                double ex = rooster.getX() + facing.getStepX() * 1.5D;
                                double ez = rooster.getZ() + facing.getStepZ() * 1.5D;
                                rooster.getNavigation().moveTo(ex, rooster.getY(), ez, 1.0D);
                            } else {
                                Direction side = Direction.from2DDataValue(world.random.nextInt(4));
                                double tx = waterPos.getX() + 0.5 + side.getStepX() * 0.7;
                                double tz = waterPos.getZ() + 0.5 + side.getStepZ() * 0.7;
                                rooster.getNavigation().moveTo(tx, waterPos.getY(), tz, 1.0D);
                            }
                        }
                    }
                }
            } else drinkTimer--;
            drinkingTimers.put(id, drinkTimer);
        }
        rnbt.putInt(NBT_HUNGER, hunger);
        rnbt.putInt(NBT_EATING, eatingTimer);
    }


    /**
     * Runs the mud cycle, then trough breeding. In mud, a pig with no play session and no cooldown
     * gets a 3600-6000 call session starting on the next call; while it runs the pig is held in
     * place and wobbled. The session's end sets a 360000-call cooldown and a 24000-tick MUDDY
     * effect. Out of mud the cooldown counts down, and once it is zero the pig walks to mud within
     * 16 blocks in clear daylight.
     */
    private void handlePigBehavior(Pig pig, Level world) {
        UUID id = pig.getUUID();
        BlockPos pigPos = pig.blockPosition();
        
        // Mud Logic
        BlockState stateAtPig = world.getBlockState(pigPos);
        boolean inMud = stateAtPig.getBlock() == ModBlocks.MUD_FLUID_BLOCK.get();

        if (inMud) {
            int playTimer = pigMudPlayTimers.getOrDefault(id, 0);
            // playTimer was read before this put, so the new session starts counting on the next
            // call.
            if (playTimer <= 0 && pigMudCooldowns.getOrDefault(id, 0) <= 0) {
                 // Not playing and not cooling down: start playing
                 pigMudPlayTimers.put(id, 3600 + world.random.nextInt(2401)); // 3-5 mins @ 20tps = 3600-6000 ticks
            }

            if (playTimer > 0) {
                playTimer--;
                pigMudPlayTimers.put(id, playTimer);

                // Roll around in the mud
                pig.getNavigation().stop();
                
                // sin(t*2)*0.1 turns the yaw by up to 0.1 degrees per call with a tiny sideways
                // drift, and sin(t*0.5)*0.05 adds a small vertical bob.
                float shake = (float) Math.sin(world.getGameTime() * 2.0f) * 0.1f;
                pig.setYRot(pig.getYRot() + shake);
                pig.setDeltaMovement(shake * 0.1, Math.sin(world.getGameTime() * 0.5) * 0.05, shake * 0.1);

                ParticleOptions splash = ParticleTypes.SPLASH;
                if (playTimer % 10 == 0 && world instanceof ServerLevel && splash != null) {
                     ((ServerLevel)world).sendParticles(splash, pig.getRandomX(1.0), pig.getY() + 0.5, pig.getRandomZ(1.0), 5, 0.2, 0.1, 0.2, 0.0);
                }

                // Reached only on the call that takes the timer from 1 to 0.
                if (playTimer == 0) {
                     // Finished playing, start cooldown (5 hrs)
                     pigMudCooldowns.put(id, 360000); // 5 hours = 18000s * 20 = 360000 ticks
                     
                     // Apply Muddy Effect for 20 mins (24000 ticks)
                     int muddyTicks = 24000;
                     Holder<MobEffect> muddyEffect = ModEffects.MUDDY.getHolder().orElse(null);
                     if (muddyEffect != null) {
                         pig.addEffect(new MobEffectInstance(muddyEffect, muddyTicks, 0));
                     }
                }
            }
            
            // If in mud, refresh muddy effect.
            Holder<MobEffect> muddyEffect = ModEffects.MUDDY.getHolder().orElse(null);
            // Whenever the pig is in mud without the effect, a 200-tick MUDDY is added with no
            // particles but with its icon shown.
            if (muddyEffect != null && !pig.hasEffect(muddyEffect)) {
                pig.addEffect(new MobEffectInstance(muddyEffect, 200, 0, false, false, true));
            }

        } else {
            // Not in mud, check cooldowns
            int mudCooldown = pigMudCooldowns.getOrDefault(id, 0);
            if (mudCooldown > 0) {
                // The cooldown only advances while the pig is out of mud, by one per call.
                pigMudCooldowns.put(id, mudCooldown - 1);
            } else {
                // Cooldown done: seek out mud during clear daytime
                if (world.isDay() && !world.isRaining()) {
                    if (world.getGameTime() % 40 == 0 || pig.getNavigation().isDone()) { // Don't scan every tick
                        BlockPos mudPos = findNearestBlock(world, pigPos, ModBlocks.MUD_FLUID_BLOCK.get(), 16);
                        if (mudPos != null) {
                            pig.getNavigation().moveTo(mudPos.getX() + 0.5, mudPos.getY(), mudPos.getZ() + 0.5, 1.25D);
                        }
                    }
                }
            }
        }

        // Food Breeding Logic
        Item[] pigFoods = {Items.CARROT, Items.POTATO, Items.BEETROOT};
        // Stops at the first food that leads to breeding; each tryBreedAtTrough call here receives
        // a single item.
        for (Item food : pigFoods) { if (tryBreedAtTrough(pig, world, food)) break; }
    }

    /**
     * Rabbits only breed at troughs, on carrots, golden carrots or dandelions, and this dispatch
     * gives them no drinking step.
     */
    private void handleRabbitBehavior(Rabbit rabbit, Level world) {
        // Food Breeding: Carrots, Golden Carrots, Dandelions
        Item[] rabbitFoods = {Items.CARROT, Items.GOLDEN_CARROT, Items.DANDELION};
        for (Item food : rabbitFoods) { if (tryBreedAtTrough(rabbit, world, food)) break; }
    }

    /**
     * Takes one breeding item from the nearest trough within 16 blocks holding any of them, for an
     * adult that is not in love, not pregnant and off cooldown, once it is within 3 blocks
     * (squared 9). This gives 600 ticks of love, which leads to the pairing that onBabySpawn turns
     * into a pregnancy. Farther away the animal walks to a random side of the trough. Returns true
     * only when an item was taken, and then sets a 24000-36000 cooldown.
     */
    private boolean tryBreedAtTrough(Animal animal, Level world, Item... breedingItems) {
        if (animal.isBaby() || animal.isInLove()) return false;
        if (pregnantAnimals.containsKey(animal.getUUID())) return false;
        int breedCooldown = breedingCooldowns.getOrDefault(animal.getUUID(), 0);
        if (breedCooldown > 0) return false;
        
        BlockPos foodPos = findNearestFilledFoodTrough(world, animal.blockPosition(), 16, breedingItems);
        if (foodPos != null) {
            if (animal.blockPosition().distSqr(foodPos) < 9) {
                BlockEntity te = world.getBlockEntity(foodPos);
                if (te instanceof BlockEntityFoodTrough) {
                    BlockEntityFoodTrough trough = (BlockEntityFoodTrough) te;
                    // Items are tried in the given order, so the first listed item the trough
                    // holds is the one eaten.
                    for (Item item : breedingItems) {
                        if (trough.hasFood(item)) {
                            ItemStack consumed = trough.consumeFood(item);
                            if (!consumed.isEmpty()) {
                                animal.resetLove();
                                animal.setInLoveTime(600); 
                                if (world instanceof ServerLevel) world.broadcastEntityEvent(animal, (byte) 18);
                                int cd = 24000 + world.random.nextInt(12001);
                                breedingCooldowns.put(animal.getUUID(), cd);
                                return true; 
                            }
                        }
                    }
                }
            } else {
                if (animal.getNavigation().isDone() || world.getGameTime() % 20 == 0) {
                    Direction side = Direction.from2DDataValue(world.random.nextInt(4));
                    animal.getNavigation().moveTo(foodPos.getX() + 0.5 + side.getStepX() * 0.7, foodPos.getY(), foodPos.getZ() + 0.5 + side.getStepZ() * 0.7, 1.0D);
                }
            }
        }
        return false;
    }

    /**
     * Shared drink-then-breed routine. With the drink timer run out, the animal walks to the
     * nearest water trough within 16 blocks that has water; within 3 blocks it drinks 50 units and
     * waits 3000 calls. A failed drink leaves the timer at zero so it tries again next call.
     * Trough breeding with the given items follows.
     */
    private void handleAnimalBehavior(Animal animal, Level world, Item... breedingItems) {
        UUID id = animal.getUUID();
        int drinkTimer = drinkingTimers.getOrDefault(id, 0);
        if (drinkTimer <= 0) {
            BlockPos waterPos = findNearestFilledWaterTrough(world, animal.blockPosition(), 16);
            if (waterPos != null) {
                if (animal.blockPosition().distSqr(waterPos) < 9) {
                    BlockEntity te = world.getBlockEntity(waterPos);
                    if (te instanceof BlockEntityWaterTrough) {
                        BlockEntityWaterTrough trough = (BlockEntityWaterTrough) te;
                        // Only set cooldown if water was actually consumed
                        if (trough.consumeWater(50)) drinkTimer = 3000; 
                    }
                } else {
                    if (animal.getNavigation().isDone() || world.getGameTime() % 20 == 0) {
                        Direction side = Direction.from2DDataValue(world.random.nextInt(4));
                        double tx = waterPos.getX() + 0.5 + side.getStepX() * 0.7;
                        double tz = waterPos.getZ() + 0.5 + side.getStepZ() * 0.7;
                        animal.getNavigation().moveTo(tx, waterPos.getY(), tz, 1.0D);
                    }
                }
            }
        } else drinkTimer--;
        
        drinkingTimers.put(id, drinkTimer);
        
        // Handle breeding / eating using defined items
        tryBreedAtTrough(animal, world, breedingItems);
    }

    /**
     * Finds and reserves the nearest nest or coop within radius that this hen can use, or returns
     * null and leaves her reservation unchanged. Nest and coop positions are cached per world and
     * chunk and rebuilt after the cache is wiped, about every 200 ticks. A nest only needs free
     * room; a coop must also be this hen's own target, or be unoccupied and not reserved by
     * another hen. The winner is written into chickenTargetNests, which is how callers reserve it.
     */
    private BlockPos findNearestEmptyNestOrCoopOptimized(Level world, BlockPos pos, int radius, UUID chickenId) {
        // Chunk-based caching to reduce search cost
        if (world.getGameTime() > lastCacheClearTick + 200) {
            CHUNK_NEST_CACHE.clear();
            lastCacheClearTick = world.getGameTime();
        }

        BlockPos nearest = null;
        double minDist = Double.MAX_VALUE;
        Set<BlockPos> allReserved = new HashSet<>(chickenTargetNests.values());

        // Chunk coordinates come from an arithmetic shift, which floors negatives: x = -5 with
        // radius 20 spans -25 to 15, i.e. chunks -2 through 0.
        int minX = (pos.getX() - radius) >> 4;
        int maxX = (pos.getX() + radius) >> 4;
        int minZ = (pos.getZ() - radius) >> 4;
        int maxZ = (pos.getZ() + radius) >> 4;

        for (int cx = minX; cx <= maxX; cx++) {
            for (int cz = minZ; cz <= maxZ; cz++) {
                ChunkPos cp = new ChunkPos(cx, cz);
                List<BlockPos> nestsInChunk = CHUNK_NEST_CACHE.computeIfAbsent(world, w -> new HashMap<>()).get(cp);
                
                if (nestsInChunk == null) {
                    nestsInChunk = new ArrayList<>();
                    // Only positions in the chunk's block entity map are examined, so a nest or
                    // coop is found through its block entity.
                    LevelChunk chunk = world.getChunk(cx, cz);
                    if (chunk != null) {
                        for (BlockPos p : chunk.getBlockEntities().keySet()) {
                            Block block = world.getBlockState(p).getBlock();
                            if (block == ModBlocks.CHICKEN_NEST.get() || block == ModBlocks.CHICKEN_COOP.get()) {
                                nestsInChunk.add(p);
                            }
                        }
                    }
                    CHUNK_NEST_CACHE.get(world).put(cp, nestsInChunk);
                }

                for (BlockPos p : nestsInChunk) {
                    double distSq = p.distSqr(pos);
                    // The cached lists cover whole chunks, so positions outside the radius circle
                    // are skipped; for radius 20 the bound is 400, squared.
                    if (distSq > radius * radius) continue;

                    BlockEntity te = world.getBlockEntity(p);
                    boolean canUse = false;
                    if (te instanceof BlockEntityChickenNest) {
                        if (!((BlockEntityChickenNest)te).isFull()) {
                            canUse = true; 
                        }
                    } else if (te instanceof BlockEntityChickenCoop) {
                        BlockEntityChickenCoop coop = (BlockEntityChickenCoop)te;
                        boolean isMyTarget = p.equals(chickenTargetNests.get(chickenId));
                        // allReserved includes this hen's own target, so her own reservation is
                        // excluded explicitly.
                        boolean reservedByOther = !isMyTarget && allReserved.contains(p);
                        canUse = !coop.isFull() && (isMyTarget || (!coop.isOccupied() && !reservedByOther));
                    }

                    if (canUse && distSq < minDist) {
                        minDist = distSq;
                        nearest = p;
                    }
                }
            }
        }
        if (nearest != null) chickenTargetNests.put(chickenId, nearest);
        return nearest;
    }

    /**
     * Delegates to the cached finder, including its reservation side effect.
     */
    private BlockPos findNearestEmptyNestOrCoop(Level world, BlockPos pos, int radius, UUID chickenId) {
        return findNearestEmptyNestOrCoopOptimized(world, pos, radius, chickenId);
    }

    /**
     * Brute-force scan of a box around start: x and z from -radius to radius, y from -4 to 4. For
     * radius 16 that is 33 x 9 x 33 = 9801 block reads. On ties, the first position found in x, y,
     * z order is kept.
     */
    @Nullable
    private BlockPos findNearestBlock(Level world, BlockPos start, Block targetBlock, int radius) {
        BlockPos nearest = null;
        double nearestDist = Double.MAX_VALUE;
        if (start == null) return null;
        
        // Scan a horizontal square, +-4 blocks vertically
        for (int x = -radius; x <= radius; x++) {
            for (int y = -4; y <= 4; y++) {
                for (int z = -radius; z <= radius; z++) {
                    BlockPos checkPos = start.offset(x, y, z);
                    if (world.getBlockState(checkPos).getBlock() == targetBlock) {
                        double dist = start.distSqr(checkPos);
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
     * Same scan as findNearestBlock, but a feeder counts only if its block entity holds seeds.
     */
    @Nullable
    private BlockPos findNearestFilledFeeder(Level world, BlockPos start, int radius) {
        BlockPos nearest = null;
        double nearestDist = Double.MAX_VALUE;
        if (start == null) return null;

        // Scan a horizontal square, +-4 blocks vertically
        for (int x = -radius; x <= radius; x++) {
            for (int y = -4; y <= 4; y++) {
                for (int z = -radius; z <= radius; z++) {
                    BlockPos checkPos = start.offset(x, y, z);
                    if (world.getBlockState(checkPos).getBlock() == ModBlocks.CHICKEN_FEEDER.get()) {
                        // Check TE only for feeders
                         BlockEntity te = world.getBlockEntity(checkPos);
                         if (te instanceof BlockEntityChickenFeeder && 
                             ((BlockEntityChickenFeeder)te).getSeedCount() > 0) {
                             
                             double dist = start.distSqr(checkPos);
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
     * Same scan, accepting a food trough whose block entity holds at least one of mealItems; an
     * empty mealItems list matches no trough.
     */
    @Nullable
    private BlockPos findNearestFilledFoodTrough(Level world, BlockPos start, int radius, Item... mealItems) {
        BlockPos nearest = null;
        double nearestDist = Double.MAX_VALUE;
        if (start == null) return null;

        // Scan a horizontal square, +-4 blocks vertically
        for (int x = -radius; x <= radius; x++) {
            for (int y = -4; y <= 4; y++) {
                for (int z = -radius; z <= radius; z++) {
                    BlockPos checkPos = start.offset(x, y, z);
                    if (world.getBlockState(checkPos).getBlock() == ModBlocks.FOOD_TROUGH.get()) {
                        BlockEntity te = world.getBlockEntity(checkPos);
                        if (te instanceof BlockEntityFoodTrough) {
                            BlockEntityFoodTrough trough = (BlockEntityFoodTrough) te;
                            boolean hasAnyFood = false;
                            for (Item item : mealItems) {
                                if (trough.hasFood(item)) {
                                    hasAnyFood = true;
                                    break;
                                }
                            }
                            if (hasAnyFood) {
                                double dist = start.distSqr(checkPos);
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
     * Same scan over dog houses and beds whose block entity has no owner wolf. Radius 32, as used
     * by handleWolfBehavior, reads 65 x 9 x 65 = 38025 positions.
     */
    @Nullable
    private BlockPos findNearestEmptyDogHouseOrBed(Level world, BlockPos start, int radius) {
        BlockPos nearest = null;
        double nearestDist = Double.MAX_VALUE;
        if (start == null) return null;

        // Scan a horizontal square, +-4 blocks vertically
        for (int x = -radius; x <= radius; x++) {
            for (int y = -4; y <= 4; y++) {
                for (int z = -radius; z <= radius; z++) {
                    BlockPos checkPos = start.offset(x, y, z);
                    Block block = world.getBlockState(checkPos).getBlock();
                    if (block == ModBlocks.DOG_HOUSE.get()) {
                        BlockEntity te = world.getBlockEntity(checkPos);
                        if (te instanceof BlockEntityDogHouse) {
                            BlockEntityDogHouse house = (BlockEntityDogHouse) te;
                            if (house.getOwnerWolfId() == null) {
                                double dist = start.distSqr(checkPos);
                                if (dist < nearestDist) {
                                    nearestDist = dist;
                                    nearest = checkPos;
                                }
                            }
                        }
                    } else if (block == ModBlocks.DOG_BED.get()) {
                        BlockEntity te = world.getBlockEntity(checkPos);
                        if (te instanceof BlockEntityDogBed) {
                            BlockEntityDogBed bed = (BlockEntityDogBed) te;
                            if (bed.getOwnerWolfId() == null) {
                                double dist = start.distSqr(checkPos);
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
     * Routine for tame wolves only. It eats and drinks from bowls when free, keeps a valid house
     * or bed, then either roams idly or goes home. A call that starts a new path to a bowl returns
     * early and skips the house logic.
     */
    private void handleWolfBehavior(Wolf wolf, Level world) {
        if (!wolf.isTame()) return;
        UUID id = wolf.getUUID();
        BlockPos wolfPos = wolf.blockPosition();

        // Eat and drink only when not heading home and not sitting
        boolean isBusy = activeDogGoals.containsKey(id) || dogCommandedHome.contains(id);
        // A wolf with a house goal, a home command or an order to sit neither eats nor drinks.
        if (!isBusy && !wolf.isOrderedToSit()) {
            // Eating Logic
            int eatTimer = wolfEatTimers.getOrDefault(id, 0);
            if (wolf.getHealth() < wolf.getMaxHealth()) eatTimer = 0; // Reset timer if hurt
            
            if (eatTimer <= 0) {
                BlockPos foodBowlPos = findNearestFilledDogFoodBowl(world, wolfPos, 16);
                if (foodBowlPos != null && wolfPos != null) {
                    // Within 2 blocks the wolf eats one item from the bowl, heals 4 health (two
                    // hearts) and waits 6000 calls before eating again.
                    if (wolfPos.distSqr(foodBowlPos) < 4.0D) {
                        BlockEntity te = world.getBlockEntity(foodBowlPos);
                        if (te instanceof BlockEntityDogFoodBowl) {
                            BlockEntityDogFoodBowl bowl = (BlockEntityDogFoodBowl) te;
                            if (bowl.hasFood()) {
                                ItemStack consumed = bowl.consumeFood();
                                if (!consumed.isEmpty()) {
                                    wolf.heal(4.0F);
                                    eatTimer = 6000; // 5 mins cooldown
                                    SoundEvent eatSound = SoundEvents.GENERIC_EAT;
                                    world.playSound(null, wolfPos, eatSound, SoundSource.NEUTRAL, 1.0F, 1.0F);
                                }
                            }
                        }
                    } else if (wolf.getNavigation().isDone() || world.getGameTime() % 20 == 0) {
                        Direction side = Direction.from2DDataValue(world.random.nextInt(4));
                        wolf.getNavigation().moveTo(foodBowlPos.getX() + 0.5 + side.getStepX() * 0.7, foodBowlPos.getY(), foodBowlPos.getZ() + 0.5 + side.getStepZ() * 0.7, 1.0D);
                        return; // Prioritize Eating
                    }
                }
            } else {
                eatTimer--;
            }
            wolfEatTimers.put(id, eatTimer);

            // Drinking Logic
            int waterTimer = drinkingTimers.getOrDefault(id, 0);
            if (waterTimer <= 0) {
                BlockPos waterBowlPos = findNearestFilledDogWaterBowl(world, wolfPos, 16);
                if (waterBowlPos != null && wolfPos != null) {
                    if (wolfPos.distSqr(waterBowlPos) < 4.0D) {
                        BlockEntity te = world.getBlockEntity(waterBowlPos);
                        if (te instanceof BlockEntityDogWaterBowl) {
                            BlockEntityDogWaterBowl bowl = (BlockEntityDogWaterBowl) te;
                            if (bowl.hasWater()) {
                                // A successful drink starts a 6000-call wait; a failed one leaves
                                // the timer at zero so it tries again next call.
                                if (bowl.consumeWater()) {
                                    waterTimer = 6000; // 5 mins cooldown
                                    SoundEvent drinkSound = SoundEvents.GENERIC_DRINK;
                                    world.playSound(null, wolfPos, drinkSound, SoundSource.NEUTRAL, 1.0F, 1.0F);
                                }
                            }
                        }
                    } else if (wolf.getNavigation().isDone() || world.getGameTime() % 20 == 0) {
                        Direction side = Direction.from2DDataValue(world.random.nextInt(4));
                        wolf.getNavigation().moveTo(waterBowlPos.getX() + 0.5 + side.getStepX() * 0.7, waterBowlPos.getY(), waterBowlPos.getZ() + 0.5 + side.getStepZ() * 0.7, 1.0D);
                        return; // Prioritize Drinking
                    }
                }
            } else {
                waterTimer--;
            }
            drinkingTimers.put(id, waterTimer);
        }

        // Find a house if none
        BlockPos ownedHouse = wolfHouses.get(id);
        // Verify ownership in TE
        if (ownedHouse != null) {
            // The block entity decides ownership: if it no longer names this wolf, for example
            // after another wolf was assigned there, the link is forgotten.
            BlockEntity te = world.getBlockEntity(ownedHouse);
            boolean valid = false;
            if (te instanceof BlockEntityDogHouse && id.equals(((BlockEntityDogHouse) te).getOwnerWolfId())) valid = true;
            else if (te instanceof BlockEntityDogBed && id.equals(((BlockEntityDogBed) te).getOwnerWolfId())) valid = true;
            
            if (!valid) {
                ownedHouse = null;
                wolfHouses.remove(id);
            }
        }

        // A wolf without a house claims the nearest ownerless house or bed within 32 blocks,
        // checked once every 100 ticks.
        if (ownedHouse == null && world.getGameTime() % 100 == 0) {
            ownedHouse = findNearestEmptyDogHouseOrBed(world, wolfPos, 32);
            if (ownedHouse != null) {
                BlockEntity te = world.getBlockEntity(ownedHouse);
                if (te instanceof BlockEntityDogHouse) {
                    ((BlockEntityDogHouse) te).setOwnerWolf(id);
                    wolfHouses.put(id, ownedHouse);
                } else if (te instanceof BlockEntityDogBed) {
                    ((BlockEntityDogBed) te).setOwnerWolf(id);
                    wolfHouses.put(id, ownedHouse);
                }
            }
        }

        // Fair conditions mean no rain, daytime, at least half health and no home command;
        // otherwise the wolf goes to its owned house or bed, if it has one.
        boolean commandedHome = dogCommandedHome.contains(id);

        // Clear day, healthy and not commanded home: occasionally wander to a bed or the own house.
        // Otherwise head to the owned house or bed.
        if (!world.isRaining() && world.isDay() && !(wolf.getHealth() < wolf.getMaxHealth() / 2.0f) && !commandedHome) {
            // Let go of a house goal that rain or night started
            if (activeDogGoals.containsKey(id)) {
                wolf.goalSelector.removeGoal(activeDogGoals.remove(id));
            }
            // About once per 500 calls the wolf wanders either to its own house (half the time,
            // when it has one) or to the nearest dog bed within 16 blocks.
            if (world.random.nextInt(500) == 0 && !activeDogGoals.containsKey(id)) { 
                BlockPos targetPos = (ownedHouse != null && world.random.nextBoolean()) ? ownedHouse : findNearestBlock(world, wolfPos, ModBlocks.DOG_BED.get(), 16);
                if (targetPos != null) {
                    wolf.getNavigation().moveTo(targetPos.getX() + 0.5, targetPos.getY(), targetPos.getZ() + 0.5, 1.0);
                }
            }
        } else if (ownedHouse != null) {
            BlockEntity te = world.getBlockEntity(ownedHouse);
            if (te instanceof BlockEntityDogHouse) {
                if (activeDogGoals.containsKey(id)) {
                    Goal existingGoal = activeDogGoals.get(id);
                    // The goal is dropped once it reports it cannot continue, and that also ends a
                    // home command.
                    if (!existingGoal.canContinueToUse()) {
                        wolf.goalSelector.removeGoal(existingGoal);
                        activeDogGoals.remove(id);
                        dogCommandedHome.remove(id);
                    }
                } else {
                    // Force start
                    wolf.setOrderedToSit(false);
                    wolf.setInSittingPose(false);
                    // Sitting is cleared first so the goal can move the wolf.
                    DogGoToHouseGoal goal = new DogGoToHouseGoal(wolf, ownedHouse, (BlockEntityDogHouse) te, 1.25D);
                    activeDogGoals.put(id, goal);
                    wolf.goalSelector.addGoal(0, goal);
                }
            } else if (te instanceof BlockEntityDogBed) {
                // Navigate to bed
                double targetX = ownedHouse.getX() + 0.5D;
                double targetZ = ownedHouse.getZ() + 0.5D;
                // Within about 0.45 blocks (squared 0.2) of the bed center the wolf stops and
                // sits. If it is more than about 0.22 blocks off (squared 0.05), it is first
                // snapped to the center, 0.3 above the bed's block position.
                double distSqToCenter = wolf.distanceToSqr(targetX, wolf.getY(), targetZ);
                
                // Check if arrived at bed to sit
                if (distSqToCenter < 0.2D) { // Close enough -> Sit (Tighter tolerance)
                     wolf.getNavigation().stop();
                     wolf.setDeltaMovement(Vec3.ZERO);
                     wolf.setJumping(false); 
                     // Snap to position slightly if not centered
                     if (distSqToCenter > 0.05D) {
                          wolf.setPos(targetX, ownedHouse.getY() + 0.3D, targetZ);
                     }
                     
                     if (!wolf.isOrderedToSit()) {
                         wolf.setOrderedToSit(true);
                     }
                     // If commanded home via sneak, we arrived.
                     dogCommandedHome.remove(id); 

                } else {
                     // Not close enough yet -> Navigate
                     wolf.setOrderedToSit(false); 
                     wolf.setInSittingPose(false);
                     // A path is requested only when none is active, so the walk is not restarted
                     // on every call.
                     if (wolf.getNavigation().isDone() || wolf.getNavigation().getPath() == null) {
                         wolf.getNavigation().moveTo(targetX, ownedHouse.getY(), targetZ, 1.0D);
                     }
                }
            }
        }
    }

    /**
     * Horses try trough breeding with their own food list and drink from a water trough within 3
     * blocks; this routine itself never walks the horse to a trough.
     */
    private void handleHorseBehavior(Horse horse, Level world) {
        UUID id = horse.getUUID();

        // Breeding: Check for filled food troughs if adult
        if (!horse.isBaby() && !horse.isInLove()) {
             Item[] horseFoods = {Items.APPLE, Items.GOLDEN_APPLE, Items.GOLDEN_CARROT, Items.SUGAR, Items.WHEAT, Items.HAY_BLOCK};
             tryBreedAtTrough(horse, world, horseFoods);
        }
        
        // Drinking: when the timer runs out, find a trough
        int drinkTimer = drinkingTimers.getOrDefault(id, 0);
        if (drinkTimer <= 0) {
            BlockPos waterPos = findNearestFilledWaterTrough(world, horse.blockPosition(), 16);
            if (waterPos != null) {
                if (horse.blockPosition().distSqr(waterPos) < 9) {
                    BlockEntity te = world.getBlockEntity(waterPos);
                    if (te instanceof BlockEntityWaterTrough) {
                        BlockEntityWaterTrough trough = (BlockEntityWaterTrough) te;
                        if (trough.consumeWater(50)) {
                            drinkTimer = 3000; // 2.5 minutes
                        }
                    }
                }
            }
        } else {
            drinkTimer--;
        }
        drinkingTimers.put(id, drinkTimer);
    }

    /**
     * Same box scan, accepting water troughs whose block entity reports water.
     */
    @Nullable
    private BlockPos findNearestFilledWaterTrough(Level world, BlockPos start, int radius) {
        BlockPos nearest = null;
        double nearestDist = Double.MAX_VALUE;
        if (start == null) return null;

        for (int x = -radius; x <= radius; x++) {
            for (int y = -4; y <= 4; y++) {
                for (int z = -radius; z <= radius; z++) {
                    BlockPos checkPos = start.offset(x, y, z);
                    if (world.getBlockState(checkPos).getBlock() == ModBlocks.WATER_TROUGH.get()) {
                         BlockEntity te = world.getBlockEntity(checkPos);
                         if (te instanceof BlockEntityWaterTrough && 
                             ((BlockEntityWaterTrough)te).hasWater()) {
                             
                             double dist = start.distSqr(checkPos);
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
     * Same box scan, accepting dog food bowls whose block entity reports food.
     */
    @Nullable
    private BlockPos findNearestFilledDogFoodBowl(Level world, BlockPos start, int radius) {
        BlockPos nearest = null;
        double nearestDist = Double.MAX_VALUE;
        if (start == null) return null;

        for (int x = -radius; x <= radius; x++) {
            for (int y = -4; y <= 4; y++) {
                for (int z = -radius; z <= radius; z++) {
                    BlockPos checkPos = start.offset(x, y, z);
                    if (world.getBlockState(checkPos).getBlock() == ModBlocks.DOG_FOOD_BOWL.get()) {
                        BlockEntity te = world.getBlockEntity(checkPos);
                        if (te instanceof BlockEntityDogFoodBowl && 
                            ((BlockEntityDogFoodBowl)te).hasFood()) {
                            
                            double dist = start.distSqr(checkPos);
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
     * Same box scan, accepting dog water bowls whose block entity reports water.
     */
    @Nullable
    private BlockPos findNearestFilledDogWaterBowl(Level world, BlockPos start, int radius) {
        BlockPos nearest = null;
        double nearestDist = Double.MAX_VALUE;
        if (start == null) return null;

        for (int x = -radius; x <= radius; x++) {
            for (int y = -4; y <= 4; y++) {
                for (int z = -radius; z <= radius; z++) {
                    BlockPos checkPos = start.offset(x, y, z);
                    if (world.getBlockState(checkPos).getBlock() == ModBlocks.DOG_WATER_BOWL.get()) {
                        BlockEntity te = world.getBlockEntity(checkPos);
                        if (te instanceof BlockEntityDogWaterBowl && 
                            ((BlockEntityDogWaterBowl)te).hasWater()) {
                            
                            double dist = start.distSqr(checkPos);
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
