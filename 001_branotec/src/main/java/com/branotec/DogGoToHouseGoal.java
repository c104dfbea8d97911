package com.branotec;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.animal.Wolf;
import net.minecraft.world.phys.Vec3;

/**
 * Walks a wolf to the dog house entrance, then to the anchor inside. On arrival it sits the wolf,
 * makes it invulnerable and marks the house occupied.
 */
public class DogGoToHouseGoal extends Goal {
    private final Wolf wolf;
    private final BlockPos housePos;
    private final BlockEntityDogHouse dogHouse;
    private final double speedModifier;

    private enum State { NONE, GOING_TO_ENTRANCE, MOVING_TO_ANCHOR, ARRIVED }
    private State currentState = State.NONE;
    
    private int stuckTimer = 0;
    private Vec3 lastPos = Vec3.ZERO;
    private static final int STUCK_THRESHOLD = 20; // 1 second

    public DogGoToHouseGoal(Wolf wolf, BlockPos housePos, BlockEntityDogHouse dogHouse, double speedModifier) {
        this.wolf = wolf;
        this.housePos = housePos;
        this.dogHouse = dogHouse;
        this.speedModifier = speedModifier;
        // Claiming MOVE, LOOK and JUMP keeps other goals that use these flags from running at the
        // same time.
        this.setFlags(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK, Goal.Flag.JUMP));
    }

    @Override
    public boolean canUse() {
        if (this.wolf == null || !this.wolf.isAlive() || this.dogHouse == null || this.dogHouse.isRemoved()) {
            return false;
        }
        // A dog that arrived and was let out is done with this goal; the handler starts a new one
        if (this.currentState == State.ARRIVED) {
            return false;
        }
        // If the wolf is ordered to sit and is already at the house, don't start the goal
        return !(this.wolf.isOrderedToSit() && this.wolf.distanceToSqr(Vec3.atCenterOf(this.housePos)) <= 1.0);
    }

    @Override
    public void start() {
        this.currentState = State.GOING_TO_ENTRANCE;
        this.stuckTimer = 0;
        this.lastPos = this.wolf.position();
        
        // Ensure we can actually move to it
        this.wolf.setOrderedToSit(false);
        this.wolf.setInSittingPose(false);
        
        Vec3 entrance = this.dogHouse.getEntrancePos();
        this.wolf.getNavigation().moveTo(entrance.x, entrance.y, entrance.z, this.speedModifier);
    }

    @Override
    public boolean canContinueToUse() {
        // Keep an arrived dog locked in until it is let out
        return (this.currentState != State.ARRIVED || this.dogHouse.isOccupied()) && this.wolf.isAlive() && !this.dogHouse.isRemoved();
    }

    @Override
    public void tick() {
        // Prevent jumping while navigating to the house
        this.wolf.setJumping(false);
        Vec3 currentPos = this.wolf.position();
        
        // Stuck detection
        if (currentPos.distanceToSqr(lastPos) < 0.001) {
            stuckTimer++;
        } else {
            stuckTimer = 0;
            lastPos = currentPos;
        }

        if (this.currentState == State.GOING_TO_ENTRANCE) {
            Vec3 entrance = this.dogHouse.getEntrancePos();
            // A squared distance of 2.0 means within about 1.41 blocks of the entrance.
            boolean reachedEntrance = currentPos.distanceToSqr(entrance) < 2.0;
            boolean isStuck = stuckTimer > STUCK_THRESHOLD;

            if (reachedEntrance || isStuck) {
                // Reached entrance OR stuck trying to get there, move to anchor
                this.currentState = State.MOVING_TO_ANCHOR;
                this.stuckTimer = 0;
                this.lastPos = this.wolf.position();
                Vec3 anchor = this.dogHouse.getAnchorPos();
                // The final leg runs at 1.5x speed.
                this.wolf.getNavigation().moveTo(anchor.x, anchor.y, anchor.z, this.speedModifier * 1.5);
            } else {
                // Stay on the path
                if (this.wolf.getNavigation().isDone()) {
                     this.wolf.getNavigation().moveTo(entrance.x, entrance.y, entrance.z, this.speedModifier);
                }
            }
        } else if (this.currentState == State.MOVING_TO_ANCHOR) {
            Vec3 anchor = this.dogHouse.getAnchorPos();
            double distSqToAnchor = currentPos.distanceToSqr(anchor);

            if (distSqToAnchor < 0.36) { // Tolerance of 0.36 (0.6^2) to help with 45-degree corners
                // Reached anchor
                this.wolf.getNavigation().stop();
                // Zeroing velocity stops leftover momentum from carrying the wolf past the anchor.
                this.wolf.setDeltaMovement(Vec3.ZERO);
                this.wolf.setOrderedToSit(true);
                this.wolf.setInSittingPose(true);
                // Invulnerable only while inside; stop() clears it however the goal ends.
                this.wolf.setInvulnerable(true);
                this.dogHouse.setOccupied(true);
                this.currentState = State.ARRIVED;
            } else if (stuckTimer > STUCK_THRESHOLD) {
                // Stuck trying to get to anchor: force a move command again to "wiggle" it in.
                this.wolf.getNavigation().moveTo(anchor.x, anchor.y, anchor.z, this.speedModifier * 2);
                stuckTimer = 0; // Reset timer to give it another try
            } else if (this.wolf.getNavigation().isDone()) {
                // If navigation is done but we aren't at the anchor yet, re-issue move command
                this.wolf.getNavigation().moveTo(anchor.x, anchor.y, anchor.z, this.speedModifier * 1.5);
            }
        } else if (this.currentState == State.ARRIVED) {
            // Force stay put and sitting if arrived
            Vec3 anchor = this.dogHouse.getAnchorPos();
            // If we drift too far from the anchor, it's probably because it's falling or being pushed
            double drift = currentPos.distanceToSqr(anchor);
            // A squared distance of 0.6 is about 0.77 blocks. This is larger than the 0.36 arrival
            // tolerance, so a freshly arrived wolf is not sent straight back.
            if (drift > 0.6) {
                this.wolf.getNavigation().moveTo(anchor.x, anchor.y, anchor.z, 0.5);
            }
            
            if (!this.wolf.isOrderedToSit()) {
                this.wolf.setOrderedToSit(true);
            }
        }
    }

    @Override
    public void stop() {
        // Stop navigating and make sure the dog is not left invulnerable
        this.wolf.getNavigation().stop();
        this.wolf.setInvulnerable(false);
        if (this.currentState != State.ARRIVED) this.currentState = State.NONE; // an arrived dog stays ARRIVED, so the handler sees the goal finished and removes it
    }
}
